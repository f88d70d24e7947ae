package com.dratania.bfw.action.support;

import com.dratania.bfw.action.TwoPhase;

/**
 * Service-capable action base that declares TwoPhase; subclasses supply its methods.
 */
public abstract class AbstractServiceTwoPhaseAction extends AbstractServiceAction implements TwoPhase {

}
