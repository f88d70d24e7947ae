/*
 * A role group whose lookup by name fails fast. An unknown name raises a runtime exception that
 * includes the name, so getRole never returns null.
 */
package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Role;

public class RolePool extends SimpleTrsGroupRole {
    public RolePool() {
        super();
    }

    @Override
    public Role getRole(String name) {
        Role role = super.getRole(name);
        if (role == null) {
            throw new BfwRuntimeException("cannot_get_role_from_pool_for_" + name);
        }
        return role;
    }
}
