/*
 * Logs a user in through the injected UserManager. execute looks the user up and authenticates it.
 * On success it initialises the user, stores it in the context and records a success entry; on
 * failure it records a failure entry and throws. The success and failure ResourceLists are keyed
 * by the user's unique id, and a successful login clears that user's failure entry. All three
 * collaborators must be injected before execute runs.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.accesscontrol.ResourceList;
import com.dratania.bfw.accesscontrol.lc.UserRegistryItemImpl;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.ClientInfo;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.User;
import com.dratania.bfw.core.UserManager;
import com.dratania.bfw.validation.ValidationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 处理用户登录的Action
 * 
 * 
 * 
 */
public class LoginAction extends AbstractExecutableAction {
	private UserManager _userManager;
	private ResourceList _sucessResourceList;
	private ResourceList _failureResourceList;

	protected Log logger = LogFactory.getLog(getClass());

	public void execute(Context context) throws BfwException {
		User user = getUserManager().getUser(context);

		// A user that cannot be found gets the same login-failed key as a wrong password, and
		// nothing is recorded in either list.
		if(user==null){
			throw new ValidationException(Constants.VALIDATION_LOGIN_FAILED);
		}
			
		if (getUserManager().authenticate(user, context)) {
			getUserManager().initUser(user,context);
			
			context.setUser(user);

			registerUserAfterSuccess(user, context.getClientInfo());
		} else {
			// The failure is recorded before the exception is thrown, so the entry stays even
			// though the login is rejected.
			registerUserAfterFailure(user, context.getClientInfo());

			throw new ValidationException(Constants.VALIDATION_LOGIN_FAILED);
		}
	}

	protected void registerUserAfterSuccess(User user,ClientInfo clientInfo) {
		UserRegistryItemImpl userRegistryItem = new UserRegistryItemImpl();

		// Each record is built fresh with counter 1 and the current time; what add does with an
		// existing entry is left to the ResourceList.
		userRegistryItem.setCounter(1);
		userRegistryItem.setAccessDate(System.currentTimeMillis());
		userRegistryItem.setUser(user);
		userRegistryItem.setClientInfo(clientInfo);

		getFailureResourceList().remove(user.getUniqueId()); //remove failure record after success
		getSuccessResourceList().add(user.getUniqueId(),userRegistryItem);
	}

	protected void registerUserAfterFailure(User user,ClientInfo clientInfo) {
		String uniqueId = user.getUniqueId();
		// Only a user with an id can be keyed in the failure list; a null id ends in a runtime
		// exception after a fatal log entry.
		if(uniqueId==null){
			logger.fatal("registerUserAfterFailure should be called only after trying to login to a valid user with a wrong password");
			throw new BfwRuntimeException(Constants.INVALID_FAILURE_REGISTRY);
		}
		
		UserRegistryItemImpl userRegistryItem = new UserRegistryItemImpl();

		userRegistryItem.setCounter(1);
		userRegistryItem.setAccessDate(System.currentTimeMillis());
		userRegistryItem.setUser(user);
		userRegistryItem.setClientInfo(clientInfo);

		getFailureResourceList().add(uniqueId,userRegistryItem);
	}

	public ResourceList getFailureResourceList() {
		return _failureResourceList;
	}

	public ResourceList getSuccessResourceList() {
		return _sucessResourceList;
	}

	public void setFailureResourceList(ResourceList failureResourceList) {
		_failureResourceList = failureResourceList;
	}

	public void setSuccessResourceList(ResourceList successResourceList) {
		_sucessResourceList = successResourceList;
	}

	public UserManager getUserManager() {
		return _userManager;
	}

	public void setUserManager(UserManager userManager) {
		_userManager = userManager;
	}
}
