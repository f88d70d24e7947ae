package com.dratania.bfw;

import java.util.Map;

import com.dratania.bfw.chain.AbstractTerminator;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.CoreControllerImpl;

/**
 * A terminator that records the failure it sees and the context published for the thread.
 */
public class RecordingTerminator extends AbstractTerminator {

	public Exception exception;

	public Context published;

	public boolean ran;

	private boolean _stop;

	public void setStop(boolean stop) {
		_stop = stop;
	}

	public boolean execute(Context context, Map setting, Exception exception) {
		this.ran = true;
		this.exception = exception;
		this.published = CoreControllerImpl.getContext();
		return _stop;
	}
}
