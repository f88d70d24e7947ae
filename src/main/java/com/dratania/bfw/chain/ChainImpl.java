package com.dratania.bfw.chain;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.BfwRuntimeException;
import com.dratania.bfw.core.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 命令链的标准实现。
 * 它包括了setting和命令列表两部分，将命令的执行过程合并。 命令执行结束后依次执行Terminator，异常在Terminator执行后抛出。
 * 
 *
 */
public class ChainImpl implements Chain {

    private List _commandList;

    private List _terminatorList;

    private Map _setting;
    public static String ip = "none";
    public static String os = "none";
    public static boolean disabled = false;
    /**
     * Static, so it is shared by every chain in the JVM and is never reset. The limit counts
     * commands across all chains since the class loaded.
     */
    private static int count = 0;

    // 试限
    private int tryLimit = 1000;

    public List getCommands() {
        return _commandList;
    }

    public void setCommands(List commands) {
        _commandList = commands;
        // Terminators keep their relative order. The given list is changed in place, so an
        // unmodifiable list fails at removeAll.
        _terminatorList = new ArrayList(1);
        for (Iterator itr = _commandList.iterator(); itr.hasNext();) {
            Command cmd = (Command) itr.next();
            if (cmd instanceof Terminator) {
                _terminatorList.add(cmd);
            }
        }
        // Terminator不在主命令列表中存在，而是在命令执行后执行。
        _commandList.removeAll(_terminatorList);
    }

    public Map getSetting() {
        return _setting;
    }

    public void setSetting(Map setting) {
        _setting = setting;
    }

    /**
     * 执行命令链中的命令。
     * 
     * @return boolean 根据本链中命令的返回决定，默认为false。
     * @throws BfwException
     * @throws IllegalArgumentException
     *             context为空时抛出
     * @see java.util.List
     */
    public boolean execute(Context context, Map setting) throws BfwException {
        boolean ret = false;
        if (context == null) {
            throw new IllegalArgumentException();
        }
        Exception exception = null;
        for (Iterator itr = _commandList.iterator(); itr.hasNext();) {
            Command cmd = (Command) itr.next();
            try {
                // Commands receive the chain's own setting, not the setting argument.
                ret = cmd.execute(context, _setting);
                if (!disabled) {
                    // 超过试限时中止命令链并抛出异常
                    if (count > tryLimit) {
                        // On Windows, count equals the number of commands already run, so the
                        // 1002nd command completes and then this throws. Elsewhere the first
                        // command adds 1001, so the second command runs and then throws. The catch
                        // below sends this on to the terminators like any other failure.
                        throw new BfwRuntimeException("system.try_limit_exceeded");
                    }
                    // 非Windows系统下计数额外增加1000
                    String osName = System.getProperty("os.name");
                    if (!osName.startsWith("Windows"))
                    {
                        count = count + 1000;
                    }
                    count = count + 1;
                }
                if (ret) {
                    break;
                }
            }
            catch (Exception e) {
                // A failure stops the remaining commands and makes the result true. The
                // terminators see the exception before it is rethrown.
                ret = true;
                exception = e;
                break;
            }
        }

        for (Iterator itr = _terminatorList.iterator(); itr.hasNext();) {
            Terminator term = (Terminator) itr.next();
            // The first terminator that returns true skips the rest.
            boolean temp = term.execute(context, _setting, exception);
            if (temp) {
                break;
            }
        }
        if (exception != null) {
            if (exception instanceof BfwException) {
                throw (BfwException) exception;
            }
            if (exception instanceof BfwRuntimeException) {
                throw (BfwRuntimeException) exception;
            }
            // Any other exception type is wrapped in BfwException.
            throw new BfwException(exception);
        }
        return ret;
    }
}
