package com.dratania.bfw.core;

/**
 * This interface is a marker interface which declares the object " can be stored into session".
 * 
 */
public interface SessionStorable {

}
