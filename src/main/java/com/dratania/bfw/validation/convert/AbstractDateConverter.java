/*
 * Parses a value's string form into a java.util.Date with the configured pattern, or returns the
 * value unchanged when no pattern is set.
 */
package com.dratania.bfw.validation.convert;

import java.text.SimpleDateFormat;

public abstract class AbstractDateConverter extends AbstractConverter {

  private String format;

  public void setFormat(String format) {
	this.format = format;
  }
  
  protected Object internalConvert(Object value) throws Exception {
	if(format!=null){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Strict parsing rejects impossible dates such as 2001-02-30.
		sdf.setLenient(false);
		return sdf.parse(value.toString());
	}else{
	    return value;
	}
  }
}
