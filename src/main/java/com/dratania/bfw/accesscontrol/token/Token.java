/*
 * Token contract: a serializable ResourceItem carrying a unique id and an access time, which
 * ResubmitTokenManager sets to the creation time in milliseconds.
 */
package com.dratania.bfw.accesscontrol.token;

import com.dratania.bfw.accesscontrol.ResourceItem;

import java.io.Serializable;

/**
 * <p>
 * 控制令牌的结构接口,一般来说,一个控制令牌有一些共同的属性,其中最重要的就是唯一标识ID,和生成时的时间
 * 
 * 
 * 
 */
public interface Token extends ResourceItem,Serializable {

	public void setAccessDate(long accessDate);

	public long getAccessDate();
	
	public void setUniqueId(String uniqueId);

	public String getUniqueId();
	
}
