/*
 * A map-backed ResourceList whose add and remove pass the stored and incoming items to subclass
 * hooks before the map changes. Every method locks the same internal map, so each hook runs under
 * that lock. find copies the matching entries into a new map, so the caller never holds the live
 * map.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.common.util.regex.PatternPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class AbstractHashMapResourceList implements ResourceList {
    private Map _resourceMap = new HashMap();

    /**
     * oldResourceItem is null on the first add for an id. The hook may change newResourceItem
     * before it is stored.
     */
    protected abstract void preAdd(String resourceId, ResourceItem oldResourceItem, ResourceItem newResourceItem);
    protected abstract void preRemove(String resourceId, ResourceItem targetResourceItem);

    public void add(String resourceId, ResourceItem newResourceItem) {
            synchronized (_resourceMap) {
                ResourceItem oldResourceItem = (ResourceItem) _resourceMap.get(resourceId);
                // The hook runs while the lock is held, so no other add can slip in between
                // reading the old item and storing the new one.
                preAdd(resourceId, oldResourceItem, newResourceItem);
                _resourceMap.put(resourceId, newResourceItem);
            }
    }

    public void remove(String resourceId) {
        synchronized (_resourceMap) {
            ResourceItem resourceItem = (ResourceItem) _resourceMap.get(resourceId);
            // targetResourceItem is null when nothing is stored under the id. The remove below
            // then does nothing.
            preRemove(resourceId, resourceItem);
            _resourceMap.remove(resourceId);
        }
    }

    public ResourceItem get(String resourceId) {
        synchronized (_resourceMap) {
            return (ResourceItem) _resourceMap.get(resourceId);
        }
    }

    /**
     * The pattern is compiled outside the lock. A null pattern returns a copy of every entry.
     */
    public Map find(String pathPattern) {
        Pattern compiledPattern = null;
        if (pathPattern != null)
            compiledPattern = PatternPool.getPattern(pathPattern);
        
        Map resultMap = new HashMap();
        synchronized (_resourceMap) {
            Iterator ite = _resourceMap.entrySet().iterator();

            while (ite.hasNext()) {
                Map.Entry entry = (Map.Entry) ite.next();
                String key = (String) entry.getKey();

                // matches() needs the whole key to match. For example, "user.*" keeps "user42" but
                // not "admin-user".
                if (compiledPattern == null || compiledPattern.matcher(key).matches())
                    resultMap.put(key, entry.getValue());
            }
            
            return resultMap;
        }
    }
}
