/*
 * Base for policies: each instance gets a logger named after its concrete class, and a setting map
 * that is only stored and returned here.
 */
package com.dratania.bfw.accesscontrol;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractPolicy implements Policy {
    protected Log logger = LogFactory.getLog(getClass());
    private Map _setting;
    
    public Map getSetting() {
        return _setting;
    }
    public void setSetting(Map setting) {
        _setting = setting;
    }
}
