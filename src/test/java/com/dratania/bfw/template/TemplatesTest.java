/*
 * Builds templates and transaction configs by hand to check how template actions run. actions
 * turns alternating ids and actions into an ordered map. context wraps a template and transaction
 * actions in a config set on an ExampleContext with id "t". The tests check three things:
 * DelegateCommand runs the template with transaction actions replacing same-id ones; a
 * PlaceholderAction or a non-executable action stops the sequence; and the page-loader template
 * initialises only RecordingAction.
 */
package com.dratania.bfw.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.RecordingAction;
import com.dratania.bfw.action.Action;
import com.dratania.bfw.action.PlaceholderAction;
import com.dratania.bfw.chain.command.DelegateCommand;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.TransactionConfigImpl;
import com.dratania.bfw.example.ExampleContext;

public class TemplatesTest {

	/**
	 * Expects an even-length array of alternating ids and actions, and an odd length overruns the
	 * array. The LinkedHashMap keeps the given order, which the traces below follow.
	 */
	private static Map actions(Object[] idsAndActions) {
		Map actions = new LinkedHashMap();
		for (int i = 0; i < idsAndActions.length; i += 2) {
			actions.put(idsAndActions[i], idsAndActions[i + 1]);
		}
		return actions;
	}

	private static ExampleContext context(Template template, Map transactionActions) {
		TransactionConfigImpl config = new TransactionConfigImpl();
		config.setTemplate(template);
		config.setActions(transactionActions);
		ExampleContext context = new ExampleContext("t", new HashMap());
		context.setTransactionConfig(config);
		return context;
	}

	@Test
	public void delegateCommandRunsTheTemplateWithTransactionActionsOverriding() throws Exception {
		ExecutableSequenceTemplate template = new ExecutableSequenceTemplate();
		template.setActions(actions(new Object[] { "a", new RecordingAction("a"), "b", new RecordingAction("b") }));
		ExampleContext context = context(template, actions(new Object[] { "b", new RecordingAction("b2") }));
		// The command returns false, and the trace reads "a" then "b2": the transaction's b
		// replaced the template's b in its own slot.
		assertFalse(new DelegateCommand().execute(context, null));
		assertEquals(Arrays.asList(new String[] { "a", "b2" }), RecordingAction.trace(context));

		ExampleContext withoutTemplateActions = context(new ExecutableSequenceTemplate(),
				actions(new Object[] { "c", new RecordingAction("c") }));
		// With a template that has no actions, the transaction's own action c still runs.
		new DelegateCommand().execute(withoutTemplateActions, null);
		assertEquals(Arrays.asList(new String[] { "c" }), RecordingAction.trace(withoutTemplateActions));
	}

	@Test
	public void stopsAtAPlaceholderOrAnActionThatCannotExecute() throws Exception {
		ExecutableSequenceTemplate template = new ExecutableSequenceTemplate();
		template.setActions(actions(new Object[] { "p", new PlaceholderAction(), "a", new RecordingAction("a") }));
		// With no transaction actions, the placeholder at the head is reached first and nothing
		// after it runs.
		ExampleContext context = context(template, null);
		try {
			template.execute(context);
			fail();
		} catch (BfwException e) {
			assertEquals(Constants.PLACEHOLDER_ERROR, e.getMessageKey());
			// The error arguments are the template class name and the transaction id "t".
			assertArrayEquals(new Object[] { ExecutableSequenceTemplate.class.getName(), "t" }, e.getArgs());
		}
		assertTrue(RecordingAction.trace(context).isEmpty());

		// Overriding the placeholder with a bare Action, which the template cannot execute, gives
		// EXECUTABLE_MISMATCH instead.
		ExampleContext replaced = context(template, actions(new Object[] { "p", new Action() {} }));
		try {
			template.execute(replaced);
			fail();
		} catch (BfwException e) {
			assertEquals(Constants.EXECUTABLE_MISMATCH, e.getMessageKey());
		}
	}

	@Test
	public void pageLoaderTemplateInitialisesOnlyPageLoaders() throws Exception {
		PageLoaderSequenceTemplate template = new PageLoaderSequenceTemplate();
		// Here the bare Action is passed over rather than refused, and only RecordingAction is
		// initialised, tracing "a:init".
		template.setActions(actions(new Object[] { "p", new Action() {}, "a", new RecordingAction("a") }));
		ExampleContext context = context(template, null);
		template.execute(context);
		assertEquals(Arrays.asList(new String[] { "a:init" }), RecordingAction.trace(context));
	}
}
