/*
 * Store of resource items keyed by string id. find returns the matching entries as a map keyed by
 * id.
 */
package com.dratania.bfw.accesscontrol;

import java.util.Map;

public interface ResourceList {
    void add(String resourceId, ResourceItem resourceItem);
    void remove(String resourceId);
    ResourceItem get(String resourceId);
    Map find(String patternString);
}
