package com.dratania.bfw.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the contexts: holds the transaction id, the data and the user. What comes from the
 * client, the request and the session is left to the subclass.
 */
public abstract class AbstractContext implements Context {

	public AbstractContext(String transactionId) {
		_transactionId = transactionId;
	}

	public String getTransactionId() {
		return _transactionId;
	}

	public Object getData(String name) {
		return _data.get(name);
	}

	@SuppressWarnings("unchecked")
	public void setData(String name, Object value) {
		_data.put(name, value);
	}

	/**
	 * Returns the context's own map.
	 */
	public Map getDataMap() {
		return _data;
	}

	public User getUser() {
		return _user;
	}

	public void setUser(User user) {
		_user = user;
	}

	private String _transactionId;

	private Map _data = new HashMap();

	private User _user;
}
