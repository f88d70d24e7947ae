package com.dratania.bfw.action;

/**
 * <p>
 * Action标示接口,完全空的接口,实现多态
 * 
 * 
 * 
 */
public interface Action {
}
