package com.dratania.bfw.template;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * An empty template which executes nothing.
 * 
 */
public class EmptyTemplate extends AbstractTemplate {

	public EmptyTemplate ( ) {

	}

	/**
	 * Runs nothing and ignores any chain, actions or setting assigned.
	 */
	public void execute(Context context) throws BfwException {
		
	}
}
