package com.dratania.bfw.example;

import com.dratania.bfw.action.AbstractExecutableAction;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

/**
 * An application's action: puts a greeting for the submitted name into the context.
 */
public class GreetingAction extends AbstractExecutableAction {

	public void execute(Context context) throws BfwException {
		context.setData("greeting", "Hello, " + context.getData("name"));
	}
}
