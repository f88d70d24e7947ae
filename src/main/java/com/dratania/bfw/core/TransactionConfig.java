/*
 * Declares the mutable configuration of one transaction: a Template, maps of actions, fields,
 * setting and channels, and a list of rules. AbstractSequenceTemplate reads the actions map from
 * here when its template has none.
 */
package com.dratania.bfw.core;

import com.dratania.bfw.template.Template;

import java.util.List;
import java.util.Map;

public interface TransactionConfig {

	public void setTemplate(Template template);
	public Template getTemplate();
	
	public void setActions(Map actions);
	public Map getActions();
	
	public void setFields(Map fields);
	public Map getFields();
	
	public void setRules(List rules);
	public List getRules();
	
	public void setSetting(Map setting);
	public Map getSetting();
	
	public void setChannels(Map channels);
	public Map getChannels();
}
