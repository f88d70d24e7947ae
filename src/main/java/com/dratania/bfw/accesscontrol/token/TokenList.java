package com.dratania.bfw.accesscontrol.token;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Random;

/**
 * <p>
 * 控制令牌的先入先出队列, 保存在session中. 每个令牌只能使用一次
 * 
 */
public class TokenList implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String TOKEN_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final Random RANDOM = new SecureRandom();

	private LinkedList _listCache = new LinkedList();

	private int _maxEntryNumber;

	private int _delayTime;

	private int _tokenLength;

	/**
	 * @param maxEntryNumber
	 *            how many tokens are kept; the oldest is dropped first
	 * @param delayTime
	 *            seconds a token stays valid
	 * @param tokenLength
	 *            letters and digits in a token id
	 */
	public TokenList(int maxEntryNumber, int delayTime, int tokenLength) {
		_maxEntryNumber = maxEntryNumber;
		_delayTime = delayTime;
		_tokenLength = tokenLength;
	}

	/**
	 * A random id of tokenLength letters and digits.
	 */
	public String getNextTokenId() {
		StringBuffer sb = new StringBuffer(_tokenLength);
		for (int i = 0; i < _tokenLength; i++) {
			sb.append(TOKEN_CHARACTERS.charAt(RANDOM.nextInt(TOKEN_CHARACTERS.length())));
		}
		return sb.toString();
	}

	public void add(Token token) {
		synchronized (_listCache) {
			_listCache.addLast(token);
			if (_listCache.size() > _maxEntryNumber) {
				_listCache.removeFirst();
			}
		}
	}

	/**
	 * Returns and removes the token, so it serves one submission; null when unknown.
	 * 
	 * @throws IllegalStateException
	 *             when the token is older than delayTime seconds; it is removed too
	 */
	public Token get(String id) {
		synchronized (_listCache) {
			for (int i = 0; i < _listCache.size(); i++) {
				Token token = (Token) _listCache.get(i);
				if (token.getUniqueId().equals(id)) {
					_listCache.remove(i);
					if (System.currentTimeMillis() - token.getAccessDate() > _delayTime * 1000L) {
						throw new IllegalStateException("token expired: " + id);
					}
					return token;
				}
			}
		}
		return null;
	}
}
