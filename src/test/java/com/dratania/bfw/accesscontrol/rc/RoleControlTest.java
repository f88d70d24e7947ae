/*
 * Tests the role-based permission checks. Each test starts an application context from the role
 * XML resources and takes its "rolePolicy" bean. It then passes that bean contexts built by
 * request, whose user carries the role under test. A refusal must arrive as a
 * RoleViolationException whose only argument is the transaction id, and its message key tells
 * which rule refused. Group members can be role objects or plain transaction names, and groups can
 * hold other groups.
 */
package com.dratania.bfw.accesscontrol.rc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.dratania.bfw.TestApplication;
import com.dratania.bfw.accesscontrol.rc.support.RolePool;
import com.dratania.bfw.accesscontrol.rc.support.SimpleTrsGroupRole;
import com.dratania.bfw.accesscontrol.rc.support.TableTrsGroupRole;
import com.dratania.bfw.accesscontrol.rc.support.TransactionRole;
import com.dratania.bfw.accesscontrol.rc.support.UserTypeRole;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Role;
import com.dratania.bfw.core.User;
import com.dratania.bfw.core.UserImpl;
import com.dratania.bfw.example.ExampleContext;

public class RoleControlTest {

	private ApplicationContext _application;

	private SimpleRoleControlPolicy _policy;

	@Before
	public void start() throws Exception {
		// Runs before each test, so every test fetches its policy and role beans from the context
		// returned by this call.
		_application = TestApplication.start("bfw/roles-host.xml", new String[] { "classpath:bfw/roles.xml" });
		_policy = (SimpleRoleControlPolicy) _application.getBean("rolePolicy");
	}

	/**
	 * Uses an empty data map. A null role leaves the context with no user, which is how the tests
	 * model a request nobody logged in for.
	 */
	private static ExampleContext request(String transactionId, Role role) {
		ExampleContext context = new ExampleContext(transactionId, new HashMap());
		if (role != null) {
			User user = new UserImpl();
			user.setRole(role);
			context.setUser(user);
		}
		return context;
	}

	/**
	 * Returns the message key of the refusal. A permit that returns normally fails the test, and
	 * the return after fail only satisfies the compiler.
	 */
	private String refusal(ExampleContext context) throws Exception {
		try {
			_policy.permit(context);
			fail();
			return null;
		} catch (RoleViolationException e) {
			// Every refusal must carry exactly one argument, the refused transaction id.
			assertArrayEquals(new Object[] { context.getTransactionId() }, e.getArgs());
			return e.getMessageKey();
		}
	}

	/**
	 * A single-transaction role, used as a group member named after the transaction it allows.
	 */
	private static TransactionRole role(String name) {
		TransactionRole role = new TransactionRole();
		role.setName(name);
		return role;
	}

	@Test
	public void permitsTheTransactionsOfTheUsersGroupLoadedFromTheTable() throws Exception {
		TableTrsGroupRole tellers = (TableTrsGroupRole) _application.getBean("tellers");
		// The tellers bean has its members loaded from a table, two of them, which allow deposit
		// and withdraw but not approve.
		assertEquals(2, tellers.getRoles().size());
		_policy.permit(request("deposit", tellers));
		_policy.permit(request("withdraw", tellers));
		assertEquals("role.user_has_not_enough_rights", refusal(request("approve", tellers)));
	}

	@Test
	public void checksUsersWithoutARoleOnlyWhenAsked() throws Exception {
		// By default a missing user is refused like any user lacking rights. After
		// setRejectInvalidUser(true), both a missing user and a logged-out user get the
		// invalid_user key instead.
		assertEquals("role.user_has_not_enough_rights", refusal(request("deposit", null)));
		_policy.setRejectInvalidUser(true);
		assertEquals("role.invalid_user", refusal(request("deposit", null)));
		ExampleContext loggedOut = request("deposit", (Role) _application.getBean("tellers"));
		loggedOut.getUser().logout();
		assertEquals("role.invalid_user", refusal(loggedOut));
	}

	@Test
	public void aGroupImpliesItsMembersAndTheGroupsMadeOfThem() throws Exception {
		SimpleTrsGroupRole tellers = new SimpleTrsGroupRole();
		// The member list mixes a bare name, a role object and an Integer; the test expects
		// withdraw to pass through this group nested inside userType.
		tellers.setRoles(Arrays.asList(new Object[] { "deposit", role("withdraw"), Integer.valueOf(1) }));
		UserTypeRole userType = new UserTypeRole();
		userType.addMember(tellers);
		userType.addMember(role("approve"));
		_policy.permit(request("withdraw", userType));
		_policy.permit(request("approve", userType));
		assertEquals("role.user_has_not_enough_rights", refusal(request("audit", userType)));

		SimpleTrsGroupRole part = new SimpleTrsGroupRole();
		part.addMember("deposit");
		// implies acts as a subset check: {deposit} is implied, {deposit, audit} is not, and an
		// empty group is implied by any group. An empty group implies no single role, and a single
		// role does not imply a group.
		assertTrue(tellers.implies(part));
		part.addMember("audit");
		assertFalse(tellers.implies(part));
		assertTrue(tellers.implies(new SimpleTrsGroupRole()));
		assertFalse(new SimpleTrsGroupRole().implies(role("deposit")));
		assertFalse(role("deposit").implies(tellers));
	}

	@Test
	public void findsMembersByDottedNameAndThePoolRefusesUnknownNames() {
		SimpleTrsGroupRole tellers = new SimpleTrsGroupRole();
		tellers.setName("tellers");
		tellers.addMember("deposit");
		RolePool pool = new RolePool();
		pool.addMember(tellers);
		pool.addMember("audit");
		// Dotted names walk from a group to its member. A group answers null for an unknown name
		// or for a path below a leaf, while the pool throws with a key built from the missing
		// name.
		assertSame(tellers, pool.getRole("tellers"));
		assertEquals("deposit", pool.getRole("tellers.deposit").getName());
		assertEquals("audit", pool.getRole("audit").getName());
		assertNull(tellers.getRole("deposit.x"));
		assertNull(tellers.getRole("missing"));
		try {
			pool.getRole("missing");
			fail();
		} catch (BfwRuntimeException e) {
			assertEquals("cannot_get_role_from_pool_for_missing", e.getMessageKey());
		}
	}
}
