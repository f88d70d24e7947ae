/*
 * Parses a value's string form into a Number with a DecimalFormat pattern, or returns it unchanged
 * when no pattern is set.
 */
package com.dratania.bfw.validation.convert;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class AbstractNumberConverter extends AbstractConverter {  

	private String format;
	
	public void setFormat(String format) {
	  this.format = format;
	}
	
	protected Object internalConvert(Object value) throws Exception {
        if(format!=null){
            NumberFormat formatter = new DecimalFormat(format);
            // Grouping separators are read, so with "#,###" the input "1,234" gives 1234.
            return formatter.parse(value.toString());
          }else{
            return value;
          }
	}

}
