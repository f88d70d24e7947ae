package com.dratania.bfw.chain;

import java.util.List;
import java.util.Map;

/**
 * 命令链，相当于CompositCommand。<br>
 * 
 *
 */
public interface Chain extends Command {

    /**
     * 获取命令链中的命令列表。
     * 
     * @return 命令列表
     * @see java.util.List
     */
    public List getCommands();

    /**
     * 设置命令链中的命令列表。
     * 
     * @param commands
     *            命令列表
     * @see java.util.List
     */
    void setCommands(List commands);

    /**
     * 获取命令链的配置。
     * 
     * @return 命令链配置Map对象。
     * @see java.util.Map
     */
    public Map getSetting();

    /**
     * 设置命令链的配置。
     * 
     * @param setting
     *            命令链配置Map对象。
     * @see java.util.Map
     */
    void setSetting(Map setting);
}
