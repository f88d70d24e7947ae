/*
 * Action that puts the resource list's entries whose ids match the context's "pattern" data into
 * the context under the configured resource name. With a map-backed list, a missing pattern yields
 * every entry. With DummyResourceList, the stored value is null.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.action.AbstractExecutableAction;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Map;

public class ResourceMonitorAction extends AbstractExecutableAction {

    private ResourceList _resourceList;
    private String _resourceName;
    
    public ResourceMonitorAction() { }
    
    public void execute(Context context) throws BfwException {

        Map result = getResourceList().find((String) context.getData("pattern"));
        context.setData(getResourceName(), result);
    }

    public ResourceList getResourceList() {
        return _resourceList;
    }

    public String getResourceName() {
        return _resourceName;
    }

    public void setResourceList(ResourceList resourceList) {
        _resourceList = resourceList;
    }

    public void setResourceName(String resourceName) {
        _resourceName = resourceName;
    }

}
