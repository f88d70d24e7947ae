/*
 * Gets a request's id by reading the context data variable named through setVariableName. That
 * name is null until it is set.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.core.Context;

public class SimpleUniqueIdResolver implements UniqueIdResolver {
    private String _variableName;
    
    public SimpleUniqueIdResolver() {
        _variableName = null;
    }

    public String resolve(Context context) {
        // Throws ClassCastException if the stored data is not a String.
        return (String) context.getData(_variableName);
    }

    public void setVariableName(String variableName) {
        _variableName = variableName;
    }
}
