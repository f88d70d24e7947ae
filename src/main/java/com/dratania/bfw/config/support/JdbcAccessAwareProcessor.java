/*
 * Spring bean post-processor that, before initialization, injects data-access helpers into beans
 * implementing the matching Aware interface: a SqlProcessor, SqlExecutor, iBATIS
 * SqlMapClientOperations, JdoTemplate, HibernateOperations and TransactionTemplate. For every kind
 * except SqlProcessor, a bean that also implements the matching IdResolver interface can name a
 * specific instance, which is looked up in the corresponding map; a null id falls back to the
 * single default instance. Defaults and maps are supplied through the setters before beans are
 * processed. A missing default is only logged as an error and never thrown.
 */
package com.dratania.bfw.config.support;

import com.dratania.bfw.common.jdbc.SqlProcessor;
import com.dratania.bfw.service.jdbc.SqlExecutor;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.orm.hibernate3.HibernateOperations;
import org.springframework.orm.ibatis.SqlMapClientOperations;
import org.springframework.orm.jdo.JdoTemplate;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 所有关于sql方面的接口beanPostProcessor,实现了jdbc、hibernate、ibatis、jdo的配置封装
 */
public class JdbcAccessAwareProcessor implements BeanPostProcessor {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Default instances, used when a bean gives no id; any of them may be null, in which case an
	 * error is logged and null is injected.
	 */
	private SqlProcessor _sqlProcessor;
	private SqlExecutor _sqlExecutor;
	private SqlMapClientOperations _sqlMapClientOperations;
	private HibernateOperations _hibernateOperations;
	private JdoTemplate _jdo;
	private TransactionTemplate _transactionTemplate;

	/**
	 * Id-keyed lookups, used only for beans whose IdResolver returns a non-null id; such an id
	 * needs its map to be set, since the map is dereferenced directly, and an id absent from the
	 * map injects null.
	 */
	private Map _sqlExecutorsMap;
	private Map _sqlMapMap;
	private Map _jdoMap;
	private Map _hibernateMap;
	private Map _transactionTemplatesMap;

	public Object postProcessBeforeInitialization(Object bean, String beanName)
			throws BeansException {

		if (bean instanceof SqlProcessorAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setSqlProcessorAware on SqlProcessorAware bean '" + beanName + "'");
			}

			// The null check only logs, and injection still proceeds, so the bean receives null
			// rather than startup being stopped.
			if (_sqlProcessor == null) {
				logger.error(beanName + "'s sqlProcessor is null,pls set it correctly");
			}
			SqlProcessorAware aware = (SqlProcessorAware) bean;
			aware.setSqlProcessor(_sqlProcessor);
		}

