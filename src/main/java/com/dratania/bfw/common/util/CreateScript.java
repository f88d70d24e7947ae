/*
 * Prints a script that sets BFWLIB to ./lib and prepends each file in the class path's /lib
 * directory to CLASSPATH. It uses Windows batch form by default and shell form when the first
 * argument is "unix".
 */
package com.dratania.bfw.common.util;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;

public class CreateScript
{
	public static void main(String[] args)
	{
		String var="BFWLIB";
		String cmd="set";
		String flagS="%";
		String flagE="%";
		String sep=";";
		String line="\r\n";
		StringBuffer sb=new StringBuffer();
		if(args.length>=1&&args[0].equals("unix"))
		{
			cmd="export";
			flagS="${";
			flagE="}";
			sep=":";
			line="\n";
			sb.append("export BFWLIB=./lib"+line);
		}
		else
			sb.append("set BFWLIB=./lib"+line);
		URL url=CreateScript.class.getResource("/lib");
		String str=url.getFile();
		// Decodes escapes such as %20 in the resource URL, so that File gets the real path.
		str=URLDecoder.decode(str);
		File folder=new File(str);
		File[] files=folder.listFiles();
		for(int i=0;i<files.length;i++)
		{
			sb.append(cmd).append(" CLASSPATH=").append(flagS).append(var).append(flagE);
			// A file a.jar gives "set CLASSPATH=%BFWLIB%/a.jar;%CLASSPATH%", or "export
			// CLASSPATH=${BFWLIB}/a.jar:${CLASSPATH}" in unix form.
			sb.append("/").append(files[i].getName()).append(sep).append(flagS).append("CLASSPATH").append(flagE);
			sb.append(line);
		}
		System.out.println(sb.toString());
	}
}
