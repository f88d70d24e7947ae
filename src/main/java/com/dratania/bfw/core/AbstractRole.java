/*
 * Holds a role's name, and treats another role as implied only when both are the same class and
 * have equal names.
 */
package com.dratania.bfw.core;

public abstract class AbstractRole implements Role {

    public void setName(String name) {
        this._name = name;
    }

    public String getName() {
        return _name;
    }

    public boolean implies(Role role) {
        if (getClass().equals(role.getClass())) {
            return getName().equals(role.getName());
        } else {
            return false;
        }
    }

    private String _name;

}
