/*
 * Plain map-backed resource list with empty hooks, so items are stored and dropped unchanged.
 */
package com.dratania.bfw.accesscontrol;

public class HashMapResourceList extends AbstractHashMapResourceList {

    protected void preAdd(String resourceId, ResourceItem oldResourceItem, ResourceItem newResourceItem) {}
    protected void preRemove(String resourceId, ResourceItem targetResourceItem) {}
}
