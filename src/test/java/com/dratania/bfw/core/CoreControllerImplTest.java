/*
 * Checks CoreControllerImpl on an application built before each test from a host file and
 * transactions.xml. Executing a context looks the transaction up by id. If none is found, the main
 * controller falls back to a default, while the strict one throws UNDEFINED_TRANSACTION with the
 * id as its argument. The template's actions run along with the transaction's own. The context is
 * published in a static holder only while it runs, and the licence notice written to System.err is
 * captured and checked.
 */
package com.dratania.bfw.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.dratania.bfw.RecordingAction;
import com.dratania.bfw.RecordingTerminator;
import com.dratania.bfw.TestApplication;
import com.dratania.bfw.example.ExampleContext;

public class CoreControllerImplTest {

	private XmlWebApplicationContext _application;

	private CoreController _controller;

	@Before
	public void start() throws Exception {
		_application = TestApplication.start("bfw/controller-host.xml",
				new String[] { "classpath:bfw/transactions.xml" });
		_controller = (CoreController) _application.getBean("coreController");
	}

	@Test
	public void runsTheTemplateActionsOfTheTransactionWithTheLicenceNotice() throws Exception {
		ExampleContext context = new ExampleContext("sequence", new HashMap());
		PrintStream err = System.err;
		ByteArrayOutputStream notice = new ByteArrayOutputStream();
		// System.err is swapped and then restored in finally, so the notice is captured without
		// leaving the stream redirected.
		System.setErr(new PrintStream(notice, true));
		try {
			_controller.execute(context);
		} finally {
			System.setErr(err);
		}
		assertEquals(Arrays.asList(new String[] { "template a", "transaction b" }), RecordingAction.trace(context));
		assertTrue(notice.toString().contains("valid license"));
	}

	@Test
	public void findsTheTransactionByIdAndPublishesTheContextWhileItRuns() throws Exception {
		ExampleContext context = new ExampleContext("found", new HashMap());
		_controller.execute(context);
		assertSame(_application.getBean("found"), context.getTransactionConfig());
		RecordingTerminator terminator = (RecordingTerminator) _application.getBean("terminator");
		// The terminator saw this very context during execution, yet afterwards the static holder
		// is empty again.
		assertSame(context, terminator.published);
		assertNull(CoreControllerImpl.getContext());
	}

	@Test
	public void fallsBackToTheDefaultTransaction() throws Exception {
		ExampleContext context = new ExampleContext("unknown", new HashMap());
		_controller.execute(context);
		assertSame(_application.getBean("fallback"), context.getTransactionConfig());
	}

	@Test
	public void refusesAnUndefinedTransaction() throws Exception {
		CoreController strict = (CoreController) _application.getBean("strictController");
		try {
			strict.execute(new ExampleContext("unknown", new HashMap()));
			fail();
		} catch (BfwException e) {
			assertEquals(Constants.UNDEFINED_TRANSACTION, e.getMessageKey());
			assertArrayEquals(new Object[] { "unknown" }, e.getArgs());
		}
		try {
			// The id that succeeds with an ExampleContext is refused when passed in a plain
			// ContextImpl.
			strict.execute(new ContextImpl("found"));
			fail();
		} catch (BfwException e) {
			assertEquals(Constants.UNDEFINED_TRANSACTION, e.getMessageKey());
		}
		// The static holder is cleared even after execution has failed.
		assertNull(CoreControllerImpl.getContext());
	}
}
