/*
 * Opens a non-modal dialog with three buttons, each of which sends a configuration request to the
 * node through the router of the interface manager. execute builds the dialog and stores the node
 * view. actionPerformed asks for confirmation, disables all three buttons and mails one envelope
 * for the clicked button. The buttons are static and shared by every instance, and the click
 * handlers read the view that execute sets, so execute must run before any click.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class shows the TimeHub System Configuration data transfer dialog.<br>
 */

public class SystemConfigMenuCommand extends MenuCommand implements IDCI, ITIMEHUB5500, ActionListener {
	
	/**
	 * Set only by execute(IInterfaceManager); actionPerformed, saveConfigData and loadConfigData
	 * all read its manager and address.
	 */
	private INodeView anView = null;
	private static final String CONFIRM_TITLE = "TimeHub System Configuration Data Transfer";
	private static final String SAVE_MSG = "Active Clock Card Configuration";
	private static final String LOAD_MSG = "Configure New Clock Card";
	private static final String VERIFY_MSG = "Verify Configuration";
	private static final String INFO_MSG  = "<html><p>This operation will take some time. Please do not interrupt until it completes.</p>" +
		"<br><p align=\"left\"> Do you wish to continue?</p></html>";
	private IMessageWrapper currentMessage;
	private StringMessage startMessage;
	/**
	 * Static, so every instance adds and enables the same three buttons; after a confirmed click
	 * this class enables them again only in execute.
	 */
	public static JButton loadbtn = WidgetFactory.createButton("  Save  ");
	public static JButton configbtn = WidgetFactory.createButton("Configure");
	public static JButton verifybtn = WidgetFactory.createButton(" Verify ");
	/**
	 * Keeps the latest requested type, "ACTIVE" for Save and "CONFIG" for Verify; each send also
	 * receives it as an argument.
	 */
	private String cardType = "";
	public static boolean enableBtns = false;
	
	
	/**
	 * 
	 * Constructor.
	 */
	public SystemConfigMenuCommand(IInterfaceManager aManager) {
		
		super.setInterfaceManager(aManager);
		// Each constructed instance registers itself as one more listener on the shared static
		// buttons.
		loadbtn.addActionListener(this);
		configbtn.addActionListener(this);
		verifybtn.addActionListener(this);
	}
	
	/**
	 * Method to execute the command with an interfaceManager
	 */
	public void execute() {
		
		execute(super.getInterfaceManager());
	}
	
	/**
	 * Method to execute the command with the given IInterfaceManager.
	 */
	public void execute(IInterfaceManager aManager) {
		
		NodeProxy aProxy = new NodeProxy(aManager);
		anView = new NodeView(aProxy);
		// Re-enables the buttons that a confirmed click left disabled.
		loadbtn.setEnabled(true);
    	configbtn.setEnabled(true);
    	verifybtn.setEnabled(true);
    	
    	JPanel main = new JPanel();
    	main.setPreferredSize(new Dimension(300, 215));
    	main.setLayout(new BorderLayout());
		JPanel headPanel = WidgetFactory.createTitlePanel(CONFIRM_TITLE);
		headPanel.setLayout(new BorderLayout());
		JPanel p1 = WidgetFactory.createTitlePanel(SAVE_MSG);
		p1.add(loadbtn);
		JPanel p2 = WidgetFactory.createTitlePanel(LOAD_MSG);
		p2.add(configbtn);
		JPanel p3 = WidgetFactory.createTitlePanel(VERIFY_MSG);
		p3.add(verifybtn);	
		
		headPanel.add(p1, BorderLayout.NORTH);
		headPanel.add(p2, BorderLayout.CENTER);
		headPanel.add(p3, BorderLayout.SOUTH);

		main.add(headPanel, BorderLayout.CENTER);

		Object[] options = {"Close"};
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Non-modal, so execute returns at once and the buttons keep answering clicks while the
		// dialog stays open over the manager's main frame.
		JDialog dlg = new JDialog(anView.getManager().getJFrame(), false);
		dlg.setSize(320, 240);
		dlg.setTitle(CONFIRM_TITLE);
		dlg.getContentPane().add(main);
		// Centres the dialog; on a 1920x1080 screen the 320x240 dialog is placed at (800, 420).
		dlg.setLocation (((d.width - dlg.getWidth()) / 2), (d.height - dlg.getHeight()) / 2);
		dlg.setVisible(true);

	}
	
	/* 
	 * Calls the appropriate buttons depends upon the button selected by the user.
	 */
	public void actionPerformed(ActionEvent ev) {
		
		/* Ask for confirmation before starting the transfer. */
		int confirm = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), INFO_MSG, 
				CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);
		
		// Choosing No or closing the prompt sends nothing and leaves the buttons enabled.
		if (confirm == JOptionPane.YES_OPTION) {
			
			/* Disable buttons if Yes is pressed to continue transfer. */
			loadbtn.setEnabled(false);
			configbtn.setEnabled(false);
			verifybtn.setEnabled(false);
			boolean chkEnable = false;
	              
	        // The event source is a single button, so at most one of the three sends runs per
	        // confirmed click.
	        if(ev.getSource().equals(loadbtn)) {               
	        	cardType = "ACTIVE";
	        	saveConfigData(cardType);
	        } 
			
	        if(ev.getSource().equals(configbtn)) {   
	             	
				loadConfigData();
	       	}
			
			if(ev.getSource().equals(verifybtn)) { 
				                
				// Verify sends the same request as Save and differs only in the Type value.
				cardType = "CONFIG";
				saveConfigData(cardType);
			}
		}
	}  

	/**
	 * Mails a "SystemConfigCommand" envelope with Type set to the given card type and
	 * BeforeDownload set to "NO". Replies are addressed to the node view.
	 */
	private void saveConfigData(String type){
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("SystemConfigCommand");

		String returnAddress = anView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);

		IStringMessage sys_msg = MessagePool.getStringMessage("SystemConfigCommand");
		sys_msg.setString("Type", type);
		sys_msg.setString("BeforeDownload", "NO");
		lEnvelope.addMessage(sys_msg);
		
		anView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
	
	/**
	 * Mails a "SystemConfigLoadCommand" envelope whose pooled message gets no fields here. Replies
	 * are addressed to the node view.
	 */
	private void loadConfigData(){
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("SystemConfigLoadCommand");
	
		String returnAddress = anView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
	
		IStringMessage sys_msg = MessagePool.getStringMessage("SystemConfigLoadCommand");
		lEnvelope.addMessage(sys_msg);
			
		anView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
} /* SystemConfigMenuCommand class */
