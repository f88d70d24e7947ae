package com.dratania.bfw.action.support;

import com.dratania.bfw.action.Executable;

/**
 * AbstractJdbcAction的简单封装，只是简单的实现Executable。
 * 
 *
 */
public abstract class AbstractJdbcExecutableAction extends AbstractJdbcAction implements Executable {

}
