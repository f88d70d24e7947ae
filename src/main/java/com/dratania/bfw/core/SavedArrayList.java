/*
 * An ArrayList filled from a given collection's elements that returns itself as its SaveItem
 * object.
 */
package com.dratania.bfw.core;

import java.util.ArrayList;
import java.util.Collection;

public class SavedArrayList extends ArrayList implements SaveItem {
	
	public SavedArrayList(Collection data){
		super(data);
	}
	
	public Object getObject(){
		return this;
	}

}
