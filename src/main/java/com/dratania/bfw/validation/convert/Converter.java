package com.dratania.bfw.validation.convert;

/**
 * <p>
 * Represents a value conversion from one type to another.
 * 
 * </p>
 * 
 */

public interface Converter {

	/**
	 * Convert the object to the type that a specific converter supports.
	 * 
	 * @param value
	 *            value which needs to be converted.
	 * 
	 * @exception ConversionException
	 *                if the conversion can't be proceeded.
	 */
	public Object convert(Object value) throws ConversionException;
	/**
	 * Type used as the registry key; ConverterRegister skips converters that return null here.
	 */
	public Class getType();
	
}
