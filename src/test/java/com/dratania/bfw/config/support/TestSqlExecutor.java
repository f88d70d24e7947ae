package com.dratania.bfw.config.support;

import com.dratania.bfw.service.jdbc.SqlExecutor;

/**
 * An SQL service to inject.
 */
public class TestSqlExecutor implements SqlExecutor {
}
