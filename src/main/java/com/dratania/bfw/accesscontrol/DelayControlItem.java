/*
 * Resource item with a repeat counter and a last access time in milliseconds, both read by
 * DelayControlPolicy.
 */
package com.dratania.bfw.accesscontrol;

public interface DelayControlItem extends ResourceItem {
    public int getCounter();
    public void setCounter(int counter);
    public void setAccessDate(long date);
    public long getAccessDate();
}
