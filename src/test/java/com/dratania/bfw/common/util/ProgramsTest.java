/*
 * Runs two command-line programs with System.out or System.err swapped for an in-memory stream,
 * then compares what they print. run restores the saved stream in a finally block, so a failing
 * program cannot leave the JVM's stream redirected. lines compares output as a set of lines,
 * ignoring order and the line-ending style.
 */
package com.dratania.bfw.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import com.dratania.bfw.validation.rule.OgnlExpr;

public class ProgramsTest {

	private static String run(boolean err, Runnable program) {
		PrintStream saved = err ? System.err : System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Auto-flush pushes each println into the byte buffer, so toString sees all the output.
		PrintStream stream = new PrintStream(out, true);
		if (err) System.setErr(stream); else System.setOut(stream);
		try {
			program.run();
		} finally {
			if (err) System.setErr(saved); else System.setOut(saved);
		}
		return out.toString();
	}

	private static HashSet lines(String text) {
		// Trimming first drops the trailing line break, so no empty line joins the set.
		return new HashSet(Arrays.asList(text.trim().split("\r?\n")));
	}

	@Test
	public void createScriptPrintsTheClasspathForUnixOrWindows() {
		String unix = run(false, new Runnable() {
			public void run() {
				CreateScript.main(new String[] { "unix" });
			}
		});
		assertEquals(new HashSet(Arrays.asList(new String[] { "export BFWLIB=./lib",
				"export CLASSPATH=${BFWLIB}/first.jar:${CLASSPATH}", "export CLASSPATH=${BFWLIB}/second.jar:${CLASSPATH}" })),
				lines(unix));
		String windows = run(false, new Runnable() {
			public void run() {
				// With no argument, the Windows form with set and %VAR% is expected.
				CreateScript.main(new String[0]);
			}
		});
		assertEquals(new HashSet(Arrays.asList(new String[] { "set BFWLIB=./lib",
				"set CLASSPATH=%BFWLIB%/first.jar;%CLASSPATH%", "set CLASSPATH=%BFWLIB%/second.jar;%CLASSPATH%" })),
				lines(windows));
	}

	@Test
	public void ognlExprDemonstratesProjectionAndConcatenation() {
		String printed = run(true, new Runnable() {
			public void run() {
				OgnlExpr.main(new String[0]);
			}
		});
		// Line endings are normalised so that the comparison holds on any platform.
		assertEquals("true\nThe acno is:2222\n", printed.replace("\r\n", "\n"));
	}
}
