/*
 * A registry entry for an online user, which adds the user and its client information to a
 * delay-control item.
 */
package com.dratania.bfw.accesscontrol.lc;

import com.dratania.bfw.accesscontrol.DelayControlItem;
import com.dratania.bfw.core.ClientInfo;
import com.dratania.bfw.core.User;

public interface UserRegistryItem extends DelayControlItem {

    public User getUser();

    public void setUser(User user);

    public ClientInfo getClientInfo();

    public void setClientInfo(ClientInfo clientInfo);

}
