/*
 * Keeps the user's identity, locale, role, client certificate, password and logout flag in plain
 * fields, with no checks in any accessor. logout() and setLogout(true) have the same effect, and
 * setLogout(false) is the only way to clear the flag once it is set.
 */
package com.dratania.bfw.core;

import java.util.Locale;

/**
 * Holds every User property; logout() marks the user logged out.
 */
public abstract class AbstractUser implements User {

	public String getUniqueId() {
		return _uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		_uniqueId = uniqueId;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		_userId = userId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String userName) {
		_name = userName;
	}

	public String getCifNo() {
		return _cifNo;
	}

	public void setCifNo(String cifNo) {
		_cifNo = cifNo;
	}

	public Locale getLocale() {
		return _locale;
	}

	public void setLocale(Locale locale) {
		_locale = locale;
	}

	public Role getRole() {
		return _role;
	}

	public void setRole(Role role) {
		_role = role;
	}

	public Object getClientCertificate() {
		return _clientCertificate;
	}

	public void setClientCertificate(Object clientCertificate) {
		_clientCertificate = clientCertificate;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public String getPassword() {
		return _password;
	}

	/**
	 * Calling it more than once changes nothing further.
	 */
	public void logout() {
		_logout = true;
	}

	public void setLogout(boolean logout) {
		_logout = logout;
	}

	public boolean isLogout() {
		return _logout;
	}

	private String _uniqueId;

	private String _userId;

	private String _name;

	private String _cifNo;

	private Locale _locale;

	private Role _role;

	private Object _clientCertificate;

	private String _password;

	/**
	 * False for a new instance until logout() or setLogout(true) is called.
	 */
	private boolean _logout;
}
