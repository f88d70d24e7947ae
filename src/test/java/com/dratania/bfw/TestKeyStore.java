/*
 * Builds a test keystore by running the JDK's keytool as a child process, and reads certificates
 * back from it. create must run before certificate, and names must hold at least one name, since
 * the trusted entry copies names[0].
 */
package com.dratania.bfw;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * Makes a JKS keystore (password 123456) with the JDK's keytool: a key entry for each name, with
 * a self-signed certificate "CN=name", and a trusted certificate "trusted" copied from the first.
 */
public class TestKeyStore {

	public static void create(File file, String[] names) throws Exception {
		for (int i = 0; i < names.length; i++) {
			keytool(new String[] { "-genkeypair", "-alias", names[i], "-dname", "CN=" + names[i], "-keyalg", "RSA",
					"-validity", "365", "-keystore", file.getPath(), "-storetype", "JKS", "-storepass", "123456",
					"-keypass", "123456" });
		}
		// The exported certificate goes to a temporary file beside the keystore and is deleted
		// once it has been imported.
		File certificate = new File(file.getPath() + ".cer");
		keytool(new String[] { "-exportcert", "-alias", names[0], "-file", certificate.getPath(), "-keystore",
				file.getPath(), "-storepass", "123456" });
		keytool(new String[] { "-importcert", "-noprompt", "-alias", "trusted", "-file", certificate.getPath(),
				"-keystore", file.getPath(), "-storepass", "123456" });
		certificate.delete();
	}

	public static X509Certificate certificate(File file, String alias) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		FileInputStream in = new FileInputStream(file);
		keyStore.load(in, "123456".toCharArray());
		in.close();
		return (X509Certificate) keyStore.getCertificate(alias);
	}

	private static void keytool(String[] args) throws Exception {
		String[] command = new String[args.length + 1];
		// keytool is taken from the running JVM's java.home, so the test uses the same JDK.
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Output is read to the end so the child cannot block on a full pipe before waitFor.
		while (process.getInputStream().read() != -1) {
		}
		if (process.waitFor() != 0) {
			throw new IllegalStateException("keytool failed: " + java.util.Arrays.asList(args));
		}
	}
}
