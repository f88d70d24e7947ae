/*
 * Wraps SQL failures as a BfwRuntimeException subtype, with the same six constructor forms as
 * CommunicationException. Each form hands its message key, arguments and cause straight to the
 * superclass.
 */
package com.dratania.bfw.service.jdbc;

import com.dratania.bfw.core.BfwRuntimeException;

/**
 * This is a wrapped exception.
 * 
 */
public class SqlException extends BfwRuntimeException {

	public SqlException () {
		super ( );
	}
	
	public SqlException ( String messageKey ) {
		super ( messageKey );
	}
	
	public SqlException ( String messageKey, Object[] messageArgs ) {
		super ( messageKey, messageArgs );
	}
	
	public SqlException ( String messageKey, Throwable cause ) {
		super ( messageKey, cause );
	}
	
	public SqlException ( String messageKey, Throwable cause, Object[] messageArgs ) {
		super ( messageKey, cause, messageArgs );
	}

	public SqlException (  Throwable cause ) {
		super ( cause );
	}
}
