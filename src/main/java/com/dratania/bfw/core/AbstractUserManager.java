package com.dratania.bfw.core;

import com.dratania.bfw.accesscontrol.UniqueIdResolver;
import com.dratania.bfw.accesscontrol.rc.support.RolePool;
import com.dratania.bfw.common.util.DrataniaUtils;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ApplicationObjectSupport;

/**
 * 
 * 用户管理刀类
 * 
 * 用户管理刀类是BFW的刀面，通过该类，用户能够方便的进行BFW下的用户管理。 用户管理类可以通过用户的唯一标识得到用户的基本信息，也可以根据用户的唯一标识对用户进行权限验证
 * 
 */
public abstract class AbstractUserManager extends ApplicationObjectSupport
		implements UserManager {

	/**
	 * Logs under the concrete subclass's name, since getClass() is used.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * 根据Context 查找用户
	 * 
	 * @param context
	 * @return User
	 * @throws BfwException
	 */
	public User getUser(Context context) throws BfwException {
		// Fetches the user bean named by userBeanName on every call. The unique id and client
		// certificate are set before getUserInternal, so subclasses can rely on both.
		User user = (User) getApplicationContext().getBean(getUserBeanName());
		String userUniqueId = this.getUniqueIdResolver().resolve(context);
		user.setUniqueId(userUniqueId);
		user.setClientCertificate(resolveClientCertificate(context));
		return getUserInternal(user, context);
	}

	/**
	 * Completes the user from the prepared bean; it receives the uniqueId and certificate already
	 * filled in.
	 */
	protected abstract User getUserInternal(User user, Context context);

	/**
	 * The configured issuers list is passed on to select the client certificate.
	 */
	private Object resolveClientCertificate(Context context) {
		return DrataniaUtils.getClientCertificate(context, getIssuers());
	}

	/**
	 * @return Returns the issuers.
	 */
	public List getIssuers() {
		return _issuers;
	}

	/**
	 * @param issuers
	 *            The issuers to set.
	 */
	public void setIssuers(List issuers) {
		this._issuers = issuers;
	}

	/**
	 * @return Returns the userBeanName.
	 */
	public String getUserBeanName() {
		return _userBeanName;
	}

	/**
	 * @param userBeanName
	 *            The userBeanName to set.
	 */
	public void setUserBeanName(String userBeanName) {
		this._userBeanName = userBeanName;
	}

	/**
	 * @return Returns the uniqueIdResolver.
	 */
	public UniqueIdResolver getUniqueIdResolver() {
		return _uniqueIdResolver;
	}

	/**
	 * @param uniqueIdResolver
	 *            The uniqueIdResolver to set.
	 */
	public void setUniqueIdResolver(UniqueIdResolver uniqueIdResolver) {
		this._uniqueIdResolver = uniqueIdResolver;
	}

	/**
	 * @return Returns the rolePool.
	 */
	public RolePool getRolePool() {
		return _rolePool;
	}

	/**
	 * @param rolePool
	 *            The rolePool to set.
	 */
	public void setRolePool(RolePool rolePool) {
		this._rolePool = rolePool;
	}

	private List _issuers;
	private String _userBeanName;
	private UniqueIdResolver _uniqueIdResolver;
	private RolePool _rolePool;

}
