/*
 * Minimal client description that stores only the channel id, remote address and client type. The
 * other accessors return null.
 */
package com.dratania.bfw.core;

import java.util.Locale;
import java.util.Map;

/**
 * 
 * 客户信息的实现类
 * <p>
 * 客户信息的缺省实现，包涵了IP地址和客户端类型等单一信息
 * 
 */
public class ClientInfoImpl implements ClientInfo {

	public ClientInfoImpl() {
	}

	/**
	 * Values are stored as given. The no-arg constructor leaves all three fields null until the
	 * setters fill them.
	 */
	public ClientInfoImpl(String channelId, String remoteAddr, String clientType) {
		_channelId = channelId;
		_remoteAddr = remoteAddr;
		_clientType = clientType;
	}

	public String getRemoteAddr() {
		return _remoteAddr;
	}

	public String getRemoteHost() {
		// No separate host is stored, so the remote address also serves as the host.
		return _remoteAddr;
	}

	/**
	 * Locale, encoding, protocol, languages and attributes are not tracked, and their accessors
	 * always return null.
	 */
	public Locale getLocale() {
		return null;
	}

	public String getCharacterEncoding() {
		return null;
	}

	public String getProtocol() {
		return null;
	}

	public String getLanguages() {
		return null;
	}

	public String getClientType() {
		return _clientType;
	}

	public Map getAttributes() {
		return null;
	}

	public String getChannelId() {
		return _channelId;
	}

	public void setChannelId(String channelId) {
		_channelId = channelId;
	}

	public void setClientType(String clientType) {
		this._clientType = clientType;
	}

	public void setRemoteAddr(String remoteAddr) {
		this._remoteAddr = remoteAddr;
	}

	private String _channelId;

	/**
	 * 远程地址
	 */
	private String _remoteAddr;

	/**
	 * 客户类型
	 */
	private String _clientType;
}
