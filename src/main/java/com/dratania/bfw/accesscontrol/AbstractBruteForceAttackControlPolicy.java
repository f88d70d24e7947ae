/*
 * Holds the configuration shared by policies that check requests against attacked resources: the
 * resource list, the resolver that turns a request context into a resource id, and a notification.
 * Subclasses such as DelayControlPolicy read all three through the getters inside permit. The
 * notification may be left unset, because DelayControlPolicy checks it for null.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.service.comm.Notification;

public abstract class AbstractBruteForceAttackControlPolicy extends AbstractPolicy {
    private ResourceList _resourceList;
    private UniqueIdResolver _uniqueIdResolver;
    private Notification _notification;
    
    public ResourceList getAttackedResourceList() {
        return _resourceList;
    }
    public void setAttackedResourceList(ResourceList resourceList) {
        _resourceList = resourceList;
    }
    
    public UniqueIdResolver getUniqueIdResolver() {
        return _uniqueIdResolver;
    }
    public void setUniqueIdResolver(UniqueIdResolver uniqueIdResolver) {
        _uniqueIdResolver = uniqueIdResolver;
    }
    
    public Notification getNotification() {
        return _notification;
    }

    public void setNotification(Notification notification) {
        _notification = notification;
    }
}
