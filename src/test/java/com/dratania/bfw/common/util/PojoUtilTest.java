/*
 * Exercises three PojoUtil services. convertNamespace folds dotted keys into nested maps in place.
 * objectSnapshot turns beans and maps into maps and lists, either shallowly or deeply, keeping
 * shared and cyclic references. bindingObject fills a new instance from a context, or an existing
 * instance from a map.
 */
package com.dratania.bfw.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dratania.bfw.example.ExampleContext;

public class PojoUtilTest {

	@Test
	public void turnsDottedKeysIntoNestedMaps() {
		Map data = new HashMap();
		data.put("a.b.c", "1");
		data.put("a.d", "2");
		data.put("e", "3");
		// Dotted keys are present, so a conversion is reported as needed; after the conversion
		// none remain.
		assertTrue(PojoUtil.isNeedNamespaceConvert(data));
		PojoUtil.convertNamespace(data);
		assertFalse(PojoUtil.isNeedNamespaceConvert(data));
		Map a = (Map) data.get("a");
		assertEquals("1", ((Map) a.get("b")).get("c"));
		assertEquals("2", a.get("d"));
		assertEquals("3", data.get("e"));
		// "a.b.c" and "a.d" merge under a single "a" entry, leaving only "a" and "e" at the top.
		assertEquals(2, data.size());
	}

	@Test
	public void snapshotsShallowlyOrDeeplyWithCycles() {
		Person person = new Person();
		person.setName("Ann");
		List children = new ArrayList();
		person.setChildren(children);

		Map shallow = (Map) PojoUtil.objectSnapshot(person, false, true);
		assertEquals("Ann", shallow.get("name"));
		// A shallow snapshot keeps the original property values, so the list itself appears, not a
		// copy.
		assertSame(children, shallow.get("children"));

		Map loop = new HashMap();
		loop.put("self", loop);
		loop.put("person", person);
		// The child list now holds its own parent, so a deep copy must reproduce both the map's
		// self-loop and this person-list-person loop.
		children.add(person);
		Map deep = (Map) PojoUtil.objectSnapshot(loop, true, true);
		assertNotSame(loop, deep);
		// The copy refers to itself, not to the original, so each object is copied once and reused
		// wherever it recurs.
		assertSame(deep, deep.get("self"));
		Map personCopy = (Map) deep.get("person");
		List childrenCopy = (List) personCopy.get("children");
		assertNotSame(children, childrenCopy);
		assertSame(personCopy, childrenCopy.get(0));

		// a later snapshot shows the object as it is then
		person.setName("Bob");
		// The two-argument overload still converts the nested person into a map, so its current
		// name can be read.
		assertEquals("Bob", ((Map) ((Map) PojoUtil.objectSnapshot(loop, true)).get("person")).get("name"));
	}

	@Test
	public void bindsIntoANewOrAnExistingObject() {
		ExampleContext context = new ExampleContext("t", new HashMap());
		context.setData("name", "Ann");
		context.setData("age", "7");
		Person created = (Person) PojoUtil.bindingObject(Person.class, context);
		assertEquals("Ann", created.getName());
		assertEquals(7, created.getAge());

		Person existing = new Person();
		existing.setAge(3);
		existing.setName("old");
		Map values = new HashMap();
		// The null value is bound and overwrites the name, while the key with no matching property
		// is passed over without an error.
		values.put("name", null);
		values.put("unknown", "x");
		assertSame(existing, PojoUtil.bindingObject(existing, values));
		// Age had no key, so the 3 set earlier remains; bindingObject also returned the same
		// instance it was given.
		assertEquals(3, existing.getAge());
		assertEquals(null, existing.getName());
	}
}
