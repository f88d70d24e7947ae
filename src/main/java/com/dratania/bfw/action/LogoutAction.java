/*
 * Logs out the user held in the context. Its entry is removed from the injected success
 * ResourceList, keyed by unique id, and then User.logout is called; when the context has no user,
 * nothing happens.
 */
package com.dratania.bfw.action;

import com.dratania.bfw.accesscontrol.ResourceList;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 处理用户登出的Action
 * 
 * 
 * 
 */
public class LogoutAction extends AbstractExecutableAction{
	private ResourceList _sucessResourceList;

	protected Log logger = LogFactory.getLog(getClass());

	public void execute(Context context) throws BfwException {
		User user=context.getUser();
		
		if(user!=null){
			unRegisterUserAfterLogout(user);
			
			user.logout();
		}
	}
	
	/**
	 * Mirrors LoginAction, which adds to the success list under the same unique id.
	 */
	protected void unRegisterUserAfterLogout(User user) {
		getSuccessResourceList().remove(user.getUniqueId()); //remove success record after logout
	}

	public ResourceList getSuccessResourceList() {
		return _sucessResourceList;
	}

	public void setSuccessResourceList(ResourceList successResourceList) {
		_sucessResourceList = successResourceList;
	}
}
