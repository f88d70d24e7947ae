package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.chain.Chain;
import com.dratania.bfw.core.Context;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base Template which holds the chain, the actions and the setting.
 * 
 */
public abstract class AbstractTemplate implements Template {

	private Chain _chain;
	
	private Map _actions;
	
	private Map _setting;
	
	/**
	 * Logger named after the runtime subclass, not AbstractTemplate.
	 */
	protected Log log = LogFactory.getLog ( getClass() );
	
	
	public Chain getChain ( ) {
		return _chain;
	}
	
	public void setChain ( Chain chain ) {
		_chain = chain;
	}

	public void setActions ( Map actions ) {
		_actions = actions;
	}
	
	public Map getActions ( ) {
		return _actions;
	}
	
	public Map getSetting ( ) {
		return _setting;
	}
	public void setSetting ( Map setting ) {
		_setting = setting;
	}
	
	
	/**
	 * To get an action from the map which is set to TransactionConfig or to Template.
	 * @param actionId
	 * @param context
	 * @return Action which extends AbstractAction
	 */
	protected Action getAction( String actionId, Context context ){
		Map transConfig_map = context.getTransactionConfig().getActions();
		
		// Lookup order is transaction config actions first, then template actions; an id missing
		// from both yields null.
		if(transConfig_map==null){
			Object action = getActions().get(actionId);
			// Cast throws ClassCastException if the map holds a value that is not an Action.
			return (Action) action;
		}else{
			Object action = transConfig_map.get(actionId);
			if(action==null){
				action = getActions().get(actionId);
			}
			return (Action) action;
		}
	}
}
