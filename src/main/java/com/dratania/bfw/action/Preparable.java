/*
 * Preparation step of a two-phase action, paired with Submitable.submit in TwoPhase.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 准备阶段的Action,如果一个Action需要准备和执行两个阶段,就必须实现这个接口
 * 
 * 
 * 
 */
public interface Preparable {
	public void prepare(Context context) throws BfwException;
}
