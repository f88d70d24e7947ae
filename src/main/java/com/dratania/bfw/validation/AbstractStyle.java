/*
 * Gives Style implementations a settings map and a messages map, stored by plain accessors without
 * copying, plus a logger named after the runtime subclass.
 */
package com.dratania.bfw.validation;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractStyle implements Style{
	private Map _setting;

	private Map _messages;

	protected Log logger = LogFactory.getLog(getClass());

	public Map getSetting() {
		return _setting;
	}

	public void setSetting(Map setting) {
		_setting = setting;
	}

	public Map getMessages() {
		return _messages;
	}

	public void setMessages(Map messages) {
		_messages = messages;
	}
}
