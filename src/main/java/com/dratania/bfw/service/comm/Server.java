/*
 * Declares lifecycle control of a server: start, restart, shutdown and a liveness check.
 */
package com.dratania.bfw.service.comm;

public interface Server {

	public void start ( );
	
	public void restart ( );
	
	public void shutdown ( );
	
	public boolean isAlive ( );
}
