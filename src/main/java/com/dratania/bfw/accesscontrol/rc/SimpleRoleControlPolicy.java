/*
 * Allows access when no role is required or when the user's role implies the required role.
 * Otherwise it fails with the required role's name.
 */
package com.dratania.bfw.accesscontrol.rc;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Role;

public class SimpleRoleControlPolicy extends AbstractRoleControlPolicy {

    private static String messageId = "role.user_has_not_enough_rights";

    @Override
    protected void checkRole(Role allowedrole, Role userrole) throws BfwException {
        if (allowedrole == null) {
            return;
        }
        // A null user role comes from a missing or logged-out user and is refused whenever a role
        // is required.
        if (userrole == null) {
            throw new RoleViolationException(messageId, new Object[] { allowedrole.getName() });
        }
        if (userrole.implies(allowedrole)) {
            return;
        }
        throw new RoleViolationException(messageId, new Object[] { allowedrole.getName() });
    }
}
