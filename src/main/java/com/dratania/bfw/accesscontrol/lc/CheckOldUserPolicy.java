/*
 * Rejects a request when the context already holds a user whose unique id differs from the id the
 * resolver derives from the same context. If there is no user, the check passes. The resolver must
 * be set through setUniqueIdResolver before permit runs.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.accesscontrol.AbstractPolicy;
import com.dratania.bfw.accesscontrol.UniqueIdResolver;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.User;
import com.dratania.bfw.validation.ValidationException;

public class CheckOldUserPolicy extends AbstractPolicy {
    private UniqueIdResolver _uniqueIdResolver;
    
    private static String MessageId = "bfw.core.lc.exist_old_user";

    @Override
    public void permit(Context context) throws BfwException {
        User user = context.getUser();
        if (user != null) {
            String newUniqueId = _uniqueIdResolver.resolve(context);
            // A null resolved id never equals the stored id, so it also raises the error.
            if (!user.getUniqueId().equals(newUniqueId)) {
                // The message argument is the stored user's id, not the newly resolved one.
                throw new ValidationException(MessageId, new Object[] { user.getUniqueId() });
            }
        }
    }

    /**
     * @param uniqueIdResolver The uniqueIdResolver to set.
     */
    public void setUniqueIdResolver(UniqueIdResolver uniqueIdResolver) {
        _uniqueIdResolver = uniqueIdResolver;
    }

}
