/*
 * Drives the certificate-alias and PIN dialogs through their blocking calls. whileWaiting starts
 * the caller on a worker thread and waits until that thread parks. It then plays the user on the
 * event thread, locating the table, password field and buttons with find. A temporary JKS keystore
 * holding two named entries is written once before the tests and read through fresh
 * KeyStoreManagement objects. The tests check the returned alias or PIN, a null on cancel, that
 * dialogs built with a null Frame owner block the same way, and that the PIN dialog clears its
 * field and ignores its close box.
 */
package com.dratania.bfw.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dratania.bfw.TestKeyStore;

/**
 * Runs the dialogs as their callers do: the caller blocks in the dialog while a user (here, the
 * event thread) fills it in and presses a button.
 */
public class DialogsTest {

	/**
	 * Path of the keystore written by makeKeyStore, shared by all tests and removed when the JVM
	 * exits.
	 */
	private static File _keyStore;

	@BeforeClass
	public static void makeKeyStore() throws Exception {
		// The empty temp file is deleted at once, leaving only its unique name for
		// TestKeyStore.create to write to.
		_keyStore = File.createTempFile("choose", ".ks");
		_keyStore.delete();
		_keyStore.deleteOnExit();
		TestKeyStore.create(_keyStore, new String[] { "alpha", "beta" });
	}

	/**
	 * Each call builds a new KeyStoreManagement over the temp keystore, so no dialog or assertion
	 * shares one with another.
	 */
	private static KeyStoreManagement keyStore() {
		KeyStoreManagement management = new KeyStoreManagement();
		management.setKeyStoreFileName(_keyStore.getPath());
		management.setKeyStorePassword("123456");
		management.setKeyStoreType("JKS");
		return management;
	}

	/**
	 * Depth-first search returning the first component of the given type. A non-null text also
	 * requires a matching label, and the component is then cast to AbstractButton, so text may be
	 * given only with button types.
	 */
	private static Component find(Container container, Class type, String text) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])
					&& (text == null || text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Calls the dialog on its own thread and, once that thread waits for the user, runs the
	 * user's part on the event thread.
	 */
	private static Object whileWaiting(Callable caller, Runnable user) throws Exception {
		FutureTask task = new FutureTask(caller);
		Thread thread = new Thread(task);
		thread.start();
		// Polls until the worker parks in WAITING, which the test takes as the dialog blocking for
		// the user; if the call ends first, the loop stops once the thread dies.
		while (thread.isAlive() && thread.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		// Runs the user's steps on the event thread; any assertion error they throw comes back
		// here wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(user);
		// The wait is bounded, so a dialog that never returns fails the test with a
		// TimeoutException instead of hanging it.
		return task.get(10, TimeUnit.SECONDS);
	}

	private static Callable certAlias(final ChooseCert dialog) {
		return new Callable() {
			public Object call() {
				return dialog.getCertAlias(keyStore());
			}
		};
	}

	@Test
	public void listsTheKeyEntriesAndReturnsTheConfirmedAlias() throws Exception {
		// The unfiltered list has three rows and the filtered one two. Each filtered row holds the
		// alias at index 0, the value 1 at index 2, and "CN=" plus the alias at index 3.
		assertEquals(3, keyStore().getKeyStoreInfo(false).size());
		List row = (List) keyStore().getKeyStoreInfo(true).get(0);
		assertEquals(Integer.valueOf(1), row.get(2));
		assertEquals("CN=" + row.get(0), row.get(3));

		final ChooseCert dialog = new ChooseCert();
		Object alias = whileWaiting(certAlias(dialog), new Runnable() {
			public void run() {
				JTable table = (JTable) find(dialog.getContentPane(), JTable.class, null);
				assertEquals(2, table.getRowCount());
				// Selecting table row 1 must make the dialog return the alias at index 0 of
				// filtered row 1, which is checked after the call.
				table.setRowSelectionInterval(1, 1);
				((AbstractButton) find(dialog.getContentPane(), AbstractButton.class, "确认")).doClick();
			}
		});
		Vector rows = keyStore().getKeyStoreInfo(true);
		assertEquals(((List) rows.get(1)).get(0), alias);
		// the blocking form gives up its window, so the program can end
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void cancelReturnsNullAndAnOwnedDialogWaitsToo() throws Exception {
		final ChooseCert dialog = new ChooseCert();
		Object alias = whileWaiting(certAlias(dialog), new Runnable() {
			public void run() {
				((AbstractButton) find(dialog.getContentPane(), AbstractButton.class, "取消")).doClick();
			}
		});
		// The cancel button makes getCertAlias return null rather than any alias.
		assertNull(alias);

		// The cast selects the constructor that takes an owner, here given none.
		final ChooseCert owned = new ChooseCert((Frame) null);
		alias = whileWaiting(certAlias(owned), new Runnable() {
			public void run() {
				((JTable) find(owned.getContentPane(), JTable.class, null)).setRowSelectionInterval(0, 0);
				((AbstractButton) find(owned.getContentPane(), AbstractButton.class, "确认")).doClick();
			}
		});
		assertEquals(((List) keyStore().getKeyStoreInfo(true).get(0)).get(0), alias);
	}

	@Test
	public void returnsTheTypedPinAndClearsTheField() throws Exception {
		final DefaultPinGui dialog = new DefaultPinGui();
		Callable getPin = new Callable() {
			public Object call() {
				return dialog.getPin();
			}
		};
		// The field is fetched before the call so that the same reference can be checked for
		// clearing afterwards.
		final JPasswordField field = (JPasswordField) find(dialog.getContentPane(), JPasswordField.class, null);
		Object pin = whileWaiting(getPin, new Runnable() {
			public void run() {
				field.setText("1234");
				((AbstractButton) find(dialog.getContentPane(), AbstractButton.class, "确认")).doClick();
			}
		});
		assertArrayEquals("1234".toCharArray(), (char[]) pin);
		// Once getPin has returned, the dialog has emptied the field, so the typed characters no
		// longer sit in it.
		assertEquals(0, field.getPassword().length);

		// an owned dialog waits too, and its close box leaves it open for the PIN
		final DefaultPinGui owned = new DefaultPinGui((Frame) null);
		pin = whileWaiting(new Callable() {
			public Object call() {
				return owned.getPin();
			}
		}, new Runnable() {
			public void run() {
				owned.dispatchEvent(new WindowEvent(owned, WindowEvent.WINDOW_CLOSING));
				assertTrue(owned.isVisible());
				((JPasswordField) find(owned.getContentPane(), JPasswordField.class, null)).setText("42");
				((AbstractButton) find(owned.getContentPane(), AbstractButton.class, "确认")).doClick();
			}
		});
		assertArrayEquals("42".toCharArray(), (char[]) pin);
	}
}
