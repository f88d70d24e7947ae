/*
 * Fails validation when the configured expression evaluates to false.
 */
package com.dratania.bfw.validation.rule;

import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.AbstractRule;
import com.dratania.bfw.validation.ValidationException;

/**
 * 布尔结果检查规则。默认通过Ognl表达式进行规则表达式计算。
 */
public class BooleanRule extends AbstractRule {
	public void exec(Context ctx)throws ValidationException{
		// Data map entries become expression variables, and ctx is the root the expression is
		// evaluated against.
		Boolean result=(Boolean)_express.getValue(_content, ctx.getDataMap(),ctx);
		// Unboxing a null result throws NullPointerException rather than the validation error.
		if(!result)
			throw error(new Object[0]);
	}
	
	public void setExpress(Expr express){
		_express=express;
	}
	
	public void setContent(String content){
		_content=content;
	}
	
	private Expr _express=new OgnlExpr();
	private String _content;

}
