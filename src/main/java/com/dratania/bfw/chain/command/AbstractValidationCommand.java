package com.dratania.bfw.chain.command;

import com.dratania.bfw.chain.Command;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ApplicationObjectSupport;

public abstract class AbstractValidationCommand extends ApplicationObjectSupport implements Command {

    protected Log log = LogFactory.getLog(getClass());

    /**
     * Always returns false, so validation never stops the chain. If there is no field config,
     * nothing is checked.
     */
    public boolean execute(Context context, Map setting) throws BfwException {
        Map fieldMap = context.getTransactionConfig().getFields();
        if (fieldMap == null) {
            return false;
        }
        String fieldPath;
        Object fieldObject;
        for (Iterator itr = fieldMap.keySet().iterator(); itr.hasNext();) {
            fieldPath = (String) itr.next();
            fieldObject = fieldMap.get(fieldPath);
            // The stored data is replaced by whatever doValidation returns, so a subclass must
            // return the value to keep, not only check it.
            context.setData(fieldPath, doValidation(fieldPath, fieldObject, context.getData(fieldPath), context));
        }
        return false;
    }

    /**
     * 根据校验配置执行校验，
     * 
     * @throws BfwException
     */
    protected abstract Object doValidation(String fieldPath, Object config, Object data, Context context)
            throws BfwException;
}
