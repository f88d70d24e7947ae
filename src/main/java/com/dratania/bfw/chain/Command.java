package com.dratania.bfw.chain;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Map;

/**
 * 命令的接口，在用户程序中进行实现。<br>
 * 
 *
 */
public interface Command {

    /**
     * 执行命令。命令链有命令执行，有异常处理，与之相比，命令只是执行单个命令。
     * 
     * @param context
     *            命令执行的上下文
     * @param setting
     *            命令执行的配置信息
     * @return 返回false时继续执行下一个命令，返回true时终止命令链中后续命令的执行
     * @throws BfwException
     */
    boolean execute(Context context, Map setting) throws BfwException;
}
