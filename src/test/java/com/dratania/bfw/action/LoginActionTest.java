/*
 * Tests the login, logout and monitor actions defined in "bfw/login.xml". login runs the "login"
 * bean on a context with client info, two client certificates and UserId/password data. Outcomes
 * are then read from the successUserRegistry and failureUserRegistry resource lists. Which users
 * exist and which password passes is decided by TestUserManager.
 */
package com.dratania.bfw.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.dratania.bfw.TestApplication;
import com.dratania.bfw.TestKeyStore;
import com.dratania.bfw.accesscontrol.DelayControlItem;
import com.dratania.bfw.accesscontrol.ResourceList;
import com.dratania.bfw.accesscontrol.lc.UserRegistryItem;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.ClientInfoImpl;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.User;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.validation.ValidationException;

public class LoginActionTest {

	/**
	 * Created once for the class by makeCertificates and sent with every login.
	 */
	private static X509Certificate[] _certificates;

	private ApplicationContext _application;

	private ResourceList _successes;

	private ResourceList _failures;

	@BeforeClass
	public static void makeCertificates() throws Exception {
		// The temporary file only reserves a unique path. It is deleted before the key store is
		// written there and deleted again once both certificates are read back.
		File file = File.createTempFile("login", ".ks");
		file.delete();
		TestKeyStore.create(file, new String[] { "first", "second" });
		_certificates = new X509Certificate[] { TestKeyStore.certificate(file, "first"),
				TestKeyStore.certificate(file, "second") };
		file.delete();
	}

	@Before
	public void start() throws Exception {
		_application = TestApplication.start("bfw/login.xml");
		_successes = (ResourceList) _application.getBean("successUserRegistry");
		_failures = (ResourceList) _application.getBean("failureUserRegistry");
	}

	/**
	 * Returns the context so tests can read the user that login attached to it.
	 */
	private ExampleContext login(String userId, String password) throws Exception {
		ExampleContext context = new ExampleContext("login", new HashMap());
		context.setClientInfo(new ClientInfoImpl("HTTP", "127.0.0.1", "browser"));
		context.setRequestAttribute(Constants.CLIENT_CERTIFICATES_ATTRIBUTE_NAME, _certificates);
		context.setData("UserId", userId);
		context.setData("password", password);
		((Executable) _application.getBean("login")).execute(context);
		return context;
	}

	private String refusal(String userId, String password) throws Exception {
		try {
			login(userId, password);
			fail();
			return null;
		} catch (ValidationException e) {
			return e.getMessageKey();
		}
	}

	@Test
	public void registersTheUserAndLogsOutTheOneItReplaces() throws Exception {
		User first = login("u1", "secret").getUser();
		assertEquals("u1", first.getUniqueId());
		assertEquals("User u1", first.getName());
		// The test expects the user to keep the last certificate of the array, and the success
		// registry to hold that same user under its id.
		assertSame(_certificates[1], first.getClientCertificate());
		assertSame(first, ((UserRegistryItem) _successes.get("u1")).getUser());

		// A second login with the same id logs out the earlier user and replaces it in the
		// registry.
		User second = login("u1", "secret").getUser();
		assertTrue(first.isLogout());
		assertFalse(second.isLogout());
		assertSame(second, ((UserRegistryItem) _successes.get("u1")).getUser());
	}

	@Test
	public void recordsFailuresUntilTheUserLogsIn() throws Exception {
		// Two wrong passwords leave a failure entry counting 2 and no success entry. A later
		// successful login removes the failure entry.
		assertEquals(Constants.VALIDATION_LOGIN_FAILED, refusal("u2", "wrong"));
		assertEquals(Constants.VALIDATION_LOGIN_FAILED, refusal("u2", "wrong"));
		assertEquals(2, ((DelayControlItem) _failures.get("u2")).getCounter());
		assertNull(_successes.get("u2"));
		login("u2", "secret");
		assertNull(_failures.get("u2"));
	}

	@Test
	public void refusesAnUnknownUserWithoutRecordingAFailure() throws Exception {
		// "nobody" is unknown to TestUserManager. It is refused with the usual key, but no failure
		// is recorded. A null id throws a BfwRuntimeException with the invalid-failure-registry
		// key instead of being refused.
		assertEquals(Constants.VALIDATION_LOGIN_FAILED, refusal("nobody", "secret"));
		assertNull(_failures.get("nobody"));
		try {
			login(null, "wrong");
			fail();
		} catch (BfwRuntimeException e) {
			assertEquals(Constants.INVALID_FAILURE_REGISTRY, e.getMessageKey());
		}
	}

	@Test
	public void logoutRemovesAndLogsOutTheUser() throws Exception {
		// Logout marks the user logged out and removes its registry entry.
		ExampleContext context = login("u3", "secret");
		User user = context.getUser();
		((Executable) _application.getBean("logout")).execute(context);
		assertTrue(user.isLogout());
		assertNull(_successes.get("u3"));
	}

	@Test
	public void monitorsListTheEntriesMatchingThePattern() throws Exception {
		login("u4", "secret");
		login("u5", "secret");
		refusal("x1", "wrong");
		ExampleContext monitor = new ExampleContext("monitor", new HashMap());
		// The pattern "u[4]" selects only u4's row, which carries the id and the client address. A
		// null pattern lists both users logged in by this test, and the failure monitor lists only
		// x1.
		monitor.setData("pattern", "u[4]");
		((Executable) _application.getBean("userMonitor")).execute(monitor);
		List users = (List) monitor.getData("users");
		assertEquals(1, users.size());
		Map row = (Map) users.get(0);
		assertEquals("u4", row.get("UserId"));
		assertEquals("127.0.0.1", row.get("IpAddr"));

		monitor.setData("pattern", null);
		((Executable) _application.getBean("userMonitor")).execute(monitor);
		assertEquals(2, ((List) monitor.getData("users")).size());
		((Executable) _application.getBean("failureMonitor")).execute(monitor);
		assertEquals(Arrays.asList(new String[] { "x1" }),
				Arrays.asList(((Map) monitor.getData("failures")).keySet().toArray()));
	}
}
