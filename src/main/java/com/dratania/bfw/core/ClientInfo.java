package com.dratania.bfw.core;

import java.util.Locale;
import java.util.Map;

/**
 * 
 * ClientInfo 包涵有关与客户端信息，例如：IP地址，语言，字符集编码等信息
 * 
 */

public interface ClientInfo {

	/**
	 * return the Client Address
	 * 
	 * @return String
	 */
	public String getRemoteAddr();

	/**
	 * return the Client remote Host
	 * 
	 * @return String
	 */
	public String getRemoteHost();

	/**
	 * return the Client Locale information
	 * 
	 * @return Locale
	 */
	public Locale getLocale();

	/**
	 * return the Client Charset Encoding
	 * 
	 * @return String
	 */
	public String getCharacterEncoding();

	/**
	 * return the request Protocol eg.HTTP/1.0
	 * 
	 * @return String
	 */
	public String getProtocol();

	/**
	 * return the Client lanuages list
	 * 
	 * @return String
	 */
	public String getLanguages();

	/**
	 * return the client type for example the browser MIME etc.
	 * 
	 * @return String
	 */

	public String getClientType();

	/**
	 * return a map containing the client special attributes for example a PDA
	 * screen size etc.
	 * 
	 * @return Map
	 */
	public Map getAttributes();

	/**
	 * 获取渠道ID
	 * 
	 * @return String
	 */
	public String getChannelId();

	/** 渠道ID HTTP */
	public static final String CHANNEL_ID_HTTP = "HTTP";

	/** 渠道ID TCP */
	public static final String CHANNEL_ID_TCP = "TCP";

	/** 渠道ID MQ */
	public static final String CHANNEL_ID_MQ = "MQ";
}
