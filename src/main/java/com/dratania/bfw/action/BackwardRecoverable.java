/*
 * Contract for an action to undo its own processing, given the request context.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 定义了Action如何回滚其运行过程
 * 
 * 
 * 
 */
public interface BackwardRecoverable {
	public void rollback(Context context) throws BfwException;
}
