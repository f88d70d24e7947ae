/*
 * Shows the entries of a key store in a table inside a small Swing dialog and returns the alias
 * the user picks. getCertAlias stores the KeyStoreManagement, fills the table from it and shows
 * the dialog. It then blocks, inside show() for a Swing-modal dialog or in wait() otherwise. The
 * confirm and cancel listeners end that block by disposing the dialog or by calling notify() on
 * it. The modal field, set on each call, tells the listeners which of the two to do, and
 * selectedAlias carries the result back.
 */
package com.dratania.bfw.common.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * 简易证书选择对话框.
 */
public class ChooseCert extends JDialog {

	private JPanel contentPanel = null;

	private JScrollPane scrollPane = null;

	private JTable certTable = null;
	
	/**
	 * True for a dialog that is not Swing-modal, as the no-arg constructor's and the owner-only
	 * ones' are; getCertAlias sets it. Such a dialog's show() returns at once, so getCertAlias
	 * blocks the caller with wait() instead.
	 */
	private boolean modal = false;
	
	private KeyStoreManagement keyStoreManagement;
	
	private JButton confirmButton = null;

	private JButton cancelButton = null;
	
	private String selectedAlias;

	/**
	 * This is the default constructor
	 */
	public ChooseCert() throws HeadlessException {
		super();
		initialize();
		// getCertAlias recomputes modal from isModal() on every call, so this value holds only
		// until the first call.
		modal = true;
	}

	public ChooseCert(Frame owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public ChooseCert(Frame owner, boolean modalDialog) throws HeadlessException {
		super(owner, modalDialog);
		initialize();
	}

	public ChooseCert(Frame owner, String title) throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public ChooseCert(Frame owner, String title, boolean modalDialog)
			throws HeadlessException {
		super(owner, title, modalDialog);
		initialize();
	}

	public ChooseCert(Frame owner, String title, boolean modalDialog,
			GraphicsConfiguration gc) {
		super(owner, title, modalDialog, gc);
		initialize();
	}

	public ChooseCert(Dialog owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	public ChooseCert(Dialog owner, boolean modalDialog) throws HeadlessException {
		super(owner, modalDialog);
		initialize();
	}

	public ChooseCert(Dialog owner, String title) throws HeadlessException {
		super(owner, title);
		initialize();
	}

	public ChooseCert(Dialog owner, String title, boolean modalDialog)
			throws HeadlessException {
		super(owner, title, modalDialog);
		initialize();
	}

	public ChooseCert(Dialog owner, String title, boolean modalDialog,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modalDialog, gc);
		initialize();
	}
	
	/**
	 * Demonstration entry point: opens the dialog for a JKS file on disk and prints the chosen
	 * alias, or null after cancel, to standard error.
	 */
	public static void main(String[] args) {
		ChooseCert certDialog = new ChooseCert();
		KeyStoreManagement ksManagement = new KeyStoreManagement();
		ksManagement.setKeyStorePassword("123456");
		ksManagement.setKeyStoreType("JKS");
		ksManagement.setKeyStoreFileName("c:/keystore/temp/sslclient3.ks");
		System.err.println(certDialog.getCertAlias(ksManagement));
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setContentPane(getContentPanel());
		// With the close box disabled, only the confirm and cancel buttons can end a call to
		// getCertAlias.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new JPanel();
			// A null layout means each child keeps the fixed bounds it sets, sized to fit the 300
			// by 200 window.
			contentPanel.setLayout(null);
			contentPanel.add(getScrollPane(), null);
			contentPanel.add(getConfirmButton(), null);
			contentPanel.add(getCancelButton(), null);
		}
		return contentPanel;
	}

	private JTable getCertTable() {
		if (certTable == null) {
			certTable = new JTable();
		}
		return certTable;
	}

	/**
	 * This method initializes scrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getCertTable());
			scrollPane.setBounds(0, 0, 292, 121);
		}
		return scrollPane;
	}
	
	private void loadCertTable(){
		// The cast holds because a JTable built with no arguments uses a DefaultTableModel.
		DefaultTableModel tableModel = (DefaultTableModel)getCertTable().getModel();
		Vector columnName = new Vector();
		columnName.add("代号");
		columnName.add("类型");
		columnName.add("证书数");
		columnName.add("证书DN");
		columnName.add("发行者DN");
		// The confirm button returns column 0 of the selected row as the alias, so the rows from
		// getKeyStoreInfo need the alias in their first column.
		tableModel.setDataVector(keyStoreManagement.getKeyStoreInfo(true),columnName);	
	}

	/**
	 * 显示密钥库中的证书并返回用户选择的证书别名.
	 * 使用默认构造时会阻塞等待,直到用户点击确认或取消(取消时返回null).
	 */
	public String getCertAlias(KeyStoreManagement keyStoreManagement) {
		this.keyStoreManagement = keyStoreManagement;
		// Clearing the previous result makes a cancel return null even when the dialog is reused.
		selectedAlias = null;
		modal = !isModal();
		loadCertTable();
		show();
		if (modal) {
			synchronized (this) {
				try {
					// The caller must be off the Swing event thread, because the button listeners
					// run on that thread and their notify() is what ends this wait.
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
				}
			}
		}		
		// The waiting form is closed here, because its confirm listener only notifies and leaves
		// the window open.
		dispose();
		return selectedAlias;
	}

	/**
	 * This method initializes confirmButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getConfirmButton() {
		if (confirmButton == null) {
			confirmButton = new JButton();
			confirmButton.setBounds(20, 135, 66, 24);
			confirmButton.setText("确认");
			confirmButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()");
					int selectedRow = getCertTable().getSelectedRow();
					// With no row selected a click does nothing, and the dialog stays open.
					if (selectedRow != -1) {
						selectedAlias = (String)getCertTable().getModel().getValueAt(selectedRow, 0);
						// Non-blocking dialogs end by disposing; the blocking no-arg form is woken
						// instead and disposes itself in getCertAlias.
						if (!modal) {
							dispose();
						} else {
							// wake up the thread waiting in getCertAlias
							synchronized (ChooseCert.this) {
								ChooseCert.this.notify();
							}
						}
					}
				}
			});
		}
		return confirmButton;
	}

	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(161, 134, 76, 27);
			cancelButton.setText("取消");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("actionPerformed()");
					dispose();
					// the blocking no-arg form also wakes the thread waiting in getCertAlias,
					// which then returns null
					if (modal) {
						synchronized (ChooseCert.this) {
							ChooseCert.this.notify();
						}
					}
				}
			});
		}
		return cancelButton;
	}
}
