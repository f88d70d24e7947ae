/*
 * Tests read the order of calls from the trace list, with entries such as "a" from execute and
 * "a:init" from init.
 */
package com.dratania.bfw;

import java.util.ArrayList;
import java.util.List;

import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.Executable;
import com.dratania.bfw.action.PageLoader;
import com.dratania.bfw.core.Context;

/**
 * An action that adds its name (and ":init" as a page loader) to the context's "trace" list.
 */
public class RecordingAction implements Action, Executable, PageLoader {

	private String _name;

	public RecordingAction() {
	}

	public RecordingAction(String name) {
		_name = name;
	}

	public void setName(String name) {
		_name = name;
	}

	public void execute(Context context) {
		trace(context).add(_name);
	}

	public void init(Context context) {
		trace(context).add(_name + ":init");
	}

	/**
	 * Creates and stores the list on first use, so later calls on the same context append to one
	 * list; an unset name records null, or "null:init" from init.
	 */
	public static List trace(Context context) {
		List trace = (List) context.getData("trace");
		if (trace == null) {
			trace = new ArrayList();
			context.setData("trace", trace);
		}
		return trace;
	}
}
