/*
 * Contract for an action to carry its processing forward, given the request context.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 定义了Action如何前进其运行过程
 * 
 * 
 * 
 */
public interface ForwardRecoverable {
	public void forward(Context context) throws BfwException;
}
