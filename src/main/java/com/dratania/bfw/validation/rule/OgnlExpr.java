/*
 * Evaluates OGNL expressions, parsing each source string once and keeping the parsed tree in a
 * static map shared by every instance of this class. Reads and writes each build a fresh default
 * context, so variables never carry over between calls, and getValue also copies the caller's map
 * into that context. Parse failures and evaluation failures are both rethrown as ExprException.
 */
package com.dratania.bfw.validation.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * Ognl表达式规则，通过Ognl表达式对规则内容进行求值计算。
 */
public class OgnlExpr implements Expr{
	/**
	 * Entries are never removed, so each distinct expression text stays cached for the life of the
	 * class.
	 */
	private static Map _exprCache=new HashMap();
	public Object getExpress(String src){
		// Locking the map makes the lookup and the put a single step, so two threads cannot parse
		// and store the same text at once.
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
			return Ognl.getValue(getExpress(src),m,root);
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}
	/**
	 * Demo: "map.AcNo in map.AcList.{AcNo}" projects the AcNo of each list entry into 1111, 2222
	 * and 3333, so it prints true, then it prints "The acno is:2222".
	 */
	public static void main(String[] args){
		HashMap m=new HashMap();
		m.put("a", new Integer(1));
		m.put("b", new Integer(3));
		m.put("cc", "cx");
		m.put("AcNo", "2222");
		ArrayList l=new ArrayList(3);
		HashMap h=new HashMap();
		h.put("AcNo", "1111");
		h.put("AcName", "demo acno 1111");
		l.add(h);
		h=new HashMap();
		h.put("AcNo", "2222");
		h.put("AcName", "demo acno 1111");
		l.add(h);
		h=new HashMap();
		h.put("AcNo", "3333");
		h.put("AcName", "demo acno 1111");
		l.add(h);
		String[] s={"1111","2122","3333"};
		m.put("AcList", l);
		OgnlExpr o=new OgnlExpr();
		class O{
			public int getA(){
				return a;
			}
			public int getB(){
				return b;
			}
			public int getC(){
				return c;
			}
			
			public void setA(int a){
				this.a=a;
			}
			
			public void setB(int b){
				this.b=b;
			}
			
			public void setC(int c){
				this.c=c;				
			}
			
			public Map getMap(){
				return _map;
			}
			
			public void setMap(Map map){
				_map=map;
			}
			
			public Object getData(String name){
				return _map.get(name);
			}
			int a=5,b=3,c=4;
			Map _map;
		};
		O oo=new O();
		oo.setMap(m);
		System.err.println(o.execute("map.AcNo in map.AcList.{AcNo}", oo));	
		System.err.println(o.execute("'The acno is:'+map.AcNo", oo));
	}
	
	public void setValue(String src, Object root, Object value) {
		Map m=Ognl.createDefaultContext(null);
		try{
			Ognl.setValue(getExpress(src), m, root, value);
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}
	public Object getValue(String src, Map ognlMapRoot, Object root) {
		Map m=Ognl.createDefaultContext(null);
		// Map entries become context variables, referenced in OGNL as #name rather than as
		// properties of root.
		if(ognlMapRoot!=null)
			m.putAll(ognlMapRoot);
		try{
			return Ognl.getValue(getExpress(src),m, root);
		}catch(OgnlException e){
			throw new ExprException("express calculate error.",e);
		}
	}
}
