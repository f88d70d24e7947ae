/*
 * A Service that submits data and returns a result, or throws CommunicationException.
 */
package com.dratania.bfw.service.comm;

import com.dratania.bfw.service.Service;

public interface Transport extends Service {

	public Object submit ( Object data ) throws CommunicationException;
}
