/*
 * Turns the manager's verifyToken result into an access decision. permit returns normally only for
 * 1 and otherwise throws a ValidationException whose message key depends on the result. A token
 * manager must be injected before permit is called.
 */
package com.dratania.bfw.accesscontrol.token;

import com.dratania.bfw.accesscontrol.AbstractPolicy;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.ValidationException;

/**
 * <p>
 * 检查资源列表中保留的Token
 *
 *
 */
public class TokenControlPolicy extends AbstractPolicy {
	private TokenManager _tokenManager;

	private String _messageKey = "validation.invalid_token";

	private String _timeoutMessageKey = null;

	private String _dynamicPasswordMessageKey = "validation.invalid_dynamicPassword";

	public TokenControlPolicy() {
	}

	public void permit(Context context) throws BfwException {
		int result = _tokenManager.verifyToken(context);
		
		// 1: 令牌有效, -1: 检查出错(如超时), 其他: 未找到令牌
		if (result == 1) {
			return;
		} else if (result == -1) {
			// On -1 the timeout key is used only if one was set; while it stays null the general
			// invalid-token key is thrown instead.
			if (_timeoutMessageKey != null) {
				throw new ValidationException(_timeoutMessageKey);
			} else {
				throw new ValidationException(_messageKey);
			}
		} else {
			// For 0 or any other value, a Boolean true stored under "dynamicPassword" in the
			// context selects the dynamic-password key; a null or false value gives the general
			// key.
			Boolean userDynamicPassword = (Boolean) context
					.getData("dynamicPassword");

			if (userDynamicPassword != null && userDynamicPassword.booleanValue() == true)
				throw new ValidationException(_dynamicPasswordMessageKey);
			else
				throw new ValidationException(_messageKey);
		}
	}

	public void setTokenManager(TokenManager tokenManager) {
		_tokenManager = tokenManager;
	}

	public void setMessageKey(String messageKey) {
		_messageKey = messageKey;
	}

	public void setDynamicPasswordMessageKey(String dynamicPasswordMessageKey) {
		_dynamicPasswordMessageKey = dynamicPasswordMessageKey;
	}

	public void setTimeoutMessageKey(String timeoutMessageKey) {
		_timeoutMessageKey = timeoutMessageKey;
	}
}
