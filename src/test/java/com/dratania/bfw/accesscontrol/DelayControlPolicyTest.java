/*
 * Exercises DelayControlPolicy as configured in bfw/login.xml: failed logins through the "login"
 * bean should make the "accessControl" command refuse further attempts by the same user. Each test
 * starts a fresh application, replaces the policy's notification with one that stores what it
 * receives in _notified, and builds attempts with a wrong password.
 */
package com.dratania.bfw.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import com.dratania.bfw.TestApplication;
import com.dratania.bfw.accesscontrol.token.TokenImpl;
import com.dratania.bfw.action.Executable;
import com.dratania.bfw.chain.Command;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.example.ExampleContext;
import com.dratania.bfw.service.comm.Notification;
import com.dratania.bfw.validation.ValidationException;

public class DelayControlPolicyTest {

	private ApplicationContext _application;

	private DelayControlPolicy _policy;

	private Object _notified;

	@Before
	public void start() throws Exception {
		_application = TestApplication.start("bfw/login.xml");
		_policy = (DelayControlPolicy) _application.getBean("delayPolicy");
		_policy.setNotification(new Notification() {
			public Object notify(Object data) {
				_notified = data;
				return null;
			}
		});
	}

	private ExampleContext attempt(String userId) {
		ExampleContext context = new ExampleContext("login", new HashMap());
		context.setData("UserId", userId);
		context.setData("password", "wrong");
		return context;
	}

	private void failLogin(String userId) throws Exception {
		try {
			((Executable) _application.getBean("login")).execute(attempt(userId));
			fail();
		} catch (ValidationException e) {
		}
	}

	/**
	 * Returns the message key of the expected refusal; fail() ends the test when no exception
	 * comes, so the null return is never reached in a passing run.
	 */
	private String refusal(String userId) throws Exception {
		try {
			((Command) _application.getBean("accessControl")).execute(attempt(userId), null);
			fail();
			return null;
		} catch (ValidationException e) {
			return e.getMessageKey();
		}
	}

	@Test
	public void refusesARetryInsideTheShortDelay() throws Exception {
		Command accessControl = (Command) _application.getBean("accessControl");
		// The first check for u1 is expected to return false without throwing.
		assertFalse(accessControl.execute(attempt("u1"), null));
		failLogin("u1");
		assertEquals(Constants.VALIDATION_RESOURCE_ACCESS_RETRY_TOO_FAST, refusal("u1"));
		// With the short delay set to 0 and a few milliseconds slept, the same user passes again.
		_policy.setShortDelayTime(0);
		Thread.sleep(5);
		assertFalse(accessControl.execute(attempt("u1"), null));
	}

	@Test
	public void appliesTheLongDelayFromTheBaseCounterAndNotifiesPastTheWarningCounter() throws Exception {
		_policy.setShortDelayTime(0);
		_policy.setBaseCounter(2);
		_policy.setWarningCounter(3);
		failLogin("u2");
		failLogin("u2");
		// With baseCounter 2, two failures are enough for a refusal even though the short delay is
		// 0, and the sleep rules out the short delay as its cause.
		Thread.sleep(5);
		assertEquals(Constants.VALIDATION_RESOURCE_ACCESS_RETRY_TOO_FAST, refusal("u2"));
		assertNull(_notified);
		failLogin("u2");
		// After the third failure reaches warningCounter 3, the refusal is expected to hand u2's
		// entry in failureUserRegistry to the notification.
		refusal("u2");
		ResourceList failures = (ResourceList) _application.getBean("failureUserRegistry");
		assertSame(failures.get("u2"), _notified);
	}

	@Test
	public void refusesAnItemOfAnotherType() throws Exception {
		HashMapResourceList list = new HashMapResourceList();
		// A token placed where the policy looks up u3's failure record must be reported as a type
		// mismatch.
		list.add("u3", new TokenImpl("t", 0));
		_policy.setAttackedResourceList(list);
		try {
			_policy.permit(attempt("u3"));
			fail();
		} catch (AccessControlRuntimeException e) {
			assertEquals(Constants.RUNTIME_TYPE_MISMATCH, e.getMessageKey());
		}
	}
}
