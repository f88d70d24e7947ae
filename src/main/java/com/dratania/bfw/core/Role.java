package com.dratania.bfw.core;

import java.io.Serializable;

/**
 * <code>Role</code> interface.
 * 
 */
public interface Role extends Serializable {
	
	/**
	 * Fixed serialization id; keep it so serialized roles stay readable across builds.
	 */
	long serialVersionUID=-1142489549428962905l;

	/**
	 * implied role
	 * 
	 * @param role
	 * @return if this implies role, return true, otherwise return false
	 */
	public boolean implies(Role role);
	
	/**
	 * @return role name
	 */
	public String getName();
}
