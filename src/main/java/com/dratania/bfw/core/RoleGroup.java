/*
 * Declares a Role that groups other roles. It can add, remove and iterate members and look one up
 * by name. It also sets or returns all roles as a List and returns them as a Map.
 */
package com.dratania.bfw.core;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <code>RoleGroup</code> interface.
 * 
 */
public interface RoleGroup extends Role {
	public void addMember(Role role);
	public Iterator members();
	public void removeMember(Role role);
	public Role getRole(String roleName);

	public void setRoles(List roles);
	public List getRoles();
	public Map getRolesMap();
}
