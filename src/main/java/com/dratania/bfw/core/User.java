/*
 * Declares a serializable user, with a getter and setter for each of its unique id, user id, name,
 * cifNo, locale, role, client certificate and password. It also has a logout method alongside a
 * logout flag that can be set and read. It fixes a serialVersionUID constant for the type.
 */
package com.dratania.bfw.core;

import java.io.Serializable;
import java.util.Locale;

public interface User extends Serializable {

	long serialVersionUID = 8018926778930829936L;

	public String getUniqueId();
	public void setUniqueId(String uniqueId);
	
	public String getUserId();
	public void setUserId(String userId);
	
	public String getName();
	public void setName(String userName);
	
	public String getCifNo();
	public void setCifNo(String cifNo);
	
	public Locale getLocale();
	public void setLocale(Locale locale);
	
	public Role getRole();
	public void setRole(Role role);
	
	public Object getClientCertificate();
	public void setClientCertificate(Object clientCertificate);
	
	public void setPassword(String password);
	public String getPassword();
	
	public void logout();
	public void setLogout(boolean logout);
	public boolean isLogout();
}
