package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.core.TransactionConfig;
import com.dratania.bfw.validation.FieldList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.core.CollectionFactory;

public class TransUtil {

	/**
	 * Get all actions by a transactionId.<p>
	 * The actions defined in Transaction override the actions in Template.<p>
	 * Note: use Spring's <code>CollectionFactory</code> to create the returned Map.
	 * @param context
	 * @param transactionId
	 * @return the actions
	 */
	public static Map getActionsByTransactionId ( ApplicationContext context, String transactionId ) {
		
		// The transaction id is also the Spring bean name; the bean must be a TransactionConfig or
		// the cast fails.
		TransactionConfig config = (TransactionConfig) context.getBean ( transactionId );
		
		Map actions_transaction = config.getActions();
		Map actions_template = config.getTemplate().getActions();
		// When one side is null the other map is returned itself, not a copy, so callers must not
		// modify it.
		if ( actions_template == null )
			return actions_transaction;
		if ( actions_transaction == null )
			return actions_template;
		
		// copy,the transaction actions will override the template actions
		Map actions = CollectionFactory.createLinkedMapIfPossible ( actions_template.size() );
		// Template entries go in first so transaction entries with the same key overwrite them,
		// e.g. template {a,b} plus transaction {b,c} gives a,b,c with b taken from the
		// transaction.
		actions.putAll ( actions_template );
		actions.putAll ( actions_transaction );
		
		return actions;
	}
	
	/**
	 * Get an action by the action's type from transaction's actions.<p>
	 * Use <code>Established Actions Groups</code> to process action, 
	 * whose interceptor are defined in extend layer.
	 * @param context
	 * @param transactionId
	 * @param actionClazz, usually is an interface class.
	 * @return the specified type Action, or null if not found
	 */
	public static Action getActionByType ( ApplicationContext context, String transactionId, Class actionClazz ) {
		Map actions = getActionsByTransactionId ( context, transactionId );	
		for ( Iterator it = actions.keySet().iterator(); it.hasNext(); ) {
			Action action = (Action) actions.get ( it.next() );
			if ( actionClazz.isInstance(action) ) {
				return action;
			}
		}
		return null;
	}
	
	/**
	 * Get all the Fields by a transactionId.
	 * @param applicationContext
	 * @param transactionId
	 * @return the fields
	 */
	public static Map getFieldsByTransactionId(ApplicationContext applicationContext, String transactionId){
		TransactionConfig config = (TransactionConfig) applicationContext.getBean ( transactionId );
		return config.getFields();
	}
	
	/**
	 * Sort the input map data to the order after transaction params configuring.<br/>
	 * The order of the keys of map data is based on the .xml of map-field pair of map. <br/>
	 * @param applicationContext
	 * @param transactionId
	 * @param map
	 * @return Returns a new Map according to the order of the .xml file.
	 */
	public static Map sortMapForTransaction(ApplicationContext applicationContext, String transactionId, Map map){
		Map fields = getFieldsByTransactionId(applicationContext, transactionId);
		return sortMap(fields, map);
	}
	
	/**
	 * Sort the input map data to the order after map configuring.<br/>
	 * The order of the keys of map data is based on the .xml of map-field pair of map. <br/>
	 * 
	 * @param fields
	 *            the input map fields.
	 * @param data
	 *            the input map data.
	 * @return Returns a new Map according to the order of the .xml file.
	 */
	public static Map sortMap(Map fields, Map data) {
		return (Map) sort(fields, data);
	}

	/**
	 * Recursive: a Map definition reorders a map, a FieldList definition reorders each list
	 * element by its fields, and anything else returns data unchanged.
	 */
	private static Object sort(Object definition, Object data) {
		if (definition instanceof Map) {
			Map map_def = (Map) definition;
			Map map_data = (Map) data;
			if (data == null)
				return data;

			Map map = CollectionFactory.createLinkedMapIfPossible(map_data.size());
			// Output follows the definition's key order; data keys missing from the definition are
			// dropped, and definition keys missing from data map to null.
			for (Iterator ite = map_def.keySet().iterator(); ite.hasNext();) {
				String key = (String) ite.next();
				Object def = map_def.get(key); 
				Object item = map_data.get(key);
				map.put(key, sort(def, item));
			}
			return map;
		}

		if (definition instanceof FieldList) {
			FieldList field = (FieldList) definition;
			Map map_def = field.getFields();
			List list_data = (List) data;
			if (data == null)
				return data;

			ArrayList list = new ArrayList(list_data.size());
			for (int i = 0; i < list_data.size(); i++) {
				list.add ( sort(map_def, list_data.get(i) ) );
			}
			return list;
		}

		return data;
	}
}
