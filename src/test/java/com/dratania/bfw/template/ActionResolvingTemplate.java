package com.dratania.bfw.template;

import com.dratania.bfw.core.Context;

/**
 * An application's template that finds its actions through resolveAction.
 */
public class ActionResolvingTemplate extends AbstractApplicationObjectTemplate {

	public void execute(Context context) {
	}
}
