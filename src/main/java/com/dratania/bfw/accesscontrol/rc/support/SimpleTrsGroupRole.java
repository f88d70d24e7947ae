package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.core.Role;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleTrsGroupRole extends TransactionGroupRole {
    
    /**
     * 新增一个role
     * @param memberRole
     */
    public void addMember(String memberRole) {
        // The name is wrapped in a new role, not looked up, and added to the list and the map.
        TransactionRole role = new TransactionRole();
        role.setName(memberRole);
        addMember(role);
    }
    
    /**
     * Role objects are kept as they are and names become new TransactionRoles. Entries of any
     * other type, including null, are dropped.
     */
    public void setRoles(List roles) {
        ArrayList al = new ArrayList(roles.size());
        for (Iterator it = roles.iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof Role) {
                al.add(obj);
            } else if (obj instanceof String){
                TransactionRole role = new TransactionRole();
                role.setName((String)obj);
                al.add(role);
            }
        }
        super.setRoles(al);
    }

}
