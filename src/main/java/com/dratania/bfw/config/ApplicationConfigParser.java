/*
 * Parses the document's root beans element. Its default-* and namespace attributes go into a
 * ConfigDefaults held per thread, and its direct child elements are walked. Import elements load
 * another resource through the reader. Bean elements and registered tags go to
 * BfwBeanDefinitonParser and are registered under namespace-prefixed names. The static
 * getConfigDefaults and convertNamespace read whatever the current thread saved last, so a file's
 * defaults must be restored after an import.
 */
package com.dratania.bfw.config;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.parsing.BeanComponentDefinition;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.core.io.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析根配置文件的根节点beans
 * 与spring不同，我们这里没有实现NamespaceHandlerSupport和BeanDefinitionParser，只是通过多态性做到与spring兼容
 * 
 */
public class ApplicationConfigParser {
    // -------------------------------------- 私有属性 --------------------------------------
    /**
     * 日志
     */
    private Log logger = LogFactory.getLog(this.getClass());
    
    /**
     * 开关标志，本类中未使用
     */
    public static boolean enabled = false;

    /**
     * Result of the licence check, assigned by BfwNamespaceHandler.verifyLic.
     */
    static Boolean b;
    
    /**
     * bean解析实例
     */
    private BfwBeanDefinitonParser bfwBeanDefinitionParser;
    
    /**
     * Holds the ConfigDefaults of the beans element being parsed on each thread; written by
     * saveDefaults and read by getConfigDefaults.
     */
    private static ThreadLocal CONFIG_DEFAULTS = new ThreadLocal();
    /**
     * Returned by getConfigDefaults while the current thread has saved nothing.
     */
    private static ConfigDefaults DEFAULT_DEFAULTS = new ConfigDefaults();

    // ------------------------------------- 公有方法 ---------------------------------------
    /**
     * 构造器
     */
    public ApplicationConfigParser() {
        this.bfwBeanDefinitionParser = new BfwBeanDefinitonParser();
    }

    /**
     * 解析根元素beans
     * 
     * @param element
     *            `beans`元素
     * @param parserContext
     *            解析上下文
     * @return 定义的Bean实例数量
     */
    public int parserAndRegisterBeanDefinition(Element element, ParserContext parserContext) {
        // 检查根元素
        Document doc = element.getOwnerDocument();
        // Only the document's root element is accepted; a nested beans element throws.
        Element root = doc.getDocumentElement();
        if (root != element) {
            throw new RuntimeException("Element.must.be.document.element");
        }

        /*
         * 设置beans的default属性，即default-lazy-init,default-dependency-check和default-autowire，需要规则同spring相同
         */
        String lazyInit = element.getAttribute("default-lazy-init");
        // DOM getAttribute returns an empty string, not null, for an absent attribute, so these
        // values are empty rather than null when unset.
        logger.debug("Default lazy init '" + lazyInit + "'");

        String dependencyCheck = element.getAttribute("default-dependency-check");
        logger.debug("Default dependency check '" + dependencyCheck + "'");

        String autowire = element.getAttribute("default-autowire");
        logger.debug("Default autowire '" + autowire + "'");
        
        // An empty namespace makes convertNamespace return bean ids unchanged.
        String namespace = element.getAttribute("namespace");
        // 此处在线程变量中保存ConfigDefaults实例，则所有子元素可以在下面直接对应这个属性，从而避免从元素本身重复读取property属性值
        saveDefaults(new ConfigDefaults(autowire, dependencyCheck, namespace));
        // Must follow saveDefaults: before it, getConfigDefaults would return the shared
        // DEFAULT_DEFAULTS and the lazy-init value would leak to every thread.
        getConfigDefaults().setDefaultLazyInit(lazyInit);

        // 注册的Bean定义总个数
        int beanDefCount = 0;
        NodeList nl = element.getChildNodes();
        // Only direct children are visited; text and comment nodes fail the Element check and are
        // skipped.
        for (int i = 0; i < nl.getLength(); i++) {
            Node ele = nl.item(i);
            if (ele instanceof Element) {
                Element subele = (Element) ele;
                if ("import".equals(ele.getNodeName())) {
                    // 处理<import />元素
                    importBeanDefinitionResource(subele, parserContext);
                } else if (getBfwBeanDefinitonParser().getTagDefinitionRegister().getTagDefinition(ele.getNodeName())!=null ||
                			"bean".equals(ele.getNodeName())) {// 排除掉不能解析的标签
                                                     // 只统计已注册的标签和bean元素
                    beanDefCount++;
                    // Elements that are neither import, bean, nor a registered tag are ignored and
                    // not counted.
                    registerBeanDefinition(subele, parserContext);
                }
            }
        }

        logger.debug("Found " + beanDefCount + " bean definition.");
        return beanDefCount;
    }

