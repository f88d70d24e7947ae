/*
 * Checks each field validator's contract: validate takes the field name, the value, a per-call
 * setting map, an optional message id and the context, returns the value, possibly rewritten, and
 * throws ValidationException on refusal. Per-call settings take precedence over properties set on
 * the validator, and the context's locale matters where Length measures text. The last test runs
 * validators through a style, in its map's order, over each element of an array.
 */
package com.dratania.bfw.validation.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;
import com.dratania.bfw.validation.Validator;
import com.dratania.bfw.validation.convert.impl.IntegerConverter;
import com.dratania.bfw.validation.style.support.DefaultValue;
import com.dratania.bfw.validation.style.support.Length;
import com.dratania.bfw.validation.style.support.Range;
import com.dratania.bfw.validation.style.support.RegexPattern;
import com.dratania.bfw.validation.style.support.Required;
import com.dratania.bfw.validation.style.support.Trim;
import com.dratania.bfw.validation.style.support.TypeConvert;

public class ValidatorsTest {

	/**
	 * Overrides just getLocale, so one context type can be built for any locale.
	 */
	private static Context in(final Locale locale) {
		return new ExampleContext("t", new HashMap()) {
			public Locale getLocale() {
				return locale;
			}
		};
	}

	private static Map setting(String key, String value) {
		Map setting = new HashMap();
		setting.put(key, value);
		return setting;
	}

	private static ValidationException refusal(Validator validator, Object value, Map setting, String messageId,
			Context context) {
		try {
			validator.validate("f", value, setting, messageId, context);
			fail();
			return null;
		} catch (ValidationException e) {
			return e;
		}
	}

	private static final Context CONTEXT = in(Locale.US);

	@Test
	public void requiredRefusesABlankValueUnlessOptional() throws Exception {
		Required required = new Required();
		// A new Required is optional, so a blank value passes unchanged until setOption(false).
		assertEquals(" ", required.validate("f", " ", null, null, CONTEXT));
		required.setOption(false);
		ValidationException e = refusal(required, " ", null, null, CONTEXT);
		// Without a message id the key falls back to the validator's class name, and the field
		// name is the only argument.
		assertEquals(Required.class.getName(), e.getMessageKey());
		assertArrayEquals(new Object[] { "f" }, e.getArgs());
		assertEquals("field.needed", refusal(required, null, null, "field.needed", CONTEXT).getMessageKey());
		// An "option" setting of "true" takes precedence over the false property.
		assertEquals(null, required.validate("f", null, setting("option", "true"), null, CONTEXT));
	}

	@Test
	public void trimAndDefaultValueRewriteStrings() throws Exception {
		assertEquals("a", new Trim().validate("f", " a ", null, null, CONTEXT));
		assertEquals(" a ", new Trim().validate("f", " a ", setting("trim", "false"), null, CONTEXT));
		DefaultValue defaultValue = new DefaultValue();
		// Only a blank value is replaced, and only when the setting provides a default.
		assertEquals("d", defaultValue.validate("f", " ", setting("defaultValue", "d"), null, CONTEXT));
		assertEquals("x", defaultValue.validate("f", "x", setting("defaultValue", "d"), null, CONTEXT));
		assertEquals(" ", defaultValue.validate("f", " ", null, null, CONTEXT));
	}

	@Test
	public void lengthCountsBytesInTheLocalesCharset() throws Exception {
		Length length = new Length();
		String chinese = "\u4e2d\u6587";
		assertSame(chinese, length.validate("f", chinese, setting("length", "2"), null, CONTEXT));
		ValidationException e = refusal(length, chinese, setting("length", "2"), null, in(Locale.SIMPLIFIED_CHINESE));
		assertArrayEquals(new Object[] { "f", Integer.valueOf(2), Integer.valueOf(2) }, e.getArgs());
		length.validate("f", chinese, setting("length", "3,4"), null, in(Locale.SIMPLIFIED_CHINESE));
		// "3," sets only a minimum and ",3" only a maximum, so 6 passes while 2 and 4 fail.
		length.validate("f", "abcdef", setting("length", "3,"), null, CONTEXT);
		refusal(length, "ab", setting("length", "3,"), null, CONTEXT);
		refusal(length, "abcd", setting("length", ",3"), null, CONTEXT);
		// Japanese text counts in Shift_JIS, two bytes a character
		length.validate("f", "\u65e5\u672c", setting("length", "4"), null, in(Locale.JAPAN));
		// Spaces around the bounds are tolerated: 6 exceeds the maximum of 5.
		refusal(length, "abcdef", setting("length", "1, 5"), null, CONTEXT);
		// An empty setting imposes no limit.
		length.validate("f", "abc", setting("length", ""), null, CONTEXT);
		// A null value is refused once a minimum is set.
		refusal(length, null, setting("length", "1,"), null, CONTEXT);
	}

