/*
 * Checks Binder against the Person bean and a small Undated bean. bindTo reads only keys with the
 * "Person." prefix, while bindDirectly reads bare property names. Each String value is converted
 * to the setter's parameter type. Date, Timestamp and BigInteger values are parsed with the
 * pattern from the setter's BfwBindFormatter annotation, and the unannotated BigDecimal setter
 * still accepts a grouped number. Failures arrive as BfwRuntimeException, identified by its
 * message key.
 */
package com.dratania.bfw.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.example.ExampleContext;

public class BinderTest {

	/**
	 * Its java.sql.Date setter carries no BfwBindFormatter, so the test expects any attempt to
	 * bind a day to it to fail.
	 */
	public static class Undated {
		private java.sql.Date _day;
		public java.sql.Date getDay() { return _day; }
		public void setDay(java.sql.Date day) { _day = day; }
	}

	@Test
	public void bindsPrefixedKeysWithFormats() throws Exception {
		Map map = new HashMap();
		map.put("Person.name", "Ann");
		map.put("Person.age", "30");
		map.put("Person.birthday", "2001-02-03");
		// Read with yyyyMMddHHmm, the last four digits give hour 14 and minute 05, which the
		// Timestamp assertion below expects.
		map.put("Person.created", "200102031405");
		map.put("Person.salary", "1,234.5");
		// Twenty digits exceed the range of long, so the "#" pattern must yield a BigInteger that
		// keeps every digit.
		map.put("Person.points", "12345678901234567890");
		// This key has no prefix, so bindTo must not use it and the name stays Ann.
		map.put("name", "ignored");
		Person person = Binder.bindTo(Person.class, map);
		assertEquals("Ann", person.getName());
		assertEquals(30, person.getAge());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2001-02-03"), person.getBirthday());
		assertEquals(Timestamp.valueOf("2001-02-03 14:05:00"), person.getCreated());
		assertEquals(new BigDecimal("1234.5"), person.getSalary());
		assertEquals(new BigInteger("12345678901234567890"), person.getPoints());
	}

	@Test
	public void bindsPlainKeysFromAContext() {
		ExampleContext context = new ExampleContext("t", new HashMap());
		context.setData("name", "Bob");
		context.setData("salary", "2,000");
		Person person = Binder.bindDirectly(Person.class, context);
		assertEquals("Bob", person.getName());
		assertEquals(new BigDecimal("2000"), person.getSalary());
		// No age key was given, so the field keeps Person's initial -1.
		assertEquals(-1, person.getAge());
		// bindTo looks only for prefixed keys, so the same plain context keys leave the name null.
		assertNull(Binder.bindTo(Person.class, context).getName());
	}

	@Test
	public void refusesADateWithoutAFormatAndAValueThatDoesNotFit() {
		try {
			Binder.bindDirectly(Undated.class, java.util.Collections.singletonMap("day", "2001-02-03"));
			fail();
		} catch (BfwRuntimeException e) {
			// The message key names the setter that lacks the annotation.
			assertEquals("missing BfwBindFormatter annotation for setDay", e.getMessageKey());
		}
		try {
			// The test expects month 13 to be refused, not rolled over, with the ParseException
			// kept as the cause.
			Binder.bindDirectly(Person.class, java.util.Collections.singletonMap("birthday", "2001-13-03"));
			fail();
		} catch (BfwRuntimeException e) {
			assertEquals("convert.error", e.getMessageKey());
			assertTrue(e.getCause() instanceof java.text.ParseException);
		}
	}
}
