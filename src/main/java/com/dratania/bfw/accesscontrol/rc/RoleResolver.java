/*
 * Maps a request context to the role needed to proceed. AbstractRoleControlPolicy calls it once
 * per permit.
 */
package com.dratania.bfw.accesscontrol.rc;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.Role;

public interface RoleResolver {
    /**
     * 根据上下文context，解析出相应的授权角色（Role Object）
     */
    public Role resolve(Context context);
}
