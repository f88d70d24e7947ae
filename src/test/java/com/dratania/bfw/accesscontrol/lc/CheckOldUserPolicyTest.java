/*
 * Checks that CheckOldUserPolicy refuses a request naming a user other than the one logged in on
 * the context, under different UniqueIdResolver set-ups. request builds a context whose user, when
 * given, has only its unique id set, along with "UserId" and "branch" data.
 */
package com.dratania.bfw.accesscontrol.lc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;

import com.dratania.bfw.accesscontrol.SimpleUniqueIdResolver;
import com.dratania.bfw.accesscontrol.UniqueIdResolver;
import com.dratania.bfw.core.UserImpl;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;

public class CheckOldUserPolicyTest {

	private static ExampleContext request(String loggedIn, String userId, String branch) {
		ExampleContext context = new ExampleContext("t", new HashMap());
		if (loggedIn != null) {
			UserImpl user = new UserImpl();
			user.setUniqueId(loggedIn);
			context.setUser(user);
		}
		context.setData("UserId", userId);
		context.setData("branch", branch);
		return context;
	}

	private static CheckOldUserPolicy policy(UniqueIdResolver resolver) {
		CheckOldUserPolicy policy = new CheckOldUserPolicy();
		policy.setUniqueIdResolver(resolver);
		return policy;
	}

	@Test
	public void refusesARequestForAnotherUser() throws Exception {
		CheckOldUserPolicy policy = policy(new UniqueUserIdResolver());
		policy.permit(request("u1", "u1", null));
		// With no user logged in, any user id passes.
		policy.permit(request(null, "u2", null));
		try {
			// A logged-in u1 asking as u2 is refused, with the old user's id as the message
			// argument.
			policy.permit(request("u1", "u2", null));
			fail();
		} catch (ValidationException e) {
			assertEquals("bfw.core.lc.exist_old_user", e.getMessageKey());
			assertArrayEquals(new Object[] { "u1" }, e.getArgs());
		}
	}

	@Test
	public void joinsTwoVariablesOrReadsTheNamedOne() throws Exception {
		UniqueUserIdResolver twoVariables = new UniqueUserIdResolver();
		twoVariables.setVariableName2("branch");
		// With variableName2 set to "branch", u1 joined with 07 is expected to match the logged-in
		// u107.
		policy(twoVariables).permit(request("u107", "u1", "07"));

		SimpleUniqueIdResolver named = new SimpleUniqueIdResolver();
		named.setVariableName("branch");
		// Reading only "branch" gives 07, which matches a user 07 but not u1.
		policy(named).permit(request("07", "u1", "07"));
		try {
			policy(named).permit(request("u1", "u1", "07"));
			fail();
		} catch (ValidationException e) {
		}
	}
}
