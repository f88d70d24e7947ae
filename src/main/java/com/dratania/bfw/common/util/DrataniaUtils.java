package com.dratania.bfw.common.util;

import java.security.cert.X509Certificate;
import java.util.List;

import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;

/**
 * Helpers shared by the core classes.
 */
public class DrataniaUtils {

	/**
	 * Picks the client certificate from the request attribute that servlet containers set.
	 * 
	 * @param issuers
	 *            issuer DNs accepted; null or empty takes the first certificate
	 * @return the first certificate whose issuer is in the list, or null when there is none
	 */
	public static X509Certificate getClientCertificate(Context context, List issuers) {
		X509Certificate[] certificates = (X509Certificate[]) context
				.getRequestAttribute(Constants.CLIENT_CERTIFICATES_ATTRIBUTE_NAME);
		if (certificates == null || certificates.length == 0) {
			return null;
		}
		if (issuers == null || issuers.isEmpty()) {
			return certificates[0];
		}
		for (int i = 0; i < certificates.length; i++) {
			if (issuers.contains(certificates[i].getIssuerX500Principal().getName())) {
				return certificates[i];
			}
		}
		return null;
	}
}
