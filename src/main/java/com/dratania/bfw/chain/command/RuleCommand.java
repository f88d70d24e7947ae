package com.dratania.bfw.chain.command;

import com.dratania.bfw.chain.Command;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.Rule;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ApplicationObjectSupport;

public class RuleCommand extends ApplicationObjectSupport implements Command {

    public boolean execute(Context context, Map setting) throws BfwException {
        List rules = context.getTransactionConfig().getRules();
        if (rules == null) {
            return false;
        }

        // Rules run in configured order. This command always returns false, so a failing rule has
        // to throw to stop the chain.
        for (Iterator itr = rules.iterator(); itr.hasNext();) {
            Rule rule = (Rule) itr.next();
            rule.exec(context);
        }
        return false;
    }
}
