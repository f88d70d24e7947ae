/*
 * An empty interface with no methods that serves only as a type tag.
 */
package com.dratania.bfw.core;

public interface ValidationMessage {

}
