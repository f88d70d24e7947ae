/*
 * Target bean for the property sub-element tests; public fields let the test read what the
 * constructor and each setter received. first arrives only through the constructor, and createRole
 * is left abstract for the container to implement. describe returns its argument unless the nested
 * Replacer takes its place, which returns "replaced " followed by the first argument.
 */
package com.dratania.bfw.config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.springframework.beans.factory.support.MethodReplacer;

import com.dratania.bfw.core.Role;

/**
 * A bean with a property for each kind of BFW property sub-element.
 */
public abstract class PropertyHolder {

	public String first;
	public Object single;
	public List list;
	public Set set;
	public Map map;
	public Properties props;
	public String text;
	/**
	 * A non-null start value, so the test can tell that a null was actually injected.
	 */
	public Object nothing = "preset";
	public Role inner;

	public PropertyHolder(String first) {
		this.first = first;
	}

	/**
	 * It has no body here; ConfigLoaderTest expects the container's implementation to return a new
	 * role named r1 on each call.
	 */
	public abstract Role createRole();

	public String describe(String text) {
		return text;
	}

	/**
	 * Replaces describe.
	 */
	public static class Replacer implements MethodReplacer {
		public Object reimplement(Object target, Method method, Object[] args) {
			// Only the first argument is used; for describe("x") this gives "replaced x".
			return "replaced " + args[0];
		}
	}

	public void setSingle(Object single) { this.single = single; }
	public void setList(List list) { this.list = list; }
	public void setSet(Set set) { this.set = set; }
	public void setMap(Map map) { this.map = map; }
	public void setProps(Properties props) { this.props = props; }
	public void setText(String text) { this.text = text; }
	public void setNothing(Object nothing) { this.nothing = nothing; }
	public void setInner(Role inner) { this.inner = inner; }
}
