/*
 * Wraps any object as a SaveItem and returns it unchanged from getObject.
 */
package com.dratania.bfw.core;

public class SaveObject implements SaveItem {

	private Object _inner;
	
	public SaveObject(Object inner){
		this._inner = inner;
	}
	
	public Object getObject() {
		return _inner;
	}

}
