/*
 * Logs out the user held by a registry entry just before that entry is replaced by a new one or
 * removed from the hash-map resource list.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.accesscontrol.AbstractHashMapResourceList;
import com.dratania.bfw.accesscontrol.ResourceItem;
import com.dratania.bfw.core.User;

public class OnlineUserRegistry extends AbstractHashMapResourceList {

    @Override
    protected void preAdd(String id, ResourceItem oldResource, ResourceItem newResource) {
        // logoutUser ignores a null old entry, so adding a fresh id does no logout.
        logoutUser(oldResource);
    }
    
    @Override
    protected void preRemove(String id, ResourceItem oldResource) {
        logoutUser(oldResource);
    }
    
    private void logoutUser(ResourceItem item) {
        if (item != null) {
            // Entries are cast to UserRegistryItem, so any other item type stored here fails with
            // ClassCastException.
            User user = ((UserRegistryItem)item).getUser();
            if (user != null) {
                user.logout();
            }
        }
    }

}
