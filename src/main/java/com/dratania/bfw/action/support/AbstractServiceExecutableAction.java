package com.dratania.bfw.action.support;

import com.dratania.bfw.action.Executable;

/**
 * Service-capable action base that declares Executable; subclasses supply its methods.
 */
public abstract class AbstractServiceExecutableAction extends AbstractServiceAction implements Executable {

}
