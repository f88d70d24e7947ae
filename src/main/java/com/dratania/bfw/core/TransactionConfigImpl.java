/*
 * Holds one transaction's template, actions, fields, rules, setting and channels in plain fields.
 * Each getter returns exactly what its setter last stored, and null before any call. Maps and
 * lists are kept by reference, so later changes a caller makes to them show through the getters. A
 * null actions map makes AbstractSequenceTemplate use only its template's actions, or run nothing
 * if those are null too.
 */
package com.dratania.bfw.core;

import com.dratania.bfw.template.Template;

import java.util.List;
import java.util.Map;

public class TransactionConfigImpl implements TransactionConfig {
	
	private Template _template;
	
	private Map _actions;
	
	private Map _fields;
	
	private List _rules;
	
	private Map _setting;
	
	private Map _channels;

	public void setTemplate(Template template) {
		_template = template;
	}
	
	public Template getTemplate() {
		return _template;
	}

	public void setActions ( Map actions ) {
		_actions = actions;
	}
	
	public Map getActions ( ) {
		return _actions;
	}

	public void setFields (Map fields) {
		_fields = fields;
	}
	
	public Map getFields ( ) {
		return _fields;
	}
	
	public void setRules ( List rules ) {
		_rules = rules;
	}
	
	public List getRules ( ) {
		return _rules;
	}

	public void setSetting (Map setting) {
		_setting = setting;
	}
	
	public Map getSetting ( ) {
		return _setting;
	}
	
	public void setChannels(Map channels) {
		_channels = channels;
	}
	
	public Map getChannels() {
		return _channels;
	}
}
