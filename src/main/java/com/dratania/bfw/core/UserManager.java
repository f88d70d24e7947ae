package com.dratania.bfw.core;

/**
 * Builds a User from a Context, checks its credentials and fills in data such as locale and role;
 * failures surface as BfwException.
 */
public interface UserManager {

	/**
	 * create a user from context
	 * 
	 * @param context
	 * @return
	 * @throws BfwException
	 */
	public User getUser( Context context ) throws BfwException;

	/**
	 * authenticate the user
	 * 
	 * @param user
	 * @param context
	 * @return if successfully return true, otherwise return false
	 * @throws BfwException
	 */
	public boolean authenticate ( User user, Context context ) throws BfwException;

	/**
	 * init user date, such as user Locale, Role, etc.
	 * 
	 * @param user
	 * @param context
	 * @throws BfwException
	 */
	public void initUser(User user, Context context) throws BfwException;
}
