/*
 * Runs each action from AbstractSequenceTemplate by calling its Executable.execute with the shared
 * context. Any action that is not Executable stops the sequence with a BfwException naming the
 * action's class and the transaction id.
 */
package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.Executable;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;

/**
 * Implement 'Sequence' pattern.<p>
 * Interceptor implements <code>Executable</code> to process actions in the sequence.
 * 
 */
public class ExecutableSequenceTemplate extends AbstractSequenceTemplate {

	protected void doInternal ( Context context, Action action ) throws BfwException {
		if ( action instanceof Executable ) {
			Executable executable = (Executable) action;
			executable.execute ( context );
			
		} else {
			throw new BfwException(Constants.EXECUTABLE_MISMATCH, new Object[] { action.getClass().getName(), context.getTransactionId() } );
		}
	}
}
