/*
 * Checks how TransUtil merges a template's actions with a transaction's own, finds actions by
 * type, and reorders request data to follow a transaction's fields, all against beans from one
 * Spring context. The "merged" transaction supplies its own actions and fields, while
 * "templateOnly" has only the template's.
 */
package com.dratania.bfw.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.dratania.bfw.RecordingAction;
import com.dratania.bfw.TestApplication;
import com.dratania.bfw.accesscontrol.ResourceMonitorAction;
import com.dratania.bfw.accesscontrol.token.TokenPageLoader;
import com.dratania.bfw.action.Executable;
import com.dratania.bfw.action.PageLoader;

public class TransUtilTest {

	private ApplicationContext _application;

	/**
	 * Runs before every test, so each test gets a freshly started context from the same XML.
	 */
	@Before
	public void start() throws Exception {
		_application = TestApplication.start("bfw/transutil.xml");
	}

	@Test
	public void transactionActionsOverrideTemplateActions() {
		Map actions = TransUtil.getActionsByTransactionId(_application, "merged");
		// Key order a, b, c is kept while the transaction's "b" replaces the template's, as its
		// type on the next line shows.
		assertEquals(Arrays.asList(new String[] { "a", "b", "c" }), new ArrayList(actions.keySet()));
		assertTrue(actions.get("b") instanceof TokenPageLoader);
		Template template = (Template) _application.getBean("template");
		// assertSame, not assertEquals: with no actions of its own the transaction gets the
		// template's very map back.
		assertSame(template.getActions(), TransUtil.getActionsByTransactionId(_application, "templateOnly"));
	}

	@Test
	public void findsTheFirstActionOfAType() {
		assertTrue(TransUtil.getActionByType(_application, "merged", PageLoader.class) instanceof RecordingAction);
		assertTrue(TransUtil.getActionByType(_application, "merged", ResourceMonitorAction.class) instanceof ResourceMonitorAction);
		ActionResolvingTemplate template = (ActionResolvingTemplate) _application.getBean("template");
		assertTrue(template.resolveAction("merged", TokenPageLoader.class) instanceof TokenPageLoader);
		// With only the template's actions there is no TokenPageLoader, so the lookup yields null
		// rather than throwing.
		assertNull(template.resolveAction("templateOnly", TokenPageLoader.class));
		assertTrue(template.resolveAction("templateOnly", Executable.class) instanceof RecordingAction);
	}

	@Test
	public void sortsDataInTheOrderOfTheTransactionsFields() {
		Map row = new HashMap();
		row.put("code", "X");
		row.put("qty", "2");
		row.put("extra", "dropped");
		List rows = new ArrayList();
		rows.add(row);
		Map data = new HashMap();
		data.put("items", rows);
		data.put("other", "dropped");

		Map sorted = TransUtil.sortMapForTransaction(_application, "merged", data);
		// Only keys listed as fields survive, in field order: "other" is dropped, and "name",
		// absent from the data, still appears with a null value.
		assertEquals(Arrays.asList(new String[] { "name", "items" }), new ArrayList(sorted.keySet()));
		assertNull(sorted.get("name"));
		Map sortedRow = (Map) ((List) sorted.get("items")).get(0);
		// Rows inside a list are reordered by their nested fields too, so qty precedes code and
		// "extra" is gone.
		assertEquals(Arrays.asList(new String[] { "qty", "code" }), new ArrayList(sortedRow.keySet()));
		assertEquals("2", sortedRow.get("qty"));
	}
}
