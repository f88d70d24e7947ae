package com.dratania.bfw.chain;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;

import java.util.Map;

public abstract class AbstractTerminator implements Terminator {

    /**
     * 本Terminator不提供execute(Context,Map)的实现，应使用execute(Context, Map, Exception)。
     */
    public boolean execute(Context context, Map chainSetting) throws BfwException {
        // Always throws. ChainImpl calls terminators only through the three-argument execute, so
        // this path is unsupported.
        throw new BfwRuntimeException(Constants.UNSUPPORTED_METHOD);
    }
}
