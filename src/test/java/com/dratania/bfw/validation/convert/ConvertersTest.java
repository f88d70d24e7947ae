/*
 * Exercises the static Converters registry, which looks a converter up by type name such as "int"
 * or "int[]", or by Class, and turns strings, numbers and arrays into the target type. Bad input
 * surfaces as ConversionException and unknown names as ConverterNotFoundException. Single
 * converters and the ConverterRegister factory are also checked directly.
 */
package com.dratania.bfw.validation.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.validation.convert.impl.IntegerConverter;
import com.dratania.bfw.validation.convert.impl.LongConverter;
import com.dratania.bfw.validation.convert.impl.ShortConverter;

public class ConvertersTest {

	@Test
	public void convertsNumbersByNameAndByClass() {
		// "integer" yields a BigInteger, not an Integer, and grouping commas are stripped before
		// parsing.
		assertEquals(new BigInteger("1234"), Converters.convert("integer", "1,234"));
		assertEquals(new BigDecimal("1234.5"), Converters.convert(BigDecimal.class, "1,234.5"));
		assertEquals(Integer.valueOf(42), Converters.convert("int", "42"));
		// Hex is accepted: 0x1F gives 16 + 15 = 31.
		assertEquals(Integer.valueOf(31), Converters.convert(Integer.TYPE, "0x1F"));
		assertEquals(Integer.valueOf(7), Converters.convert(Integer.class, Long.valueOf(7)));
		assertEquals(Long.valueOf(12345), Converters.convert("long", "12345"));
		assertEquals(Short.valueOf((short) 344), Converters.convert("short", "344"));
		// Number inputs are narrowed like a Java cast: 5.7 drops its fraction to 5, and 300 into a
		// byte wraps to 300 - 256 = 44.
		assertEquals(Short.valueOf((short) 5), Converters.convert(Short.class, Double.valueOf(5.7)));
		assertEquals(Byte.valueOf((byte) 44), Converters.convert("byte", Integer.valueOf(300)));
		assertEquals(Double.valueOf(1000), Converters.convert("double", "1e3"));
		assertEquals(Float.valueOf(2.5f), Converters.convert(Float.TYPE, "2.5"));
		// A char converter keeps only the first character of a longer string.
		assertEquals(Character.valueOf('a'), Converters.convert("char", "abc"));
		assertEquals("12", Converters.convert("string", Integer.valueOf(12)));
	}

	@Test
	public void convertsArraysElementByElement() {
		// Braces and spaces around elements are stripped, and the string splits on commas.
		assertArrayEquals(new int[] { 1, -2 }, (int[]) Converters.convert("int[]", "{1, -2}"));
		assertArrayEquals(new long[] { 3, 4 }, (long[]) Converters.convert(long[].class, "3,4"));
		assertArrayEquals(new short[] { 5 }, (short[]) Converters.convert("short[]", "5"));
		assertArrayEquals(new byte[] { 6, 7 }, (byte[]) Converters.convert("byte[]", new String[] { "6", "7" }));
		// Each element goes through the element converter, so "ab" and "cd" each reduce to their
		// first character.
		assertArrayEquals(new char[] { 'a', 'c' }, (char[]) Converters.convert("char[]", "ab,cd"));
		assertTrue(Arrays.equals(new boolean[] { true, false }, (boolean[]) Converters.convert("boolean[]", "yes,off")));
		assertArrayEquals(new double[] { 1.5 }, (double[]) Converters.convert("double[]", "1.5"), 0);
		assertArrayEquals(new float[] { 2.5f }, (float[]) Converters.convert("float[]", "2.5"), 0);
		// Underscores and semicolons stay inside elements, since only commas separate them.
		assertArrayEquals(new String[] { "a_b", "c;d" }, (String[]) Converters.convert("string[]", "a_b,c;d"));
		try {
			Converters.convert("int[]", "1,x");
			fail();
		} catch (ConversionException e) {
			// One bad element aborts the whole array, with the parse error kept as the cause.
			assertTrue(e.getCause() instanceof NumberFormatException);
		}
	}

	@Test
	public void convertsDatesClassesAndBooleanWords() {
		assertEquals(java.sql.Date.valueOf("2001-02-03"), Converters.convert("date", "2001-02-03"));
		assertEquals(java.sql.Time.valueOf("14:30:05"), Converters.convert(java.sql.Time.class, "14:30:05"));
		assertEquals(java.sql.Timestamp.valueOf("2001-02-03 14:30:05"),
				Converters.convert("timestamp", "2001-02-03 14:30:05"));
		assertSame(String.class, Converters.convert("class", "java.lang.String"));
		assertEquals(Boolean.TRUE, Converters.convert("boolean", "On"));
		assertEquals(Boolean.FALSE, Converters.convert(Boolean.TYPE, "n"));
		try {
			// February 30 is refused, so date parsing does not roll over into March.
			Converters.convert("date", "2001-02-30");
			fail();
		} catch (ConversionException e) {
		}
		try {
			// Boolean words are matched without regard to case ("On", "n"), but a word outside the
			// known set is an error rather than false.
			Converters.convert("boolean", "maybe");
			fail();
		} catch (ConversionException e) {
		}
	}

	@Test
	public void usesTheDefaultValueOnlyWhenOneIsSet() {
		IntegerConverter converter = new IntegerConverter();
		try {
			converter.convert(null);
			fail();
		} catch (ConversionException e) {
			assertEquals("No value specified", e.getMessageKey());
		}
		converter.setDefaultValue(Integer.valueOf(9));
		assertEquals(Integer.valueOf(9), converter.convert(null));
		// Once a default is set it replaces both a null and an unparseable value, while a valid
		// value is still converted.
		assertEquals(Integer.valueOf(9), converter.convert("x"));
		assertEquals(Integer.valueOf(3), converter.convert("3"));
	}

	@Test
	public void findsConvertersByNameAndRefusesUnknownNames() {
		assertTrue(Converters.newConverter("long") instanceof LongConverter);
		// newConverter returns null for an unknown name, whereas convert throws.
		assertNull(Converters.newConverter("unknown"));
		try {
			Converters.convert("unknown", "1");
			fail();
		} catch (ConverterNotFoundException e) {
			assertEquals("converter not defined for unknown", e.getMessageKey());
		}
		// A converter can be registered under any class and name; here "buffer" is served by the
		// short converter.
		Converters.register(StringBuffer.class, "buffer", new ShortConverter());
		assertEquals(Short.valueOf((short) 1), Converters.convert("buffer", "1"));
	}

	@Test
	public void registerMapsEachConverterByItsType() throws Exception {
		ConverterRegister register = new ConverterRegister();
		IntegerConverter integers = new IntegerConverter();
		LongConverter longs = new LongConverter();
		// Two IntegerConverters are listed; the later one wins the Integer.class key, leaving two
		// entries.
		register.setConverters(Arrays.asList(new Object[] { new IntegerConverter(), longs, integers }));
		register.afterPropertiesSet();
		Map map = (Map) register.getObject();
		assertEquals(2, map.size());
		assertSame(integers, map.get(Integer.class));
		assertSame(longs, map.get(Long.class));
	}
}
