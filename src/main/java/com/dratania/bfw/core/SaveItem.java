/*
 * Declares a single accessor that yields the object an implementation holds.
 */
package com.dratania.bfw.core;

public interface SaveItem {

	Object getObject();
}
