/*
 * Marker type for whatever is stored in a ResourceList. It declares no methods, so users cast to a
 * subtype such as DelayControlItem.
 */
package com.dratania.bfw.accesscontrol;

public interface ResourceItem {
}
