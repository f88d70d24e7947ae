package com.dratania.bfw.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Convert Locale into coresponding charset.
 * 
 */

public class Locale2Charset {

	/**
	 * From locale to charset
	 * 
	 * @param locale
	 * @return String
	 */
	public static String getCharset(Locale locale) {
		// Lookup uses Locale.equals, so language and country must both match. For example, en_AU
		// is absent and falls to GBK.
		String charset = (String) CacheTable.get(locale);
		// Null or unlisted locales default to GBK.
		if (charset == null) {
			return "GBK";
		} else {
			return charset;
		}
	}

	/**
	 * Filled once during class initialisation, and only read afterwards.
	 */
	private static Map CacheTable = new HashMap();
	static {
		// default iso charset for english and western locales
		CacheTable.put(Locale.UK, "8859_1");
		// "8859_1" is Java's alias for ISO-8859-1.
		CacheTable.put(Locale.US, "8859_1");
		CacheTable.put(Locale.ENGLISH, "8859_1");
		CacheTable.put(Locale.CANADA_FRENCH, "8859_1");
		CacheTable.put(Locale.CANADA, "8859_1");
		CacheTable.put(Locale.FRANCE, "8859_1");
		CacheTable.put(Locale.FRENCH, "8859_1");
		CacheTable.put(Locale.GERMAN, "8859_1");
		CacheTable.put(Locale.GERMANY, "8859_1");
		CacheTable.put(Locale.ITALIAN, "8859_1");
		CacheTable.put(Locale.ITALY, "8859_1");
		// Shift_JIS for Japanese and EUC-KR for Korean locales, which ISO-8859-1 can't encode
		CacheTable.put(Locale.JAPAN, "SJIS");
		CacheTable.put(Locale.JAPANESE, "SJIS");
		CacheTable.put(Locale.KOREA, "EUC_KR");
		CacheTable.put(Locale.KOREAN, "EUC_KR");

		// default GBK charset for Chinese locales
		CacheTable.put(Locale.PRC, "GBK");
		CacheTable.put(Locale.SIMPLIFIED_CHINESE, "GBK");
		// BIG5 charset for Traditional Chinese locales
		CacheTable.put(Locale.TRADITIONAL_CHINESE, "BIG5");
		// TAIWAN equals TRADITIONAL_CHINESE, and CHINA equals PRC and SIMPLIFIED_CHINESE, so these
		// puts repeat the same key.
		CacheTable.put(Locale.TAIWAN, "BIG5");
		// CHINESE is language-only "zh", matching no country-specific locale.
		CacheTable.put(Locale.CHINESE, "GBK");
		CacheTable.put(Locale.CHINA, "GBK");
	}
}
