/*
 * Issues a token through the injected TokenManager whether it runs as a page loader through init
 * or as an action through execute. Each call adds a new token and sets the context's token id
 * again.
 */
package com.dratania.bfw.accesscontrol.token;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.Executable;
import com.dratania.bfw.action.PageLoader;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 通过TokenManager创建控制令牌的PageLoader
 *
 *
 */
public class TokenPageLoader implements PageLoader, Action, Executable {
	private TokenManager _tokenManager;
	public TokenPageLoader(){
	}

	public void execute(Context context) throws BfwException {
		_tokenManager.createToken(context);
	}

	public void init(Context context) throws BfwException {
		_tokenManager.createToken(context);
	}

	public void setTokenManager(TokenManager tokenManager) {
		_tokenManager = tokenManager;
	}
}
