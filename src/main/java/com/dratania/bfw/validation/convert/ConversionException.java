package com.dratania.bfw.validation.convert;

import com.dratania.bfw.core.BfwRuntimeException;

/**
 * Unchecked error of a conversion: the value could not be converted to the converter's type.
 */
public class ConversionException extends BfwRuntimeException {

	public ConversionException(String message) {
		super(message);
	}

	public ConversionException(Throwable cause) {
		super(cause);
	}
}
