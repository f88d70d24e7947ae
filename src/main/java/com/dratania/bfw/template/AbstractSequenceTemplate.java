/*
 * Runs a transaction's actions one by one, handing each to the subclass hook doInternal. The key
 * set comes from the template's actions if set, otherwise from the context's TransactionConfig.
 * Each key is resolved by getAction, which prefers the transaction's entry.
 */
package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.PlaceholderAction;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;

import java.util.Iterator;
import java.util.Map;

/**
 * Sequence process a transaction's actions.
 * 
 */
public abstract class AbstractSequenceTemplate extends AbstractTemplate {

	public void execute ( Context context ) throws BfwException {
		Map actions = null;
		if (getActions() == null) {
			//no template actions, use the TransactionConfig's actions.
			actions = context.getTransactionConfig().getActions();
			if(actions==null){
				return;
			}
		} else {
			actions = getActions();
		}
		
		for ( Iterator ite = actions.keySet().iterator(); ite.hasNext(); ) {
			Action action = getAction((String) ite.next(), context);
			// A placeholder action aborts the whole run, naming this template class and the
			// transaction id.
			if ( action instanceof PlaceholderAction ) {
				throw new BfwException(Constants.PLACEHOLDER_ERROR, new Object[] { getClass().getName(), context.getTransactionId() });
			}
			doInternal ( context, action );
		}
	}
	
	protected abstract void doInternal ( Context context, Action action ) throws BfwException;
}
