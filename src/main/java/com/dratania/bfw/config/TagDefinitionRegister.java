/*
 * Reads an XML tag definition file from the classpath into a tree of TagDefinition objects and
 * caches the top-level ones by tag name. loadTagDefinitions parses the file into a DOM, wrapping
 * parser and IO errors as BeanDefinitionStoreException. findTagDefinition then walks the root's
 * direct "tag" children, and resolveTagDefinition builds each one recursively. Its "attribute"
 * children become AttributeTagDefinitions, and its "element" children become nested TagDefinitions
 * linked to their parent. getTagDefinition returns null for a name until a load has registered it.
 * A second load adds to the same cache, replacing entries that have the same name.
 */
package com.dratania.bfw.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * XML解析辅助类(tag definication类)
 */
public class TagDefinitionRegister {

	/**
	 * The leading "/" makes ClassPathResource resolve the path from the classpath root, not
	 * relative to this class's package.
	 */
	public static String DEFAULT_DEFINITION_PATH = "/com/dratania/bfw/config/tag-definitions.xml";
	private static Log log = LogFactory.getLog(TagDefinitionRegister.class);
	
	/**
	 * Defaults to false, so the DOM parser skips DTD validation unless this field is set.
	 */
	private boolean validating; // is validating
	
	/** Element and attribute names used in the tag definition file */  
	private static String TAG = "tag";
	
	private static String NAME = "name";
	
	private static String DEFAULT_CLASS = "default-class";
	
	private static String INTERFACE = "interfaces";
	
	private static String ATTRIBUTE = "attribute";
	
	private static String TYPE = "type";
	
	private static String ELEMENT = "element";
	
	private static String KEY = "key";
	
	/** Cache which maps tag name to TagDefinition */
	private Map _tagDefinitionCache = new HashMap(7);
	
	/**
	 * Load tag definitions from the given classpath location in XML format.
	 * @param tagDefinitionLoc the classpath location of the XML resource; the default path is used if empty
	 * @throws BeansException in case of loading or parsing errors
	 */
	public void loadTagDefinitions(String tagDefinitionLoc ) throws BeansException {
		Resource resource = null;
		// A null or empty location falls back to the default path.
		if(tagDefinitionLoc == null || tagDefinitionLoc.length() == 0)
			resource = new ClassPathResource(DEFAULT_DEFINITION_PATH, TagDefinitionRegister.class);
		else
			resource = new ClassPathResource(tagDefinitionLoc, TagDefinitionRegister.class);
		InputStream inputStream = null;
		try {			
			log.info("Loading XML tag definitions from " + resource);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			log.debug("Using JAXP implementation [" + factory + "]");
			factory.setValidating(validating);

			DocumentBuilder builder = factory.newDocumentBuilder();
			inputStream = resource.getInputStream();
			
			Document document = builder.parse(inputStream);
            findTagDefinition(document,resource);
			
		}
		catch (ParserConfigurationException ex) {
			throw new BeanDefinitionStoreException(
					"Parser configuration exception parsing XML from " + resource,
					ex);
		}
		catch (SAXParseException ex) {
			// SAXParseException extends SAXException, so it must be caught first to report the
			// failing line number.
			throw new BeanDefinitionStoreException(
					"Line " + ex.getLineNumber() + " in XML document from " + resource + " is invalid", ex);
		}

		catch (SAXException ex) {
			throw new BeanDefinitionStoreException(
					"XML document from " + resource + " is invalid", ex);
		}

		catch (IOException ex) {
			throw new BeanDefinitionStoreException(
					"IOException parsing XML document from " + resource, ex);
		}

		finally {
			// inputStream stays null when failure happens before getInputStream, so there is
			// nothing to close.
			if (inputStream != null) {
				try {
					inputStream.close();
				}
				catch (IOException ex) {
					log.warn("Could not close InputStream", ex);
				}
			}
		}
	}
	
	
	/**
	 * Return: the TagDefinition matching the given tag name.
	 * @param tagName name of the TagDefinition to find
	 */
	public TagDefinition getTagDefinition(String tagName){
		// Only top-level tags are cached; nested element definitions are reached through
		// getElement on their parent.
		return (TagDefinition) this._tagDefinitionCache.get(tagName);
	}
	
