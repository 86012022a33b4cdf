/*
 * Builds and runs a non-modal Swing dialog in which the user picks one system image function
 * (Active, Schedule, Abort, Swap, Erase) or asks for rollback image information, and sends that
 * choice as a string message through the view manager's router. The dialog is built once in
 * execute and kept in dlg until disposeDialog sets it to null. Radio-button listeners swap
 * sub-panels inside detailsPanel, and four selection flags stop a repeated click from rebuilding
 * the same panel. On Ok the input is validated, confirmed with the user and mailed; the command
 * then observes the router, disables Ok and Cancel and blocks closing the dialog. update receives
 * the reply, shows the outcome once through isStatusShown, clears the inputs, re-enables the
 * buttons and stops observing.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * This class displays the Images related to SSU Interface like System Upgrade 
 * 
 *
 */
public class SSUSystemUpgradeMenuCommand extends MenuCommand implements IDCI,IObserver{
	
	/**
	 * View over a NodeProxy built from the interface manager when the dialog is built; the
	 * dialog's owner frame, every router call and the help key's hardware number all come from it.
	 */
	private INodeView           anView                      = null;
	/**
	 * Holds the open dialog; execute builds every widget only when this is null, and disposeDialog
	 * sets it back to null so the next execute starts fresh.
	 */
	private JDialog 			dlg                         = null;
	/**
	 * Only used to place the dialog: setBounds centres a box of this size on the screen, then pack
	 * resizes the dialog to its preferred size while keeping that top-left corner.
	 */
	private Dimension 			dialogSize 					= new Dimension(331, 321);
	private JPanel              northPanel					= null;
	private JPanel				informationRadioPanel 		= null;
	private JPanel				functionsPanel 				= null;
	private JPanel				detailsPanel 				= null;
	private JPanel				buttonsPanel 				= null;
	private JPanel				folderPanel 				= null;
	private JPanel 				schedulePanel 				= null;
	private JPanel				loadImagePanel				= null;
	private JPanel				operationPanel				= null;				
	private JTextField 			ftpServerTxt	 			= null;
	private JTextField 			userNameTxt 				= null;
	private JPasswordField 		passwordTxt					= null;	
	private JTextField 			fileNameTxt 				= null;
	private JTextField 			dateTxt 					= null;
	private JTextField  		timeTxt				 		= null;
	private JRadioButton 		activeRBtn 					= null;
	private JRadioButton 		schRBtn 					= null;
	private JRadioButton 		abortRBtn 					= null;
	private JRadioButton 		swapRBtn 					= null;
	private JRadioButton 		eraseRBtn 					= null;
	private JRadioButton 		loadRBtn					= null;
	private JRadioButton 		scheduleRBtn				= null;
	private JRadioButton 		imageRBtn 					= null;
	/**
	 * Three folder pickers over the same images list: imageComboBox for Active and Erase,
	 * loadImageComboBox for the Load Image form and schImageComboBox for the Schedule Image form;
	 * each is reset to "0" after use.
	 */
	private JComboBox 			imageComboBox 				= null;
	private JComboBox			loadImageComboBox 			= null;
	private JComboBox			schImageComboBox 			= null;	
	private JComboBox 			protocolComboBox 			= null;
	private JComboBox 			modeComboBox 				= null;		
	/**
	 * Package-private and relabelled at run time: the rollback information choice turns the Ok
	 * label into Show, which ButtonActionListener matches by action command.
	 */
	JButton 					okBtn 						= null;
	JButton 					cancelBtn 					= null;
	
	/**
	 * Folder choices shared by all three folder combo boxes; the selected string is sent unchanged
	 * as WhichFolder.
	 */
	private String[] images							= { "0", "1"};
	/**
	 * Protocol choices for the Load Image form; the selection is sent as Protocol, and ftp is the
	 * default restored by resetComponents and after a COMPLD reply.
	 */
	private String[] protocols						= { "ftp", "sftp"};
	/**
	 * Mode choices for the Schedule Image form; the selection is sent as ModeOperation, and Fast
	 * is the default restored after each use.
	 */
	private String[] mode							= { "Fast", "Operational"};	
	/**
	 * Shown when verifyServerAddress rejects the FTP server field.
	 */
	private final String     BAD_ADDRESS            = "The address must be in dot format e.g.\n" +
         												"192.168.24.41\n" +
         												"There must be four numbers, each between\n" +
         												"0 and 255 and each number must be separated\n" +
         												"by a '.' character\n" ;	

	/**
	 * Shown when verifyPeriodFormat rejects the date; the time gets the same check, three one- or
	 * two-digit numbers joined by hyphens.
	 */
	private final String		BAD_DATE			    = "The date must be in YY-MM-DD format";
	private final String		BAD_Time			    = "The time must be in HH-MM-SS format";
	/**
	 * Mirror the function radio button last handled by RadioButtonActionListener, so a second
	 * click on Active, Schedule, Erase or Rollback Image Information leaves the panel and its
	 * inputs untouched; at most one is true at a time, and disposeDialog clears all four.
	 */
	private boolean 			isScheduleSelected 		= false;	
	private boolean 			isActiveSelected 		= false;
	private boolean 			isEraseSelected 		= false;
	private boolean 			isImageInfoSelected 	= false;
	/**
	 * One listener shared by the six function radio buttons; it tells them apart by action
	 * command.
	 */
	private RadioButtonActionListener 	rbal 			= null;
	/**
	 * Created once per command object, so each rebuild of the dialog adds this same help button to
	 * a new buttons panel.
	 */
	private HelpButtonWidget        helpButton          = new HelpButtonWidget();
	/** makes sure the result of an operation is shown only once */
	private boolean				    isStatusShown 		= false;
	/**
	 * Routes a title-bar close through disposeDialog; it is detached while a request is pending,
	 * and update attaches a new one when the reply arrives.
	 */
	private DialogWindowListener   	dwl		 			= null;
	/**
	 * SSUSystemUpgradeMenuCommand constructor
	 * 
	 */	
	public SSUSystemUpgradeMenuCommand(IInterfaceManager aManager) {
		// The manager is kept by the superclass; execute() reads it back on every call.
		super.setInterfaceManager(aManager);
	}

	/**
	 * Opens the System Upgrade dialog, or brings it to the front if already open
	 */
	public void execute() {
		execute(super.getInterfaceManager());
	}
	
