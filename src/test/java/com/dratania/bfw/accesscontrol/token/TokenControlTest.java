/*
 * Tests one-time resubmit tokens. TokenPageLoader issues a token into the page data under
 * "_tokenName", and an AccessControlCommand holding only a TokenControlPolicy checks the token
 * sent back by a submit over the same session map. A passing token makes the command return false.
 * Any other token throws a ValidationException whose message key names the reason.
 */
package com.dratania.bfw.accesscontrol.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.dratania.bfw.chain.command.AccessControlCommand;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;

public class TokenControlTest {

	/**
	 * Shared by every page and submit context in a test, so tokens issued by the loader and
	 * checked by the policy live in one session.
	 */
	private Map _session = new HashMap();

	private ResubmitTokenManager _manager = new ResubmitTokenManager();

	private TokenPageLoader _loader = new TokenPageLoader();

	private TokenControlPolicy _policy = new TokenControlPolicy();

	private AccessControlCommand _command = new AccessControlCommand();

	@Before
	public void join() {
		// The loader and the policy are given the same manager instance, and the command runs this
		// single policy.
		_loader.setTokenManager(_manager);
		_policy.setTokenManager(_manager);
		_command.setPolicies(Collections.singletonList(_policy));
	}

	private ExampleContext submit(String token) {
		ExampleContext context = new ExampleContext("submit", _session);
		context.setData("_tokenName", token);
		return context;
	}

	/**
	 * Returns the refusal's message key; a command that returns normally fails the test.
	 */
	private String refusal(ExampleContext context) throws Exception {
		try {
			_command.execute(context, null);
			fail();
			return null;
		} catch (ValidationException e) {
			return e.getMessageKey();
		}
	}

	@Test
	public void anIssuedTokenPassesOnce() throws Exception {
		ExampleContext page = new ExampleContext("page", _session);
		_loader.execute(page);
		String token = (String) page.getData("_tokenName");
		// A token is 8 characters and passes only once; its second submit is refused. init issues
		// a new, different token that passes in turn.
		assertEquals(8, token.length());
		assertFalse(_command.execute(submit(token), null));
		assertEquals("validation.invalid_token", refusal(submit(token)));

		_loader.init(page);
		String second = (String) page.getData("_tokenName");
		assertFalse(second.equals(token));
		assertFalse(_command.execute(submit(second), null));
	}

	@Test
	public void refusesUnknownTokensWithTheDynamicPasswordKeyWhenAsked() throws Exception {
		// Before any page, after a page, and with no token at all, an unknown token gets the
		// invalid_token key. Setting the dynamicPassword flag switches the key to
		// invalid_dynamicPassword.
		assertEquals("validation.invalid_token", refusal(submit("unknown")));
		_loader.execute(new ExampleContext("page", _session));
		assertEquals("validation.invalid_token", refusal(submit("unknown")));
		assertEquals("validation.invalid_token", refusal(submit(null)));
		ExampleContext dynamic = submit("unknown");
		dynamic.setData("dynamicPassword", Boolean.TRUE);
		assertEquals("validation.invalid_dynamicPassword", refusal(dynamic));
	}

	@Test
	public void refusesAnExpiredTokenWithTheTimeoutKey() throws Exception {
		// With a delay of 0 and a 20 ms sleep, both tokens have expired by the time they are sent.
		// The first gets the default key because no timeout key is set yet. The second, sent after
		// setTimeoutMessageKey, gets the timeout key.
		_manager.setDelayTime(0);
		ExampleContext page = new ExampleContext("page", _session);
		_loader.execute(page);
		String first = (String) page.getData("_tokenName");
		_loader.execute(page);
		String second = (String) page.getData("_tokenName");
		Thread.sleep(20);
		assertEquals("validation.invalid_token", refusal(submit(first)));
		_policy.setTimeoutMessageKey("validation.token_timeout");
		assertEquals("validation.token_timeout", refusal(submit(second)));
	}

	@Test
	public void keepsOnlyTheNewestTokens() throws Exception {
		ExampleContext page = new ExampleContext("page", _session);
		String[] tokens = new String[4];
		// Four tokens issued to one session; the test expects the oldest to be refused and each of
		// the three newer ones to pass.
		for (int i = 0; i < tokens.length; i++) {
			_loader.execute(page);
			tokens[i] = (String) page.getData("_tokenName");
		}
		assertEquals("validation.invalid_token", refusal(submit(tokens[0])));
		for (int i = 1; i < tokens.length; i++) {
			assertFalse(_command.execute(submit(tokens[i]), null));
		}
		// Tokens consist of exactly 8 ASCII letters or digits.
		assertTrue(tokens[3].matches("[A-Za-z0-9]{8}"));
	}
}
