/*
 * Edit-dialog panel base: a BackgroundPanel with a fixed OK, Cancel and Help button bar, plus the
 * manager, node view and message wrapper the buttons act on. Construction only builds the bar and
 * the titled border. A subclass must then call setupEditPanelCommon or setupEditPanelWithoutHelp
 * from initialize before showing or saving, since the button actions, dialog methods and verifiers
 * all read the fields those set. OK runs a ChangeDataCommand on this panel, Cancel closes through
 * the manager's dialog, and Help returns focus to the last field recorded by TrackFocusTrail. Text
 * verifiers are found by class name and attached per field.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.CancelDialog;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Title: This is the base class for all Edit panels in the SM.
 * </p>
 * <p>
 * Description: All the common functionality of edit panels is found here.
 * </p>
 */

public abstract class AbstractEditPanel implements IEditPanel, IPanel {

	protected IMessageWrapper messageWrapper;
	protected INodeView nodeView;
	/**
	 * Components in the order they gained focus, appended by TrackFocusTrail; the Help button
	 * returns focus to the last one.
	 */
	protected Vector focusVector = new Vector();

	private IInterfaceManager theManager;
	protected BackgroundPanel backPanel = new BackgroundPanel(this);
	protected JButton okButton = WidgetFactory.createButton("OK");
	private JButton cancelButton = WidgetFactory.createButton("Cancel");
	private HelpButtonWidget helpButton = new HelpButtonWidget();

	// Choice lists shared by the edit panels
	protected static final String[] moduleStrings = new String[] { "DISABLED",
			"ENABLED" };

	protected static final String[] clockList = new String[] { "ACQUIRE",
			"LOCKED" };
	
	protected static final String[] enableList = new String[] { "ENABLED",
			"DISABLED" };
	
	protected static final String[] faultModeList = new String[] { "AUTOMATIC",
			"ON", "OFF" };
	
	protected static final String[] levelList = new String[] { "IGNORE",
			"MINOR", "MAJOR", "CRITICAL", "REPORT" };

	protected static final String[] baudRate = new String[] { "1200", "2400",
			"4800", "9600", "19200" };
	protected static final String[] echo = new String[] { "ON", "OFF", };

	protected static final String[] eol = new String[] { "CR", "LF", "CRLF", };
	protected static final String[] mode = new String[] { "ASCII",
			"TL1" };
	
	protected static final String[] lineCompList = new String[] { "275", "550",
			"825", "1100", "1375", "1650", "1925", "2200" };
	protected static final String[] lengthList = new String[] { "133", "266",
			"399", "533", "655" };
	protected static final String[] dutyList = new String[] { "5/8", "50/50" };
	
	protected static final String[] PDOPList = new String[] { "", "3", "4", "5",
			"6", "7", "8", "9", "10" };
	
	protected static final String[] zeroList = new String[] { "OFF", "ON" };
	
	protected static final String[] modeList = new String[] { "ESF", "D4" };
	protected static final String[] E1modeList = new String[] { "CCS" , "CAS"};
	protected static final String[] fltModeList = new String[] {"ON", "OFF", "AUTO" };
	protected static final String[] RS422modeList = new String[] {"422" };
	
	protected static final String[] CRCList = new String[] { "OFF", "ON" };
	
	protected static final String[] SSMList = new String[] { "4", "5", "6", "7",
			"8" };
	
	protected static final String[] averageList = new String[] { "1", "2", "3",
			"4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
			"16" };
	
	protected static final String[] PriorityList = new String[] { "MONITOR", "1",
			"2", "3", "4", "5", "6", "7", "8", "9", "10" };
	
	protected static final String[] PQLList = new String[] { "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" };
	
	protected static final String[] SSU2000PQLList = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	
	protected static final String[] squelchList = new String[] { "0", "1", "2",
			"3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
			"15", "16" };
	
	protected static final String[] signalList = new String[] { "E1", "2048" };
	
	protected static final String[] startList = new String[] { "IMMEDIATE" };
	
