/*
 * Declares a serializable message made of a key, its arguments and a default text.
 */
package com.dratania.bfw.core;

import java.io.Serializable;

public interface Messageable extends Serializable {

	public String getMessageKey();
	
	public Object[] getArgs();

	public String getDefaultMessage();
}
