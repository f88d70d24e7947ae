package com.dratania.bfw.config.support;

import com.dratania.bfw.action.support.AbstractServiceExecutableAction;
import com.dratania.bfw.core.Context;

/**
 * An application's action that names the SQL executor it wants by id, or takes the default.
 */
public class ServiceUser extends AbstractServiceExecutableAction implements SqlExecutorIdResolver {

	private String _sqlExecutorId;

	public void execute(Context context) {
	}

	public String getSqlExecutorId() {
		return _sqlExecutorId;
	}

	public void setSqlExecutorId(String sqlExecutorId) {
		_sqlExecutorId = sqlExecutorId;
	}
}
