/*
 * Declares one accessor that returns a raw Map of original data.
 */
package com.dratania.bfw.core;

import java.util.Map;

public interface OriginalDataInterface {

	public Map getOriginalData();
}
