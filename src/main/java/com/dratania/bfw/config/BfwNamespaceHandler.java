/*
 * Reads BFW XML configuration for Spring by handing each element to an ApplicationConfigParser.
 * The document's root element is parsed and registered in one step, and parse returns null for it;
 * any other element gets a BeanDefinition built, registered and returned. Before parsing,
 * verifyLic uses the nested class loader to define a CL class from a compressed classpath
 * resource. It creates that class as a second loader, loads LRCore through it, calls its
 * no-argument load method and stores the Boolean result in the static ApplicationConfigParser.b.
 * init must run before parse, since it creates configParser, and decorate returns the definition
 * unchanged.
 */
package com.dratania.bfw.config;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.zip.InflaterInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.xml.NamespaceHandler;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 根据bfw-config.dtd实现的NamespaceHandler
 * 实现BFW的自定义XML校验需求
 */
public class BfwNamespaceHandler implements NamespaceHandler {
	
	private Log logger = LogFactory.getLog(BfwNamespaceHandler.class);
	private ApplicationConfigParser configParser;
	
	private String _Release_Class_Name = "com.dratania.cl.util.LRCore";
	private String _Security_Class_Loader_Name = "com.dratania.cl.util.CL";
	
	
	
	/**
	 * Defines names starting with the package plus ".CL" or ".ED" through ClassLoader's default
	 * delegation: the parent is the system class loader, then findClass. Every other name goes to
	 * the wrapped loader.
	 */
	public class BFWClassLoader extends ClassLoader{
		
		private String packageName = "com.dratania.cl.util";
		
		private ClassLoader currentLoader;
		
		public BFWClassLoader(ClassLoader classLoader){
			this.currentLoader = classLoader;
		}
		
		public Class loadClass(String name) throws ClassNotFoundException{
			// only the CL and ED classes are loaded by this loader, everything else is delegated
			if(name.startsWith(packageName + ".CL") || name.startsWith(packageName + ".ED"))
				return super.loadClass(name);
			return currentLoader.loadClass(name);		}
		
	    protected Class findClass(String name) throws ClassNotFoundException {
	    	// A class must decompress to at most 50000 bytes; a longer stream makes read throw,
	    	// and the catch below handles it.
	    	byte[] clazzBuffer = new byte[50000];
	    	int length = 0;
	    	try{
		    	// The resource name is the part after the package name, e.g.
		    	// "com.dratania.cl.util.CL" reads "com/dratania/bfw/util/config/xml/CL.bin".
		    	String targetName = "com/dratania/bfw/util/config/xml/"+name.substring(packageName.length()+1)+".bin";  
		    	InputStream stream = currentLoader.getResourceAsStream(targetName);
		    	InflaterInputStream inf = new InflaterInputStream(stream);
		    	int offset = 0;
		    	do // Reads the decompressed data from the InflaterInputStream
			    	{
			    	// Reads up to 1000 bytes at the current offset; a return of -1 ends the loop,
			    	// and offset ends as the total byte count.
			    	length = inf.read( clazzBuffer, offset, 1000); // Read the decompressed data
			    	if (length >= 0)
			    		offset += length;
			    	} while ( length != -1 ); // Read until the end of the stream
		    	stream.close();
		    	length = offset;
	    	}catch(Exception e){
	    		// A missing resource gives a null stream, so the InflaterInputStream constructor
	    		// throws. Any such failure goes to ClassLoader.findClass, which throws
	    		// ClassNotFoundException.
	    		return super.findClass(name); 
	    	}
	    	// Classes that the defined class references are resolved through this loader's
	    	// loadClass above.
	    	Class clazz = super.defineClass(name, clazzBuffer, 0, length);
	        return clazz;
	    	
	    }
	}
	
	public BfwNamespaceHandler() {
	}
	
	public void init() {
		configParser = new ApplicationConfigParser();
	}

	public BeanDefinition parse(Element element, ParserContext parserContext) {
		logger.debug("parse element : "+element.getLocalName());
		// hasVerified is static and set only on success, so every handler instance retries the
		// check on each parse until one run succeeds.
		if (!hasVerified){
			verifyLic();
		}
		if (isRootElement(element)) {
			configParser.parserAndRegisterBeanDefinition(element, parserContext);
			return null;
		} else {
			return configParser.registerBeanDefinition(element, parserContext);
		}
	}

	public BeanDefinitionHolder decorate(Node source, BeanDefinitionHolder definition, ParserContext parserContext) {
		return definition;
	}

	/**
	 * Compares by identity, so only the document's own root element counts as root.
	 */
	private boolean isRootElement(Element element) {
		Document doc = element.getOwnerDocument();
		Element root = doc.getDocumentElement();
		if (root == element) {
			return true;
		}
		return false;
	}
	
	private void verifyLic() {
		try {   
			BFWClassLoader loader = new BFWClassLoader(Thread.currentThread().getContextClassLoader());  
			Class securityClass = loader.loadClass(_Security_Class_Loader_Name);
			// CL must declare a public constructor taking a ClassLoader, and its instance must be
			// a ClassLoader, or the cast throws.
			Constructor constructor = securityClass.getConstructor(ClassLoader.class);
			ClassLoader securityLoader = (ClassLoader)constructor.newInstance(Thread.currentThread().getContextClassLoader());
			Class releaseClass = securityLoader.loadClass(_Release_Class_Name);
			// Needs a public no-argument constructor; load must take no arguments and return a
			// Boolean.
			Object obj = releaseClass.newInstance();
			Method method = releaseClass.getMethod("load", new Class[0]);
			Boolean result = (Boolean) method.invoke(obj, new Object[0]);
			// Any exception in these steps is swallowed, leaving hasVerified false and
			// ApplicationConfigParser.b unchanged.
			ApplicationConfigParser.b = result;
			hasVerified = true;
		} catch(Exception e) {
			
		}
		
	}
	
	private static boolean hasVerified = false;
}
