/*
 * Holds a UserRegistryItem in public fields. getCounter and getAccessDate read loginCount and
 * loginDate, so the delay-control counter and date are the login count and the login time.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.core.ClientInfo;
import com.dratania.bfw.core.User;

public class UserRegistryItemImpl implements UserRegistryItem {
    public int loginCount;
    /**
     * Kept exactly as passed to setAccessDate, with no unit conversion here.
     */
    public long loginDate;
    public User user;
    public ClientInfo clientInfo;

    @Override
    public int getCounter() {
        return loginCount;
    }

    @Override
    public long getAccessDate() {
        return loginDate;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setCounter(int count) {
        loginCount = count;
    }

    @Override
    public void setAccessDate(long date) {
        loginDate = date;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

}