	protected static final String[] clearList = new String[] { "IMMEDIATE" };

	/**
	 * Constructor to init the abstract edit panel to be used in all edit
	 * panels.
	 */
	public AbstractEditPanel() {
		// Buttons are added here, before setup, so their behaviour is attached later by replacing
		// each button's Action rather than by adding buttons.
		createButtonBar();
		backPanel.setBorder(WidgetFactory.createTitledBorder(getTitle()));
	}

	/**
	 * Methods to init each edit panel with the common settings.
	 * 
	 * @param aNodeView
	 *            INodeView
	 * @param aMessage
	 *            IMessageWrapper
	 */
	public abstract void initialize(INodeView aNodeView,
			IMessageWrapper aMessage);

	protected void setupEditPanelCommon(INodeView aNodeView,
			IMessageWrapper aMessage) {
		// nodeView and theManager must be set before the button actions, because OkCommand
		// captures nodeView and CancelDialog captures theManager when they are created.
		nodeView = aNodeView;
		theManager = nodeView.getManager();
		messageWrapper = aMessage;
		String hardware = nodeView.getType().getHardwareNumber();
		String thisType = getPanelType();
		// The help key is the hardware number followed by getPanelType; for example, hardware "X"
		// and class a.b.FooPanel give "X.FooPanel".
		setHelpButtonAction(hardware + thisType);
		setCancelButtonAction();
		setOKButtonAction();
	}

	/**
	 * Same setup as setupEditPanelCommon, but it leaves the Help button's action untouched.
	 */
	protected void setupEditPanelWithoutHelp(INodeView aNodeView,
			IMessageWrapper aMessage) {
		nodeView = aNodeView;
		theManager = nodeView.getManager();
		messageWrapper = aMessage;
		setCancelButtonAction();
		setOKButtonAction();
	}

	private String getPanelType() {
		// The substring keeps the leading dot: for a class named com.x.FooPanel this returns
		// ".FooPanel", which help keys and verifier class names rely on.
		String current = this.getClass().getName();
		return current.substring(current.lastIndexOf("."));
	}

	protected void setManager(IInterfaceManager aManager) {
		theManager = aManager;
	}

	public void redrawPanel() {
		backPanel.redraw();
	}

	/**
	 * This method should be modified to retrieve the changed data and update
	 * the IMessageWrapper object.
	 * 
	 * @return IMessageWrapper
	 */
	public IMessageWrapper getModifiedMessage() {
		// Default updates the messageWrapper from the panel and returns it.
		// Override this in the subclass to update the message differently.
		messageWrapper.updateMessage(getPanel());
		// The wrapper instance stored by setup is returned, not a new one.
		return messageWrapper;
	}

	/**
	 * Sets the OK button to run a ChangeDataCommand for this panel, wrapped
	 * in an OkCommand.
	 */
	public void setOKButtonAction() {
		IClickCommand fireCommand = new ChangeDataCommand(this);
		OkCommand eCommand = new OkCommand(nodeView, fireCommand);
		Action okAction = WidgetFactory.createWidgetAction("Ok", eCommand);
		okButton.setAction(okAction);
	}

	public void setOKButtonAction(Action okAction) {
		okButton.setAction(okAction);
	}

	/**
	 * Needs theManager, so it must run after setup has set the manager.
	 */
	public void setCancelButtonAction() {
		Action cancelAction = WidgetFactory.createWidgetAction("Cancel",
				new CancelDialog(theManager));
		cancelButton.setAction(cancelAction);
	}

	public void setCancelButtonAction(Action cancelAction) {
		cancelButton.setAction(cancelAction);
	}

	public void setHelpButtonAction(HelpAction helpAction) {
		helpButton.setHelpAction(helpAction);
	}

	public void setDialogHelpButtonAction() {
		// The help key is "Dialog" plus the panel type, for example "Dialog.FooPanel".
		HelpAction helpAction = new HelpAction("Dialog" + getPanelType());
		helpButton.setHelpAction(helpAction);
	}