	/**
	 * Register the TagDefinition for each <tag> element contained in the given DOM document.
	 * Called by loadTagDefinitions.
	 */
	protected void findTagDefinition(Document document, Resource resource) {
		log.debug("Loading tag definitions");
		Element root = document.getDocumentElement();

		NodeList nl = root.getChildNodes();
		int beanDefinitionCounter = 0;
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			// Only direct children named "tag" count; text, comments and other elements are
			// skipped. A later tag with the same name replaces an earlier one in the cache.
			if (node instanceof Element && TAG.equals(node.getNodeName())) {
				beanDefinitionCounter++;
				// A null parent marks a top-level definition.
				TagDefinition tagDefinition = resolveTagDefinition(null, (Element) node, resource);
				this._tagDefinitionCache.put(tagDefinition.getTagName(), tagDefinition);
				log.debug("Registering tag definition with name '" + tagDefinition.getTagName() + "'");
			}
		}
		log.debug("Found " + beanDefinitionCounter + " <" + TAG + "> elements defining tags.");
	}

	/**
	 * Parse a "tag" element, including its attribute and nested element definitions.
	 */
	protected TagDefinition resolveTagDefinition(TagDefinition parent, Element ele, Resource resource) {
		String name = ele.getAttribute(NAME);
		// DOM getAttribute returns "" for an absent attribute, so the empty check is what catches
		// a missing name.
		if (name == null || "".equals(name)) {
			throw new BeanDefinitionStoreException(resource.getDescription(), "",
					"tag definition has no 'name'");
		}
		
		// Splits on comma, semicolon or space, trimming tokens and dropping empty ones, so "A,
		// B;C" gives ["A","B","C"]. A missing attribute gives an empty array.
		String[] interfaces = StringUtils.tokenizeToStringArray(ele.getAttribute(INTERFACE), ",; ", true, true);
		// An absent default-class attribute yields "" rather than null.
		String defaultImpl = ele.getAttribute(DEFAULT_CLASS);
		TagDefinition tagDefinition = new TagDefinition(parent, name, interfaces, defaultImpl);
		
		NodeList childNodes = ele.getChildNodes();
		for (int i=0; i<childNodes.getLength(); i++){
			Node node = childNodes.item(i);
			// instanceof is already false for null, so only the Element test matters.
			if (node instanceof Element && node != null){
				if(ATTRIBUTE.equals(node.getNodeName())) {
					String attrName = ((Element)node).getAttribute(NAME);
					String attrType = ((Element)node).getAttribute(TYPE);
					// Attributes are keyed by name, so a repeated name keeps the last one, and an
					// unnamed attribute is stored under "".
					tagDefinition.setAttribute(attrName, 
							new TagDefinition.AttributeTagDefinition(attrName, attrType));
				} else if (ELEMENT.equals(node.getNodeName())) {
					String childElementName = ((Element)node).getAttribute(NAME);
					String childElementType = ((Element)node).getAttribute(TYPE);
					String childElementKey = ((Element)node).getAttribute(KEY);
					// Recursion lets an element hold its own attribute and element children. An
					// element without a name throws just as a top-level tag does.
					TagDefinition childElementTagDefinition = resolveTagDefinition(tagDefinition, (Element)node, resource);
					childElementTagDefinition.setName(childElementName);
					childElementTagDefinition.setType(childElementType);
					childElementTagDefinition.setKey(childElementKey);
					// Child elements are keyed by name, so a duplicate name replaces the earlier
					// child.
					tagDefinition.setElement(childElementName,childElementTagDefinition);
				}
			}
		}
		return tagDefinition;
	}
}
