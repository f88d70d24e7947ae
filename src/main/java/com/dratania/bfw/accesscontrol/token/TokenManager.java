/*
 * Contract implemented by ResubmitTokenManager: createToken records a token in the context, and
 * verifyToken returns 1, 0 or -1.
 */
package com.dratania.bfw.accesscontrol.token;

import com.dratania.bfw.core.Context;

/**
 * <p>
 * Token的生成和验证接口,实现createToken需要保证
 * 每次生成控制令牌都会在context中设置令牌,并返回该控制令牌
 * 
 * 而verifyToken则需要保证context中的令牌与TokenList中的记录一致
 * 
 * 
 */
public interface TokenManager {
	public Token createToken(Context context);

	public int verifyToken(Context context);
}
