/*
 * Requires, for each request, a role named after its transaction id, and builds a new
 * TransactionRole on every call.
 */
package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.accesscontrol.rc.RoleResolver;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.Role;

public class TransactionRoleResolver implements RoleResolver {

    public Role resolve(Context context) {
        TransactionRole role = new TransactionRole();
        role.setName(context.getTransactionId());
        return role;
    }

}
