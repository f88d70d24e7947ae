/*
 * A Service whose notify call takes data and returns a result, or throws CommunicationException.
 */
package com.dratania.bfw.service.comm;

import com.dratania.bfw.service.Service;

public interface Notification extends Service {

	public Object notify ( Object data ) throws CommunicationException;
}
