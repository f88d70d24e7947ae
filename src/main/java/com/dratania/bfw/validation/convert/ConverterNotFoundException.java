package com.dratania.bfw.validation.convert;

/**
 * Thrown by Converters.convert when no converter is registered for the type.
 */
public class ConverterNotFoundException extends ConversionException {

	public ConverterNotFoundException(String message) {
		super(message);
	}
}
