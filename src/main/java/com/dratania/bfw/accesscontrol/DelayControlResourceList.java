/*
 * Resource list that counts repeat additions, so the items stored here must be DelayControlItems.
 */
package com.dratania.bfw.accesscontrol;

public class DelayControlResourceList extends AbstractHashMapResourceList {
    protected void preAdd(String resourceId, ResourceItem oldResourceItem, ResourceItem newResourceItem) {
        // On a repeat add the new item's counter becomes the old counter plus one, e.g. 4 becomes
        // 5. A first add keeps whatever counter the new item carries.
        if (oldResourceItem != null) {
            int i = ((DelayControlItem) oldResourceItem).getCounter();
            ((DelayControlItem) newResourceItem).setCounter(i + 1);
        }
    }
    
    protected void preRemove(String resourceId, ResourceItem targetResourceItem) {
    }
}
