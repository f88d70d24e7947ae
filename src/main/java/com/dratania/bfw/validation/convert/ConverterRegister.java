/*
 * Acts as a Spring map factory bean that turns the list from setConverters into a map from each
 * converter's getType() class to that converter, skipping converters whose type is null.
 */
package com.dratania.bfw.validation.convert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.config.MapFactoryBean;

/**
 * 注册类型转换器,按Converter的类型建立映射
 */
public class ConverterRegister extends MapFactoryBean{
	
	private List _converterList;
	

	protected Map createInstance() {
		if(_converterList==null){
			return null;
		}
		Map map = new HashMap();
		for(Iterator i=_converterList.iterator();i.hasNext();){
			Converter converter = (Converter)i.next();
			Class clazz = converter.getType();
			if(clazz!=null){
				// A later converter for the same class replaces the earlier one; the warning only
				// records it.
				if(map.get(clazz) != null){
					logger.warn("Duplicated Converter definition in type:" + clazz);
				}
				map.put(clazz,converter);
			}
		}
		return map;
	}

	public void setConverters(List converterList) {
		super.setSingleton(true);
		_converterList = converterList;
	}
	
	
}
