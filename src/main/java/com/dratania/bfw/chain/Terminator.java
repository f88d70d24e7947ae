package com.dratania.bfw.chain;

import com.dratania.bfw.core.Context;

import java.util.Map;

public interface Terminator extends Command {

    /**
     * Runs after the command list; exception is null when no command failed.
     */
    boolean execute(Context context, Map setting, Exception exception);
}
