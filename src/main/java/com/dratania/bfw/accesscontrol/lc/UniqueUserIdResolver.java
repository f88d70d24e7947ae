/*
 * Builds a user identity string from context data. By default this is the value under "UserId".
 * When a second variable name is set, the two values are joined.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.accesscontrol.UniqueIdResolver;
import com.dratania.bfw.core.Context;

public class UniqueUserIdResolver implements UniqueIdResolver {
    //used to identify different users
    private String _variableName = "UserId";
    
    //used in combination with _variableName
    private String _variableName2 = null;
    
    @Override
    public String resolve(Context context) {
        if (_variableName2 == null) {
            return (String)context.getData(_variableName);
        }
        // With UserId "u1" and the second value "b2" this gives "u1b2". Java string concatenation
        // turns a missing value into the text "null", so a missing second value gives "u1null".
        return (String)context.getData(_variableName) + (String)context.getData(_variableName2);
    }

    /**
     * @param variableName The variableName to set.
     */
    public void setVariableName(String variableName) {
        _variableName = variableName;
    }

    public void setVariableName2(String variableName2) {
        _variableName2 = variableName2;
    }
}
