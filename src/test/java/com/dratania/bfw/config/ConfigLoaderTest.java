/*
 * Starts a web application context from test XML files through TestApplication and checks what the
 * BFW namespace tags produced. The tests cover a transaction built from default classes, with its
 * template, shared chain, actions, fields, rules, settings and autowire mode. They also cover
 * property sub-elements, including a lookup method and a replaced method. Finally, they check the
 * refusal of a class missing the TransactionConfig interface, and that beans of an imported file
 * get their own prefix and lazy-init default.
 */
package com.dratania.bfw.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.dratania.bfw.TestApplication;
import com.dratania.bfw.accesscontrol.rc.support.TransactionRole;
import com.dratania.bfw.chain.ChainImpl;
import com.dratania.bfw.chain.command.DelegateCommand;
import com.dratania.bfw.core.TransactionConfigImpl;
import com.dratania.bfw.template.ExecutableSequenceTemplate;
import com.dratania.bfw.validation.FieldList;
import com.dratania.bfw.validation.rule.BooleanRule;

public class ConfigLoaderTest {

	@Test
	public void loadsTagsWithDefaultClassesUnderTheNamespace() throws Exception {
		XmlWebApplicationContext application = TestApplication.start("bfw/config.xml");
		// The bean id carries the "app." prefix of the file that defined it.
		TransactionConfigImpl transaction = (TransactionConfigImpl) application.getBean("app.t1");
		ExecutableSequenceTemplate template = (ExecutableSequenceTemplate) transaction.getTemplate();
		assertSame(application.getBean("app.template"), template);
		ChainImpl chain = (ChainImpl) template.getChain();
		assertSame(application.getBean("shared.chain"), chain);
		// The first command of the chain is a DelegateCommand, which TemplatesTest shows running
		// the template's actions.
		assertTrue(chain.getCommands().get(0) instanceof DelegateCommand);
		assertEquals(Collections.singleton("a"), template.getActions().keySet());

		Map fields = transaction.getFields();
		assertEquals("required", fields.get("name"));
		// A field entry may be a FieldList, with its own counter name, an optional condition
		// (absent here) and nested field rules.
		FieldList items = (FieldList) fields.get("items");
		assertEquals("count", items.getCounter());
		assertNull(items.getCondition());
		assertEquals("number", items.getFields().get("qty"));
		assertTrue(transaction.getRules().get(0) instanceof BooleanRule);
		assertEquals("test", transaction.getSetting().get("mode"));
		// t1 writes no autowire attribute, so it takes the file's default-autowire
		assertEquals(AbstractBeanDefinition.AUTOWIRE_BY_NAME,
				((AbstractBeanDefinition) application.getBeanFactory().getBeanDefinition("app.t1")).getAutowireMode());
	}

	@Test
	public void setsEveryKindOfPropertySubElement() throws Exception {
		XmlWebApplicationContext application = TestApplication.start("bfw/config.xml");
		// PropertyHolder is abstract, so the context must supply createRole itself, as the lookup
		// assertions below show.
		PropertyHolder holder = (PropertyHolder) application.getBean("app.holder");
		assertEquals("first", holder.first);
		assertEquals("r1", ((TransactionRole) holder.single).getName());
		assertEquals("x", holder.list.get(0));
		assertEquals("r1", ((TransactionRole) holder.list.get(1)).getName());
		assertEquals(Collections.singleton("y"), holder.set);
		assertEquals("v", holder.map.get("k"));
		assertSame(application.getBean("shared.chain"), holder.map.get("r"));
		assertEquals("q", holder.props.getProperty("p"));
		assertEquals("hello", holder.text);
		// The initial "preset" value has been overwritten, so a null sub-element really reaches
		// the setter.
		assertNull(holder.nothing);
		assertEquals("innerRole", holder.inner.getName());
		assertEquals("r1", holder.createRole().getName());
		// Each call returns a new role, so the looked-up bean is not a singleton.
		assertTrue(holder.createRole() != holder.createRole());
		// describe is handled by PropertyHolder.Replacer, which prefixes "replaced " to the
		// argument.
		assertEquals("replaced x", holder.describe("x"));
	}

	@Test
	public void refusesAClassThatLacksTheTagsInterface() throws Exception {
		try {
			TestApplication.start("bfw/wrong-class.xml");
			fail();
		} catch (BeanDefinitionStoreException e) {
			// The failure message must name the required interface; it is also shown if this
			// assertion fails.
			assertTrue(e.getMessage(), e.getMessage().contains("com.dratania.bfw.core.TransactionConfig"));
		}
	}

	@Test
	public void namesBeansOfTheImportedFileUnderItsOwnNamespace() throws Exception {
		XmlWebApplicationContext application = TestApplication.start("bfw/config.xml");
		// the two nameless chains of the namespaced file keep separate ids
		assertEquals(Arrays.asList(new String[] { "app.chain", "app.chain#2", "app.holder", "app.replacer", "app.role", "app.t1", "app.template",
				"shared.chain" }), sorted(application.getBeanDefinitionNames(), "app.", "shared."));
		// the imported file's default-lazy-init holds for its own beans alone
		assertTrue(application.getBeanFactory().getBeanDefinition("shared.chain").isLazyInit());
		// Beans of the namespaced host file keep eager initialisation.
		assertFalse(application.getBeanFactory().getBeanDefinition("app.template").isLazyInit());
	}

	/**
	 * Keeps names that start with either prefix and sorts them, so beans of other files and
	 * definition order do not affect the comparison.
	 */
	private static java.util.List sorted(String[] names, String prefix1, String prefix2) {
		java.util.List result = new java.util.ArrayList();
		for (int i = 0; i < names.length; i++) {
			if (names[i].startsWith(prefix1) || names[i].startsWith(prefix2)) {
				result.add(names[i]);
			}
		}
		Collections.sort(result);
		return result;
	}
}
