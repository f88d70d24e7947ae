/*
 * Signals failures in the JDBC layer, such as those from DBConnection.getConnection; each
 * constructor passes its message, cause and message arguments unchanged to BfwException.
 */
package com.dratania.bfw.common.jdbc;

import com.dratania.bfw.core.BfwException;

public class JdbcException extends BfwException {

	public JdbcException() {
		super();
	}

	public JdbcException(String message) {
		super(message);
	}

	public JdbcException(String message, Object[] args) {
		super(message, args);
	}

	public JdbcException(String message, Throwable cause) {
		super(message, cause);
	}

	public JdbcException(String message, Throwable cause, Object[] args) {
		super(message, cause, args);
	}

	public JdbcException(Throwable cause) {
		super(cause);
	}

}
