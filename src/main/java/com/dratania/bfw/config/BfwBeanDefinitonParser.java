/*
 * Turns XML bean elements into Spring bean definitions, using tag definitions loaded once per
 * instance into a TagDefinitionRegister that can supply default implementation classes, required
 * interfaces, typed attributes and the value kind of child tags. parseBeanDefinition(Element,
 * ParserContext) settles the id and aliases and hands the element to the four-argument overload.
 * That overload gathers constructor arguments, properties, method overrides and bean flags into a
 * Root or Child definition. Values are built recursively by parsePropertySubelement, which
 * dispatches to the list, set, map, props and text readers and back to bean parsing for nested
 * beans. Namespace conversion and the file-wide defaults behind "default" attribute values come
 * from ApplicationConfigParser's static methods.
 */
package com.dratania.bfw.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.ConstructorArgumentValues;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.ChildBeanDefinition;
import org.springframework.beans.factory.support.LookupOverride;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.support.ManagedMap;
import org.springframework.beans.factory.support.ManagedSet;
import org.springframework.beans.factory.support.MethodOverrides;
import org.springframework.beans.factory.support.ReplaceOverride;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BfwBeanDefinitonParser {

	/**
	 * Filled once by the constructor and then consulted on every parse call on this instance, both
	 * by tag name here and through the nested definitions it returns.
	 */
	private TagDefinitionRegister _tagDefinitionRegister = new TagDefinitionRegister();
	private Log logger;
	
	/**
	 * Tag definitions are loaded before the logger is assigned and before any parse call, so
	 * lookups by element name can find them from the first element on.
	 */
	public BfwBeanDefinitonParser() {
		_tagDefinitionRegister.loadTagDefinitions(null);
		logger = LogFactory.getLog(BfwBeanDefinitonParser.class);
	}

	public TagDefinitionRegister getTagDefinitionRegister() {
		return _tagDefinitionRegister;
	}

	/**
	 * Works out the id and aliases around the definition built by the four-argument overload. The
	 * id passed into that overload is the explicit id or the first name, and may still be empty at
	 * that point.
	 */
	protected BeanDefinitionHolder parseBeanDefinition(Element element, ParserContext parserContext) {
		String id = element.getAttribute("id");
		String name = element.getAttribute("name");
		ArrayList aliases = new ArrayList();

		// Every entry of the "name" attribute is an alias.
		if (StringUtils.hasLength(name)) {
			// Separators are comma, semicolon and space, tokens are trimmed and empty ones are
			// dropped, so name="a, b;c" with no id gives id "a" and aliases [b, c].
			String[] nameArr = StringUtils.tokenizeToStringArray(name, ",; ", true, true);
			aliases.addAll(Arrays.asList(nameArr));
		}

		// Without an explicit id, the first alias is used as the id.
		if (!StringUtils.hasLength(id) && !aliases.isEmpty()) {
			id = (String)aliases.remove(0);
			logger.debug("No XML 'id' specified - using '" + id +
					"' as ID and " + aliases + " as aliases");
		}
		// Null for a tag the register does not know, in which case the element's own class
		// attribute and child tags alone decide the result.
		TagDefinition tagDefinition = _tagDefinitionRegister.getTagDefinition(element.getNodeName());
		BeanDefinition beanDefinition = parseBeanDefinition(element, id, tagDefinition, parserContext);

		// An id is generated only for root definitions. A child definition with no id or name
		// fails instead, and createBeanDefinition never returns any other type.
		if (!StringUtils.hasLength(id)) {
			if (beanDefinition instanceof RootBeanDefinition) {
				id = element.getNodeName();
				int counter = 1;
				// Generated ids keep growing because "#" plus the counter is appended to the
				// previous candidate. For a tag "foo" where "foo" is taken, the next try is
				// "foo#2", then "foo#2#3", and so on until a free name turns up.
				// Each candidate is tested as it will be registered, under the file's namespace.
				while (parserContext.getRegistry().containsBeanDefinition(ApplicationConfigParser.convertNamespace(id))) {
					counter++;
					id += "#" + counter;
				}
				logger.debug("Neither XML 'id' nor 'name' specified - using tag [" + id +
						"] as ID");
			}
			else if (beanDefinition instanceof ChildBeanDefinition) {
				String resDesc = parserContext.getReaderContext().getResource().getDescription();
				throw new BeanDefinitionStoreException(resDesc, "", "Child bean definition has neither 'id' nor 'name'");
			}
		}

		// The holder keeps the id exactly as chosen above, without the namespace conversion
		// applied while a generated id is being tested.
		String[] aliasesArray = (String[])aliases.toArray(new String[aliases.size()]);
		return new BeanDefinitionHolder(beanDefinition, id, aliasesArray);
	}

	/**
	 * Steps run in a fixed order: class and parent, constructor arguments, properties, the
	 * concrete definition, interface checks, then attributes and flags on that definition.
	 */
	protected BeanDefinition parseBeanDefinition(Element element, String id, TagDefinition tagdefinition, ParserContext parserContext) {
		String resDesc = parserContext.getReaderContext().getResource().getDescription();
		String className = null;
		try {
			// A non-empty class attribute wins, and the tag definition's default implementation is
			// used only when the attribute is missing or empty.
			if (element.hasAttribute("class"))
				className = element.getAttribute("class");
			if (!StringUtils.hasLength(className) && tagdefinition != null &&
					tagdefinition.getDefaultImpl() != null)
				className = tagdefinition.getDefaultImpl();

			String parent = null;
			if (element.hasAttribute("parent"))
				parent = element.getAttribute("parent");

			// Constructor arguments are read before properties. Both walk the same child list but
			// pick disjoint tags: constructor-arg versus everything except constructor-arg and the
			// two override tags.
			ConstructorArgumentValues cargs = getConstructorArgSubElements(id, element, tagdefinition, parserContext);
			MutablePropertyValues pvs = getPropertyValueSubElements(id, element, tagdefinition, parserContext);
			AbstractBeanDefinition abd = createBeanDefinition(className, parent, cargs, pvs,
					ClassUtils.getDefaultClassLoader());

			// Each interface named by the tag definition is loaded and initialised, and the bean
			// class must be assignable to it. The first one that is not aborts with a store
			// exception.
			if (tagdefinition != null && tagdefinition.getInterfaces() != null) {
				for (int i = 0; i < tagdefinition.getInterfaces().length; i++) {
					Class clazz = Class.forName(tagdefinition.getInterfaces()[i],
							true, ClassUtils.getDefaultClassLoader());
					if (!clazz.isAssignableFrom(abd.getBeanClass())) {
						throw new BeanDefinitionStoreException(resDesc, id,
								element.getNodeName() + "must implements " + tagdefinition.getInterfaces()[i]);
					}
				}
			}

			// Explicit depends-on.
			if (element.hasAttribute("depends-on")) {
				String dependsOn = element.getAttribute("depends-on");
				abd.setDependsOn(StringUtils.tokenizeToStringArray(dependsOn, ",; ", true, true));
			}

			if (element.hasAttribute("factory-method"))
				abd.setFactoryMethodName(element.getAttribute("factory-method"));
			if (element.hasAttribute("factory-bean"))
				abd.setFactoryBeanName(element.getAttribute("factory-bean"));

			// Default dependency-check?
			String dependencyCheck = element.getAttribute("dependency-check");
			// Only the literal "default" consults the file defaults. An absent attribute reads as
			// an empty string, which getDependencyCheck maps to none.
			if ("default".equals(dependencyCheck)) {
				dependencyCheck = ApplicationConfigParser.getConfigDefaults().getDefaultDependencyCheck();
			}
			abd.setDependencyCheck(getDependencyCheck(dependencyCheck));

			// Default autowire?
			String autowire = element.getAttribute("autowire");
			// As with dependency-check, an absent autowire attribute reads as empty and becomes
			// AUTOWIRE_NO rather than the file default.
			if ("default".equals(autowire)) {
				autowire = ApplicationConfigParser.getConfigDefaults().getDefaultAutoWireMode();
			}
			abd.setAutowireMode(getAutowireMode(autowire));

			String initMethodName = element.getAttribute("init-method");
			// An empty string is the DOM result for a missing attribute, so only a non-empty name
			// is set.
			if (!initMethodName.equals(""))
				abd.setInitMethodName(initMethodName);

			String destroyMethodName = element.getAttribute("destroy-method");
			if (!destroyMethodName.equals(""))
				abd.setDestroyMethodName(destroyMethodName);

			// Lookup-override and replaced-override sub-elements.
			getLookupOverrideSubElements(abd.getMethodOverrides(), id, element);
			getReplacedMethodSubElements(abd.getMethodOverrides(), id, element);

			abd.setResourceDescription(resDesc);

			// is-abstract and singleton flag
			if (element.hasAttribute("abstract"))
				abd.setAbstract("true".equals(element.getAttribute("abstract")));
			// The singleton flag must be applied before the lazy-init step below, because that
			// step reads isSingleton to decide whether the file default applies.
			if (element.hasAttribute("singleton"))
				abd.setSingleton("true".equals(element.getAttribute("singleton")));

			// Determine whether to apply lazy-init.
			String lazyInit = element.getAttribute("lazy-init");
			// The "default" lazy-init takes the file's default-lazy-init for singletons. Any value
			// other than "true" yields false, so only a "true" makes the bean lazy.
			if ("default".equals(lazyInit) && abd.isSingleton()) {
				// The default only applies to singletons.
				lazyInit = ApplicationConfigParser.getConfigDefaults().getDefaultLazyInit();
			}
			abd.setLazyInit("true".equals(lazyInit));

			return abd;
		} catch (ClassNotFoundException ex) {
			// The class that was not found may be the bean class or a required interface, but the
			// message always names className.
			throw new BeanDefinitionStoreException(resDesc, id,
					"Bean class [" + className + "] not found", ex);
		} catch (NoClassDefFoundError err) {
			throw new BeanDefinitionStoreException(resDesc, id,
					"Class that bean class [" + className + "] depends on not found", err);
		}
	}

	/**
	 * Returns tag-declared attributes as properties first, followed by one property per qualifying
	 * child element, in document order.
	 */
	protected MutablePropertyValues getPropertyValueSubElements(String id, Element element, TagDefinition tagdefinition, ParserContext parserContext) {
		NodeList nl = element.getChildNodes();
		MutablePropertyValues pvs = new MutablePropertyValues();

		if (tagdefinition != null) {
			Map attrs = tagdefinition.getAttributes();
			// Attributes typed "ref" become bean references by the raw attribute text, so
			// ref="dataSource" yields a RuntimeBeanReference to "dataSource". Every other type is
			// kept as the plain string.
			for (Iterator iter = attrs.entrySet().iterator();iter.hasNext();) {
				Map.Entry entry = (Map.Entry)iter.next();
				String attrName = (String)entry.getKey();
				String attrType = ((TagDefinition.AttributeTagDefinition)entry.getValue()).getAttributeType();
				Object attrVal = element.getAttribute(attrName);
				// DOM getAttribute returns an empty string, not null, for an absent attribute, so
				// only the declared attributes the element has become properties.
				if (element.hasAttribute(attrName)) {
					if ("ref".equals(attrType)) {
						attrVal = new RuntimeBeanReference((String)attrVal);
					}
					pvs.addPropertyValue(new PropertyValue(attrName, attrVal));
				}
			}
		}

		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			// Every child element other than constructor-arg and the method overrides is handed to
			// the property parser, whatever its tag name.
			if (node instanceof Element && !"constructor-arg".equals(node.getNodeName())
					&& !"lookup-method".equals(node.getNodeName())
					&& !"replaced-method".equals(node.getNodeName())) {
				parsePropertyElement(id, pvs, (Element)node, tagdefinition, parserContext);
			}
		}

		return pvs;
	}

	/**
	 * Each lookup-method child adds a LookupOverride from its name and bean attributes, and
	 * missing attributes arrive as empty strings.
	 */
	protected void getLookupOverrideSubElements(MethodOverrides overrides, String id, Element beanEle) {
		NodeList nl = beanEle.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node instanceof Element && "lookup-method".equals(node.getNodeName())) {
				Element ele = (Element)node;
				String methodName = ele.getAttribute("name");
				String beanRef = ele.getAttribute("bean");
				overrides.addOverride(new LookupOverride(methodName, beanRef));
			}
		}
	}

	/**
	 * Each replaced-method child becomes a ReplaceOverride of the named method, carrying the
	 * replacer bean name and one type identifier per arg-type match.
	 */
	protected void getReplacedMethodSubElements(MethodOverrides overrides, String id, Element beanEle) {
		NodeList nl = beanEle.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node instanceof Element && "replaced-method".equals(node.getNodeName())) {
				Element replacedMethodEle = (Element)node;
				String name = replacedMethodEle.getAttribute("name");
				String callback = replacedMethodEle.getAttribute("replacer");
				ReplaceOverride replaceOverride = new ReplaceOverride(name, callback);
				// Look for arg-type match elements.
				NodeList argTypeEles = replacedMethodEle.getElementsByTagName("arg-type");
				for (int j = 0; j < argTypeEles.getLength(); j++) {
					Element argTypeEle = (Element)argTypeEles.item(j);
					String match = argTypeEle.getAttribute("match");
					replaceOverride.addTypeIdentifier(match);
				}
				overrides.addOverride(replaceOverride);
			}
		}
	}

	/**
	 * Parses only direct constructor-arg children, in document order, and returns empty values
	 * when there are none.
	 */
	protected ConstructorArgumentValues getConstructorArgSubElements(String id, Element beanEle,
			TagDefinition tagdefinition, ParserContext parserContext) throws ClassNotFoundException {
		NodeList nl = beanEle.getChildNodes();
		ConstructorArgumentValues cargs = new ConstructorArgumentValues();

		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node instanceof Element && "constructor-arg".equals(node.getNodeName())) {
				parseConstructorArgElement(id, cargs, (Element)node, tagdefinition, parserContext);
			}
		}

		return cargs;
	}

	/**
	 * Adds one argument to cargs: indexed when an index is given, otherwise generic. The argument
	 * is typed when a type attribute is present.
	 */
	protected void parseConstructorArgElement(String id, ConstructorArgumentValues cargs,
			Element ele, TagDefinition tagdefinition, ParserContext parserContext)
			throws DOMException, ClassNotFoundException {
		String resDesc = parserContext.getReaderContext().getResource().getDescription();

		Element valueEle = ele;
		// The value is the first element child. When the constructor-arg has none, the
		// constructor-arg element itself is parsed, so its own tag name must resolve to a known
		// value kind.
		for (int j = 0, c = valueEle.getChildNodes().getLength(); j < c; j++) {
			Node n = valueEle.getChildNodes().item(j);
			if (n instanceof Element) {
				valueEle = (Element)n;
				break;
			}
		}

		Object val = getPropertyValue(valueEle, id, null, tagdefinition, parserContext);
		String index = ele.getAttribute("index");
		String type = ele.getAttribute("type");
		// For example, index="1" type="int" adds an indexed value at 1 with type "int", while
		// neither attribute adds an untyped generic value.
		if (StringUtils.hasLength(index)) {
			try {
				int indexint = Integer.parseInt(index);
				// This exception is not a NumberFormatException, so it passes through the catch
				// below unchanged, while "x" or "1.5" is reported as a non-integer.
				if (indexint < 0) {
					throw new BeanDefinitionStoreException(resDesc, id,
							"'index' cannot be lower than 0");
				}
				if (StringUtils.hasLength(type)) {
					cargs.addIndexedArgumentValue(indexint, val, type);
				}
				else {
					cargs.addIndexedArgumentValue(indexint, val);
				}
			}
			catch (NumberFormatException ex) {
				throw new BeanDefinitionStoreException(resDesc, id,
						"Attribute 'index' of tag 'constructor-arg' must be an integer");
			}
		}
		else if (StringUtils.hasLength(type)) {
			cargs.addGenericArgumentValue(val, type);
		}
		else {
			cargs.addGenericArgumentValue(val);
		}
	}

	/**
	 * The property name is the name attribute, or failing that the element's tag name, and the
	 * element itself is the value. For example, <param name="host">db</param> yields host = "db".
	 */
	protected void parsePropertyElement(String id, MutablePropertyValues pvs, Element ele, TagDefinition tagdefinition, ParserContext parserContext)
	throws DOMException {
		String propertyName = ele.getAttribute("name");
		if (!StringUtils.hasLength(propertyName))
			propertyName = ele.getNodeName();

		Object val = getPropertyValue(ele, id, propertyName, tagdefinition, parserContext);
		pvs.addPropertyValue(new PropertyValue(propertyName, val));
	}

	/**
	 * The result depends only on the element, the bean id, the tag definition and the context, and
	 * propertyName is not passed on.
	 */
	protected Object getPropertyValue(Element ele, String id, String propertyName, TagDefinition tagdefinition, ParserContext parserContext) {
		return parsePropertySubelement(ele, id, tagdefinition, parserContext);
	}

	/**
	 * Parse property sub-element of the given bean element.
	 * @param ele subelement of property element; we don't know which yet
	 * @param id name of the bean
	 */
	protected Object parsePropertySubelement(Element ele, String id, TagDefinition parentTD, ParserContext parserContext) {
		// The value kind is the tag name itself, unless the parent tag definition declares a
		// nested definition for this tag, whose type then decides. For example, a nested "timeout"
		// of type "param" makes <timeout>30</timeout> the string "30".
		String resDesc = parserContext.getReaderContext().getResource().getDescription();
		String nodeName = null;
		TagDefinition tagdefinition = null;

		if (parentTD == null) {
			nodeName = ele.getTagName();
		} else {
			tagdefinition = parentTD.getElement(ele.getTagName());
			if (tagdefinition == null) {
				nodeName = ele.getTagName();
			} else {
				nodeName = tagdefinition.getType();
			}
		}

		// A nested bean is parsed as a full bean element, and the whole holder, with its own
		// generated or explicit id, becomes the value.
		if (nodeName.equals("bean")) {
			return parseBeanDefinition(ele, parserContext);
		}
		else if (nodeName.equals("ref")) {
			String beanName = getTextValue(ele, id, parserContext);
			// A dotted name is taken as already qualified, while a plain name is converted to this
			// file's namespace, matching how generated ids are tested.
			if (beanName.indexOf('.') == -1) {
				beanName = ApplicationConfigParser.convertNamespace(beanName);
			}
			// parent="true" marks the reference as pointing to a bean in the parent factory.
			if ("true".equals(ele.getAttribute("parent"))) {
				return new RuntimeBeanReference(beanName, true);
			}
			else {
				return new RuntimeBeanReference(beanName);
			}
		}
		else if (nodeName.equals("list")) {
			return getList(ele, id, tagdefinition, parserContext);
		}
		else if (nodeName.equals("set")) {
			return getSet(ele, id, tagdefinition, parserContext);
		}
		else if (nodeName.equals("map")) {
			// The map gets the parent definition rather than the nested one, because getMap looks
			// up the map's own tag in it to find the key attribute and the entry definition.
			return getMap(ele, id, parentTD, parserContext);
		}
		else if (nodeName.equals("props")) {
			// Properties take no tag definition: every param found below is read as plain text.
			return getProps(ele, id, parserContext);
		}
		else if (nodeName.equals("param")) {
			return getTextValue(ele, id, parserContext);
		}
		else if (nodeName.equals("null")) {
			return null;
		}
		else {
			throw new BeanDefinitionStoreException(
					resDesc, id, "Unknown subelement of <property>: <" + nodeName + ">");
		}
	}

	protected List getList(Element collectionEle, String id, TagDefinition tagdefinition, ParserContext parserContext) {
		NodeList nl = collectionEle.getChildNodes();
		// Capacity counts every child node, including whitespace and comment nodes, though only
		// element children become entries.
		ManagedList l = new ManagedList(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				Element ele = (Element)nl.item(i);
				l.add(parsePropertySubelement(ele, id, tagdefinition, parserContext));
			}
		}
		return l;
	}

	/**
	 * Same walk as getList, but entries that are equal collapse into one.
	 */
	protected Set getSet(Element collectionEle, String id, TagDefinition tagdefinition, ParserContext parserContext) {
		NodeList nl = collectionEle.getChildNodes();
		ManagedSet l = new ManagedSet(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				Element ele = (Element)nl.item(i);
				l.add(parsePropertySubelement(ele, id, tagdefinition, parserContext));
			}
		}
		return l;
	}

	protected Map getMap(Element mapEle, String id, TagDefinition tagdefinition, ParserContext parserContext) {
		NodeList nl = mapEle.getChildNodes();
		ManagedMap m = new ManagedMap(nl.getLength());
		// The nested definition for the map tag supplies both the entry definition used for values
		// and the name of the key attribute.
		TagDefinition td = tagdefinition == null ? null : tagdefinition.getElement(mapEle.getNodeName());
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i) instanceof Element) {
				Element entryEle = (Element)nl.item(i);
				String key = tagdefinition == null ? null :
					tagdefinition.getElement(mapEle.getNodeName()) == null ? null :
					tagdefinition.getElement(mapEle.getNodeName()).getKey();
				// With a key attribute "id", <e id="a"/> is stored under "a". When that attribute
				// is empty or no key attribute is declared, the name attribute is used, and a
				// later entry with the same key replaces an earlier one.
				key = key == null ? "" : entryEle.getAttribute(key);
				if ("".equals(key)) {
					key = entryEle.getAttribute("name");
				}
				m.put(key, parsePropertySubelement(entryEle, id, td, parserContext));
			}
		}
		return m;
	}

	/**
	 * Collects direct element children with the given tag only, unlike getElementsByTagName, which
	 * descends into the whole subtree.
	 */
	protected List getChildElementsByTagName(Element parentEle, String tagName) {
		NodeList nl = parentEle.getChildNodes();
		ArrayList l = new ArrayList();
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node instanceof Element && tagName.equals(node.getNodeName()))
				l.add(node);
		}
		return l;
	}

	protected Properties getProps(Element propsEle, String id, ParserContext parserContext) {
		Properties props = new Properties();
		// Every param at any depth below the props element counts. A param without a name is
		// stored under the empty key, and a repeated name keeps the last value.
		NodeList nl = propsEle.getElementsByTagName("param");
		for (int i = 0; i < nl.getLength(); i++) {
			Element ele = (Element)nl.item(i);
			String key = ele.getAttribute("name");
			// Values are trimmed, so surrounding whitespace and line breaks around the text do not
			// reach the property, but keys are used as written.
			String value = getTextValue(ele, id, parserContext).trim();
			props.setProperty(key, value);
		}
		return props;
	}

	/**
	 * Concatenates text and CDATA children and skips comments. An empty element gives "", and any
	 * element child makes it fail.
	 */
	protected String getTextValue(Element valueEle, String id, ParserContext parserContext) {
		String resDesc = parserContext.getReaderContext().getResource().getDescription();
		StringBuffer value = new StringBuffer();
		NodeList nl = valueEle.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node item = nl.item(i);
			// Comments are CharacterData too, so they pass this check and are filtered out by the
			// next one.
			if (!(item instanceof CharacterData)) {
				throw new BeanDefinitionStoreException(resDesc, id,
						"<value> element is just allowed to have text and comment nodes, not: " +
						item.getClass().getName());
			}
			if (!(item instanceof Comment)) {
				value.append(item.getNodeValue());
			}
		}
		return value.toString();
	}

	/**
	 * Maps the XML keyword to Spring's constant. Matching is case-sensitive, so "All" counts as
	 * unknown.
	 */
	protected int getDependencyCheck(String att) {
		// An unknown or empty value gives DEPENDENCY_CHECK_NONE.
		int dependencyCheckCode = AbstractBeanDefinition.DEPENDENCY_CHECK_NONE;
		if ("all".equals(att)) {
			dependencyCheckCode = AbstractBeanDefinition.DEPENDENCY_CHECK_ALL;
		}
		else if ("simple".equals(att)) {
			dependencyCheckCode = AbstractBeanDefinition.DEPENDENCY_CHECK_SIMPLE;
		}
		else if ("objects".equals(att)) {
			dependencyCheckCode = AbstractBeanDefinition.DEPENDENCY_CHECK_OBJECTS;
		}
		return dependencyCheckCode;
	}

	/**
	 * Maps the XML keyword to Spring's constant. Matching is exact, so "byname" gives AUTOWIRE_NO.
	 */
	protected int getAutowireMode(String att) {
		// An unknown or empty value gives AUTOWIRE_NO.
		int autowireMode = AbstractBeanDefinition.AUTOWIRE_NO;
		if ("byName".equals(att)) {
			autowireMode = AbstractBeanDefinition.AUTOWIRE_BY_NAME;
		}
		else if ("byType".equals(att)) {
			autowireMode = AbstractBeanDefinition.AUTOWIRE_BY_TYPE;
		}
		else if ("constructor".equals(att)) {
			autowireMode = AbstractBeanDefinition.AUTOWIRE_CONSTRUCTOR;
		}
		else if ("autodetect".equals(att)) {
			autowireMode = AbstractBeanDefinition.AUTOWIRE_AUTODETECT;
		}
		return autowireMode;
	}

	/**
	 * Builds a Root definition when there is no parent and a Child when there is one, in each case
	 * using the loaded class when a class was resolved and the class name otherwise.
	 */
	private static AbstractBeanDefinition createBeanDefinition(
			String className, String parentName, ConstructorArgumentValues cargs,
			MutablePropertyValues pvs, ClassLoader classLoader) throws ClassNotFoundException {

		Class beanClass = null;
		// Loading happens only with both a name and a loader, so a null class name, as with a
		// child that inherits its class, leaves beanClass null.
		if ((className != null) && (classLoader != null)) {
			beanClass = ClassUtils.forName(className, classLoader);
		}
		if (parentName == null) {
			if (beanClass != null) {
				return new RootBeanDefinition(beanClass, cargs, pvs);
			} else {
				return new RootBeanDefinition(className, cargs, pvs);
			}
		} else if (beanClass != null) {
			return new ChildBeanDefinition(parentName, beanClass, cargs, pvs);
		} else {
			return new ChildBeanDefinition(parentName, className, cargs, pvs);
		}
	}

}
