/*
 * main refreshes the context before fetching configLoader and loads the BFW file before fetching
 * coreController. Both transactions share one session map. The token that the first transaction
 * leaves in its data is passed into the second. The second prints the greeting, or the exception
 * if execution throws, and the context is closed at the end.
 */
package com.dratania.bfw.example;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.context.support.XmlWebApplicationContext;

import com.dratania.bfw.config.ConfigLoader;
import com.dratania.bfw.core.CoreController;

/**
 * Does the host's part: starts the Spring context, loads a BFW file into it and executes two
 * transactions of one session through the core controller.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		XmlWebApplicationContext application = new XmlWebApplicationContext();
		application.setConfigLocation("classpath:example/applicationContext.xml");
		application.refresh();
		ConfigLoader loader = (ConfigLoader) application.getBean("configLoader");
		loader.load(new String[] { "classpath:example/bfw-example.xml" });
		CoreController controller = (CoreController) application.getBean("coreController");

		Map session = new HashMap();
		ExampleContext form = new ExampleContext("showForm", session);
		controller.execute(form);
		String token = (String) form.getData("_tokenName");
		System.out.println("showForm issued token: " + token);

		ExampleContext submit = new ExampleContext("submitForm", session);
		// Sends the issued token back under the same key, with the same session map as showForm.
		submit.setData("_tokenName", token);
		submit.setData("name", "BFW");
		try {
			controller.execute(submit);
			System.out.println("submitForm: " + submit.getData("greeting"));
		} catch (Exception e) {
			System.out.println("submitForm: " + e);
		}
		application.close();
	}
}