	/**
	 * execute method used to create the UI
	 * @param aManager
	 */
	private void execute(IInterfaceManager aManager) {
		// First call, or first call after disposeDialog: build the whole dialog. Otherwise only
		// raise the existing window, so one command object never has two dialogs open.
		if(dlg == null)
		{
			// Proxy and view are created anew on each build and kept in anView for the later
			// router calls and message boxes.
			NodeProxy                aProxy         = new NodeProxy(aManager);
			// get the view we need from the proxy
			anView = new NodeView(aProxy);	
			
			// Create the panels
			JPanel headPanel = WidgetFactory.createBackgroundPanel();
			northPanel = WidgetFactory.createPanel();	

	    	// Created before the radio buttons so each can register it as soon as it is built.
	    	rbal = new RadioButtonActionListener();
	    	
	    	// Create all the radio buttons
	    	functionsPanel = WidgetFactory.createTitlePanel("Function");
	    	informationRadioPanel = WidgetFactory.createTitlePanel("Image");
	    	
	    	// Group the radio buttons.
	    		ButtonGroup functionBtnGrp = new ButtonGroup();
	    		// Active, Schedule, Abort, Swap, Erase and the rollback information button all
	    		// join functionBtnGrp, so picking any of them deselects the others even though
	    		// they sit in two titled panels.
	    		activeRBtn = new JRadioButton("Active");	    
	    		activeRBtn.setOpaque(false);
	    		activeRBtn.addActionListener(rbal);
	    		functionsPanel.add(activeRBtn);
	    		functionBtnGrp.add(activeRBtn);
	    		
	    		schRBtn = new JRadioButton("Schedule");
	    		schRBtn.setOpaque(false);
	    		schRBtn.addActionListener(rbal);
	    		functionsPanel.add(schRBtn);
	    		functionBtnGrp.add(schRBtn);		    		

	    		abortRBtn = new JRadioButton("Abort");
	    		abortRBtn.setOpaque(false);
	    		abortRBtn.addActionListener(rbal);
	    		functionsPanel.add(abortRBtn);
	    		functionBtnGrp.add(abortRBtn);
	    		
	    		swapRBtn = new JRadioButton("Swap");	   
	    		swapRBtn.setOpaque(false);
	    		swapRBtn.addActionListener(rbal);
	    		functionsPanel.add(swapRBtn);
	    		functionBtnGrp.add(swapRBtn);	    		
	    		
	    		eraseRBtn = new JRadioButton("Erase");	    		
	    		eraseRBtn.setOpaque(false);
	    		eraseRBtn.addActionListener(rbal);
	    		functionsPanel.add(eraseRBtn);
	    		functionBtnGrp.add(eraseRBtn);
	    		
	    		imageRBtn = new JRadioButton("Rollback Image Information");
	    		imageRBtn.setOpaque(false);
	    		imageRBtn.addActionListener(rbal);
	    		informationRadioPanel.add(imageRBtn);
	    		functionBtnGrp.add(imageRBtn);	    	
	    		
	    	// Create OperationPanel
	    		operationPanel = WidgetFactory.createPanel();
	    		operationPanel.setLayout(new FlowLayout());
	    		// Second, separate group: Load Image and Schedule Image only choose which form the
	    		// Schedule function shows, independent of the function group; Load Image starts
	    		// selected.
	    		ButtonGroup operationBtnGrp = new ButtonGroup();
	    		loadRBtn = new JRadioButton("Load Image");
	    		loadRBtn.setOpaque(false);
	    		loadRBtn.setSelected(true);
	    		operationPanel.add(loadRBtn);
	    		operationBtnGrp.add(loadRBtn);
	    		scheduleRBtn = new JRadioButton("Schedule Image");
	    		scheduleRBtn.setOpaque(false);
	    		operationPanel.add(scheduleRBtn);
	    		operationBtnGrp.add(scheduleRBtn);
	    		
	    	// Details Panel
	    		detailsPanel = WidgetFactory.createTitlePanel("Details");	
	    		// BorderLayout lets the radio listeners put one form in CENTER and, for Schedule,
	    		// the load/schedule switch in NORTH.
	    		detailsPanel.setLayout(new BorderLayout()); 
	    	
	    	// Create ButtonsPanel
	    		buttonsPanel = WidgetFactory.createPanel();
	    		buttonsPanel.setLayout(new FlowLayout());	    		
	    		okBtn = WidgetFactory.createButton("Ok");
	    		// Ok and Cancel each get their own ButtonActionListener; the listener holds no
	    		// state and picks its branch from the clicked button's action command.
	    		okBtn.addActionListener(new ButtonActionListener());
	    		cancelBtn = WidgetFactory.createButton("Cancel");
	    		cancelBtn.addActionListener(new ButtonActionListener());
	    		buttonsPanel.add(okBtn);
	    		buttonsPanel.add(cancelBtn);
	    		buttonsPanel.add(helpButton);    		
	    		
	    		// Set up the help system
		        String current = this.getClass().getName();
		        // Keeps the last dot and the simple class name, e.g.
		        // ".SSUSystemUpgradeMenuCommand"; the help key is the node's hardware number
		        // followed by that suffix.
		        String aKey    = current.substring(current.lastIndexOf("."));

	            HelpAction                   helpAction        = new HelpAction(anView.getType().getHardwareNumber() + aKey);
	            helpButton.setHelpAction(helpAction);
	    		
	    		// Set the Button size	    		
	    		okBtn.setPreferredSize(cancelBtn.getPreferredSize());
	    		// Like Ok above, Help takes Cancel's preferred size, so the row of three buttons
	    		// shares one width.
	    		helpButton.setPreferredSize(cancelBtn.getPreferredSize());
	    		
	    	// Create folder Panel
	    		folderPanel = WidgetFactory.createPanel();	
	    		// Single-row form shown for Active and Erase: only the imageComboBox folder
	    		// picker, fixed at 45 by 20 pixels.
	    		folderPanel.setLayout(new FlowLayout());	
	    		JLabel folderLbl = WidgetFactory.createDisplayLabel("Which Folder : ");
	    		folderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    		folderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    		folderPanel.add(folderLbl);
	    		imageComboBox = WidgetFactory.createComboBox("Image", images, "0");
	    		folderPanel.add(imageComboBox);
	    		imageComboBox.setPreferredSize(new Dimension(45, 20));
	    		
	    	// Create Schedule Panel
	    		schedulePanel = WidgetFactory.createPanel();	
	    		// Schedule Image form on a GridBagLayout: column 0 holds right-aligned labels,
	    		// column 1 the inputs and column 2 the format hints, one row each for folder,
	    		// date, time and mode. A fresh GridBagConstraints per cell keeps settings from one
	    		// cell out of the next.
	    		GridBagLayout gbl = new GridBagLayout();
	    		schedulePanel.setLayout(gbl);
	    		GridBagConstraints gbc = null;	    		
	    	
	    			// Row 1
	    				JLabel whichFolderLbl = WidgetFactory.createDisplayLabel("Which Folder : ");	
	    				whichFolderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				whichFolderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 0;
	    				gbc.gridy = 0;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(whichFolderLbl, gbc);
	    				schedulePanel.add(whichFolderLbl);	    				
	    				schImageComboBox = WidgetFactory.createComboBox("ScheduleImageFolder", images, "0");
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 1;
	    				gbc.gridy = 0;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(schImageComboBox, gbc);
	    				schedulePanel.add(schImageComboBox);
	    			// Row 2
	    				JLabel dateLbl = WidgetFactory.createDisplayLabel("Date : ");
	    				dateLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				dateLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 0;
	    				gbc.gridy = 1;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(dateLbl, gbc);
	    				schedulePanel.add(dateLbl);	    				
	    				dateTxt = WidgetFactory.createEditField(
	    				                                 "Date",
	    				                                 "");
	    				// Fifteen columns only sets the preferred width; the text is checked on Ok
	    				// by verifySpecialCharacters and verifyPeriodFormat.
	    				dateTxt.setColumns(15);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 1;
	    				gbc.gridy = 1;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;	    				
	    				gbl.setConstraints(dateTxt, gbc);
	    				schedulePanel.add(dateTxt);	
	    				JLabel dateFormateLbl = WidgetFactory.createDisplayLabel("(YY-MM-DD)");
	    				dateFormateLbl.setHorizontalAlignment(SwingConstants.LEFT);
	    				dateFormateLbl.setHorizontalTextPosition(SwingConstants.LEFT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 2;
	    				gbc.gridy = 1;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(dateFormateLbl, gbc);
	    				schedulePanel.add(dateFormateLbl);	    				
	    			// Row 3
	    				JLabel timeLbl = WidgetFactory.createDisplayLabel("Time : ");
	    				timeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				timeLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 0;
	    				gbc.gridy = 2;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(timeLbl, gbc);
	    				schedulePanel.add(timeLbl);	    				
	    				timeTxt = WidgetFactory.createEditField(
	    				                                 "Time",
	    				                                 "");
	    				timeTxt.setColumns(15);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 1;
	    				gbc.gridy = 2;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(timeTxt, gbc);
	    				schedulePanel.add(timeTxt);
	    				JLabel timeFormateLbl = WidgetFactory.createDisplayLabel("(HH-MM-SS)");
	    				timeFormateLbl.setHorizontalAlignment(SwingConstants.LEFT);
	    				timeFormateLbl.setHorizontalTextPosition(SwingConstants.LEFT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 2;
	    				gbc.gridy = 2;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(timeFormateLbl, gbc);
	    				schedulePanel.add(timeFormateLbl);	    				
	    			// Row 4
	    				JLabel modeLbl = WidgetFactory.createDisplayLabel("Mode : ");	
	    				modeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				modeLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 0;
	    				gbc.gridy = 3;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(modeLbl, gbc);
	    				schedulePanel.add(modeLbl);	    				
	    				modeComboBox = WidgetFactory.createComboBox("Mode", mode, "Fast");
	    				gbc = new GridBagConstraints();
	    				gbc.gridx = 1;
	    				gbc.gridy = 3;
	    				gbc.insets = new Insets(1, 2, 1, 2);
	    				gbc.fill = GridBagConstraints.BOTH;
	    				gbl.setConstraints(modeComboBox, gbc);
	    				schedulePanel.add(modeComboBox);
	    				
	    		// Create LoadImagePanel
	    			loadImagePanel = WidgetFactory.createPanel();
	    			// Load Image form on the same label/input grid, with rows for protocol,
	    			// server, user name, password, file name and target folder; resetComponents
	    			// clears all of it, and so does a COMPLD reply while Load Image is selected.
	    			GridBagLayout ligbl = new GridBagLayout();
	    			loadImagePanel.setLayout(ligbl);
		    		GridBagConstraints ligbc = null;
		    		
		    		// Row 1
	    				JLabel protocolLbl = WidgetFactory.createDisplayLabel("Protocol : ");
	    				protocolLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				protocolLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 0;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(protocolLbl, ligbc);
	    				loadImagePanel.add(protocolLbl);	    				
	    				protocolComboBox = WidgetFactory.createComboBox("Protocol", protocols, "ftp");
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 0;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(protocolComboBox, ligbc);
	    				loadImagePanel.add(protocolComboBox);
	    			// Row 2	    				
	    				JLabel ftpServerLbl = WidgetFactory.createDisplayLabel("FTP Server : ");
	    				ftpServerLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				ftpServerLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 1;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(ftpServerLbl, ligbc);
	    				loadImagePanel.add(ftpServerLbl);
	    				ftpServerTxt = WidgetFactory.createEditField(
	    				                                 "FtpServer",
	    				                                 "");
	    				ftpServerTxt.setColumns(15);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 1;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(ftpServerTxt, ligbc);
	    				loadImagePanel.add(ftpServerTxt);
	    			// Row 3
	    				JLabel userNameLbl = WidgetFactory.createDisplayLabel("User Name : ");
	    				userNameLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				userNameLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 2;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(userNameLbl, ligbc);
	    				loadImagePanel.add(userNameLbl);
	    				userNameTxt = WidgetFactory.createEditField(
	    				                                 "UserName",
	    				                                 "");
	    				userNameTxt.setColumns(15);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 2;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(userNameTxt, ligbc);
	    				loadImagePanel.add(userNameTxt);
	    			// Row 4	    				
		    			JLabel passwordLbl = WidgetFactory.createDisplayLabel("Password : ");
	    				passwordLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				passwordLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 3;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(passwordLbl, ligbc);
	    				loadImagePanel.add(passwordLbl);
	    				// A password field, so getPassword yields a char array;
	    				// performScheduleUpgradeOperation turns it into a String only when
	    				// building the message.
	    				passwordTxt = WidgetFactory.createPasswordField(
	    				                                 "Password",
	    				                                 "");
	    				passwordTxt.setColumns(15);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 3;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(passwordTxt, ligbc);
	    				loadImagePanel.add(passwordTxt);
	    			// Row 5
	    				JLabel fileNameLbl = WidgetFactory.createDisplayLabel("File Name : ");
	    				fileNameLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				fileNameLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 4;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(fileNameLbl, ligbc);
	    				loadImagePanel.add(fileNameLbl);	 
	    				fileNameTxt = WidgetFactory.createEditField(
	    				                                 "FileName",
	    				                                 "");
	    				fileNameTxt.setColumns(15);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 4;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(fileNameTxt, ligbc);
	    				loadImagePanel.add(fileNameTxt);
	    			// Row 6
	    				JLabel schWhichFolderLbl = WidgetFactory.createDisplayLabel("Which Folder : ");
	    				schWhichFolderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
	    				schWhichFolderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 0;
	    				ligbc.gridy = 5;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;	    				
	    				ligbl.setConstraints(schWhichFolderLbl, ligbc);
	    				loadImagePanel.add(schWhichFolderLbl);	
	    				// A separate combo box from the schedule form's picker, so switching
	    				// between the two forms does not carry a folder choice across.
	    				loadImageComboBox = WidgetFactory.createComboBox("ScheduleImageFolder", images, "0");
	    				ligbc = new GridBagConstraints();
	    				ligbc.gridx = 1;
	    				ligbc.gridy = 5;
	    				ligbc.insets = new Insets(1, 2, 1, 2);
	    				ligbc.fill = GridBagConstraints.BOTH;
	    				ligbl.setConstraints(loadImageComboBox, ligbc);
	    				loadImagePanel.add(loadImageComboBox);
	    	
	    	// Radio Buttons of Operation Panel Add Action Listener extra here.    			
	    		loadRBtn.addActionListener(new ActionListener()
			    		{
			    			// Switches the details area to the Load Image form. Container.remove
			    			// does nothing for a component that is not a child, so this works
			    			// whichever form is showing; validate and pack then resize the dialog
			    			// to fit.
			    			public void actionPerformed(ActionEvent e)
			    			{
			    				try{
			    						detailsPanel.remove(schedulePanel);
			    						detailsPanel.add(loadImagePanel, BorderLayout.CENTER);
			    						dlg.validate();
			    						dlg.pack();
			    					}
			    				catch(Exception e1)
			    				{
			    					e1.printStackTrace();
			    				}
			    			}
			    		});
	    		
	    		// Mirror of the Load Image listener, putting the Schedule Image form in CENTER
	    		// instead.
	    		scheduleRBtn.addActionListener(new ActionListener()
	    				{
	    					public void actionPerformed(ActionEvent e)
	    					{
	    						try{
		    							detailsPanel.remove(loadImagePanel);
		    							detailsPanel.add(schedulePanel, BorderLayout.CENTER);
		    							dlg.validate();
		    							dlg.pack();
	    							}
	    						catch(Exception e1)
	    						{
	    							e1.printStackTrace();
	    						}
	    					}
	    				});
    		// Add the sub panels
	    	northPanel.add(functionsPanel);
	    	// Layout: north holds both function groups, center the details area (hidden until a
	    	// function needing input is chosen), south Ok, Cancel and Help.
	    	northPanel.add(informationRadioPanel);
	        headPanel.add(northPanel, BorderLayout.NORTH);
	        headPanel.add(detailsPanel, BorderLayout.CENTER);
	        headPanel.add(buttonsPanel, BorderLayout.SOUTH);

	        detailsPanel.setVisible(false);        
	        // Add the dialog
	        dlg = new JDialog(anView.getManager().getJFrame(), false);
	        // The dialog is non-modal over the manager's main frame (the false argument above), so
	        // the rest of the client stays usable while it is open.
	        dlg.setTitle("System Upgrade");
	        dlg.getContentPane().add(headPanel);
	        // Closing through the title bar goes through disposeDialog, so the next execute
	        // rebuilds everything.
	        dwl	= new DialogWindowListener();
	        dlg.addWindowListener(dwl);	        
	        // Centres a dialogSize box by its top-left corner; pack after setVisible then sizes
	        // the dialog to its contents from that corner, and the size is locked against user
	        // resizing.
	        Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        dlg.setBounds((lScreenSize.width / 2) - (dialogSize.width / 2), (lScreenSize.height / 2)
			                - (dialogSize.height / 2), dialogSize.width, dialogSize.height);
	        dlg.setVisible(true);
	        dlg.pack();
	        dlg.setResizable(false);
	        	        
		}	
		else
		{
			dlg.toFront();
		}
	}
	
	/**
	 * Only windowClosing acts, routing the close through disposeDialog; instances are detached
	 * while a request is pending so the dialog cannot be closed mid-operation.
	 */
	private class DialogWindowListener implements WindowListener
	{
		//Methods
		public void windowActivated(WindowEvent e) {
		}
		public void windowClosed(WindowEvent e) {
		}
		public void windowClosing(WindowEvent e) {
			disposeDialog();
		}
		public void windowDeactivated(WindowEvent e) {
		}
		public void windowDeiconified(WindowEvent e) {
		}
		public void windowIconified(WindowEvent e) {
		}
		public void windowOpened(WindowEvent e) {
		}		
	}
	
    private class RadioButtonActionListener implements ActionListener
    {
		/**
		 * Reacts to the six function radio buttons by action command, which for a JRadioButton
		 * with no explicit command is its label. Each branch rebuilds detailsPanel, sets the four
		 * selection flags so one or none is true, and sets the Ok label; the dialog is revalidated
		 * and packed at the end in every case.
		 */
		public void actionPerformed(ActionEvent e) {
		
			if (e.getActionCommand().equalsIgnoreCase("Active")) {
				// Clicking an already selected radio button fires again; the flag skips the
				// rebuild so the user's folder choice is not reset to "0".
				if (!isActiveSelected) {
					detailsPanel.removeAll();
					detailsPanel.setVisible(true);	
					detailsPanel.add(folderPanel, BorderLayout.CENTER);					
					isScheduleSelected = false;
					isActiveSelected = true;		
					isEraseSelected = false;
					isImageInfoSelected = false;
					imageComboBox.setSelectedItem("0");
					folderPanel.validate();
					okBtn.setText("Ok");					
				}
			}
			else if (e.getActionCommand().equalsIgnoreCase("Schedule")) {
				// Shows the load/schedule switch above the Load Image form. setSelected does not
				// fire the switch's action listener, so the form is added directly here rather
				// than through it; resetComponents then clears both forms.
				if (!isScheduleSelected) {
					detailsPanel.removeAll();
					detailsPanel.setVisible(true);	
					loadRBtn.setSelected(true);								
					detailsPanel.add(operationPanel, BorderLayout.NORTH);
					detailsPanel.add(loadImagePanel, BorderLayout.CENTER);					
					resetComponents();					
					isScheduleSelected = true;
					isActiveSelected = false;
					isEraseSelected = false;
					isImageInfoSelected = false;
					okBtn.setText("Ok");					
				}
			}			
			else if (e.getActionCommand().equalsIgnoreCase("Abort")) {
				// Abort and Swap need no input, so the details area is emptied and hidden; neither
				// branch is guarded by a flag because it has no input to preserve.
				detailsPanel.removeAll();
				detailsPanel.setVisible(false);
				isScheduleSelected = false;
				isActiveSelected = false;		
				isEraseSelected = false;
				isImageInfoSelected = false;
				okBtn.setText("Ok");				
			}
			else if (e.getActionCommand().equalsIgnoreCase("Swap")) {
				detailsPanel.removeAll();
				detailsPanel.setVisible(false);
				isScheduleSelected = false;
				isActiveSelected = false;
				isEraseSelected = false;
				isImageInfoSelected = false;
				okBtn.setText("Ok");		
			}
			else if (e.getActionCommand().equalsIgnoreCase("Erase")) {
				// Same folder form as Active, tracked by its own flag, so moving from Active to
				// Erase still rebuilds and resets the folder to "0".
				if (!isEraseSelected) {
					detailsPanel.removeAll();
					detailsPanel.setVisible(true);	
					detailsPanel.add(folderPanel, BorderLayout.CENTER);					
					isScheduleSelected = false;
					isActiveSelected = false;		
					isEraseSelected = true;
					isImageInfoSelected = false;
					imageComboBox.setSelectedItem("0");
					folderPanel.validate();
					okBtn.setText("Ok");					
				}
			}
			else if (e.getActionCommand().equalsIgnoreCase("Rollback Image Information")) {
				// No input panel; relabelling Ok to Show makes ButtonActionListener fetch image
				// information instead of sending a function. Every other branch restores the Ok
				// label.
				if (!isImageInfoSelected) {				
					detailsPanel.removeAll();
					detailsPanel.setVisible(false);
					isScheduleSelected = false;
					isActiveSelected = false;
					isEraseSelected = false;
					isImageInfoSelected = true;
					okBtn.setText("Show");					
				}
			}
		// Runs for every branch, including guarded clicks that changed nothing, so the dialog
		// always fits its current contents.
		dlg.validate();
		dlg.pack();
	    }
    }   
    
    private class ButtonActionListener implements ActionListener
    {
		/**
		 * Dispatches on the clicked button's action command: Cancel closes the dialog, Ok checks
		 * rights and sends the selected function, Show requests rollback image information.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equalsIgnoreCase("Cancel"))
			{
				disposeDialog();
			}
			else if (e.getActionCommand().equalsIgnoreCase("Ok"))
			{
				// Users whose configured level is Non-Admin (compared case-insensitively) may not
				// run any of the five functions; rollback information is not covered, since its
				// button reads Show and skips this branch.
				if((activeRBtn.isSelected() || schRBtn.isSelected() || 
				    abortRBtn.isSelected() || swapRBtn.isSelected() || eraseRBtn.isSelected()) 
				    && SynCraftConfig.USER_LEVEL.equalsIgnoreCase("Non-Admin"))
	            {	    
	                JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "Only Admin user can perform this operation", "System Upgrade", JOptionPane.WARNING_MESSAGE);	
	                return;
	            }   
				// The function buttons share a ButtonGroup, so at most one branch matches: Active
				// and Erase send the chosen folder, Abort and Swap an empty folder, and Schedule
				// goes through its own validation.
				if (activeRBtn.isSelected()) {									
						performImageUpgradeOperation("ACTIVE", "Would you like to change active image folder?");					
						
				}
				else if (schRBtn.isSelected()){				    
							performScheduleUpgradeOperation();						
				
				}
				else if (abortRBtn.isSelected()){
						performUpgradeOperation("ABORT", "Would you like to abort previously scheduled action?");				
				}
				else if (swapRBtn.isSelected()){				    
							performUpgradeOperation("SWAP", "Would you like to rollover the active folder number?");
						
				}
				else if (eraseRBtn.isSelected()){						
							performImageUpgradeOperation("ERASE", "Would you like to erase all the contents?");
				}					
				else
					JOptionPane.showMessageDialog(anView.getManager().getJFrame(), "Please select any one of the function", "System Upgrade", JOptionPane.INFORMATION_MESSAGE);							
			}
			else if (e.getActionCommand().equalsIgnoreCase("Show"))
			{
				// Replaces the details area with an indeterminate progress bar while the request
				// is outstanding; displayImageInformation later empties the area and puts the
				// result there.
				detailsPanel.removeAll();
				detailsPanel.setVisible(false);
				JPanel progressPanel  = WidgetFactory.createPanel();
				JProgressBar myProgressBar = new JProgressBar();
				myProgressBar.setIndeterminate( true );
				progressPanel.setLayout(new BorderLayout());
				progressPanel.add(new JLabel("Retrieving image information...."), BorderLayout.CENTER);
				progressPanel.add(myProgressBar, BorderLayout.SOUTH);
				detailsPanel.add(progressPanel, BorderLayout.CENTER);
				detailsPanel.setVisible(true);
				dlg.validate();
				dlg.pack();
				// Sent after the progress panel is packed, so it is on screen before the request
				// goes out; the reply comes back through update.
				retriveImageInformation();
			}
		}    	
    }
    
    /**
     * Clears both Schedule sub-forms to their defaults: ftp, empty text fields, folder "0" and
     * Fast mode.
     */
    private void resetComponents() {    	
    	protocolComboBox.setSelectedItem("ftp");
		ftpServerTxt.setText("");
		userNameTxt.setText("");
		passwordTxt.setText("");
		fileNameTxt.setText("");
		loadImageComboBox.setSelectedItem("0");
		loadImagePanel.validate();
		schImageComboBox.setSelectedItem("0");
		dateTxt.setText("");
		timeTxt.setText("");
		modeComboBox.setSelectedItem("Fast");
		schedulePanel.validate();		
	}
    
    /**
     * Disabling also shows the wait cursor; enabling does not restore it, because update resets
     * the cursor itself when a reply is handled.
     */
    private void editActionButtons(boolean isEditable) {
		if (!isEditable) {			
			dlg.getContentPane().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		okBtn.setEnabled(isEditable);
		cancelBtn.setEnabled(isEditable);
	}
    
    /**
     * Tears the dialog down so the next execute rebuilds it: detaches the shared radio listener
     * from the five function buttons, clears the four selection flags, hides and disposes the
     * window and drops the reference. A null dlg skips only the dispose step.
     */
    private void disposeDialog() {
    	if (rbal != null) {
    		activeRBtn.removeActionListener(rbal);
    		schRBtn.removeActionListener(rbal);
    		abortRBtn.removeActionListener(rbal);
    		swapRBtn.removeActionListener(rbal);
    		eraseRBtn.removeActionListener(rbal);    		
    	}    	
    	isScheduleSelected = false; 
    	isActiveSelected   = false;
    	isEraseSelected    = false;
    	isImageInfoSelected= false; 
    	if(dlg != null)
    	{
    		dlg.setVisible(false);
    		dlg.dispose();
    	}
    	dlg = null;
    }
    
    /**
     * Registers for the reply before mailing so update cannot miss it; update matches the reply by
     * the SSURtrvRollbackImageMessage ID and then unregisters.
     */
    private void retriveImageInformation() {
    	anView.getManager().getRouter().addObserver(this);
		// Envelope addressed to SSUSystemUpgrade with return address SSUSystemUpdateCommand; the
		// message carries only the command and an empty AID.
		IMessageEnvelope lEnvelope	= new MessageEnvelope("SSUSystemUpgrade");
		lEnvelope.setReturnAddress("SSUSystemUpdateCommand");		
		IStringMessage	lMessage = new StringMessage("SSUSystemUpgradeMessage");		
		lMessage.setString("Command" , "RTRV-ROLLBACK-IMAGE");
		lMessage.setString("AID" , "");
		lEnvelope.addMessage(lMessage);
		anView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
    
    /**
     * Asks for confirmation and on Yes sends SET-ROLLBACK-IMAGE with the caller's function (ACTIVE
     * or ERASE) and the folder chosen in imageComboBox; on No nothing changes.
     */
    private void performImageUpgradeOperation(String function, String information) {
    	int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), information, 
    	               "System Upgrade", JOptionPane.YES_NO_OPTION);
		
		if(choice == JOptionPane.YES_OPTION)
		{
			// Until the reply arrives the close box does nothing: the listener is detached and the
			// default close is disabled. update reverses both.
			dlg.removeWindowListener(dwl);
	    	dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);		
			// not shown yet
			isStatusShown = false;
			// Ok and Cancel stay disabled and the wait cursor shows until update handles the
			// reply.
			editActionButtons(false);
			anView.getManager().getRouter().addObserver(this);
			IMessageEnvelope lEnvelope	= new MessageEnvelope("SSUSystemUpgrade");
			lEnvelope.setReturnAddress("SSUSystemUpdateCommand");		
			IStringMessage	lMessage = new StringMessage("SSUSystemUpgradeMessage");		
			lMessage.setString("Command" , "SET-ROLLBACK-IMAGE");
			lMessage.setString("AID" , "");
			lMessage.setString("Function" , function);
			// The selected folder string, "0" or "1", is sent as it stands.
			lMessage.setString("WhichFolder" , imageComboBox.getSelectedItem().toString());
			lEnvelope.addMessage(lMessage);
			anView.getManager().getRouter().mailEnvelope(lEnvelope);
		}
    }
    
    /**
     * Same flow as performImageUpgradeOperation for functions with no folder (ABORT and SWAP from
     * the caller); WhichFolder is sent as an empty string.
     */
    private void performUpgradeOperation(String function, String information) {
    	int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), information, 
    	               "System Upgrade", JOptionPane.YES_NO_OPTION);
		if(choice == JOptionPane.YES_OPTION)
		{
			dlg.removeWindowListener(dwl);
	    	dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);		
			// not shown yet
			isStatusShown = false;
			editActionButtons(false);
			anView.getManager().getRouter().addObserver(this);
			IMessageEnvelope lEnvelope	= new MessageEnvelope("SSUSystemUpgrade");
			lEnvelope.setReturnAddress("SSUSystemUpdateCommand");		
			IStringMessage	lMessage = new StringMessage("SSUSystemUpgradeMessage");		
			lMessage.setString("Command" , "SET-ROLLBACK-IMAGE");
			lMessage.setString("AID" , "");
			lMessage.setString("Function" , function);
			lMessage.setString("WhichFolder" , "");
			lEnvelope.addMessage(lMessage);
			anView.getManager().getRouter().mailEnvelope(lEnvelope);
		}
    }
    
    /**
     * Validates whichever Schedule sub-form is active, builds a LOAD-ROLLBACK-IMAGE or a
     * SET-ROLLBACK-IMAGE SCHEDULE message, asks for confirmation and mails it on Yes. Returns
     * false after the first failed check, having shown a message, and true once validation passed
     * whether or not the user confirmed; the caller ignores the result.
     */
    private boolean performScheduleUpgradeOperation() {
    	String information = null;
    	// The observer is added before any check runs.
    	anView.getManager().getRouter().addObserver(this);
		IMessageEnvelope lEnvelope	= new MessageEnvelope("SSUSystemUpgrade");
		lEnvelope.setReturnAddress("SSUSystemUpdateCommand");		
		IStringMessage	lMessage = new StringMessage("SSUSystemUpgradeMessage");	
		if (loadRBtn.isSelected()) {
			// Checks run in field order and stop at the first failure: server address, user name
			// present, user name characters, password present, file name present. Protocol and
			// folder come from combo boxes and are not checked.
			if (!verifyServerAddress(ftpServerTxt.getText())) {
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), BAD_ADDRESS, 
				                 "System Upgrade", JOptionPane.INFORMATION_MESSAGE);				
				ftpServerTxt.requestFocus();
				ftpServerTxt.selectAll();
				return false;
			}
			if (userNameTxt.getText().length() == 0) {
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
				                  "User name field cannot be empty", 
				                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
				userNameTxt.requestFocus();
				return false;
			}
			boolean isSpecialCharacter = false;
			// Each character is matched on its own against a one-character class of letters,
			// digits, dot, underscore and hyphen. For "op_user-1" every character matches; for "op
			// user" the space fails and the loop stops there.
			String strRegex = "[0-9a-zA-Z._-]";			
			for (char ch : userNameTxt.getText().toCharArray()) {
				boolean isMatched = Pattern.matches(strRegex, Character.toString(ch));
				if (!isMatched) {
					isSpecialCharacter = true;
					break;
				}
			}
			if (isSpecialCharacter) {		
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
				     "Special characters -_. are only allowed for user name", "System Upgrade",
				      JOptionPane.INFORMATION_MESSAGE);
				userNameTxt.requestFocus();
				userNameTxt.selectAll();
				return false;
			}
			// getPassword returns a char array, so emptiness is tested by its length.
			if (passwordTxt.getPassword().length == 0) {
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
				                  "Password field cannot be empty",
				                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
				passwordTxt.requestFocus();
				return false;
			}
			if (fileNameTxt.getText().length() == 0) {
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
				                  "File name field cannot be empty", 
				                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
				fileNameTxt.requestFocus();
				return false;
			}
			lMessage.setString("Command" , "LOAD-ROLLBACK-IMAGE");
			lMessage.setString("AID" , "");
			lMessage.setString("Protocol" , protocolComboBox.getSelectedItem().toString());
			lMessage.setString("FtpServer" , ftpServerTxt.getText());
			lMessage.setString("UserName" , userNameTxt.getText());
			// The password goes into the message as a String built from the field's characters.
			lMessage.setString("Password" , new String(passwordTxt.getPassword()));
			lMessage.setString("FileName" , fileNameTxt.getText());
			lMessage.setString("WhichFolder" , 
			                    loadImageComboBox.getSelectedItem().toString());
			information = "Would you like to get a compressed image?";
		}
		else if(scheduleRBtn.isSelected()) {							
			// Date first, then time. verifySpecialCharacters returns true when any character other
			// than a digit or hyphen is present and has already shown its own message, so only
			// focus is set here; when verifyPeriodFormat fails, this method shows BAD_DATE or
			// BAD_Time and leaves focus where it is.
			if(verifySpecialCharacters(dateTxt, "Date"))
			{
				dateTxt.requestFocus();
				dateTxt.selectAll();
				return false;
			}
			if (!verifyPeriodFormat(dateTxt.getText())) {				
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), BAD_DATE, 
				                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			if(verifySpecialCharacters(timeTxt, "Time"))
			{
				timeTxt.requestFocus();
				timeTxt.selectAll();
				return false;
			}
			if (!verifyPeriodFormat(timeTxt.getText())) {					
				JOptionPane.showMessageDialog(anView.getManager().getJFrame(), BAD_Time, 
				                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}			
			// Same command as Active and Erase, with Function SCHEDULE plus folder, date, time and
			// mode taken verbatim from the form.
			lMessage.setString("Command" , "SET-ROLLBACK-IMAGE");
			lMessage.setString("AID" , "");
			lMessage.setString("Function" , "SCHEDULE");
			lMessage.setString("WhichFolder" , 
			                    schImageComboBox.getSelectedItem().toString());
			lMessage.setString("UpgradeDate" , dateTxt.getText());
			lMessage.setString("UpgradeTime" , timeTxt.getText());
			lMessage.setString("ModeOperation" , 
			                    modeComboBox.getSelectedItem().toString());
			information = "Would like to set the system image at scheduled time?";
		}
		
		// Only one branch fills the message, so the envelope holds one message; it is built before
		// confirmation and simply dropped if the user answers No.
		lEnvelope.addMessage(lMessage);
		
		int choice = JOptionPane.showConfirmDialog(anView.getManager().getJFrame(), information, 
		               "System Upgrade", JOptionPane.YES_NO_OPTION);
		if(choice == JOptionPane.YES_OPTION)
		{
		    // Same pending-request lock as the other operations: close disabled, status not yet
		    // shown, buttons disabled.
		    dlg.removeWindowListener(dwl);
		    dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// not shown yet
			isStatusShown = false;
			editActionButtons(false);
			anView.getManager().getRouter().mailEnvelope(lEnvelope);
		}	
		return true;
    }
    
    /**
     * Router callback for replies. Each message in the envelope is cast to IStringMessage and
     * routed by message ID; other IDs are ignored.
     */
    public void update(IMessageEnvelope ame) {
		Iterator it = ame.getMessages();
		while(it.hasNext())
		{
			IStringMessage msg = (IStringMessage)it.next();
			if(msg.getMessageID().equalsIgnoreCase("SSURtrvRollbackImageMessage"))
			{
				// Rollback information reply: the details area is rebuilt from it, and the
				// registration made in retriveImageInformation is dropped.
				isStatusShown = true;				
				displayImageInformation(msg);
				anView.getManager().getRouter().deleteObserver(this);
			}
			else if(msg.getMessageID().equalsIgnoreCase("SSUSystemUpgradeMessage"))
			{
				// Guarded because dlg is null once disposeDialog has run.
				if(dlg != null) {
					dlg.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				// either COMPLD or INVALID received				
				if(msg.getString("Status").equalsIgnoreCase("COMPLD"))
				{
					// isStatusShown limits the success message to one per request: the first
					// COMPLD restores closing (new window listener, DISPOSE_ON_CLOSE) and shows
					// it, while later ones go straight to clearing the inputs.
					if(!isStatusShown)
					{
					    dwl	= new DialogWindowListener();
				        dlg.addWindowListener(dwl);
						dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						isStatusShown = true;
						JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
						                  "System Upgrade operation completed successfully", 
						                  "System Upgrade", JOptionPane.INFORMATION_MESSAGE);									
					}
					// Clears the inputs: Active and Erase are checked first; otherwise the
					// load/schedule switch decides which Schedule sub-form is cleared, whatever
					// the function was.
					if(activeRBtn.isSelected() || eraseRBtn.isSelected())
						imageComboBox.setSelectedItem("0");
					else if(scheduleRBtn.isSelected()) {
						schImageComboBox.setSelectedItem("0");					
						dateTxt.setText("");
						timeTxt.setText("");
						modeComboBox.setSelectedItem("Fast");
						schedulePanel.validate();					
					}
					else if(loadRBtn.isSelected()) {
						protocolComboBox.setSelectedItem("ftp");
						ftpServerTxt.setText("");
						userNameTxt.setText("");
						passwordTxt.setText("");
						fileNameTxt.setText("");	
						loadImageComboBox.setSelectedItem("0");
						loadImagePanel.validate();
					}
				}
				else
				{
					// show the failure only once, even if the INVALID status arrives again
					if(msg.getString("Status").indexOf("INVALID") != -1 && !isStatusShown)
					{
					    // Any status containing INVALID counts as failure and restores closing;
					    // any other non-COMPLD status shows nothing but still re-enables the
					    // buttons below.
					    dwl	= new DialogWindowListener();
				        dlg.addWindowListener(dwl);
						dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						isStatusShown = true;
					    JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
					                      "System Upgrade operation failed", 
					                      "System Upgrade", JOptionPane.INFORMATION_MESSAGE);						    
					}
				}
				
				// Runs for either status and ends the pending state: Ok and Cancel come back and
				// the command stops observing the router.
				editActionButtons(true);
				anView.getManager().getRouter().deleteObserver(this);
			}
		}
	}
    
    /**
     * Builds the result view from the reply's parallel arrays and fields. With Status COMPLD it
     * shows an Images section (a table, or a two-label notice when the first file name reports no
     * image), a Schedule section, and Active and Mode sections; any other status just hides the
     * details area, which also removes the progress bar.
     */
    private void displayImageInformation(IStringMessage msg) {
    	String[] imageNumber	    = msg.getStringArray("IMAGE_NUMBER");
    	String[] imageFileName		= msg.getStringArray("IMAGE_FILE_NAME");
    	String[] headerFileName		= msg.getStringArray("HEADER_FILE_NAME");
    	String[] revision			= msg.getStringArray("REVISION");
	
		// Create imageinformationPanel
		JPanel imageInformationPanel = WidgetFactory.createPanel();
		imageInformationPanel.setLayout(new BorderLayout());
		// Create imageInformationNorthPanel
		JPanel imageInformationNorthPanel = WidgetFactory.createTitlePanel("Images");

		if(msg.getString("Status").equalsIgnoreCase("COMPLD")) 
		{
			// The four arrays are read by the same index up to imageFileName's length, so each
			// needs at least that many entries; each row is S.No, image name, header and revision.
			if(imageFileName[0].indexOf("NO IMAGE AVAILABLE IN FOLDER") == -1) {					
				JPanel tablePanel = WidgetFactory.createPanel();
				tablePanel.setLayout(new BorderLayout());
				Vector<String> columnNames  	= new Vector<String>();
				columnNames.add("S.No");
				columnNames.add("Image Name");
				columnNames.add("Header");
				columnNames.add("Revision");
				Vector<Vector<String>> rowsDataVector  	= new Vector<Vector<String>>();
				Vector<String> dataVector;
				for(int i = 0 ; i < imageFileName.length; i ++) {					
					dataVector = new Vector<String>();
					dataVector.add(imageNumber[i]);
					dataVector.add(imageFileName[i]);
					dataVector.add(headerFileName[i]);
					dataVector.add(revision[i]);
					rowsDataVector.add(dataVector);
				}	
				
				// Column widths add up to 465 pixels, inside the 474-pixel table panel set below;
				// the scroll pane takes over when rows exceed its 200-pixel height.
				JTable imageTable  	= new JTable(rowsDataVector, columnNames);
	    		JTableHeader header = imageTable.getTableHeader();
	    		imageTable.setBackground(Color.WHITE);
	    		Font f = new Font("Arial", Font.BOLD, 12);
	            header.setFont(f);
	            header.setBackground(Color.GRAY);
		        header.setForeground(Color.BLACK);
	            header.setBorder(BorderFactory.createLineBorder(Color.BLACK));
	            TableColumn snoCol = imageTable.getColumnModel().getColumn(0);
	            snoCol.setPreferredWidth(50);
	            TableColumn imageCol = imageTable.getColumnModel().getColumn(1);
	            imageCol.setPreferredWidth(170);
	            TableColumn headerCol = imageTable.getColumnModel().getColumn(2);
	            headerCol.setPreferredWidth(170);
	            TableColumn revisionCol = imageTable.getColumnModel().getColumn(3);
	            revisionCol.setPreferredWidth(75);				
				JScrollPane imageScrollPane = new JScrollPane();
				imageScrollPane.setViewportView(imageTable);
				tablePanel.add(imageScrollPane, BorderLayout.CENTER);
			    tablePanel.setPreferredSize(new Dimension (474, 200));
				imageInformationNorthPanel.add(tablePanel, BorderLayout.CENTER);				
			}
			else {
				// Notice case: the first entry holds the no-image text and the second is shown
				// beside it, so imageFileName needs two entries here.
				JLabel imageLbl = WidgetFactory.createDisplayLabel(imageFileName[0] + " : ");
				imageLbl.setHorizontalAlignment(SwingConstants.RIGHT);
				imageLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
				imageInformationNorthPanel.add(imageLbl);				
				JLabel folderLbl = WidgetFactory.createDisplayLabel(imageFileName[1]);
				folderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
				folderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
				imageInformationNorthPanel.add(folderLbl);
			}			
			JPanel schPanel = WidgetFactory.createTitlePanel("Schedule");
			String scheduleArray[] = msg.getStringArray("SCHEDULE");
			GridBagLayout gbl = new GridBagLayout();
			schPanel.setLayout(gbl);
			GridBagConstraints gbc = null;
			// An entry containing NOT SCHEDULED is shown alone; otherwise entries 0, 1 and 2 are
			// read as folder, date and time and laid out like the input form, with the same format
			// hints.
			if(scheduleArray[0].indexOf("NOT SCHEDULED") != -1) {
				JLabel whichFolderLbl = WidgetFactory.createDisplayLabel(scheduleArray[0]);
				whichFolderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
				whichFolderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
				gbc = new GridBagConstraints();
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.insets = new Insets(1, 2, 1, 2);
				gbc.fill = GridBagConstraints.BOTH;
				gbl.setConstraints(whichFolderLbl, gbc);
				schPanel.add(whichFolderLbl);								
			}
			else {
				// Row 1
					JLabel whichFolderLbl = WidgetFactory.createDisplayLabel("Which Folder : ");
					whichFolderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
					whichFolderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
					gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 0;
					gbc.insets = new Insets(1, 2, 1, 2);
					gbc.fill = GridBagConstraints.BOTH;
					gbl.setConstraints(whichFolderLbl, gbc);
					schPanel.add(whichFolderLbl);						
						JLabel folderValueLbl = WidgetFactory.createDisplayLabel(scheduleArray[0]);
						folderValueLbl.setHorizontalAlignment(SwingConstants.LEFT);
						folderValueLbl.setHorizontalTextPosition(SwingConstants.LEFT);
						gbc = new GridBagConstraints();
						gbc.gridx = 1;
						gbc.gridy = 0;
						gbc.insets = new Insets(1, 2, 1, 2);
						gbc.fill = GridBagConstraints.BOTH;
						gbl.setConstraints(folderValueLbl, gbc);
						schPanel.add(folderValueLbl);						
				// Row 2
					JLabel dateLbl = WidgetFactory.createDisplayLabel("Date : ");
					dateLbl.setHorizontalAlignment(SwingConstants.RIGHT);
					dateLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
					gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 1;
					gbc.insets = new Insets(1, 2, 1, 2);
					gbc.fill = GridBagConstraints.BOTH;
					gbl.setConstraints(dateLbl, gbc);
					schPanel.add(dateLbl);						
						JLabel dateValueLbl = WidgetFactory.createDisplayLabel(scheduleArray[1]);
						dateValueLbl.setHorizontalAlignment(SwingConstants.LEFT);
						dateValueLbl.setHorizontalTextPosition(SwingConstants.LEFT);
						gbc = new GridBagConstraints();
						gbc.gridx = 1;
						gbc.gridy = 1;
						gbc.insets = new Insets(1, 2, 1, 2);
						gbc.fill = GridBagConstraints.BOTH;
						gbl.setConstraints(dateValueLbl, gbc);
						schPanel.add(dateValueLbl);						
						JLabel dateFormateLbl = WidgetFactory.createDisplayLabel(" (YY-MM-DD)");
						dateFormateLbl.setHorizontalAlignment(SwingConstants.LEFT);
						dateFormateLbl.setHorizontalTextPosition(SwingConstants.LEFT);
						gbc = new GridBagConstraints();
						gbc.gridx = 2;
						gbc.gridy = 1;
						gbc.insets = new Insets(1, 2, 1, 2);
						gbc.fill = GridBagConstraints.BOTH;
						gbl.setConstraints(dateFormateLbl, gbc);
						schPanel.add(dateFormateLbl);						
				// Row 3
					JLabel timeLbl = WidgetFactory.createDisplayLabel("Time : ");
					timeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
					timeLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
					gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 2;
					gbc.insets = new Insets(1, 2, 1, 2);
					gbc.fill = GridBagConstraints.BOTH;
					gbl.setConstraints(timeLbl, gbc);
					schPanel.add(timeLbl);						
						JLabel timeValueLbl = WidgetFactory.createDisplayLabel(scheduleArray[2]);
						timeValueLbl.setHorizontalAlignment(SwingConstants.LEFT);
						timeValueLbl.setHorizontalTextPosition(SwingConstants.LEFT);
						gbc = new GridBagConstraints();
						gbc.gridx = 1;
						gbc.gridy = 2;
						gbc.insets = new Insets(1, 2, 1, 2);
						gbc.fill = GridBagConstraints.BOTH;
						gbl.setConstraints(timeValueLbl, gbc);
						schPanel.add(timeValueLbl);
						JLabel timeFormateLbl = WidgetFactory.createDisplayLabel(" (HH-MM-SS)");
						timeFormateLbl.setHorizontalAlignment(SwingConstants.LEFT);
						timeFormateLbl.setHorizontalTextPosition(SwingConstants.LEFT);
						gbc = new GridBagConstraints();
						gbc.gridx = 2;
						gbc.gridy = 2;
						gbc.insets = new Insets(1, 2, 1, 2);
						gbc.fill = GridBagConstraints.BOTH;
						gbl.setConstraints(timeFormateLbl, gbc);
						schPanel.add(timeFormateLbl);
			}
			JPanel activePanel = WidgetFactory.createTitlePanel("Active");				
				JLabel activeFolderLbl = WidgetFactory.createDisplayLabel("Active Folder : ");
				activeFolderLbl.setHorizontalAlignment(SwingConstants.RIGHT);
				activeFolderLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
				activePanel.add(activeFolderLbl);
					// ACTIVE and MODE are displayed exactly as the reply gives them.
					JLabel folderValueLbl = WidgetFactory.createDisplayLabel(msg.getString("ACTIVE"));
					folderValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
					folderValueLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
					activePanel.add(folderValueLbl);					
			JPanel modePanel = WidgetFactory.createTitlePanel("Mode");				
				JLabel modeLbl = WidgetFactory.createDisplayLabel("Mode : ");
				modeLbl.setHorizontalAlignment(SwingConstants.RIGHT);
				modeLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
				modePanel.add(modeLbl);
					JLabel modeValueLbl = WidgetFactory.createDisplayLabel(msg.getString("MODE"));
					modeValueLbl.setHorizontalAlignment(SwingConstants.RIGHT);
					modeValueLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
					modePanel.add(modeValueLbl);
			// Create imageInformationSouthPanel
				JPanel imageInformationSouthPanel = WidgetFactory.createPanel();
				GridBagLayout southGBL = new GridBagLayout();
				imageInformationSouthPanel.setLayout(southGBL);
				// One constraints object is reused: Schedule fills column 0 across two rows and
				// takes all spare space (weights 1.0), then the weights drop to 0 so Active and
				// Mode stack in column 1, one row each; fill BOTH carries over to all three.
				GridBagConstraints sgbc = new GridBagConstraints();
				sgbc.fill = GridBagConstraints.BOTH;
				sgbc.gridx = 0;
				sgbc.gridy = 0;
				sgbc.gridheight = 2;
				sgbc.weighty = 1.0;
				sgbc.weightx = 1.0;				
				southGBL.setConstraints(schPanel, sgbc);
				imageInformationSouthPanel.add(schPanel);
				
				sgbc.gridx = 1;
				sgbc.gridy = 0;
				sgbc.gridheight = 1;
				sgbc.weighty = 0.0;
				sgbc.weightx = 0.0;
				southGBL.setConstraints(activePanel, sgbc);
				imageInformationSouthPanel.add(activePanel);				
				
				sgbc.gridx = 1;
				sgbc.gridy = 1;
				sgbc.gridwidth = 1;
				sgbc.gridheight = 1;
				southGBL.setConstraints(modePanel, sgbc);
				imageInformationSouthPanel.add(modePanel);
				
				imageInformationPanel.add(imageInformationNorthPanel, BorderLayout.NORTH);
			    imageInformationPanel.add(imageInformationSouthPanel, BorderLayout.CENTER);
			// Removes the progress panel added by the Show branch and puts the result in its
			// place.
			detailsPanel.removeAll();
			detailsPanel.setVisible(true);
			detailsPanel.add(imageInformationPanel, BorderLayout.CENTER);
		}
		else {
			detailsPanel.removeAll();
			detailsPanel.setVisible(false);
		}
		// dlg is null if the dialog was closed while the request was outstanding; the rebuilt
		// panels then belong to the closed dialog and are not shown.
		if(dlg != null) {			
			dlg.validate();
			dlg.pack();
		}
    }
    
    /**
     * Accepts exactly four decimal parts, each 0 to 255, joined by three dots. The tokenizer
     * returns the dots as tokens, so "1..2" gives two parts and two dots and fails the count
     * check; "1.2.3" has three parts and fails; a part such as 256 or a letter stops the loop with
     * isValid false. An empty string has no tokens and fails the counts.
     */
    private boolean verifyServerAddress(String    serverAddress)
    {
        boolean       isValid       = true;
        StringTokenizer st            = new StringTokenizer(serverAddress, ".", true);
        int           tokenCount    = 0;
        int           delimitCount  = 0;
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (token.equals("."))
            {
                delimitCount++;
            }
            else
            {
                try
                {
                    tokenCount++;
                    // Parsing accepts a leading minus, so the range test is what rejects negative
                    // parts.
                    Integer iToken = new Integer(token);
                    if ( (iToken.intValue() < 0) ||
                            (iToken.intValue() > 255) )
                        isValid = false;
                }
                catch (NumberFormatException nfe)
                {
                    isValid = false;
                }
                if (isValid == false)
                    break;
            }
        }
        if ( (tokenCount != 4) ||
                (delimitCount != 3) )
            isValid = false;
        return (isValid);
    }
   
    /**
     * Accepts three numeric parts of one or two characters joined by two hyphens, the shape used
     * for both YY-MM-DD and HH-MM-SS; the values are not range-checked. "12-30-00" passes with
     * three parts and two hyphens; "123-1-1" fails on length, "1-2" on the counts, and an empty
     * string has no tokens at all.
     */
    private boolean verifyPeriodFormat(String    period)
    {
        boolean       isValid       = true;
        StringTokenizer st            = new StringTokenizer(period, "-", true);
        int           tokenCount    = 0;
        int           delimitCount  = 0;
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (token.equals("-"))
            {
                delimitCount++;
            }
            else
            {
                try
                {
                    tokenCount++;
                    // throws NumberFormatException if the token is not numeric
                    new Integer(token);
                   
                    if ( (token.length() < 1) ||
                            (token.length() > 2) )
                        isValid = false;
                }
                catch (NumberFormatException nfe)
                {
                    isValid = false;
                }
                if (isValid == false)
                    break;
            }
        }
        if ( (tokenCount != 3) ||
                (delimitCount != 2) )
            isValid = false;
        return (isValid);
    }
    
    /**
     * Returns the open dialog, or null when none is open.
     */
    public final JDialog getDlg() {
		return dlg;
	}
    
    /**
     * Returns true when the field holds any character other than a digit or hyphen, after telling
     * the user and selecting the field's text; true therefore means the input was rejected. An
     * empty field returns false and is left to verifyPeriodFormat.
     */
    private boolean verifySpecialCharacters(JTextField component, String componentName)
	{
		boolean       isSpecialCharacter      = false;
		String strRegex = "[0-9-]";
		for (char ch : component.getText().toCharArray()) {
			boolean isMatched = Pattern.matches(strRegex, Character.toString(ch));
			if (!isMatched) {
				isSpecialCharacter = true;
				break;
			}
		}
		if(isSpecialCharacter) {
			JOptionPane.showMessageDialog(anView.getManager().getJFrame(), 
					"Valid entry allowed is numerical value separated by hyphen", 
		            "System Upgrade", JOptionPane.INFORMATION_MESSAGE);
			component.requestFocus();
		    component.selectAll();
			return isSpecialCharacter;
		}
		return isSpecialCharacter;
	}
    
    
}
