/*
 * Pins down ValidationExceptions as an ordered holder of single validation errors, and the text
 * that BfwException and BfwRuntimeException build from their message key, arguments and cause.
 */
package com.dratania.bfw.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.BfwRuntimeException;

public class ExceptionsTest {

	@Test
	public void aggregatesOnlyPlainValidationExceptions() {
		ValidationExceptions all = new ValidationExceptions();
		ValidationException first = new ValidationException("a");
		all.add(first);
		all.add(new ValidationException("b", new Object[] { "x" }));
		assertEquals(2, all.getAll().length);
		assertEquals(first, all.getAll()[0]);
		try {
			// Nesting one aggregate inside another is refused with IllegalArgumentException.
			all.add(new ValidationExceptions());
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void describesKeyArgsAndCause() {
		IllegalStateException cause = new IllegalStateException("boom");
		BfwException checked = new BfwException("k", cause, new Object[] { "1", "2" });
		// Each argument is followed by one space, which is why a double space precedes "nested
		// exception is:".
		assertEquals("com.dratania.bfw.core.BfwException MessageCode: k Args: 1 2  nested exception is: "
				+ cause, checked.getDefaultMessage());
		assertTrue(checked.toString().endsWith(" args:1 2 "));
		assertArrayEquals(new Object[] { "1", "2" }, checked.getArgs());

		BfwRuntimeException unchecked = new BfwRuntimeException("k");
		assertEquals("com.dratania.bfw.core.BfwRuntimeException MessageCode: k", unchecked.getDefaultMessage());
		// With no args or cause the default message stops after the key, and toString keeps the
		// usual class-colon-message form.
		assertEquals("com.dratania.bfw.core.BfwRuntimeException: k", unchecked.toString());
		// Built from a cause alone, the exception carries no message key.
		assertEquals(null, new BfwRuntimeException(cause).getMessageKey());
	}
}
