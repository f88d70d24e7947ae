package com.dratania.bfw.core;

import java.util.Locale;
import java.util.Map;

/**
 * The context of one business transaction: its id and configuration, its data, the user and what
 * the client, the request and the session hold.
 */
public interface Context {

	public String getTransactionId();

	public TransactionConfig getTransactionConfig();

	public Object getData(String name);

	public void setData(String name, Object value);

	public Map getDataMap();

	public User getUser();

	public void setUser(User user);

	public ClientInfo getClientInfo();

	public Object getSessionAttribute(String name);

	public Object getRequestAttribute(String name);

	public Locale getLocale();

	public String getSessionId();
}
