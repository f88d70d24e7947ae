package com.dratania.bfw.action;

/**
 * <p>
 * 有预处理阶段的Action
 * 
 * 
 * 
 */
public abstract class AbstractTwoPhaseAction implements Action, Preparable, Submitable {
}
