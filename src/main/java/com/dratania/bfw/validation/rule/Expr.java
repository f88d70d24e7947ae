/*
 * Evaluates or assigns text expressions against a root object, optionally with a map of extra
 * variables for reads.
 */
package com.dratania.bfw.validation.rule;

import java.util.Map;

/**
 * 表达式规则接口
 */
public interface Expr {

	public Object getValue(String src,Map ognlMapRoot,Object root);
	public void setValue(String src,Object root,Object value);
	public Object execute(String src,Object root);
}
