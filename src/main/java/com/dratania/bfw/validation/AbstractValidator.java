package com.dratania.bfw.validation;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.rule.OgnlExpr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <P>
 * Abstract implementation of the {@link Validator} interface. This class
 * implements basic operations required by most of subclasses. Note that Classes
 * that implements this Class should take thread safety issue into
 * consideration.
 * </P>
 * 
 * 
 */
public abstract class AbstractValidator implements Validator {
	// --------------------------------------------------- Member Variables

	/** Log instance for this class (and subclasses) */
	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * Resolved per instance through getClass, so a subclass gets its own name as the last-resort
	 * message key.
	 */
	private String _className = this.getClass().getName();

	private String messageKey = null;

	// --------------------------------------------------- Protected Methods

	/**
	 * <P>
	 * Protected Helper method for creating <code>ValidationException</code>.
	 * </P>
	 * 
	 * <P>
	 * <code>messageId</code> is optional, if it's not specified then the
	 * configured message key is used, or, if that is empty, the class name of
	 * this <code>Validator(this)</code>.
	 * </P>
	 * 
	 * @param messageId
	 *            the id for looking up the message.
	 * @param params
	 *            arguments to apply to the message string.
	 * @return a new validation exception
	 */
	protected ValidationException error(String messageId, Object[] params) {
		// An explicit messageId always wins over the configured key and the class name.
		if (messageId == null) {
			// use the configured message key, falling back to the class name
			String messageKey = getMessageKey();
			// Blank keys count as unset: a key of "  " falls back to the class name just like
			// null.
			if (messageKey == null || messageKey.trim().equals(""))
				messageKey = _className;

			return new ValidationException(messageKey, params);
		} else
			return new ValidationException(messageId, params);
	}

	/**
	 * Sets the default message key. If a message key is specified in the field,
	 * then the default message key would be ignored.
	 * 
	 * @param key
	 *            the key for the message
	 */
	public void setMessageKey(String key) {
		messageKey = key;
	}

	/**
	 * Get the message key
	 * 
	 * @return the message key
	 */
	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * Returns the prefix up to and including the last dot, e.g. "a.b.c" gives "a.b."; a name with
	 * no dot gives "". A null name throws NullPointerException.
	 */
	public String getPath(String fullName) {
		int pos = fullName.lastIndexOf('.');
		if (pos >= 0)
			return fullName.substring(0, pos + 1);
		else
			return "";
	}
	
	/**
	 * Evaluates fullName as an expression over the context's data map, with a new OgnlExpr on each
	 * call.
	 */
	public Object getDataByFullName(String fullName, Context ctx){
		OgnlExpr oe = new OgnlExpr();
		return oe.getValue(fullName, null, ctx.getDataMap());
	}
}
