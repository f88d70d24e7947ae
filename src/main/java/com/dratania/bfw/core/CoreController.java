package com.dratania.bfw.core;

/**
 * 
 * core controller interface 这个controller对应于BFW的核心Controller
 * 
 */

public interface CoreController {
	/**
	 * execute the context
	 * 
	 * @param context
	 * @throws BfwException
	 * @return void
	 */
	public void execute(Context context) throws BfwException;

}
