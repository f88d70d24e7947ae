/*
 * Plain serializable holder for a token's id and access time; ResubmitTokenManager builds one from
 * the next id of its TokenList and the current time in milliseconds.
 */
package com.dratania.bfw.accesscontrol.token;

/**
 * <p>
 * 控制令牌的默认实现,保存唯一标识ID和生成时的时间
 *
 *
 *
 */
public class TokenImpl implements Token{
	private String _uniqueId;
	private long _accessDate;

	public TokenImpl(){
	}

	public TokenImpl(String uniqueId,long accessDate){
		_uniqueId = uniqueId;
		_accessDate = accessDate;
	}

	public long getAccessDate() {
		return _accessDate;
	}

	public void setAccessDate(long accessDate) {
		_accessDate = accessDate;
	}

	public String getUniqueId() {
		return _uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		_uniqueId = uniqueId;
	}
}
