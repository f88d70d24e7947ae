/*
 * Single-step action contract: execute does all of its work against the given context.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 可执行的Action
 * 
 * 
 * 
 */
public interface Executable {
	public void execute(Context context) throws BfwException;
}
