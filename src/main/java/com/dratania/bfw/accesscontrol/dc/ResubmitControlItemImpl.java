/*
 * Mutable bean for ResubmitControlItem. ResubmitControlPolicy creates it with the id, the current
 * time and a null view and model, and saveIfNeccessary fills in the view and model later.
 */
package com.dratania.bfw.accesscontrol.dc;

public class ResubmitControlItemImpl implements ResubmitControlItem {
    
    private String _uniqueId;
    private Object _model;
    
    private long _accessDate;
    private String _viewName;

    public ResubmitControlItemImpl() {
    }
    
    /**
     * accessDate is in milliseconds and is compared with currentTimeMillis to expire the entry.
     */
    public ResubmitControlItemImpl(String uniqueid, long accessDate, String viewName, Object model) {
        _uniqueId = uniqueid;
        _accessDate = accessDate;
        _viewName = viewName;
        _model = model;
    }

    public long getAccessDate() {
        return _accessDate;
    }

    public Object getModel() {
        return _model;
    }

    public String getViewName() {
        return _viewName;
    }

    public void setAccessDate(long accessDate) {
        _accessDate = accessDate;
    }

    public void setModel(Object model) {
        _model = model;
    }

    public void setViewName(String viewName) {
        _viewName = viewName;
    }

    public String getUniqueId() {
        return _uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        _uniqueId = uniqueId;
    }

}
