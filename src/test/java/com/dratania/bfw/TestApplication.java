package com.dratania.bfw;

import org.springframework.web.context.support.XmlWebApplicationContext;

import com.dratania.bfw.config.ConfigLoader;

/**
 * Starts a host's Spring context as the README example does and loads BFW files into it.
 */
public class TestApplication {

	public static XmlWebApplicationContext start(String hostFile, String[] bfwFiles) throws Exception {
		XmlWebApplicationContext application = new XmlWebApplicationContext();
		application.setConfigLocation("classpath:" + hostFile);
		application.refresh();
		((ConfigLoader) application.getBean("configLoader")).load(bfwFiles);
		return application;
	}

	public static XmlWebApplicationContext start(String bfwFile) throws Exception {
		return start("example/applicationContext.xml", new String[] { "classpath:" + bfwFile });
	}
}
