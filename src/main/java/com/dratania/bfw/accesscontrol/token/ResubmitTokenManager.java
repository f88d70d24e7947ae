/*
 * Issues and checks per-session tokens. createToken keeps a TokenList in the session under
 * _tokenListName, adds a new token to it and puts the token id into the context data under
 * _tokenName. verifyToken reads that id back and looks it up in the same list, so both names must
 * stay the same between the two calls.
 */
package com.dratania.bfw.accesscontrol.token;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.SessionUpdatableContext;

/**
 * <p>
 * 令牌管理实现类
 * 
 */
public class ResubmitTokenManager implements TokenManager{
	/**
	 * The three sizing fields reach a TokenList only when one is first created, so changing them
	 * later leaves lists already in a session unchanged.
	 */
	private int _maxEntryNumber = 3;

	private int _delayTime = 15;

	private String _tokenListName = "_DCTOKENLIST";
	
	private String _tokenName="_tokenName";

	private int _tokenLength = 8;

	public ResubmitTokenManager() {
	}

	public Token createToken(Context context) {
		TokenList tokenList = (TokenList) context
				.getSessionAttribute(_tokenListName);

		// When the session has no list yet, the context must be a SessionUpdatableContext or the
		// cast fails.
		if (tokenList == null) {
			tokenList = new TokenList(_maxEntryNumber, _delayTime, _tokenLength);
			((SessionUpdatableContext)context).setSessionAttribute(_tokenListName,tokenList);
		}

		String tokenId = tokenList.getNextTokenId();
		TokenImpl token = new TokenImpl(tokenId, System.currentTimeMillis());

		tokenList.add(token);
		context.setData(_tokenName,token.getUniqueId());

		return token;
	}

	/**
	 * 返回 1 表示令牌有效, 0 表示未找到令牌, -1 表示检查令牌时出错(如超时)
	 */
	public int verifyToken(Context context) {
		TokenList tokenList = (TokenList) context
				.getSessionAttribute(_tokenListName);

		if (tokenList == null) {
			return 0;
		}

		String tokenid = (String) context.getData(_tokenName);

		if (tokenid == null) {
			return 0;
		}

		try {
			Token token = tokenList.get(tokenid);

			return token == null ? 0 : 1;
		} catch (Exception exception) {
			return -1;
		}
	}
	
	public void setDelayTime(int delayTime) {
		_delayTime = delayTime;
	}

	public void setMaxEntryNumber(int maxEntryNumber) {
		_maxEntryNumber = maxEntryNumber;
	}

	public void setTokenListName(String tokenListName) {
		_tokenListName = tokenListName;
	}

	public void setTokenName(String tokenName) {
		_tokenName = tokenName;
	}

	public void setTokenLength(int tokenLength) {
		_tokenLength = tokenLength;
	}

}
