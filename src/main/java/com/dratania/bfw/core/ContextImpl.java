/*
 * Context implementation that adds an optional ClientInfo on top of AbstractContext. Session,
 * request, transaction-config and session-id lookups all return null, and the locale is the JVM
 * default.
 */
package com.dratania.bfw.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Context 的参考实现
 * <p>
 * 目前主要主要用户作为上下面类的基类
 * 
 */
public class ContextImpl extends AbstractContext {

	public ContextImpl() {
		super(null);
	}

	public ContextImpl(String transactionId) {
		super(transactionId);
	}

	public ContextImpl(String transactionId, ClientInfo clientInfo) {
		super(transactionId);
		_clientInfo = clientInfo;
	}

	/**
	 * get Client information
	 * 
	 * @return ClientInfo
	 */
	public ClientInfo getClientInfo() {
		return _clientInfo;
	}

	/**
	 * get transaction config
	 * 
	 * @return TransactionConfig
	 */
	public TransactionConfig getTransactionConfig() {
		// Because this returns null, CoreControllerImpl.execute throws UNDEFINED_TRANSACTION for
		// this context unless a config is supplied some other way.
		return null;
	}

	public Object getSessionAttribute(String name) {
		return null;
	}

	public Object getRequestAttribute(String name) {
		return null;
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public String getSessionId() {
		return null;
	}

	@SuppressWarnings("unchecked")
	public Map getDataMap() {
		// Returns a copy of the parent's map, so adding or removing entries on the result does not
		// change the context's own data.
		return new HashMap(super.getDataMap());
	}

	/**
	 * set Client information
	 * 
	 * @return void
	 */
	public void setClientInfo(ClientInfo clientInfo) {
		_clientInfo = clientInfo;
	}

	private ClientInfo _clientInfo;

}
