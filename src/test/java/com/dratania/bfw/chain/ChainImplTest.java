/*
 * Tests ChainImpl. A chain runs its commands in order and stops at the first one that returns
 * true. Terminator commands are kept apart from the counted commands and see the exception a later
 * command throws. The class comment states how the trial limit counts runs.
 */
package com.dratania.bfw.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.RecordingTerminator;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.ContextImpl;

/**
 * The trial limit counts the chain commands of this JVM: one command runs, the next one runs and
 * then stops its chain. Failing commands are not counted.
 */
public class ChainImplTest {

	/**
	 * A fake command: it records itself in the shared list, then throws its result if that is an
	 * exception, or returns it as a boolean.
	 */
	private static class Step implements Command {
		private final Object _result;
		private final List _ran;

		Step(Object result, List ran) {
			_result = result;
			_ran = ran;
		}

		public boolean execute(Context context, Map setting) throws BfwException {
			_ran.add(this);
			if (_result instanceof BfwException)
				throw (BfwException) _result;
			if (_result instanceof RuntimeException)
				throw (RuntimeException) _result;
			return ((Boolean) _result).booleanValue();
		}
	}

	private static ChainImpl chain(Object[] commands) {
		ChainImpl chain = new ChainImpl();
		chain.setCommands(new ArrayList(Arrays.asList(commands)));
		return chain;
	}

	@Test
	public void breaksOnTrueThenMeetsTheTrialLimit() throws Exception {
		List ran = new ArrayList();
		Step first = new Step(Boolean.TRUE, ran);
		// The first step returns true, so the chain returns true and the second step never runs.
		assertTrue(chain(new Object[] { first, new Step(Boolean.FALSE, ran) }).execute(new ContextImpl(), null));
		assertEquals(Arrays.asList(new Object[] { first }), ran);

		Step second = new Step(Boolean.FALSE, ran);
		RecordingTerminator terminator = new RecordingTerminator();
		try {
			// This step is the second counted command, so it runs and the chain then stops with
			// try_limit_exceeded. The terminator is shown that same exception.
			chain(new Object[] { second, terminator }).execute(new ContextImpl(), null);
			fail();
		} catch (BfwRuntimeException e) {
			assertEquals("system.try_limit_exceeded", e.getMessageKey());
			assertSame(e, terminator.exception);
		}
		assertSame(second, ran.get(1));
	}

	@Test
	public void showsAFailureToTheTerminatorsAndRethrowsIt() throws Exception {
		BfwException checked = new BfwException("checked");
		RecordingTerminator stopping = new RecordingTerminator();
		stopping.setStop(true);
		RecordingTerminator skipped = new RecordingTerminator();
		List ran = new ArrayList();
		// Of the four entries, only the two steps are reported as commands. The terminators are
		// held separately.
		ChainImpl chain = chain(new Object[] { stopping, new Step(checked, ran), new Step(Boolean.FALSE, ran), skipped });
		assertEquals(2, chain.getCommands().size());
		try {
			chain.execute(new ContextImpl(), null);
			fail();
		} catch (BfwException e) {
			assertSame(checked, e);
		}
		// The stopping terminator sees the checked exception, the terminator after it never runs,
		// and the step after the failing one is skipped.
		assertSame(checked, stopping.exception);
		assertFalse(skipped.ran);
		assertEquals(1, ran.size());

		BfwRuntimeException unchecked = new BfwRuntimeException("unchecked");
		try {
			// A BfwRuntimeException passes through unchanged.
			chain(new Object[] { new Step(unchecked, ran) }).execute(new ContextImpl(), null);
			fail();
		} catch (BfwRuntimeException e) {
			assertSame(unchecked, e);
		}
	}

	@Test
	public void wrapsOtherFailuresAndRefusesANullContext() throws Exception {
		IllegalStateException failure = new IllegalStateException("boom");
		try {
			// Any other runtime exception comes back as a BfwException whose cause is the
			// original.
			chain(new Object[] { new Step(failure, new ArrayList()) }).execute(new ContextImpl(), null);
			fail();
		} catch (BfwException e) {
			assertSame(failure, e.getCause());
		}
		try {
			// Even an empty chain refuses a null context with IllegalArgumentException.
			chain(new Object[0]).execute(null, null);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
