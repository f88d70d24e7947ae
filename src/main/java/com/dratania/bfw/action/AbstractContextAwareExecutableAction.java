/*
 * Executable action base that also gets access to the Spring application context.
 */
package com.dratania.bfw.action;

import org.springframework.context.support.ApplicationObjectSupport;

public abstract class AbstractContextAwareExecutableAction extends ApplicationObjectSupport  implements Action, Executable {
}
