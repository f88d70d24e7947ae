/*
 * Serializable record of one submission: its id, the time it was accepted, and the view name and
 * model saved once it finished. A null model marks a submission that is still running.
 */
package com.dratania.bfw.accesscontrol.dc;

import com.dratania.bfw.accesscontrol.ResourceItem;

import java.io.Serializable;

public interface ResubmitControlItem extends ResourceItem, Serializable {
    void setAccessDate(long accessDate);
    long getAccessDate();

    void setViewName(String viewName);
    String getViewName();
    
    void setModel(Object object);
    Object getModel();
    
    void setUniqueId(String uniqueId);
    String getUniqueId();
}
