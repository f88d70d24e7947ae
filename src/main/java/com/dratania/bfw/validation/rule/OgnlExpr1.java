/*
 * Evaluates OGNL expressions like the cached evaluator beside it, keeping its own static cache of
 * parsed trees, but holds a lock on the parsed tree during every read and write. Calls using the
 * same source text therefore run one at a time, while different texts can run in parallel.
 * Failures are rethrown as ExprException.
 */
package com.dratania.bfw.validation.rule;

import java.util.HashMap;
import java.util.Map;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * Ognl表达式规则，通过Ognl表达式对规则内容进行求值计算。
 */
public class OgnlExpr1 implements Expr{
	private static Map _exprCache=new HashMap();
	public Object getExpress(String src){
		synchronized(_exprCache){
			Object result=null;
			try{
				result= _exprCache.get(src);
				if(result==null){
					result=Ognl.parseExpression(src);
					_exprCache.put(src, result);
				}
			}catch(OgnlException e){
				throw new ExprException("invalid ognl expression:"+src,e);
			}
			return result;
		}
	}
	public Object execute(String src,Object root){
		Map m=Ognl.createDefaultContext(null);
		try{
			Object expr=getExpress(src);
			// The lock object is the cached tree, shared by all callers of the same text, so
			// evaluations of it never overlap.
			synchronized(expr){
				return Ognl.getValue(expr,m,root);
			}
			
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}
	

	
	public void setValue(String src, Object root, Object value) {
		Map m=Ognl.createDefaultContext(null);
		try{
			Object expr=getExpress(src);
			synchronized(expr){
				Ognl.setValue(expr, m, root, value);
			}
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}
	public Object getValue(String src, Map ognlMapRoot, Object root) {
		Map m=Ognl.createDefaultContext(null);
		if(ognlMapRoot!=null)
			m.putAll(ognlMapRoot);
		try{
			Object expr=getExpress(src);
			synchronized(expr){
				return Ognl.getValue(expr,m, root);
			}
			
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}

	
	/**
	 * Load test: 30 threads each evaluate the same constant comparison 100000 times with no
	 * variables or root and report any null result; the shutdown hook prints the elapsed
	 * milliseconds at JVM exit.
	 */
	public static void main(String[] args) {
		final String condition="'0000001' == '0000001'";
		final OgnlExpr1 expr=new OgnlExpr1();
		final long begin=System.currentTimeMillis();
		for(int i=0;i<30;i++){
			Thread t=new Thread(new Runnable(){
				public void run(){
					for(int j=0;j<100000;j++){
						Object ret=expr.getValue(condition, null, null);
						if(ret==null)
							System.out.println("find null...");
					}
				}
			});
			
			t.start();
		}	
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable(){

			public void run() {
				System.out.println(System.currentTimeMillis()-begin);
			}
			
		}));
		
	}
}
