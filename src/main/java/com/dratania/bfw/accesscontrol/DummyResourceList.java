/*
 * No-op ResourceList: adds and removes are dropped, get always returns null, and find returns null
 * rather than an empty map. A DelayControlPolicy using it therefore permits every request.
 */
package com.dratania.bfw.accesscontrol;

import java.util.Map;

public class DummyResourceList implements ResourceList {
    public DummyResourceList() {
        super();
    }

    public void add(String resourceId, ResourceItem resourceItem) {
    }

    public void remove(String resourceId) {
    }

    public ResourceItem get(String resourceId) {
        return null;
    }

    public Map find(String patternString) {
        return null;
    }
}
