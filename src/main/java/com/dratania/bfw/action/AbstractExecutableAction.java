package com.dratania.bfw.action;

/**
 * <p>
 * Action的普通实现
 * 
 * 
 * 
 */
public abstract class AbstractExecutableAction implements Action,Executable {
}
