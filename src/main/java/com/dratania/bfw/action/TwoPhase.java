package com.dratania.bfw.action;

/**
 * <p>
 * 有预处理阶段的Action,本身不需要任何具体的方法
 * 
 * 
 * 
 */
public interface TwoPhase extends Preparable, Submitable {
}
