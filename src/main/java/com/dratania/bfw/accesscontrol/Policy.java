/*
 * Contract for a check that returns normally to allow a request and signals rejection by throwing.
 * It also carries a setting map.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;

import java.util.Map;

public interface Policy {
    void permit(Context context) throws BfwException;

    Map getSetting();
    void setSetting(Map setting);
}
