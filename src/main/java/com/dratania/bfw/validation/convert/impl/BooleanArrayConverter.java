/*
 * Turns each string of an array into a boolean, accepting the same yes/y/true/on/1 and
 * no/n/false/off/0 words as the single-value boolean converter.
 */
package com.dratania.bfw.validation.convert.impl;

import com.dratania.bfw.validation.convert.AbstractArrayConverter;
import com.dratania.bfw.validation.convert.ConversionException;

/**
 * 布尔数组转换类，该类用于将输入转化为布尔数组。
 */
public final class BooleanArrayConverter extends AbstractArrayConverter {

	public BooleanArrayConverter() {
		setType(boolean[].class);
	}

	@Override
    protected Object internalConvert(String[] values) throws Exception {
		boolean[] jbooles = new boolean[values.length];
		for(int i = 0; i < values.length; i++) {
			String value = values[i];
			// Matching ignores case but not spaces, so "ON" gives true while " on" or an empty
			// string throws ConversionException, which stops the whole array at the first bad
			// element.
			if(value.equalsIgnoreCase("yes")
					|| value.equalsIgnoreCase("y")
					|| value.equalsIgnoreCase("true")
					|| value.equalsIgnoreCase("on")
					|| value.equalsIgnoreCase("1")) {
				jbooles[i] = true;
			} else if(value.equalsIgnoreCase("no")
					|| value.equalsIgnoreCase("n")
					|| value.equalsIgnoreCase("false")
					|| value.equalsIgnoreCase("off")
					|| value.equalsIgnoreCase("0")) {
				jbooles[i] = false;
			} else
				throw new ConversionException(value);
		}
		return jbooles;
	}

}
