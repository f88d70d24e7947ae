/*
 * A concrete role with no added behavior, used to wrap transaction names so they can be compared
 * as roles.
 */
package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.core.AbstractRole;

public class TransactionRole extends AbstractRole {
}
