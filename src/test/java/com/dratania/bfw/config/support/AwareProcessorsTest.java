/*
 * Starts a host context that imports bfw/aware.xml and checks how SQL executors are injected into
 * ServiceUser actions. A user without an executor id receives defaultExecutor, and one configured
 * with an id receives otherExecutor. getService("executor") still yields defaultExecutor, while an
 * unknown name gives null.
 */
package com.dratania.bfw.config.support;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.dratania.bfw.TestApplication;

public class AwareProcessorsTest {

	@Test
	public void injectsTheDefaultOrTheNamedExecutorAndTheServices() throws Exception {
		XmlWebApplicationContext application = TestApplication.start("bfw/aware-host.xml",
				new String[] { "classpath:bfw/aware.xml" });
		ServiceUser byDefault = (ServiceUser) application.getBean("byDefault");
		ServiceUser byId = (ServiceUser) application.getBean("byId");
		assertSame(application.getBean("defaultExecutor"), byDefault.getSqlExecutor());
		assertSame(application.getBean("otherExecutor"), byId.getSqlExecutor());
		assertSame(application.getBean("defaultExecutor"), byId.getService("executor"));
		assertNull(byId.getService("unknown"));
	}
}
