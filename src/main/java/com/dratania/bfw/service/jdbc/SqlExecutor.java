package com.dratania.bfw.service.jdbc;

import com.dratania.bfw.service.Service;

/**
 * The SQL service type that JdbcAccessAwareProcessor injects into SqlExecutorAware beans.
 */
public interface SqlExecutor extends Service {

}
