/*
 * Combines roles into one composite role. Members are kept both in an ordered list and in a map
 * keyed by name, so they can be iterated or looked up. Implication recurses through nested groups,
 * and getRole resolves dotted paths one segment per nesting level. Every mutator updates the list
 * and the map together. Adding two members with the same name keeps both in the list but only the
 * later one in the map.
 */
package com.dratania.bfw.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AbstractRoleGroup extends AbstractRole implements RoleGroup {

    public void addMember(Role role) {
        _subRoles.add(role);
        _rolesMap.put(role.getName(), role);
    }

    public Iterator members() {
        return _subRoles.iterator();
    }

    public void removeMember(Role role) {
        _subRoles.remove(role);
        _rolesMap.remove(role.getName());
    }

    /**
     * if role is RoleGroup,then check every member in the role and
     * if current roleGroup implies the role
     * according member list.The point is current roleGroup must inlcude every
     * member in role group.
     */
    public boolean implies(Role role) {
        // A group argument is implied only if every one of its members is implied. An empty group
        // is therefore implied by any group.
        if (role instanceof RoleGroup) {
            Iterator iter = ((RoleGroup) role).members();
            while (iter.hasNext()) {
                if (!implies((Role) iter.next())) {
                    return false;
                }
            }
            return true;
        } else {
            // A single role is implied when any member implies it, so an empty group implies no
            // single role.
            Iterator iter = members();
            while (iter.hasNext()) {
                if (((Role) iter.next()).implies(role)) {
                    return true;
                }
            }
            return false;
        }
    }

    public Map getRolesMap() {
        return _rolesMap;
    }

    public List getRoles() {
        return this._subRoles;
    }

    /**
     * Keeps the caller's list by reference and rebuilds the map from it, so later addMember and
     * removeMember calls change that same list.
     */
    public void setRoles(List subRoles) {
        _subRoles = subRoles;
        _rolesMap = new HashMap(subRoles.size());
        for (Iterator iter = subRoles.iterator(); iter.hasNext();) {
            Role role = (Role) iter.next();
            _rolesMap.put(role.getName(), role);
        }
    }

    public Role getRole(String roleId) {
        // Example: "a.b" looks up "a" here and, if it is a group, asks it for "b". If "a" is
        // absent or not a group, the result is null.
        int start = roleId.indexOf('.');

        if (start >= 0) {
            String roleGroupId = roleId.substring(0, start);
            Role role = (Role) _rolesMap.get(roleGroupId);
            if (role instanceof RoleGroup) {
                return ((RoleGroup) role).getRole(roleId.substring(start + 1));
            } else {
                return null;
            }
        } else {
            return (Role) _rolesMap.get(roleId);
        }
    }

    private List _subRoles = new ArrayList(2);

    /**
     * used to store all roles in this group.
     */
    private Map _rolesMap = new HashMap(3);
}
