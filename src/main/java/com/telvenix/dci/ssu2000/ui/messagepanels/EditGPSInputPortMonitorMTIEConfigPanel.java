package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MaskUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortMonitorMTIEConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSMonitoringConfigurationMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
  * DESCRIPTION-- UI displaying the GPS input port monitoring configuration in which
 * modification of a subset of the parameters is allowed
 */
@SuppressWarnings("serial")
public class EditGPSInputPortMonitorMTIEConfigPanel extends AbstractEditPanel
		implements IEditPanel{

	/**
	 * Built in createMainPanel; loadMTIEdata, toggleMTIEgrid, saveUserMTIEData and
	 * loadUserMTIEData all read its components and need it set first.
	 */
	private JPanel MTIEGrid;
    private JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    private JPanel lMTIEPanel = WidgetFactory.createNormalPanel();

	private static IGPSMonitoringConfigurationMessageWrapper messageWrapper;
	/**
	 * Replaced by the wrapper's array in createMainPanel; save and load index it by text-field
	 * order, 4 rows of 5 columns giving 20 fields.
	 */
	private String[] userMtie = new String[20];
	protected boolean isDataSaved = false;
	protected String lMaskType = "";
	/**
	 * Static, so the count survives across panel instances and the first-launch save happens once
	 * per process.
	 */
	private static int launchCount = 0;  //user MTIE data is saved only on the first launch

	@Override
	public String getTitle() {
		return "User Defined MTIE Alarm Limits (nS)";
	}

	/**
	 * Edit panel for MTIE alarm
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IGPSMonitoringConfigurationMessageWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * Creates the MTIE panel to display all the parameters and their values in
	 * a grid
	 */
	public void createMainPanel() {
		// Determine the current MTIE mask
		lMaskType = MaskUtility.getMTIEmask(messageWrapper.getWrapperMessage());
		lCenterPanel.setLayout(new BorderLayout());
		super.add(lCenterPanel);

		// The leading null heads the row-label column.
		String[] lHeaders = {null,"T10       ", "T100     ", "T1K       ", "T10K    ", "T100K   "};
		// Supplies row labels and empty cells only; real values are filled in afterwards by
		// loadMTIEdata.
		String[][] lLoadData = {
				{ "Level 1 Alarm","","","","","" },
				{ "Level 1 Clear","","","","","" },
				{ "Level 2 Alarm","","","","","" },
				{ "Level 2 Clear","","","","","" }};

		// Value rows have five entries with no label column, unlike the type rows which start with
		// null for it.
		String[] lData1 = { messageWrapper.getLevel1AlarmT10(),  messageWrapper.getLevel1AlarmT100(),  messageWrapper.getLevel1AlarmT1K(), 
							messageWrapper.getLevel1AlarmT10K(), messageWrapper.getLevel1AlarmT100K()};
		// These become field names; loadMTIEdata and the verifiers look fields up by them.
		String[] lDataType1 = {null,"Level1AlarmT10","Level1AlarmT100","Level1AlarmT1K","Level1AlarmT10K","Level1AlarmT100K"};
		String[] lData2 = { messageWrapper.getLevel1ClearT10(),  messageWrapper.getLevel1ClearT100(),  messageWrapper.getLevel1ClearT1K(), 
				messageWrapper.getLevel1ClearT10K(), messageWrapper.getLevel1ClearT100K()};
		String[] lDataType2 = {null,"Level1ClearT10","Level1ClearT100","Level1ClearT1K","Level1ClearT10K","Level1ClearT100K"};
		String[] lData3 = { messageWrapper.getLevel2AlarmT10(),  messageWrapper.getLevel2AlarmT100(),  messageWrapper.getLevel2AlarmT1K(), 
				messageWrapper.getLevel2AlarmT10K(), messageWrapper.getLevel2AlarmT100K()};
		String[] lDataType3 = {null,"Level2AlarmT10","Level2AlarmT100","Level2AlarmT1K","Level2AlarmT10K","Level2AlarmT100K"};
		String[] lData4 = { messageWrapper.getLevel2ClearT10(),  messageWrapper.getLevel2ClearT100(),  messageWrapper.getLevel2ClearT1K(), 
				messageWrapper.getLevel2ClearT10K(), messageWrapper.getLevel2ClearT100K()};
		String[] lDataType4 = {null,"Level2ClearT10","Level2ClearT100","Level2ClearT1K","Level2ClearT10K","Level2ClearT100K"};
		
		/* See if there is a user defined mask. */
		userMtie = messageWrapper.getUserDefinedMTIE();
		
		// Row order must match the labels in lLoadData: Level 1 Alarm, Level 1 Clear, Level 2
		// Alarm, Level 2 Clear.
		String[][] lData = {lData1, lData2, lData3, lData4};
		String[][] lDataTypes = {lDataType1, lDataType2, lDataType3, lDataType4};
		
		JComponent[] lColumnHeaders = MessagePanelLayoutUtility
				.getColumnHeads(lHeaders);
		JComponent[][] lEditData = MessagePanelLayoutUtility.getEditData(
				lLoadData, lDataTypes, true);
		// Assigned before loadMTIEdata and toggleMTIEgrid below, which both walk its components.
		MTIEGrid = MessagePanelLayoutUtility.createCannedGridBagX(
				lColumnHeaders, lEditData, null);
		
		// Set values into the grid.
		loadMTIEdata(lData);
		// Put this grid in the center of the panel
		lMTIEPanel.add(MTIEGrid);
		lCenterPanel.add(lMTIEPanel, BorderLayout.CENTER);
		// Set the mask menu on the left.
		lCenterPanel.add(createMTIEMaskPanel(lMaskType),
								BorderLayout.WEST);
		// Disable fields if not user defined
		if ( ! "USER".equalsIgnoreCase( lMaskType ) ) {
			// Preset masks show read-only values; comparison here ignores case.
			toggleMTIEgrid(false);
		}
		// Copies the values now in the grid into the user buffer and the message; this comparison
		// is case-sensitive, unlike the one above.
		if (!lMaskType.equals("USER") && launchCount == 0) {
			saveUserMTIEData();
			launchCount++;
		}

		// Same verifier wiring as elsewhere: text fields only, errors logged and swallowed.
		try {
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					if ( lEditData[i][j] != null && lEditData[i][j] instanceof JTextField) {
						EditInputPortMonitorMTIEConfigVerifier verifierCommand = new EditInputPortMonitorMTIEConfigVerifier(
								nodeView, messageWrapper, lEditData[i][j],
								((JTextField) lEditData[i][j]).getName());
						((JTextField) lEditData[i][j])
								.setInputVerifier(new Verifier(nodeView,
										verifierCommand));
						((JTextField) lEditData[i][j])
								.addFocusListener(new TrackFocusTrail());
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			DCILog.debug( "EditInputPortMonitorMTIEConfigPanel:createMainPanel1: "
							+ e.toString()
							+ "\n Adding Input Verifiers: (probably did not make constants array correct size)" );
		} catch (Exception e) {
			DCILog.debug("EditInputPortMonitorMTIEConfigPanel:createMainPanel2: "
							+ e.toString()
							+ "\n Adding Input Verifiers: not sure what you did.");
		}

		addHelpButtonVerifierListener();
	}

	/**
	 * Load parameter values for a mask
	 * 
	 * @param aMask
	 */
	protected void loadMTIEmask(String aMask) {
		// Looks up the preset parameter values for the named mask.
		IStringMessage lMTIEdata = MaskUtility.getMTIEparametersAsMessage(aMask);
		loadMTIEdata(lMTIEdata);
	}
	
	/**
	 * Load parameter values for a mask
	 * 
	 * @param someParameters
	 */
	protected void loadMTIEdata(String[][] someParameters) {
		loadMTIEdata(MaskUtility.getMTIEparametersAsMessage(someParameters));
	}

	
	/**
	 * Load text values for the parameters in a mask
	 * 
	 * @param aMessage
	 */
	private void loadMTIEdata(IStringMessage aMessage) {
		// Every text field takes the message string stored under its own name.
		Component[] lComponents = MTIEGrid.getComponents();
		for ( int i = 0; i < lComponents.length; i++ ) {
			 if ( lComponents[i] instanceof JTextField ) {
				 JTextField lField = (JTextField) lComponents[i];
				 String lName = lField.getName();
				 lField.setText( aMessage.getString(lName) );
			 }
		}
	}
	
	/**
	 * Change the field enablement
	 * @param willBeEnabled
	 */
	protected void toggleMTIEgrid( boolean willBeEnabled ) {
		// Only text fields change; labels and headings stay as they are.
		Component[] lComponents = MTIEGrid.getComponents();
		for ( int i = 0; i < lComponents.length; i++ ) {
			if ( lComponents[i] instanceof JTextField ) {
				lComponents[i].setEnabled( willBeEnabled );
			}
		}
	}
	
	/**
	 * Create mask display/selection panel
	 * @param aDefault
	 * @return
	 */
	private JPanel createMTIEMaskPanel(String aDefault) {
		// "User Defined" is the display label for mask USER, so the default is mapped to match a
		// radio option.
		String [] panelOptions = { "PRS", "DS1", "G811", "G812", "G823", "User Defined"};
		if ( aDefault.equalsIgnoreCase("USER") ) {
			aDefault = "User Defined";
		}
		return WidgetFactory.createVerticalRadioPanel(
				panelOptions, new GPSMTIERadioListener(this),
				aDefault, "MTIE Mask Definition" );
	}
	
	/**
	 * Saves the grid values as the user defined MTIE data, both in the local
	 * buffer and in the message.
	 */
	protected void saveUserMTIEData() {
		  // cnt is the slot index in both userMtie and the message, in component order;
		  // loadUserMTIEData must walk the same order.
		  Component[] lComponents = MTIEGrid.getComponents();
		  int cnt = 0;
			for ( int i = 0; i < lComponents.length; i++ ) {
				 if ( lComponents[i] instanceof JTextField ) {
					 JTextField lField = (JTextField) lComponents[i];
					 lField.getName();
					 userMtie[cnt] = lField.getText();
					 messageWrapper.setUserDefinedMTIE( lField.getText(), cnt ); //Save it in the message
					 cnt++;
				 }
			}
		// Set only after every field has been written.
		isDataSaved = true;
	}

	
	/**
	 * Loads the saved user defined MTIE data into the grid
	 */
	protected void loadUserMTIEData() {
		// Restores by position, not by name, relying on the order used when saving.
		Component[] lComponents = MTIEGrid.getComponents();
		
		int cnt = 0;
		for ( int i = 0; i < lComponents.length; i++ ) {
			 if ( lComponents[i] instanceof JTextField ) {
				 JTextField lField = (JTextField) lComponents[i];
				 lField.getName();
				 lField.setText( userMtie[cnt]);		 
				 cnt++;
			 }
		}
	}



}
