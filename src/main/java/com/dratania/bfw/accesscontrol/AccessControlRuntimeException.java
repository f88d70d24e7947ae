/*
 * Unchecked access-control error. Every constructor passes its error code, message arguments or
 * cause straight to BfwRuntimeException, and DelayControlPolicy throws it when a stored item is
 * not a DelayControlItem.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.core.BfwRuntimeException;

public class AccessControlRuntimeException extends BfwRuntimeException {
    /**
     * The code and cause are left to the superclass defaults.
     */
    public AccessControlRuntimeException() {
    }

    public AccessControlRuntimeException(String errorCode) {
        super(errorCode);
    }

    public AccessControlRuntimeException(String errorCode, Object[] arguments) {
        super(errorCode, arguments);
    }

    public AccessControlRuntimeException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public AccessControlRuntimeException(String errorCode, Throwable cause, Object[] arguments) {
        super(errorCode, cause, arguments);
    }

    public AccessControlRuntimeException(Throwable cause) {
        super(cause);
    }
}
