package com.dratania.bfw.common.util;

/**
 * Small string and array helpers for the JDBC classes.
 */
public class Misc {

	/**
	 * How many times the character occurs in the string.
	 */
	public static int occurs(char c, String s) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * True when no element is 0.
	 */
	public static boolean allNoneZeros(int[] values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == 0) {
				return false;
			}
		}
		return true;
	}

	public static String null2EmptyString(String s) {
		return s == null ? "" : s;
	}

	public static String null2EmptyStringWithTrim(String s) {
		return s == null ? "" : s.trim();
	}
}
