/*
 * Loads extra bean definition files into the bean factory of the running web application context.
 * load casts the context to XmlWebApplicationContext and its factory to
 * DefaultListableBeanFactory. It then builds a namespace-aware XmlBeanDefinitionReader and gives
 * it a DtdResolver for bfw-config.dtd. Finally it reads every resource matched by each location
 * pattern. The application context must be set before load is called.
 */
package com.dratania.bfw.config;

import java.io.IOException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.ResourceEntityResolver;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.ApplicationObjectSupport;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * XML配置文件装载器
 */
public class ConfigLoader extends ApplicationObjectSupport {

	/**
	 * 加载配置文件
	 */
	public void load(String[] configLocs) throws BeansException, IOException {
		XmlWebApplicationContext webContext = (XmlWebApplicationContext)getApplicationContext();
		DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory)webContext.getBeanFactory();
		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beanFactory);
		// Namespace aware, so the root of a BFW file is handed to BfwNamespaceHandler.
		reader.setNamespaceAware(true);
		// The next call replaces this resolver, so the DtdResolver is the one the reader uses.
		reader.setEntityResolver(new ResourceEntityResolver(webContext));
        replaceParser4XmlBeanDefinitionReader(reader);
		loadBeanDefinitions(configLocs,reader);
	}
	
	/**
	 * 替换XMLBeanDefinitionReader的EntityResolver为自定义的DtdResolver
	 */
	private void replaceParser4XmlBeanDefinitionReader(XmlBeanDefinitionReader reader){
		// The DTD file name to match in system IDs, and the classpath directory that DtdResolver
		// puts in front of it.
		reader.setEntityResolver(new DtdResolver(
				"bfw-config.dtd",
				"/com/dratania/bfw/config/"));
	}
	
	/**
	 * 加载XMLBeanDefinition
	 */
	private void loadBeanDefinitions(String[] configLocs, XmlBeanDefinitionReader reader) throws BeansException, IOException {
		// A null array loads nothing; each pattern is resolved in order.
		if (configLocs != null) {
			ResourcePatternResolver resolver = getResourcePatternResolver();
			for (int i = 0; i < configLocs.length; i++) {
				// One pattern may match several resources, each loaded in turn; a pattern that
				// matches nothing adds no definitions.
				Resource resources[] = resolver.getResources(configLocs[i]);
				for (int j = 0; j < resources.length; j++)
					reader.loadBeanDefinitions(resources[j]);
			}

		}		
	}
	
	private ResourcePatternResolver getResourcePatternResolver() {
		return new PathMatchingResourcePatternResolver((XmlWebApplicationContext) getApplicationContext());
	}
	
}
