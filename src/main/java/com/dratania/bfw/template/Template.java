package com.dratania.bfw.template;

import com.dratania.bfw.chain.Chain;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Map;

/**
 * In BFW a template defines a collection of <code>Action</code>'s orders which will be processed
 * during chain's processing phase.
 * 
 */
public interface Template {

	/**
	 * Actions map keyed by action id; a transaction's own actions override entries with the same
	 * id.
	 */
	public void setActions ( Map actions );	
	public Map getActions ( );
	public Map getSetting ( );
	public void setSetting ( Map setting );
	
	public Chain getChain ( );	
	public void setChain ( Chain chain );
	public void execute ( Context context ) throws BfwException;
}
