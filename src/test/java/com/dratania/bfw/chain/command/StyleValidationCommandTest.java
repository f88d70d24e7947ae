/*
 * Tests StyleValidationCommand, taken from the "styleValidation" bean, on a register request. The
 * request has a top-level name and age, a nested address.zip, and a list of item rows with qty.
 * Each field is checked by its style, and its value is replaced by what the style returns. A
 * failure throws a ValidationException whose first argument is the field's path.
 */
package com.dratania.bfw.chain.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.dratania.bfw.TestApplication;
import com.dratania.bfw.core.TransactionConfig;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;

public class StyleValidationCommandTest {

	private ApplicationContext _application;

	@Before
	public void start() throws Exception {
		_application = TestApplication.start("bfw/validation-host.xml", new String[] { "classpath:bfw/validation.xml" });
	}

	private ExampleContext register(String name, String age, String zip, String qty) {
		ExampleContext context = new ExampleContext("register", new HashMap());
		// The transaction config from the "register" bean supplies the styles the command applies
		// to these fields.
		context.setTransactionConfig((TransactionConfig) _application.getBean("register"));
		context.setData("name", name);
		context.setData("age", age);
		Map address = new HashMap();
		address.put("zip", zip);
		context.setData("address", address);
		List items = new ArrayList();
		Map item = new HashMap();
		item.put("qty", qty);
		items.add(item);
		context.setData("items", items);
		return context;
	}

	private ValidationException refusal(ExampleContext context) throws Exception {
		try {
			((StyleValidationCommand) _application.getBean("styleValidation")).execute(context, null);
			fail();
			return null;
		} catch (ValidationException e) {
			return e;
		}
	}

	@Test
	public void replacesEachFieldWithTheValueItsStyleReturns() throws Exception {
		// Name comes back trimmed, age and qty as Integers, and a null zip as "00000".
		ExampleContext context = register(" Ann ", "30", null, "2");
		((StyleValidationCommand) _application.getBean("styleValidation")).execute(context, null);
		assertEquals("Ann", context.getData("name"));
		assertEquals(Integer.valueOf(30), context.getData("age"));
		assertEquals("00000", ((Map) context.getData("address")).get("zip"));
		assertEquals(Integer.valueOf(2), ((Map) ((List) context.getData("items")).get(0)).get("qty"));
	}

	@Test
	public void namesTheFailingFieldByItsPath() throws Exception {
		// A four-digit zip fails the regex style. The key is the style's class name, and the
		// argument is the dotted path "address.zip".
		ValidationException e = refusal(register("Ann", "30", "1234", "2"));
		assertEquals("com.dratania.bfw.validation.style.support.RegexPattern", e.getMessageKey());
		assertArrayEquals(new Object[] { "address.zip" }, e.getArgs());

		// A blank qty is treated as missing, and list fields are named with the row index, as in
		// "items[0].qty".
		e = refusal(register("Ann", "30", "12345", " "));
		assertEquals("validation.mandatory_field", e.getMessageKey());
		assertArrayEquals(new Object[] { "items[0].qty" }, e.getArgs());

		// an absent section and an absent row are validated as empty
		ExampleContext context = register("Ann", "30", "12345", "2");
		context.setData("address", null);
		((List) context.getData("items")).add(null);
		e = refusal(context);
		assertEquals("validation.mandatory_field", e.getMessageKey());
		// The added null row is index 1, so its qty is reported as "items[1].qty".
		assertArrayEquals(new Object[] { "items[1].qty" }, e.getArgs());
	}

	@Test
	public void appliesTheSettingsWrittenAfterTheStyleName() throws Exception {
		// Age 9 fails the range 18 to 65 and 1000 fails a range 1 to 3. The bounds follow the
		// field path in the arguments.
		ValidationException e = refusal(register("Ann", "9", "12345", "2"));
		assertEquals("com.dratania.bfw.validation.style.support.Range", e.getMessageKey());
		assertArrayEquals(new Object[] { "age", Integer.valueOf(18), Integer.valueOf(65) }, e.getArgs());
		e = refusal(register("Ann", "1000", "12345", "2"));
		assertArrayEquals(new Object[] { "age", Integer.valueOf(1), Integer.valueOf(3) }, e.getArgs());
		// "Annabel" has 7 characters, beyond the 1 to 5 allowed for name.
		e = refusal(register("Annabel", "30", "12345", "2"));
		assertEquals("validation.too_long", e.getMessageKey());
		assertArrayEquals(new Object[] { "name", Integer.valueOf(1), Integer.valueOf(5) }, e.getArgs());
	}
}
