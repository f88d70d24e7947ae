package com.dratania.bfw.template;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.PageLoader;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * Implement 'Static' pattern.<p>
 * Interceptor implements <code>PageLoader</code> to process actions in the sequence.
 * 
 */
public class PageLoaderSequenceTemplate extends AbstractSequenceTemplate {

	protected void doInternal ( Context context, Action action ) throws BfwException {
		// Actions that are not PageLoader are skipped silently, unlike the Executable sequence,
		// which throws.
		if ( action instanceof PageLoader ) {
			PageLoader loader = (PageLoader) action;
			loader.init ( context );
		} 
	}
}
