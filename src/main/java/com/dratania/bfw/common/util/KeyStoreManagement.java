/*
 * Reads a key store file and turns its entries into rows of text for listing. The file name,
 * password and type come from the setters and must be set before getKeyStoreInfo is called. Each
 * call of getKeyStoreInfo reloads the file through loadKeyStore, so nothing is cached between
 * calls.
 */
package com.dratania.bfw.common.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 读取密钥库中的条目, 供ChooseCert列出.
 */
public class KeyStoreManagement {

	private String _keyStoreFileName;

	private String _keyStorePassword;

	/**
	 * Starts as the platform's default key store type, so setKeyStoreType is needed only for
	 * another format.
	 */
	private String _keyStoreType = KeyStore.getDefaultType();

	/**
	 * One row for each entry: alias, entry type, number of certificates in the entry, subject DN
	 * and issuer DN of its first certificate.
	 * 
	 * @param keyEntriesOnly
	 *            true lists only the entries that hold a private key
	 */
	public Vector getKeyStoreInfo(boolean keyEntriesOnly) {
		Vector rows = new Vector();
		try {
			KeyStore keyStore = loadKeyStore();
			for (Enumeration aliases = keyStore.aliases(); aliases.hasMoreElements();) {
				String alias = (String) aliases.nextElement();
				boolean keyEntry = keyStore.isKeyEntry(alias);
				if (keyEntriesOnly && !keyEntry) {
					continue;
				}
				// A key entry lists its whole chain, while a trusted certificate is wrapped in a
				// one-element array so both kinds share the code below; a null chain gives a count
				// of 0 and empty DN columns.
				Certificate[] chain = keyEntry ? keyStore.getCertificateChain(alias)
						: new Certificate[] { keyStore.getCertificate(alias) };
				Vector row = new Vector();
				row.add(alias);
				row.add(keyEntry ? "PrivateKeyEntry" : "trustedCertEntry");
				row.add(Integer.valueOf(chain == null ? 0 : chain.length));
				X509Certificate first = chain != null && chain.length > 0
						&& chain[0] instanceof X509Certificate ? (X509Certificate) chain[0] : null;
				row.add(first == null ? "" : first.getSubjectX500Principal().getName());
				row.add(first == null ? "" : first.getIssuerX500Principal().getName());
				rows.add(row);
			}
		} catch (Exception e) {
			// Any failure while opening, loading or reading the store is rethrown unchecked with
			// the file name, so no partial list is returned.
			throw new IllegalStateException("cannot read key store " + _keyStoreFileName, e);
		}
		return rows;
	}

	private KeyStore loadKeyStore() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(_keyStoreType);
		InputStream in = new FileInputStream(_keyStoreFileName);
		try {
			// A null password loads the store without checking its integrity.
			keyStore.load(in, _keyStorePassword == null ? null : _keyStorePassword.toCharArray());
		} finally {
			in.close();
		}
		return keyStore;
	}

	public void setKeyStoreFileName(String keyStoreFileName) {
		_keyStoreFileName = keyStoreFileName;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		_keyStorePassword = keyStorePassword;
	}

	public void setKeyStoreType(String keyStoreType) {
		_keyStoreType = keyStoreType;
	}
}
