package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.core.AbstractRoleGroup;

/**
 * <code>GroupRole</code>占位类
 */

public class TransactionGroupRole extends AbstractRoleGroup {
}
