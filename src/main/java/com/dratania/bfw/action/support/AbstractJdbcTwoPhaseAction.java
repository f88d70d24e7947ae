package com.dratania.bfw.action.support;

import com.dratania.bfw.action.TwoPhase;

/**
 * JDBC-capable action base that declares TwoPhase; subclasses supply its methods.
 */
public abstract class AbstractJdbcTwoPhaseAction extends AbstractJdbcAction implements TwoPhase {

}
