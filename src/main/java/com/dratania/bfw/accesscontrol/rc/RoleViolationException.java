/*
 * Raised when a role check fails. Each constructor passes its message id, arguments and cause
 * straight through to BfwException.
 */
package com.dratania.bfw.accesscontrol.rc;

import com.dratania.bfw.core.BfwException;

public class RoleViolationException extends BfwException {

    public RoleViolationException() {
        super();
    }

    public RoleViolationException(String messageId) {
        super(messageId);
    }

    /**
     * The role policies use this form, with the required role's name as the only argument.
     */
    public RoleViolationException(String messageId, Object[] args) {
        super(messageId, args);
    }

    public RoleViolationException(String messageId, Throwable throwable) {
        super(messageId, throwable);
    }

    public RoleViolationException(String messageId, Throwable throwable, Object[] args) {
        super(messageId, throwable, args);
    }

    public RoleViolationException(Throwable throwable) {
        super(throwable);
    }

}
