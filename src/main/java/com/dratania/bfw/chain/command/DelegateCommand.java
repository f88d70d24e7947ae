package com.dratania.bfw.chain.command;

import com.dratania.bfw.chain.Command;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Map;

public class DelegateCommand implements Command {

    public boolean execute(Context context, Map setting) throws BfwException {
        // Runs the transaction's template; always returns false, so the chain continues.
        context.getTransactionConfig().getTemplate().execute(context);
        return false;
    }
}
