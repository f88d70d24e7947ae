/*
 * Execution step of a two-phase action, paired with Preparable.prepare in TwoPhase.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 执行阶段的Action,如果一个Action支持双阶段动作,就必须实现这个接口
 * 
 * 
 * 
 */
public interface Submitable {
	public void submit(Context context) throws BfwException;
}