	@Test
	public void rangeConvertsItsBoundsToTheValuesType() throws Exception {
		Range range = new Range();
		// Bounds arrive as strings and are turned into the value's type by the converter mapped to
		// its class.
		range.setConverters(Collections.singletonMap(Integer.class, new IntegerConverter()));
		assertEquals(Integer.valueOf(10), range.validate("f", Integer.valueOf(10), setting("range", "9,10"), null, CONTEXT));
		ValidationException e = refusal(range, Integer.valueOf(9), setting("range", "10,"), null, CONTEXT);
		// With "10," the arguments are the field, the minimum 10, and null for the missing
		// maximum.
		assertArrayEquals(new Object[] { "f", Integer.valueOf(10), null }, e.getArgs());
		range.setMax(Integer.valueOf(5));
		refusal(range, Integer.valueOf(6), null, null, CONTEXT);
		// With no setting, or an empty one, the max property of 5 applies.
		refusal(range, Integer.valueOf(6), setting("range", ""), null, CONTEXT);
		range.validate("f", Integer.valueOf(10), setting("range", "9, 10"), null, CONTEXT);
	}

	@Test
	public void patternMustMatchTheWholeValue() throws Exception {
		RegexPattern pattern = new RegexPattern();
		pattern.setPattern("[a-z]+");
		assertEquals("abc", pattern.validate("f", "abc", null, null, CONTEXT));
		// "abc1" fails although "abc" matches its start: the pattern must cover the whole value.
		refusal(pattern, "abc1", null, null, CONTEXT);
		refusal(pattern, null, null, null, CONTEXT);
		// The per-call pattern takes precedence over the property.
		pattern.validate("f", "123", setting("pattern", "\\d+"), null, CONTEXT);
	}

	@Test
	public void typeConvertChecksAndOptionallyConverts() throws Exception {
		TypeConvert convert = new TypeConvert();
		convert.setConverters(Collections.singletonMap("int", new IntegerConverter()));
		convert.setType("int");
		assertEquals(Integer.valueOf(7), convert.validate("f", "7", null, null, CONTEXT));
		// With convert set to false the type is still checked, but the original string comes back.
		assertEquals("7", convert.validate("f", "7", setting("convert", "false"), null, CONTEXT));
		ValidationException e = refusal(convert, "seven", setting("convert", "false"), "not.a.number", CONTEXT);
		assertEquals("not.a.number", e.getMessageKey());
		assertArrayEquals(new Object[] { "f", "int" }, e.getArgs());
	}

	@Test
	public void stylesValidateArraysElementByElementAndStreamsOnlyBytes() throws Exception {
		StyleImpl style = new StyleImpl();
		TypeConvert convert = new TypeConvert();
		convert.setConverters(Collections.singletonMap("int", new IntegerConverter()));
		Map validators = new java.util.LinkedHashMap();
		validators.put("trim", new Trim());
		validators.put("type", convert);
		style.setValidators(validators);
		// The style-level setting enables trim, while the "type" setting passed on the second call
		// selects int.
		style.setSetting(setting("trim", "true"));
		assertArrayEquals(new String[] { "a", "b" }, (String[]) style.validate("f", new String[] { " a", "b " }, null, CONTEXT));
		// Validators run in the LinkedHashMap's insertion order, trim then type, over each
		// element, and the result is an Integer[] of converted values.
		assertArrayEquals(new Integer[] { Integer.valueOf(1), Integer.valueOf(2) },
				(Integer[]) style.validate("f", new String[] { " 1", "2" }, setting("type", "int"), CONTEXT));

		try {
			new StreamStyleImpl().validate("f", "text", null, CONTEXT);
			fail();
		} catch (ValidationException e) {
			assertEquals("invalid_stream", e.getMessageKey());
		}
		// A byte array is accepted, and the style returns null for it rather than the bytes.
		assertEquals(null, new StreamStyleImpl().validate("f", new byte[1], null, CONTEXT));
	}
}
