/*
 * Hook run before a page loads, given the request context to prepare.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * <p>
 * 页面加载前,预处理的接口
 * 
 * 
 * 
 */
public interface PageLoader {
	public void init(Context context) throws BfwException;
}
