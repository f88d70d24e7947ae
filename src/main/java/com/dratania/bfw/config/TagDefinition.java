package com.dratania.bfw.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析tag-definitions.xml，封装Tag的属性，子元素等信息
 */
public class TagDefinition {

	/**
	 * Name and type of one attribute allowed on a tag.
	 */
	public static class AttributeTagDefinition{
		String attrName;
		String attrType;

		/**
		 * The name of the tag's attribute
		 */
		public String getAttributeName(){
			return this.attrName;
		}
		
		/**
		 * The type of the tag's attribute
		 */
		public String getAttributeType(){
			return this.attrType;
		}
		
		public AttributeTagDefinition(String name, String type){
			this.attrName = name;
			this.attrType = type;
		}
	}

	/**
	 * Create an instance of TagDefinition for specified tag name, interfaces
	 * and default implementation. <p/> Interfaces and default implementation
	 * may be null in case of structural like <list/> <set/> <mape/>
	 * 
	 * @param parent	TagDefinition which is the one of the class which contains it
	 * @param tagName	name of the tag which the TagDefinition refer to
	 * @param interfaces which are the interfaces that the tag implement
	 * @param defaultImpl which is default implemention of the tag
	 */
	public TagDefinition(TagDefinition parent, String tagName, String[] interfaces, String defaultImpl){
		this._parent = parent;
		this._tagName = tagName;
		this._interfaces = interfaces;
		this._defaultImpl = defaultImpl;
	}

	/**
	 * Create an instance of TagDefinition for specified tag name,
	 * default implementation. <p/> Default implementation may be null in case structural
	 * like <list/> <set/> <mape/>
	 * 
	 * @param parent	TagDefinition which is the one of the class which contains it
	 * @param tagName	name of the tag which the TagDefinition refer to
	 * @param defaultImpl which is default implemention of the tag
	 */
	public TagDefinition(TagDefinition parent, String tagName, String defaultImpl){
		// Interfaces stay null with this constructor.
		this._parent = parent;
		this._tagName = tagName;
		this._defaultImpl = defaultImpl;
	}
	
	/**
	 * Create an instance of TagDefinition only for specified tag name
	 * 
	 * @param parent	TagDefinition which is the one of the class which contains it
	 * @param tagName	name of the tag which the TagDefinition refer to
	 * 	 
	 */
	public TagDefinition(TagDefinition parent, String tagName){
		// Interfaces and default implementation both stay null.
		this._parent = parent;
		this._tagName = tagName;
	}
	
	public TagDefinition getParent(){
		return this._parent;
	}
	
	public String getTagName(){
		return this._tagName;
	}
	
	public String[] getInterfaces(){
		return this._interfaces;
	}
	
	public String getDefaultImpl(){
		return this._defaultImpl;
	}
	
	/**
	 * Returns the internal map itself, so changes made by callers change this definition.
	 */
	public Map getAttributes() {
		return _attributes;
	}
	
	/**
	 * An attribute with the same name replaces the earlier entry.
	 */
	public void setAttribute(String name, AttributeTagDefinition attribute){
		this._attributes.put(name, attribute);
	}
	
	/**
	 * Returns null for an unknown attribute name.
	 */
	public AttributeTagDefinition getAttribute(String name) {
		return (AttributeTagDefinition)this._attributes.get(name);
	}
	
	/**
	 * Returns the internal map itself, keyed by child element name.
	 */
	public Map getElements() {
		return _childElements;
	}
	
	/**
	 * A child with the same name replaces the earlier entry.
	 */
	public void setElement(String name, TagDefinition tagDefinition){
		this._childElements.put(name, tagDefinition);
	}
	
	public TagDefinition getElement(String name) {
		return (TagDefinition)this._childElements.get(name);
	}
	
	/**
	 * The name of the TagDefinition
	 */
	public String getName(){
		return this._name;
	}
	
	/**
	 * The type of the TagDefinition
	 */
	public String getType(){
		return this._type;
	}
	
	/**
	 * The Key of the TagDefinition
	 */
	public String getKey() {
		return _key;
	}
	
	/**
	 * Set the type of TagDefinition
	 */
	public void setType(String _type) {
		this._type = _type;
	}
	
	/**
	 * Set the key of TagDefinition
	 */
	public void setKey(String _key) {
		this._key = _key;
	}
	
	/**
	 * Set the name of TagDefinition
	 */
	public void setName(String _name) {
		this._name = _name;
	}

	/* The node TagDefinition which is the one of the class that contains it */
	private TagDefinition _parent;

	/* The name of the tag */
	private String _tagName;
	
	/* The interfaces which should be implemented by given tag */
	private String[] _interfaces;

	/**
	 * The default implementation class of the tag
	 */
	private String _defaultImpl;

	/* The table which contain the map of the attributes in NodeTag where key is the attribute name, value is the AttributeTagDefinition */
	private Map _attributes = new HashMap(7);
	
	/* The table which contain the map of the child nodes in NodeTag, where the key is the childTag name, value is the NodeDefinition of child one */
	private Map _childElements = new HashMap(7);
	
	/**
	 * Name, type and key are set by the register only for nested element definitions; top-level
	 * tags leave them null. For nested ones _name equals _tagName, since both come from the same
	 * "name" attribute.
	 */
	String _name;
	
	String _type;
	
	String _key;
}