	public void setHelpButtonAction(String aKey) {
		HelpAction helpAction = new HelpAction(aKey);
		helpButton.setHelpAction(helpAction);
	}

	private void createButtonBar() {
		backPanel.addButton(okButton);
		backPanel.addButton(cancelButton);
		backPanel.addButton(helpButton);
		// With input verification off for Cancel and Help, clicking them does not run the focused
		// field's InputVerifier, so an invalid field cannot block cancelling or asking for help.
		cancelButton.setVerifyInputWhenFocusTarget(false);
		helpButton.setVerifyInputWhenFocusTarget(false);
	}

	public JPanel getPanel() {
		return backPanel.getPanel();
	}

	public void addBackPanelToPanel(JPanel aPanel) {
		aPanel.add(backPanel.getPanel());
	}

	public boolean isShowing() {
		return backPanel.getPanel().isShowing();
	}

	protected void add(JPanel aPanel) {
		backPanel.add(aPanel);
	}

	protected void add(IPanel aPanel) {
		backPanel.add(aPanel);
	}

	public void showDialog() {
		// Hands this panel to the manager's dialog; requires setup to have set theManager.
		theManager.getDialog().setEditPanel(this);
	}

	public void hideDialog() {
		theManager.getDialog().hideDialog();
	}

	public void disposeDialog() {
		theManager.getDialog().dispose();
	}

	public IInterfaceManager getManager() {
		return theManager;
	}

	protected void addFrameButton(JButton frameButton) {
		backPanel.addButton(frameButton);
	}

	protected void setTable(JPanel[] columns) {
		backPanel.setTable(columns);
	}

	/**
	 * One listener receives clicks from all three buttons.
	 */
	public void addButtonListeners(ActionListener al) {
		okButton.addActionListener(al);
		cancelButton.addActionListener(al);
		helpButton.addActionListener(al);
	}

	// ***********
	// help button action section
	// ***********

	public class TrackFocusTrail implements FocusListener {
		/**
		 * Records each component as it gains focus; losing focus records nothing.
		 */
		public void focusGained(FocusEvent e) {
			Component tempComp = e.getComponent();
			focusVector.addElement(tempComp);
		}

		public void focusLost(FocusEvent e) {
		}
	}

	protected void addHelpButtonVerifierListener() {
		okButton.addFocusListener(new TrackFocusTrail());
		cancelButton.addFocusListener(new TrackFocusTrail());

		// Because Help skips verification, focus can move onto it; this sends focus back to the
		// last tracked component. invokeLater defers the request until the current click is done,
		// and an empty history skips it.
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				if (focusVector.size() > 0) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							((Component) focusVector.lastElement())
									.requestFocus();
						}
					});
				}
			}
		});
	}

	protected AbstractEditPanelVerifier createTextVerifier(
			JComponent aComponent, String aFieldName) {
		AbstractEditPanelVerifier lVerifier = null;
		// Builds the verifier class name from the connection path; for example, panel class
		// FooPanel gives the path prefix plus "ui.verifiers.FooPanelVerifier". The class needs a
		// no-argument constructor and must extend AbstractEditPanelVerifier.
		String lVerifierName = theManager.getConnectionPath()
				+ "ui.verifiers" + getPanelType() + "Verifier";
		try {
			Class lVerifierClass = Class.forName(lVerifierName);
			lVerifier = (AbstractEditPanelVerifier) lVerifierClass.newInstance();
			lVerifier.init(nodeView, messageWrapper, aComponent, aFieldName);
			// The field gets the verifier through Verifier and joins the focus trail, so Help can
			// return to it.
			aComponent.setInputVerifier(new Verifier(nodeView, lVerifier));
			aComponent.addFocusListener(new TrackFocusTrail());
		} catch (Exception e) {
			DCILog
					.debug("Exception in AbstractEditPanel when creating: "
							+ lVerifier);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
		}

		return lVerifier;
	}
}
