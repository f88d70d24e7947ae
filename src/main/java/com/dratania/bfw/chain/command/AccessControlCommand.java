package com.dratania.bfw.chain.command;

import com.dratania.bfw.accesscontrol.Policy;
import com.dratania.bfw.chain.Command;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ApplicationObjectSupport;

/**
 * @see com.dratania.bfw.chain.Command
 * 
 *
 */
public class AccessControlCommand extends ApplicationObjectSupport implements Command {

    private List _policies;

    /**
     * @param context
     *            命令执行的上下文
     * @param setting
     *            命令执行的配置信息
     * @return boolean 正常时返回false，继续执行下一个命令。
     *         <p>
     * @throws BfwException
     */
    public boolean execute(Context context, Map setting) throws BfwException {
        List policies = getPolicies();
        if (policies == null) {
            // Without policies no access check is made.
            return false;
        }
        for (Iterator itr = policies.iterator(); itr.hasNext();) {
            Policy policy = (Policy) itr.next();
            // Policies run in list order. Nothing from permit is read and this command always
            // returns false, so a denial has to be signalled by an exception.
            policy.permit(context);
        }
        return false;
    }

    public List getPolicies() {
        return _policies;
    }

    public void setPolicies(List policies) {
        _policies = policies;
    }
}
