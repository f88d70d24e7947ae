/*
 * Checks ResubmitControlPolicy against a session map shared by all submissions in a test, with the
 * form id read from the "form" data entry. The tests expect a repeated id to be refused while its
 * first submission is unanswered, the saved model and view to be handed back once an answer is
 * saved, and entries to be forgotten when pushed out by maxEntryNumber or older than delayTime.
 */
package com.dratania.bfw.accesscontrol.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.dratania.bfw.accesscontrol.SimpleUniqueIdResolver;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;

public class ResubmitControlPolicyTest {

	private Map _session = new HashMap();

	private ResubmitControlPolicy _policy = new ResubmitControlPolicy();

	@Before
	public void join() {
		SimpleUniqueIdResolver resolver = new SimpleUniqueIdResolver();
		resolver.setVariableName("form");
		_policy.setUniqueIdResolver(resolver);
	}

	private ExampleContext submit(String form) {
		ExampleContext context = new ExampleContext("submit", _session);
		context.setData("form", form);
		return context;
	}

	private void refusedAsUnanswered(String form) throws Exception {
		try {
			_policy.permit(submit(form));
			fail();
		} catch (ValidationException e) {
			assertEquals("validation.resubmit_answered_trs", e.getMessageKey());
		}
	}

	@Test
	public void refusesARepeatAndHandsBackTheSavedAnswer() throws Exception {
		ExampleContext first = submit("f1");
		_policy.permit(first);
		refusedAsUnanswered("f1");

		Object model = new Object();
		// Saving with the last flag true still leaves f1 refused as unanswered; only the save with
		// false makes a repeat raise ResubmitException carrying the saved item.
		_policy.saveIfNeccessary(first, model, "done", true);
		refusedAsUnanswered("f1");
		_policy.saveIfNeccessary(first, model, "done", false);
		ExampleContext repeat = submit("f1");
		try {
			_policy.permit(repeat);
			fail();
		} catch (ResubmitException e) {
			ResubmitControlItem item = (ResubmitControlItem) repeat.getData(ResubmitControlPolicy.RESUBMIT_CONTROL_ITEM);
			assertSame(model, item.getModel());
			assertEquals("done", item.getViewName());
		}
		// A submission without a form id is permitted any number of times.
		_policy.permit(submit(null));
		_policy.permit(submit(null));
	}

	@Test
	public void forgetsTheOldestAndTheExpiredSubmissions() throws Exception {
		_policy.setMaxEntryNumber(2);
		_policy.permit(submit("a"));
		_policy.permit(submit("b"));
		_policy.permit(submit("c"));
		// With room for 2 entries, c pushed out a, so a passes again while c, still listed, is
		// refused.
		_policy.permit(submit("a"));
		refusedAsUnanswered("c");

		_policy.setDelayTime(1);
		// Once the 1 second delay has passed, the stale c no longer blocks, but the new c does.
		Thread.sleep(1100);
		_policy.permit(submit("c"));
		refusedAsUnanswered("c");
	}

	@Test
	public void blocksADoubleClickHandledOnTwoThreads() throws Exception {
		final List outcomes = new Vector();
		final Runnable submitF1 = new Runnable() {
			public void run() {
				try {
					_policy.permit(submit("f1"));
					outcomes.add("permitted");
				} catch (Exception e) {
					outcomes.add(e.getMessage());
				}
			}
		};
		// the first request lets the second one run while it stores the session's list
		_session = new HashMap() {
			private Thread _second;

			public Object put(Object key, Object value) {
				// Only the first put starts the second request and waits up to a second for it, so
				// both run permit for f1 before the first has stored its list.
				if (_second == null) {
					_second = new Thread(submitF1);
					_second.start();
					try {
						_second.join(1000);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				return super.put(key, value);
			}
		};
		submitF1.run();
		while (outcomes.size() < 2) {
			Thread.sleep(10);
		}
		assertEquals(1, Collections.frequency(outcomes, "permitted"));
	}
}
