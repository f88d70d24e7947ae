/*
 * Checks roles in two steps: it resolves the role a request needs, takes the current user's role,
 * and hands both to a subclass's checkRole. A missing or logged-out user either fails at once,
 * when reject-invalid-user is on, or reaches checkRole with a null user role. The role resolver
 * must be set before permit runs.
 */
package com.dratania.bfw.accesscontrol.rc;

import com.dratania.bfw.accesscontrol.AbstractPolicy;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.Role;
import com.dratania.bfw.core.User;

public abstract class AbstractRoleControlPolicy extends AbstractPolicy {
    private static String messageId = "role.invalid_user";
    private RoleResolver _roleResolver;
    /**
     * Off by default, so checkRole decides what happens to anonymous or logged-out users.
     */
    private boolean _isRejectInvalidUser = false;

    public void permit(Context context) throws BfwException {
        // The role is resolved before the user is examined, so a resolver failure appears even for
        // anonymous requests.
        Role permittedRole = getRoleResolver().resolve(context);

        Role userRole = null;
        User user = context.getUser();
        if (user == null || user.isLogout()) {
            if (_isRejectInvalidUser) {
                throw new RoleViolationException(messageId, new Object[] { permittedRole.getName() });
            }
        } else {
            userRole = user.getRole();
        }
        // Also reached with a null userRole when rejection is off.
        checkRole(permittedRole, userRole);
    }

    /**
     * 角色控制实现类必须实现此方法，进行角色安全检查。
     * 
     * @param allowedRole 系统或是资源指定的角色
     * @param userRole user的角色，用户为空或已登出时为null
     */
    protected abstract void checkRole(Role allowedRole, Role userRole) throws BfwException;

    public RoleResolver getRoleResolver() {
        return _roleResolver;
    }

    public void setRoleResolver(RoleResolver roleResolver) {
        _roleResolver = roleResolver;
    }

    /**
     * 设置如果用户为空（未登录）或用户已登出，是否拒绝访问
     */
    public void setRejectInvalidUser(boolean isReject) {
        _isRejectInvalidUser = isReject;
    }

}
