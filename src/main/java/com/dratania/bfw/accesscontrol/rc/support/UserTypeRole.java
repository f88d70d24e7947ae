/*
 * A role group with no behavior beyond AbstractRoleGroup.
 */
package com.dratania.bfw.accesscontrol.rc.support;

import com.dratania.bfw.core.AbstractRoleGroup;

public class UserTypeRole extends AbstractRoleGroup {

}
