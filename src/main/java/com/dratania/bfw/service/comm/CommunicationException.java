/*
 * Signals a communication failure as a BfwException subtype. Each of its six constructors passes
 * its arguments unchanged to the matching superclass constructor. They cover a message key,
 * message arguments and a cause, alone or combined. Notification.notify and Transport.submit
 * declare it.
 */
package com.dratania.bfw.service.comm;

import com.dratania.bfw.core.BfwException;

public class CommunicationException extends BfwException {

	public CommunicationException () {
		super ( );
	}
	
	public CommunicationException ( String messageKey ) {
		super ( messageKey );
	}
	
	public CommunicationException ( String messageKey, Object[] messageArgs ) {
		super ( messageKey, messageArgs );
	}
	
	public CommunicationException ( String messageKey, Throwable cause ) {
		super ( messageKey, cause );
	}
	
	public CommunicationException ( String messageKey, Throwable cause, Object[] messageArgs ) {
		super ( messageKey, cause, messageArgs );
	}

	public CommunicationException (  Throwable cause ) {
		super ( cause );
	}
}
