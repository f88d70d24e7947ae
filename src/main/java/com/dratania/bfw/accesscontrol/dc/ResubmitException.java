/*
 * Thrown by ResubmitControlPolicy when a request repeats a submission that has already completed.
 * Every constructor hands its error code, arguments or cause straight to BfwException.
 */
package com.dratania.bfw.accesscontrol.dc;

import com.dratania.bfw.core.BfwException;

public class ResubmitException extends BfwException {
    public ResubmitException() {
    }

    public ResubmitException(String errorCode) {
        super(errorCode);
    }

    public ResubmitException(String errorCode, Object[] arguments) {
        super(errorCode, arguments);
    }

    public ResubmitException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public ResubmitException(String errorCode, Throwable cause, Object[] arguments) {
        super(errorCode, cause, arguments);
    }

    public ResubmitException(Throwable cause) {
        super(cause);
    }
}