    /**
     * 处理import元素
     * 
     * @param element
     *            `import`元素
     * @param parserContext
     *            解析上下文
     */
    protected void importBeanDefinitionResource(Element element, ParserContext parserContext) {
        // The path is resolved relative to the resource the reader context is currently reading.
        String resource = element.getAttribute("resource");

        try {
            // 开始载入资源文件 xml
            Resource doc = parserContext.getReaderContext().getResource();
            Resource relativeResource = doc.createRelative(resource);
            // The imported file saves its own defaults; this file's are restored afterwards.
            ConfigDefaults defaults = getConfigDefaults();
            // An exception from loading skips the restore below, leaving the imported file's
            // defaults on this thread.
            parserContext.getReaderContext().getReader().loadBeanDefinitions(relativeResource);
            saveDefaults(defaults);
        } catch (IOException ex) {
            // Only IOException from createRelative or loading is wrapped; other exceptions
            // propagate unchanged.
            throw new BeanDefinitionStoreException(
                    "Invalid relative resource location ["
                            + resource
                            + "] to import bean definitions from", ex);
        }
    }

    /**
     * 处理节点&lt;bean /&gt;，注册Bean定义
     * 
     * @param element
     *            `bean`元素
     * @param parserContext
     *            解析上下文
     * @return 返回解析后的BeanDefinition实例
     */
    protected BeanDefinition registerBeanDefinition(Element element, ParserContext parserContext) {
        // 解析标签
        BeanDefinitionHolder beanDefinition = bfwBeanDefinitionParser.parseBeanDefinition(
                element, parserContext);

        String id = beanDefinition.getBeanName();
        // Only the bean name gets the namespace prefix; aliases are passed on exactly as the
        // parser returned them.
        id = convertNamespace(id);
        logger.debug("Registering bean definition with id '" + id + "'");

        BeanComponentDefinition beanDefinitionHolder = new BeanComponentDefinition(
                beanDefinition.getBeanDefinition(), id, beanDefinition.getAliases());
        parserContext.registerBeanComponent(beanDefinitionHolder);
        
        return beanDefinition.getBeanDefinition();
    }

    /**
     * 在线程变量中保存beans上定义的属性
     * 
     * @param defaults
     */
    public static void saveDefaults(ConfigDefaults defaults) {
        // Overwrites any value saved earlier on this thread; nothing in this class removes it.
        CONFIG_DEFAULTS.set(defaults);
    }

    /**
     * 取得当前上下文保存的默认属性值。
     * 
     * @return 配置中所指定的默认属性值
     */
    static ConfigDefaults getConfigDefaults() {
        ConfigDefaults d = (ConfigDefaults) CONFIG_DEFAULTS.get();
        // Falls back to the shared instance when this thread has saved nothing.
        return (d == null ? DEFAULT_DEFAULTS : d);
    }
    
	/**
	 * 加入设置了namespace的转换方法
	 * 
	 * @param id
	 * @return
	 */
	static String convertNamespace(String id) {
		ConfigDefaults defaults = getConfigDefaults();
		String namespace = defaults.getNamespace();
		// A null or empty namespace leaves the id as it is.
		if (namespace == null || namespace.length() == 0) {
			return id;
		}

		// A null id throws NullPointerException here.
		boolean inFactory = id.startsWith(BeanFactory.FACTORY_BEAN_PREFIX);
		if (!inFactory) {
			return namespace + "." + id;
		} else {
			// Keeps Spring's factory prefix "&" in front: with namespace "order", id "&dao"
			// becomes "&order.dao", while "dao" becomes "order.dao".
			return BeanFactory.FACTORY_BEAN_PREFIX + namespace + "."
					+ id.substring(BeanFactory.FACTORY_BEAN_PREFIX.length());
		}
	}

	/**
	 * 返回解析器
	 * 
	 * @return
	 */
	public BfwBeanDefinitonParser getBfwBeanDefinitonParser() {
		// The parser's tag definition register decides which child element names
		// parserAndRegisterBeanDefinition counts and registers.
		return bfwBeanDefinitionParser;
	}
}
