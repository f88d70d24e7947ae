package com.dratania.bfw.common.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

public class DefaultPinGui extends JDialog implements PinGuiCallback {

	private JPanel panel = null;

	private JLabel hintLabel = null;

	private JLabel pinLabel = null;

	private JPasswordField passwordField = null;

	private JButton confirmButton = null;
	
	/**
	 * True for a dialog that is not Swing-modal, as the no-arg constructor's and the owner-only
	 * ones' are; getPin sets it. Such a dialog's show() returns at once, so getPin blocks the
	 * caller with wait() until confirm notifies.
	 */
	private boolean modal = false;

	/**
	 * This is the default constructor
	 */
	public DefaultPinGui() throws HeadlessException {
		super();
		initialize();
		// Set after initialize(), so the confirm listener reads it at click time, not when it was
		// built.
		modal = true;
	}

	public DefaultPinGui(Frame owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public DefaultPinGui(Frame owner, boolean modalDialog) throws HeadlessException {
		super(owner, modalDialog);
		initialize();
	}

	public DefaultPinGui(Frame owner, String title) throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public DefaultPinGui(Frame owner, String title, boolean modalDialog)
			throws HeadlessException {
		super(owner, title, modalDialog);
		initialize();
	}

	public DefaultPinGui(Frame owner, String title, boolean modalDialog,
			GraphicsConfiguration gc) {
		super(owner, title, modalDialog, gc);
		initialize();
	}

	public DefaultPinGui(Dialog owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public DefaultPinGui(Dialog owner, boolean modalDialog) throws HeadlessException {
		super(owner, modalDialog);
		initialize();
	}

	public DefaultPinGui(Dialog owner, String title) throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public DefaultPinGui(Dialog owner, String title, boolean modalDialog)
			throws HeadlessException {
		super(owner, title, modalDialog);
		initialize();
	}

	public DefaultPinGui(Dialog owner, String title, boolean modalDialog,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modalDialog, gc);
		initialize();
	}
	
	public static void main(String[] args) {
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setContentPane(getContentPanel());
		// The window's close box does nothing, so a caller waiting in getPin is ended by confirm.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * This method initializes panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel() {
		if (panel == null) {
			panel = new JPanel();
			// Absolute layout: child bounds are sized for the 300x200 dialog.
			panel.setLayout(null);
			panel.add(getHintLabel(), null);
			panel.add(getPinLabel(), null);
			panel.add(getPasswordField(), null);
			panel.add(getConfirmButton(), null);
		}
		return panel;
	}

	/**
	 * This method initializes hintLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getHintLabel() {
		if (hintLabel == null) {
			hintLabel = new JLabel();
			hintLabel.setBounds(15, 18, 211, 30);
			hintLabel.setText("请输入卡或者是Token的密码");
		}
		return hintLabel;
	}

	/**
	 * This method initializes pinLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getPinLabel() {
		if (pinLabel == null) {
			pinLabel = new JLabel();
			pinLabel.setBounds(15, 76, 56, 29);
			pinLabel.setText("密码");
		}
		return pinLabel;
	}

	/**
	 * This method initializes passwordField
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			passwordField.setBounds(86, 74, 142, 32);
		}
		return passwordField;
	}

	/**
	 * This method initializes confirmButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getConfirmButton() {
		if (confirmButton == null) {
			confirmButton = new JButton();
			confirmButton.setBounds(16, 129, 72, 26);
			confirmButton.setText("确认");
			confirmButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Confirm is accepted even with an empty field; getPin then returns a
					// zero-length array.
					if (!modal) {
						dispose();
					} else {
						// wake up the thread waiting in getPin
						synchronized (DefaultPinGui.this) {
							DefaultPinGui.this.notify();
						}
					}
					System.out.println("actionPerformed()");
					
				}
			});
		}
		return confirmButton;
	}

	/**
	 * 显示对话框并返回输入的密码,返回后清空输入框.
	 * 使用默认构造时会阻塞等待,直到用户点击确认.
	 */
	public char[] getPin() {
		// For dialogs built Swing-modal, show() blocks until confirm disposes the dialog. Other
		// forms return at once and wait below.
		modal = !isModal();
		show();
		if (modal) {
			synchronized (this) {
				try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
				}
			}
		}
		// getPassword() returns a new array, so clearing the field afterwards does not empty the
		// returned PIN.
		char[] pin = passwordField.getPassword();
		setVisible(false);
		// Cleared so the next call starts with an empty field, not the previous PIN.
		passwordField.setText("");
		return pin;
	}

}
