/*
 * Declares how a context sets or removes session attributes by key and sets request attributes.
 */
package com.dratania.bfw.core;

public interface SessionUpdatableContext {

	public void setSessionAttribute(String key,Object value);
	
	public void removeSessionAttribute(String key);
	
	public void setRequestAttribute ( String key, Object value );
}
