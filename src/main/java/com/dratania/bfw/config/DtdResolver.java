package com.dratania.bfw.config;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.ClassPathResource;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 识别BFW的DTD实体Resolver
 */
public class DtdResolver implements EntityResolver{

	/**
	 * 日志接口
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 所使用的DTD文件名
	 */
	private String _dtdFileName = "notDefined";
	
	/**
	 * DTD文件在classPath中的路径
	 */
	private String _classpath = "/";	

	/**
	 * @param dtdFileName dtd文件名
	 * @param classpath dtd文件的classpath路径
	 */
	public DtdResolver(String dtdFileName, String classpath){
		this._dtdFileName = dtdFileName;
		this._classpath = classpath;
	}
	/**
	 * Return the Resolver loads the DTD using the classloader 
	 */
	public InputSource resolveEntity(String publicId, String systemId)
			throws IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Trying to resolve XML entity with public ID [" + publicId +
					"] and system ID [" + systemId + "]");
		}
		logger.debug("dtd:"+systemId.indexOf(_dtdFileName)+"/"+systemId.lastIndexOf("/"));
		// Matches only when the DTD file name lies in the last path segment. With no slash,
		// lastIndexOf is -1, so any occurrence matches.
		if (systemId != null && systemId.indexOf(_dtdFileName) > systemId.lastIndexOf("/")) {
			// Keeps everything from the file name on, e.g. ".../dtd/bfw-config.dtd" gives
			// "bfw-config.dtd".
			String dtdPath = systemId.substring(systemId.indexOf(_dtdFileName));
			logger.debug("Trying to locate [" + dtdPath + "] under [" + _classpath + "]");
			try {
				// With the leading "/" in _classpath the path is absolute on the classpath, e.g.
				// "/com/dratania/bfw/config/bfw-config.dtd".
				ClassPathResource resource = new ClassPathResource(_classpath +dtdPath, getClass());
				InputSource source = new InputSource(resource.getInputStream());
				source.setPublicId(publicId);
				source.setSystemId(systemId);
				logger.debug("Found beans DTD [" + systemId + "] in classpath");
				return source;
			}
			catch (IOException ex) {
				logger.debug("Could not resolve beans DTD [" + systemId + "]: not found in classpath", ex);
			}
		}

		// use the default behavior -> download from website or wherever
		return null;
	}
}