		if (bean instanceof SqlExecutorAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setSqlExecutorAware on SqlExecutorAware bean '" + beanName + "'");
			}
			// This error is logged before any id is resolved, so it appears even for beans that
			// name a map entry and never use the default.
			if (_sqlExecutor == null) {
				logger.error(beanName + "'s sqlExecutor is null,pls set it correctly");
			}
			// Example: a bean returning id "reportDb" gets _sqlExecutorsMap.get("reportDb"); one
			// returning null gets _sqlExecutor; a bean without SqlExecutorIdResolver also gets
			// _sqlExecutor.
			if (bean instanceof SqlExecutorIdResolver) {
				String sqlExecutorId = ((SqlExecutorIdResolver) bean)
						.getSqlExecutorId();
				if (sqlExecutorId == null) {
					((SqlExecutorAware) bean).setSqlExecutor(_sqlExecutor);
				} else {
					((SqlExecutorAware) bean).setSqlExecutor((SqlExecutor) _sqlExecutorsMap
							.get(sqlExecutorId));
				}
			} else {
				((SqlExecutorAware) bean).setSqlExecutor(_sqlExecutor);
			}
		}
		
		if (bean instanceof SqlMapAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setSqlMapAware on SqlMapAware bean '" + beanName + "'");
			}
			if (_sqlMapClientOperations == null) {
				logger.error(beanName + "'s sqlMap is null,pls set it correctly");
			}
			// Same resolution as for SqlExecutor: a non-null id selects from _sqlMapMap, otherwise
			// the default is injected.
			if (bean instanceof SqlMapIdResolver) {
				String sqlMapId = ((SqlMapIdResolver) bean).getSqlMapId();
				if (sqlMapId == null) {
					((SqlMapAware) bean).setSqlMap(_sqlMapClientOperations);
				} else {
					((SqlMapAware) bean).setSqlMap((SqlMapClientOperations) _sqlMapMap
							.get(sqlMapId));
				}
			} else {
				((SqlMapAware) bean).setSqlMap(_sqlMapClientOperations);
			}
		}

		if (bean instanceof JdoAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setJdoAware on JdoAware bean '" + beanName + "'");
			}
			if (_jdo == null) {
				logger.error(beanName + "'s jdo is null,pls set it correctly");
			}

			// A non-null JDO id selects from _jdoMap; a null id or no resolver falls back to _jdo.
			if (bean instanceof JdoIdResolver) {
				String jdoId = ((JdoIdResolver) bean).getJdoId();
				if (jdoId == null) {
					((JdoAware) bean).setJdo(_jdo);
				} else {
					((JdoAware) bean).setJdo((JdoTemplate) _jdoMap.get(jdoId));
				}
			} else {
				((JdoAware) bean).setJdo(_jdo);
			}
		}
		if (bean instanceof HibernateAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setHibernateAware on HibernateAware bean '" + beanName + "'");
			}
			if (_hibernateOperations == null) {
				logger.error(beanName + "'s hibernate is null,pls set it correctly");
			}

			// A non-null Hibernate id selects from _hibernateMap; otherwise _hibernateOperations
			// is injected.
			if (bean instanceof HibernateIdResolver) {
				String hibernateId = ((HibernateIdResolver) bean)
						.getHibernateId();
				if (hibernateId == null) {
					((HibernateAware) bean).setHibernate(_hibernateOperations);
				} else {
					((HibernateAware) bean)
							.setHibernate((HibernateOperations) _hibernateMap
									.get(hibernateId));
				}
			} else {
				((HibernateAware) bean).setHibernate(_hibernateOperations);
			}
		}
		if (bean instanceof TransactionTemplateAware) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invoking setTransactionTemplateAware on TransactionTemplateAware bean '"
						+ beanName + "'");
			}
			if (_transactionTemplate == null) {
				logger.error(beanName + "'s transactionTemplate is null,pls set it correctly");
			}
			// A non-null id selects from _transactionTemplatesMap; otherwise the default
			// _transactionTemplate is injected.
			if (bean instanceof TransactionTemplateIdResolver) {
				String transactionTemplateId = ((TransactionTemplateIdResolver) bean)
						.getTransactionTemplateId();
				if (transactionTemplateId == null) {
					((TransactionTemplateAware) bean)
							.setTransactionTemplate(_transactionTemplate);
				} else {
					((TransactionTemplateAware) bean)
							.setTransactionTemplate((TransactionTemplate) _transactionTemplatesMap
									.get(transactionTemplateId));
				}
			} else {
				((TransactionTemplateAware) bean)
						.setTransactionTemplate(_transactionTemplate);
			}
		}
		// Each check is a separate if, so a bean implementing several Aware interfaces receives
		// every matching helper, in the order SqlProcessor, SqlExecutor, SqlMap, JDO, Hibernate,
		// TransactionTemplate; the same instance is returned.
		return bean;
	}

	/**
	 * No work after initialization; the bean passes through unchanged.
	 */
	public Object postProcessAfterInitialization(Object bean, String beanName) {
		return bean;
	}

	public SqlProcessor getSqlProcessor() {
		return this._sqlProcessor;
	}

	public void setSqlProcessor(SqlProcessor sqlProcessor) {
		this._sqlProcessor = sqlProcessor;
	}

	public SqlExecutor getSqlExecutor() {
		return this._sqlExecutor;
	}

	public void setSqlExecutor(SqlExecutor sqlExecutor) {
		this._sqlExecutor = sqlExecutor;
	}
	
	public SqlMapClientOperations getSqlMap() {
		return this._sqlMapClientOperations;
	}

	public void setSqlMap(SqlMapClientOperations sqlMap) {
		this._sqlMapClientOperations = sqlMap;
	}

	public HibernateOperations getHibernate() {
		return this._hibernateOperations;
	}

	public void setHibernate(HibernateOperations hibernate) {
		this._hibernateOperations = hibernate;
	}

	public JdoTemplate getJdo() {
		return this._jdo;
	}

	public void setJdo(JdoTemplate jdo) {
		this._jdo = jdo;
	}

	public TransactionTemplate getTransactionTemplate() {
		return _transactionTemplate;
	}

	public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
		this._transactionTemplate = transactionTemplate;
	}

	/**
	 * Map getters return the processor's own map references, so changes made through them affect
	 * later lookups.
	 */
	public Map getHibernates() {
		return _hibernateMap;
	}

	public Map getSqlExecutors() {
		return _sqlExecutorsMap;
	}
	
	public Map getSqlMaps() {
		return _sqlMapMap;
	}

	public Map getTransactionTemplates() {
		return _transactionTemplatesMap;
	}

	/**
	 * Map setters replace the lookup used for beans processed afterwards; beans already processed
	 * keep what they were given.
	 */
	public void setHibernates(Map hibernates) {
		this._hibernateMap = hibernates;
	}

	public void setSqlExecutors(Map sqlExecutors) {
		this._sqlExecutorsMap = sqlExecutors;
	}

	public void setSqlMaps(Map sqlMaps) {
		this._sqlMapMap = sqlMaps;
	}

	public void setTransactionTemplates(Map transactionTemplates) {
		this._transactionTemplatesMap = transactionTemplates;
	}

	public Map getJdos() {
		return _jdoMap;
	}

	public void setJdos(Map jdos) {
		this._jdoMap = jdos;
	}
}
