/*
 * Test user manager for the login tests: the unique id "nobody" is unknown, every other user gets
 * its unique id copied into its user id, only the password "secret" in the context data passes,
 * and each user is named "User " followed by its id.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.core.AbstractUserManager;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.User;

/**
 * An application's user manager: "nobody" is unknown, every other user's password is "secret".
 */
public class TestUserManager extends AbstractUserManager {

	protected User getUserInternal(User user, Context context) {
		if ("nobody".equals(user.getUniqueId())) {
			return null;
		}
		user.setUserId(user.getUniqueId());
		return user;
	}

	public boolean authenticate(User user, Context context) {
		return "secret".equals(context.getData("password"));
	}

	public void initUser(User user, Context context) {
		user.setName("User " + user.getUserId());
	}
}
