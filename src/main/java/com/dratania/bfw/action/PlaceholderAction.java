package com.dratania.bfw.action;

/**
 * <p>
 * 没有具体实现的占位Action
 * 
 * 
 * 
 */
public class PlaceholderAction implements Action {
}
