/*
 * Adds to ContextImpl a settable transaction config and session and request attributes held in
 * maps. The session map is the caller's own, so contexts built on one map share session
 * attributes. The request map is created anew for each context, and no method removes request
 * attributes.
 */
package com.dratania.bfw.example;

import java.util.HashMap;
import java.util.Map;

import com.dratania.bfw.core.ContextImpl;
import com.dratania.bfw.core.SessionUpdatableContext;
import com.dratania.bfw.core.TransactionConfig;
import com.dratania.bfw.core.TransactionConfigAware;

/**
 * The context a web layer builds for one request: the transaction id, the request's data, the
 * request attributes and the session, kept in maps here.
 */
public class ExampleContext extends ContextImpl implements TransactionConfigAware,
		SessionUpdatableContext {

	/**
	 * Set through setTransactionConfig; tests read it back to see which transaction was chosen.
	 */
	private TransactionConfig _transactionConfig;

	private Map _session;

	private Map _request = new HashMap();

	public ExampleContext(String transactionId, Map session) {
		super(transactionId);
		// The map is stored as given, so attribute writes show in the caller's map; a null map
		// fails only on first use.
		_session = session;
	}

	public TransactionConfig getTransactionConfig() {
		return _transactionConfig;
	}

	public void setTransactionConfig(TransactionConfig config) {
		_transactionConfig = config;
	}

	public Object getSessionAttribute(String name) {
		return _session.get(name);
	}

	public void setSessionAttribute(String key, Object value) {
		_session.put(key, value);
	}

	public void removeSessionAttribute(String key) {
		_session.remove(key);
	}

	public Object getRequestAttribute(String name) {
		return _request.get(name);
	}

	public void setRequestAttribute(String key, Object value) {
		_request.put(key, value);
	}
}
