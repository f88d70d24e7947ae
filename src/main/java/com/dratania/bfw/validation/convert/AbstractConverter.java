package com.dratania.bfw.validation.convert;

/**
 * When you extend this class,it'll go through conversion.
 * 
 * @see Converter
 * @see Converters
 */
public abstract class AbstractConverter implements Converter {

  /**
   * When set, a value already of this type is returned unchanged, skipping internalConvert.
   */
  private Class _type;

  /** 默认值 */
  private Object defaultValue;

  /** true if a default value should be used. */
  private boolean useDefault;

  /**
   * Converts the object to another object specified by flag.
   * 
   * @return the converted value.
   * @exception ConversionException
   *                if something wrong.
   */
  public Object convert(Object value) {
    // Check for null
    if (value == null) {
      // Null input yields the default once one is set, otherwise an error.
      if (useDefault) {
        return (this.defaultValue);
      } else {
        throw new ConversionException("No value specified");
      }
    }

    if (_type != null && _type.isInstance(value)) {
      return (value);
    }

    try {
      return internalConvert(value);
    } catch (Exception e) {
      // Once a default is set, every conversion failure returns it silently; otherwise the failure
      // is wrapped in ConversionException.
      if (useDefault) {
        return (this.defaultValue);
      } else {
        throw new ConversionException(e);
      }
    }
  }

  protected abstract Object internalConvert(Object value) throws Exception;

  /**
   * Sets the default value.
   * 
   * @param defaultValue
   *            default value
   */
  public void setDefaultValue(Object defaultValue) {
    // Setting any default, even null, turns on its use.
    this.defaultValue = defaultValue;
    setUseDefault(true);
  }

  public void setType(Class type) {
    _type = type;
  }

  /**
   * Sets if the default value should be used in case of an error.
   * 
   * @param val
   *            boolean flag.
   */
  protected void setUseDefault(boolean val) {
    useDefault = val;
  }

  public Class getType() {
    return _type;
  }

}
