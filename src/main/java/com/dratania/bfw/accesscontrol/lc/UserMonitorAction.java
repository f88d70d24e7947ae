/*
 * Collects the registry entries whose ids match the context's "pattern" value. Each entry becomes
 * a map holding its user id and its client's remote address, and the list is stored in the context
 * under the resource name.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.accesscontrol.ResourceMonitorAction;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserMonitorAction extends ResourceMonitorAction {

    @Override
    public void execute(Context context) throws BfwException {
        // The casts below require that find return a map keyed by user id with UserRegistryItem
        // values.
        Map resources = getResourceList().find((String)context.getData("pattern"));

        ArrayList list = new ArrayList(resources.size());
        for (Iterator it = resources.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            // There is one map per entry, with the keys "UserId" and "IpAddr". For example, the
            // entry "alice" gives a map whose UserId is "alice".
            HashMap map = new HashMap();
            map.put("UserId", entry.getKey());
            UserRegistryItem item = (UserRegistryItem)entry.getValue();
            // An entry with no client info fails here with NullPointerException.
            map.put("IpAddr", item.getClientInfo().getRemoteAddr());
            list.add(map);
        }
        context.setData(getResourceName(), list);
    }

}
