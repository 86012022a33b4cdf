/*
 * Builds the edit content for three NTP address rows plus a "prefer" selector, all read from an
 * INTPConfigMessageWrapper. initialize stores the wrapper and builds the panels only when it is
 * non-null. createMainPanel fetches the dialog before createPanel runs, because each row calls
 * toggleBroadcast, which packs that dialog. setupBroadcastPanel builds one row per call and stores
 * its mode combo, interval combo and labels in the set chosen by the count field. NTPComboHandler
 * later maps a mode change back to its row through those fields and shows or hides the interval
 * controls.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditNTPOptionVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Row widgets live in numbered fields (1 to 3) rather than arrays, so every row-specific lookup
 * compares against those fields directly.
 */
public class EditNTPOptionPanel extends AbstractEditPanel implements
		IEditPanel {

	private static final String NTP_OPTION = "NTP IP Address ";
	private static final String MODE_SELECTION = "Mode Selection";
	private static final String IP_ADDRESS = "IP Address";
	private static final String IP_MASK = "IP Mask";
	private static final String OFFSET = "Offset";
	private static final String INTERVAL = "Interval (sec)";
	private static final String DELAY = "Delay";
	private static final String DISPERSION = "Dispersion";
	private static final String NO_SETTING = "No Current Setting";
	private static final String MODE_CLIENT = "CLIENT";
	private static final String MODE_BCLIENT = "BROADCAST CLIENT";
	private static final String MODE_BROADCAST = "BROADCAST SERVER";
	private static final String MODE_UNASSIGNED = "NOT ASSIGNED";
	private static final String PREFER_TITLE = "PREFER:";

	/**
	 * Full mode list including broadcast server, used for the rows built by setupBroadcastPanel.
	 */
	final String[] chooseAllModes = { MODE_UNASSIGNED, MODE_BROADCAST, MODE_BCLIENT, MODE_CLIENT };
	/**
	 * Same list without broadcast server, used by setupClientPanel so that mode cannot be picked
	 * there.
	 */
	final String[] chooseClientModes = { MODE_UNASSIGNED, MODE_BCLIENT, MODE_CLIENT };
	/**
	 * Interval choices are strings, so the wrapper's getInterval value preselects an entry only if
	 * it matches one of these texts exactly.
	 */
	final String[] chooseIntervals = { "32", "64", "128", "256", "512", "1024" };
	final String[] prefertodSource = { "GPS", "CLIENT" };
	private final String SPACE_IP = "     ";
	private final String SPACE_MASK = "           ";
	/**
	 * Starts at 1 and rises by one per setupBroadcastPanel call, so the first three calls fill the
	 * field sets 1, 2 and 3 in that order.
	 */
	private int count = 1;
	
	JPanel contentPanel = WidgetFactory.createTitlePanel("");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	/**
	 * Set in createMainPanel before any row is built; toggleBroadcast calls pack on it, so it must
	 * be non-null by then.
	 */
	WidgetModalDialog thisDialog;
	JLabel IPLabel;
	JLabel intervalLabel;
	JComboBox intervalCombo;
	JComboBox modeCombo;
	/**
	 * Assigned per row in setupBroadcastPanel and read by NTPComboHandler to find which row's
	 * controls to toggle.
	 */
	JComboBox intervalCombo1;
	JComboBox intervalCombo2;
	JComboBox intervalCombo3;
	JComboBox modeCombo1;
	JComboBox modeCombo2;
	JComboBox modeCombo3;
	JLabel intervalLabel1;
	JLabel intervalLabel2;
	JLabel intervalLabel3;
	JLabel IPLabel1;
	JLabel IPLabel2;
	JLabel IPLabel3;
	JComboBox preferCombo;
	INTPConfigMessageWrapper messageWrapper;

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INTPConfigMessageWrapper) aMessage;
		// A null message leaves the panel empty, since no child panels are added.
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		super.add(this.contentPanel);
		this.contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		contentPanel.add(centerPanel);
		// This must come before createPanel: building each row calls toggleBroadcast, which packs
		// this dialog.
		thisDialog = nodeView.getManager().getDialog();
		centerPanel.add(createPanel(messageWrapper));
		addHelpButtonVerifierListener();
	}

	private JPanel createPanel(
			INTPConfigMessageWrapper aWrapper) {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		JPanel lOptionPanel;
		int width;
		int height;
		final int maxOptions = 3;
		
		// Zero rows with one column lets the grid grow to one row per added option panel, each
		// given the same size.
		lReturnPanel.setLayout(new GridLayout(0,1));
		
		//BROADCAST PANEL
		lOptionPanel = WidgetFactory.createTitlePanel("NTP IP Address " + 1);
	    // Option numbers are 1-based for the wrapper getters; setupBroadcastPanel subtracts one
	    // for the data-type keys.
	    setupBroadcastPanel(lOptionPanel, aWrapper, 1);
		width = (int) lOptionPanel.getPreferredSize().getWidth();
		height = (int) lOptionPanel.getPreferredSize().getHeight();
		lReturnPanel.add(lOptionPanel);
		
		lOptionPanel = WidgetFactory.createTitlePanel("NTP IP Address " + 2);
	    setupBroadcastPanel(lOptionPanel, aWrapper, 2);
		width = (int) lOptionPanel.getPreferredSize().getWidth();
		height = (int) lOptionPanel.getPreferredSize().getHeight();
		lReturnPanel.add(lOptionPanel);
		
		lOptionPanel = WidgetFactory.createTitlePanel("NTP IP Address " + 3);
	    setupBroadcastPanel(lOptionPanel, aWrapper, 3);
		width = (int) lOptionPanel.getPreferredSize().getWidth();
		height = (int) lOptionPanel.getPreferredSize().getHeight();
		lReturnPanel.add(lOptionPanel);

		//SETUP PREFER BOX
		JPanel preferPanel = WidgetFactory.createNormalPanel();
		// Stacks the three address rows above the prefer row.
		preferPanel.setLayout(new BoxLayout(preferPanel, BoxLayout.Y_AXIS));
		
		
		lOptionPanel = WidgetFactory.createNormalPanel();
		
        JPanel  lcolumns[] = WidgetFactory.createSpacedColumns(1, 1,0,1 );
        JPanel  columns[] = WidgetFactory.createSpacedColumns(1, 1,0,0 );

        lcolumns[0].add(WidgetFactory.createDisplayLabel(PREFER_TITLE));
        // The current setting comes from getPrefer and is matched against the "GPS" and "CLIENT"
        // choices.
        preferCombo =  WidgetFactory.createComboBox("Prefer", prefertodSource, aWrapper.getPrefer());
        columns[0].add(preferCombo);
		// A Swing component has one parent, so adding preferCombo here moves it out of columns[0];
		// only lOptionPanel is placed in the returned panel.
		lOptionPanel.add(WidgetFactory.createDisplayLabel(PREFER_TITLE));
		lOptionPanel.add(preferCombo);
        
		  width = (int) lOptionPanel.getPreferredSize().getWidth();
		  height = (int) lOptionPanel.getPreferredSize().getHeight();
		  
	      preferPanel.add(lReturnPanel);
	      preferPanel.add(lOptionPanel);
		return preferPanel;
	}

	/*
	 * Set up for non broadcast servers only Handle broadcast servers separately
	 */
	private void setupClientPanel(JPanel aPanel,
			INTPConfigMessageWrapper messageData, int anOption) {
		JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		String lData[];
		String IPdata;
		String lDataTypes[];
		JComponent[] lHeaders;
		JComponent[] lEditData;

		aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aPanel.add(lCenterPanel);

		// heading
		String lHeadings[] = { MODE_SELECTION, IP_ADDRESS + SPACE_IP };
		// A missing address is shown as an empty field instead of passing null to the layout
		// helper.
		IPdata = messageData.getIPAddress(anOption);

		if (IPdata == null) {
			IPdata = "";
		}
		lData = new String[] { messageData.getMode(anOption), IPdata };
		// Keys pair a field kind with a 0-based index, e.g. option 2 gives "Mode|1" and
		// "IPAddress|1".
		lDataTypes = new String[] { "Mode" + "|" + (anOption - 1),
				"IPAddress" + "|" + (anOption - 1) };

		lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);

		lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes);

		// Replaces the generic mode editor with a combo limited to chooseClientModes.
		lEditData[0] = WidgetFactory.createComboBox(lDataTypes[0],
				chooseClientModes, lData[0]); // prevent user from selecting
												// broadcast server mode
												// on client panel

		lEditData[0].addFocusListener(new TrackFocusTrail());


		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(
				lHeaders, lEditData, null));

		try {
			// Create Protocol Input Verifiers
			//Create protocol specific class and a list of verifiers
			EditNTPOptionVerifier verifierCommand = null;
			// Verifiers and focus tracking go only on text fields; the mode combo is skipped by
			// the instanceof test.
			for (int i = 0; i < lEditData.length; i++) {
				if ((lEditData[i] != null) && (lEditData[i] instanceof JTextField)) 
				{
					verifierCommand = new EditNTPOptionVerifier(nodeView,
							messageWrapper, lEditData[i], ((JTextField) lEditData[i]).getName());
					((JTextField) lEditData[i]).setInputVerifier(new Verifier(
											nodeView, verifierCommand));
					((JTextField) lEditData[i]).addFocusListener(new AbstractEditPanel.TrackFocusTrail());
				} 
				
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Any failure here is logged at debug level, and the row is still shown without
			// verifiers.
			DCILog.debug("EditNTPOptionPanel:createMainPanel1: "
					+ e.toString()
					+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog.debug("EditNTPOptionPanel:createMainPanel2: "
					+ e.toString()
					+ "\n Adding Input Verifiers: not sure what you did.");
		}

	}

	/*
	 * populate broadcast panel from data
	 */
	private void setupBroadcastPanel(JPanel aPanel,
			INTPConfigMessageWrapper messageData, int anOption) {

		JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		String lData[];
		String IPdata;
		String lDataTypes[];
		JComponent[] lHeaders;
		JComponent[] lEditData;

		aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aPanel.add(lCenterPanel);
		// Six columns: mode, address, three unlabeled slots with null data and type, then
		// interval; the code below relies on indices 0, 1 and 5.
		String lHeadings[] = { MODE_SELECTION, IP_MASK + SPACE_MASK, "", "", "", "Interval (Sec)" };
		IPdata = messageData.getIPAddress(anOption);

		if (IPdata == null) {
			IPdata = "";
		}
		// The mode, address and interval for this option come from the wrapper; slots 2 to 4 carry
		// no data.
		lData = new String[] { messageData.getMode(anOption), IPdata, null, null, null, messageData.getInterval(anOption) };
		lDataTypes = new String[] { "Mode" + "|" + (anOption - 1),
				"IPAddress" + "|" + (anOption - 1), null, null, null, "Interval" + "|" + (anOption - 1) };

		lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes);

		// The generic editors at 0 and 5 are replaced by combos, the mode one offering all four
		// modes.
		lEditData[0] = WidgetFactory.createComboBox(lDataTypes[0],
				chooseAllModes, lData[0]); // all modes
		lEditData[5] = WidgetFactory.createComboBox(lDataTypes[5],
				chooseIntervals, lData[5]);
		
		lEditData[0].addFocusListener(new TrackFocusTrail());
		lEditData[5].addFocusListener(new TrackFocusTrail());

		
		// count picks which field set this row's widgets go into; on a fourth call (count 4) no
		// grid is added, count resets to 1 and is then raised to 2.
		if (count == 1) {
			intervalCombo1 = (JComboBox) lEditData[5];
			modeCombo1 = (JComboBox) lEditData[0];
			// Header entries 5 and 1 must be JLabel instances, or these casts throw outside the
			// try block below.
			intervalLabel1 = (JLabel)lHeaders[5];
			IPLabel1 = (JLabel)lHeaders[1];
			
			// Applied once before the listener is attached, so the initial visibility and label
			// text match the stored mode.
			toggleBroadcast(modeCombo1, intervalCombo1, intervalLabel1, IPLabel1);
			
			modeCombo1.addItemListener(new NTPComboHandler(this));
			
			lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(
				lHeaders, lEditData, null));

		} else if (count == 2) {
			intervalCombo2 = (JComboBox) lEditData[5];
			modeCombo2 = (JComboBox) lEditData[0];
			intervalLabel2 = (JLabel)lHeaders[5];
			IPLabel2 = (JLabel)lHeaders[1];
			
			toggleBroadcast(modeCombo2, intervalCombo2, intervalLabel2, IPLabel2);
			
			modeCombo2.addItemListener(new NTPComboHandler(this));
			
			
			lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(
				lHeaders, lEditData, null));

		} else if (count == 3) {
			intervalCombo3 = (JComboBox) lEditData[5];
			modeCombo3 = (JComboBox) lEditData[0];
			intervalLabel3 = (JLabel)lHeaders[5];
			IPLabel3 = (JLabel)lHeaders[1];
			
			toggleBroadcast(modeCombo3, intervalCombo3, intervalLabel3, IPLabel3);
			
			modeCombo3.addItemListener(new NTPComboHandler(this));
			
			lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(
				lHeaders, lEditData, null));

		}else if(count > 3){
			count = 1;
		}
		
		// Advances the row counter for the next call.
		count++;

		try {
			// Create Protocol Input Verifiers
			//Create protocol specific class and a list of verifiers
			EditNTPOptionVerifier verifierCommand = null;
			// With combos at 0 and 5, only text fields that getEditData produced in the other
			// slots get a verifier bound to this wrapper.
			for (int i = 0; i < lEditData.length; i++) {
				if ((lEditData[i] != null) && (lEditData[i] instanceof JTextField)) {
					verifierCommand = new EditNTPOptionVerifier(nodeView,
							messageWrapper, lEditData[i], ((JTextField) lEditData[i]).getName());
					((JTextField) lEditData[i]).setInputVerifier(new Verifier(
											nodeView, verifierCommand));
					((JTextField) lEditData[i]).addFocusListener(new AbstractEditPanel.TrackFocusTrail());
				} 
				
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Logged at debug level only; the row stays in place without its verifiers.
			DCILog.debug("EditNTPOptionPanel:setupBroadcastPanel1: "
					+ e.toString()
					+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog.debug("EditNTPOptionPanel:setupBroadcastPanel2: "
					+ e.toString()
					+ "\n Adding Input Verifiers: not sure what you did.");
		}

	}

	/* Shows the IP mask label and the interval selection only in broadcast
	 server mode; otherwise shows the IP address label and hides the interval.
	 */
	protected void toggleBroadcast(JComboBox modecomboBox,JComboBox intervalComboBox, JLabel intervalLab, JLabel IPLab) {
	
		// equals on the constant makes a null selection or null combo fall to the else branch,
		// e.g. "BROADCAST SERVER" shows the mask label and interval, while "CLIENT" hides the
		// interval.
		if (modecomboBox != null && MODE_BROADCAST.equals(modecomboBox.getSelectedItem())) {
			IPLab.setText(IP_MASK + SPACE_MASK);
			intervalLab.setVisible(true);
			intervalComboBox.setVisible(true);

		} else {
			IPLab.setText(IP_ADDRESS + SPACE_MASK);
			intervalLab.setVisible(false);
			intervalComboBox.setVisible(false);

		}
		
		// Resizes the dialog to the new preferred size after the visibility change, so it grows or
		// shrinks with the interval column.
		thisDialog.pack();
	}
	
	
	
	/**
	 * Each row gets its own handler instance, but all of them dispatch by comparing the event
	 * source against the three mode combos.
	 */
	private class NTPComboHandler implements ItemListener
	{
		EditNTPOptionPanel thePanel;
		public NTPComboHandler(EditNTPOptionPanel aPanel){
			this.thePanel = aPanel;
		}
		@Override
		public void itemStateChanged(ItemEvent evt) {
			// A combo change fires DESELECTED for the old item and SELECTED for the new one, so
			// reacting only to SELECTED toggles once per change.
			if (evt.getStateChange() == ItemEvent.SELECTED)   
				{
					if(evt.getSource() == modeCombo1){
						thePanel.toggleBroadcast(modeCombo1, intervalCombo1, intervalLabel1, IPLabel1);
					}else if(evt.getSource() == modeCombo2){
						thePanel.toggleBroadcast(modeCombo2, intervalCombo2, intervalLabel2, IPLabel2);
					}else if(evt.getSource() == modeCombo3){
						thePanel.toggleBroadcast(modeCombo3, intervalCombo3, intervalLabel3, IPLabel3);
					}
				}
		}
	}	
	
	

	@Override
	public String getTitle() {
		// Fixed dialog title, independent of the wrapper contents.
		return "Edit NTP IP Addresses";
	}

}
