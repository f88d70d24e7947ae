/*
 * Runs BooleanRule checks through RuleCommand: each rule's expression is evaluated against the
 * context's data and properties, and a false one throws a ValidationException carrying its message
 * key. The helpers build a "transfer" context whose config holds two rules, one per expression
 * engine; the expression classes are then tested on their own.
 */
package com.dratania.bfw.validation.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.dratania.bfw.chain.command.RuleCommand;
import com.dratania.bfw.core.TransactionConfigImpl;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.AbstractValidator;
import com.dratania.bfw.validation.ValidationException;
import com.dratania.bfw.validation.style.support.Trim;

public class RuleCommandTest {

	private static BooleanRule rule(String content, Expr express, String messageKey) {
		BooleanRule rule = new BooleanRule();
		rule.setContent(content);
		rule.setExpress(express);
		rule.setMessageKey(messageKey);
		return rule;
	}

	private static ExampleContext context(Object amount) {
		ExampleContext context = new ExampleContext("transfer", new HashMap());
		TransactionConfigImpl config = new TransactionConfigImpl();
		// #amount refers to the data entry set below, while transactionId in the second rule is
		// read from the context itself.
		config.setRules(Arrays.asList(new Object[] { rule("#amount > 0", new OgnlExpr(), "amount.positive"),
				rule("#amount < 100 && transactionId == 'transfer'", new OgnlExpr1(), "amount.limit") }));
		context.setTransactionConfig(config);
		context.setData("amount", amount);
		return context;
	}

	private static String refusal(ExampleContext context) throws Exception {
		try {
			// fail() throws AssertionError, which this catch does not take, so the return null
			// only satisfies the compiler.
			new RuleCommand().execute(context, null);
			fail();
			return null;
		} catch (ValidationException e) {
			return e.getMessageKey();
		}
	}

	@Test
	public void runsTheRulesOverTheDataAndTheContext() throws Exception {
		// With every rule satisfied, execute returns false instead of throwing.
		assertFalse(new RuleCommand().execute(context(Integer.valueOf(50)), null));
		assertEquals("amount.positive", refusal(context(Integer.valueOf(0))));
		// 100 passes the first rule but fails "< 100", so the second rule's key is reported.
		assertEquals("amount.limit", refusal(context(Integer.valueOf(100))));
		// A blank message key is replaced by a placeholder key when the rule fails.
		BooleanRule unkeyed = rule("false", new OgnlExpr(), " ");
		try {
			unkeyed.exec(context(null));
			fail();
		} catch (ValidationException e) {
			assertEquals("--- no message key ---", e.getMessageKey());
		}
	}

	@Test
	public void reportsABadExpression() {
		try {
			// A parse error and an evaluation error get different message keys, as the two blocks
			// show.
			new OgnlExpr().getValue("#amount >", null, null);
			fail();
		} catch (ExprException e) {
			assertTrue(e.getMessageKey().startsWith("invalid ognl expression:"));
		}
		try {
			new OgnlExpr1().execute("noSuchProperty", new Object());
			fail();
		} catch (ExprException e) {
			assertEquals("express calculate error.", e.getMessageKey());
		}
	}

	@Test
	public void readsAndWritesThroughExpressions() {
		HashMap root = new HashMap();
		new OgnlExpr().setValue("amount", root, "5");
		assertEquals("5", new OgnlExpr1().execute("amount", root));
		ExampleContext context = context(Integer.valueOf(3));
		AbstractValidator validator = new Trim();
		assertEquals(Integer.valueOf(3), validator.getDataByFullName("amount", context));
		// getPath keeps everything up to and including the last dot.
		assertEquals("a.b.", validator.getPath("a.b.c"));
	}
}
