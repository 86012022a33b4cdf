/*
 * Builds the MTIE alarm-limit edit panel: a 4 by 5 grid of Level 1 and Level 2 alarm and clear
 * limits across the T10 to T100K columns, a mask radio panel on the west and an apply-scope radio
 * panel at the south. The grid is built with empty fields and then filled from the wrapper's
 * values, and it is enabled only when the message's MTIE mask is "USER". The mask panel's listener
 * is given this panel, and the protected methods can refill the grid from a named mask, enable or
 * disable it, or copy its values into and out of userMtie. User-defined values are stored in the
 * wrapper per AID. A static map shared by all instances records which AIDs have already had their
 * grid values saved.
 */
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
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * EditInputPortMonitorMTIEConfigPanel.java.
 * 
 * Adds MTIE mask radio buttons including a user defined mask, a user
 * editable grid of MTIE alarm limits and a listener for the radio buttons.
 * 
 */
public class EditInputPortMonitorMTIEConfigPanel extends AbstractEditPanel
		implements IEditPanel {

	/**
	 * Set in createMainPanel; every grid method reads its components, so none of them may run
	 * before createMainPanel has built it.
	 */
	private JPanel MTIEGrid;
	private JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	private JPanel lMTIEPanel = WidgetFactory.createNormalPanel();
	/**
	 * Each instance holds the wrapper from its own initialize call. The radio listeners read it
	 * when a button is clicked.
	 */
	private IInputPortMonitoringConfigWrapper messageWrapper;
	/**
	 * Sized for the 20 text fields of the 4 by 5 grid; saveUserMTIEData and loadUserMTIEData fill
	 * it in grid component order.
	 */
	private String[] userMtie = new String[20];
	/**
	 * Set to true by saveUserMTIEData.
	 */
	protected boolean isDataSaved = false;
	protected String lMaskType = "";
	/**
	 * AID of the port being edited; it is the key both into hMap and for the user-defined MTIE
	 * values held in the wrapper.
	 */
	private String strAid = "";

	/**
	 * Static, so it is shared by all panel instances; values are always empty strings, so it
	 * serves only as a set of AIDs already seen.
	 */
	private static HashMap<String, String> hMap = new HashMap<String, String>();

	/**
	 * Static counter that is reset to 0 whenever the current AID is not yet in hMap, which lets
	 * the one-time save run once for each new AID.
	 */
	private static int launchCount = 0;

	private final static String APPLYCHANGES_TITLE = "Apply Changes To";
	private final static String THISPORT_TEXT = "This port";
	private final static String THISMODULE_TEXT = "This module";
	private final static String INPUT_TEXT = " Inputs";
	private final static String ALL_TEXT = "All ";

	public EditInputPortMonitorMTIEConfigPanel() {
		super();
	}

	@Override
    public String getTitle() {
		return "User Defined MTIE Alarm Limits (nS)";
	}

	@Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputPortMonitoringConfigWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
		
	}

	/**
	 * This method creates the main panel for this dialog
	 */
	public void createMainPanel() {
		// The mask is read from the wrapped message before the grid is built; only "USER" leaves
		// the grid editable.
		lMaskType = MaskUtility
				.getMTIEmask(messageWrapper.getWrapperMessage());
		lCenterPanel.setLayout(new BorderLayout());
		super.add(lCenterPanel);
		String[] lStringHeaders = { null, "T10       ", "T100     ", "T1K       ",
				"T10K    ", "T100K   " };
		// The grid is built from labels and empty strings; the real values are put into the fields
		// afterwards by loadMTIEdata.
		String[][] lLoadData = {
				{ "Level 1 Alarm", "", "", "", "", "" },
				{ "Level 1 Clear", "", "", "", "", "" },
				{ "Level 2 Alarm", "", "", "", "", "" },
				{ "Level 2 Clear", "", "", "", "", "" } };
		// Unlike lLoadData, these value rows have no label slot (five entries), while the matching
		// type rows start with a null.
		String[] lData1 = { messageWrapper.getLevel1AlarmT10(),
				messageWrapper.getLevel1AlarmT100(),
				messageWrapper.getLevel1AlarmT1K(),
				messageWrapper.getLevel1AlarmT10K(),
				messageWrapper.getLevel1AlarmT100K() };
		String[] lDataType1 = { null, "Level1AlarmT10", "Level1AlarmT100",
				"Level1AlarmT1K", "Level1AlarmT10K", "Level1AlarmT100K" };
		String[] lData2 = { messageWrapper.getLevel1ClearT10(),
				messageWrapper.getLevel1ClearT100(),
				messageWrapper.getLevel1ClearT1K(),
				messageWrapper.getLevel1ClearT10K(),
				messageWrapper.getLevel1ClearT100K() };
		String[] lDataType2 = { null, "Level1ClearT10", "Level1ClearT100",
				"Level1ClearT1K", "Level1ClearT10K", "Level1ClearT100K" };
		String[] lData3 = { messageWrapper.getLevel2AlarmT10(),
				messageWrapper.getLevel2AlarmT100(),
				messageWrapper.getLevel2AlarmT1K(),
				messageWrapper.getLevel2AlarmT10K(),
				messageWrapper.getLevel2AlarmT100K() };
		String[] lDataType3 = { null, "Level2AlarmT10", "Level2AlarmT100",
				"Level2AlarmT1K", "Level2AlarmT10K", "Level2AlarmT100K" };
		String[] lData4 = { messageWrapper.getLevel2ClearT10(),
				messageWrapper.getLevel2ClearT100(),
				messageWrapper.getLevel2ClearT1K(),
				messageWrapper.getLevel2ClearT10K(),
				messageWrapper.getLevel2ClearT100K() };
		String[] lDataType4 = { null, "Level2ClearT10", "Level2ClearT100",
				"Level2ClearT1K", "Level2ClearT10K", "Level2ClearT100K" };
		
		String[][] lData = { lData1, lData2, lData3, lData4 };
		String[][] lDataTypes = { lDataType1, lDataType2, lDataType3,
				lDataType4 };
		
		// Header Components
		JComponent[] lHeaders = MessagePanelLayoutUtility
				.getColumnHeads(lStringHeaders);
		
		// Get the Components
		JComponent[][] lEditData = MessagePanelLayoutUtility.getEditData(
				lLoadData, lDataTypes, true);
		
		// Stored in the field before loadMTIEdata, toggleMTIEgrid and saveUserMTIEData run,
		// because all three read MTIEGrid.
		MTIEGrid = MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,
				lEditData, null);
		
		// Puts each value into the text field whose name matches the key in the message that
		// MaskUtility builds from these arrays.
		loadMTIEdata(lData);

		lMTIEPanel.add(MTIEGrid);

		lCenterPanel.add(lMTIEPanel, BorderLayout.CENTER);
		lCenterPanel.add(createMTIEMaskPanel(lMaskType), BorderLayout.WEST);
		JPanel ApplyPanel = createApplyPanel(messageWrapper.getModuleType());
		lCenterPanel.add(ApplyPanel, BorderLayout.SOUTH);
		// For any built-in mask the values stay visible but every text field is disabled.
		if (!"USER".equalsIgnoreCase(lMaskType)) {
			toggleMTIEgrid(false);
		}
		
		strAid = messageWrapper.getAID();
		// Stored user values for this AID replace the empty 20-slot array only when the wrapper
		// returns a non-null array.
		if (messageWrapper.getUserDefinedMTIE(strAid) != null) {
			userMtie = messageWrapper.getUserDefinedMTIE(strAid);
		}
		
		if (!hMap.containsKey(strAid)) {
			launchCount = 0;
		}
		
		// Marking a USER-masked AID as seen means that a later open of the same AID with a
		// built-in mask skips the snapshot below.
		if (lMaskType.equals("USER")) {
			hMap.put(strAid, "");
		}
		
		// Example: the first open of AID "X" with mask "PRS" finds "X" missing, resets the
		// counter, saves the grid into the wrapper and marks "X"; any later open of "X" finds it
		// in hMap and saves nothing.
		if (!lMaskType.equals("USER")) { //If mask is not USER DEFINED save the default mask values temporarily.
			if (!hMap.containsKey(strAid)) { // Only once per AID
				if (launchCount == 0) { // Allow once only.
					saveUserMTIEData(); 
					hMap.put(strAid, "");
					launchCount = launchCount + 1;
				}
			}
		}
		
		// Attaches a verifier per text field, just as in the error-count panel; a failure is
		// logged and the panel is still shown.
		try {
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					if ((lEditData[i][j] != null)
							&& (lEditData[i][j] instanceof JTextField)) {
						
						EditInputPortMonitorMTIEConfigVerifier verifierCommand = new EditInputPortMonitorMTIEConfigVerifier(
								nodeView, 
								messageWrapper,
								lEditData[i][j], 
								((JTextField) lEditData[i][j]).getName());
						
						((JTextField) lEditData[i][j]).setInputVerifier(new Verifier(nodeView, verifierCommand));
						((JTextField) lEditData[i][j]).addFocusListener(new TrackFocusTrail());
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			DCILog
					.debug("EditInputPortMonitorMTIEConfigPanel:createMainPanel1: "
							+ e.toString()
							+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog
					.debug("EditInputPortMonitorMTIEConfigPanel:createMainPanel2: "
							+ e.toString()
							+ "\n Adding Input Verifiers: not sure what you did.");
		}
		addHelpButtonVerifierListener();
	}

	/*
	 * Load the data to the Edit screen based on the given Mask
	 */
	protected void loadMTIEmask(String aMask) {
		// Fetches the parameter set for the named mask and writes it into the grid fields by name.
		IStringMessage lMTIEdata = MaskUtility
				.getMTIEparametersAsMessage(aMask);
		loadMTIEdata(lMTIEdata);
	}

	protected void loadMTIEdata(String[][] someParameters) {
		loadMTIEdata(MaskUtility.getMTIEparametersAsMessage(someParameters));
	}

	/**
	 * Fields are matched by name, so the field names and the message keys must agree; components
	 * other than text fields are left alone.
	 */
	private void loadMTIEdata(IStringMessage aMessage) {
		Component[] lComponents = MTIEGrid.getComponents();
		for (int i = 0; i < lComponents.length; i++) {
			if (lComponents[i] instanceof JTextField) {
				JTextField lField = ((JTextField) lComponents[i]);
				String lName = lField.getName();
				lField.setText(aMessage.getString(lName));
			}
		}
	}

	/**
	 * Only text fields are switched, so labels and headers stay unchanged.
	 */
	protected void toggleMTIEgrid(boolean willBeEnabled) {
		Component[] lComponents = MTIEGrid.getComponents();
		for (int i = 0; i < lComponents.length; i++) {
			if (lComponents[i] instanceof JTextField) {
				lComponents[i].setEnabled(willBeEnabled);
			}
		}
	}

	/**
	 * Copies the field texts in component order and stores the array under the current AID;
	 * loadUserMTIEData must walk the components in the same order so each value goes back to its
	 * own field.
	 */
	protected void saveUserMTIEData() {
		Component[] lComponents = MTIEGrid.getComponents();
		int cnt = 0;
		for (int i = 0; i < lComponents.length; i++) {
			if (lComponents[i] instanceof JTextField) {
				JTextField lField = ((JTextField) lComponents[i]);
				userMtie[cnt] = lField.getText();
				cnt = cnt + 1;

			}
		}
		messageWrapper.setUserDefinedMTIE(userMtie, strAid);
		isDataSaved = true;
	}

	/**
	 * Restores from the local userMtie array only; it does not read the wrapper again.
	 */
	protected void loadUserMTIEData() {
		Component[] lComponents = MTIEGrid.getComponents();
		int cnt = 0;
		for (int i = 0; i < lComponents.length; i++) {
			if (lComponents[i] instanceof JTextField) {
				JTextField lField = ((JTextField) lComponents[i]);
				lField.setText(userMtie[cnt]);
				cnt = cnt + 1;
			}
		}
	}

	/**
	 * This method creates a radio button panel choosing where the changes are
	 * applied, with "This port" selected by default. The selection is stored
	 * in the wrapper under "ApplyToMTIE".
	 */
	private JPanel createApplyPanel(String anInputType) {
		// Same layout as the error-count apply panel, but the scope is stored under "ApplyToMTIE".
		String strInputType = ALL_TEXT + anInputType + INPUT_TEXT;
		ActionListener listener;
		String[] strButtonText = { THISPORT_TEXT, THISMODULE_TEXT,
				strInputType };
		String[] strButtonName = { "ThisPort", "ThisModule", "ALL" };
		ButtonGroup lGroup = new ButtonGroup();
		JPanel applyPanel = WidgetFactory.createTitlePanel(APPLYCHANGES_TITLE);
		for (int i = 0; i < strButtonText.length; i++) {
			JRadioButton aButton = new JRadioButton(strButtonText[i]);
			if (i == 0) {
				aButton.setSelected(true);
				messageWrapper.setString("ApplyToMTIE", strButtonName[i]);
			}
			aButton.setName(strButtonName[i]);
			aButton.setOpaque(false);
			lGroup.add(aButton);
			applyPanel.add(aButton);
			listener = new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent e) {
					messageWrapper.setString("ApplyToMTIE", 
					    ((JRadioButton) e.getSource()).getName());
				}
			};
			aButton.addActionListener(listener);
		}
		return applyPanel;
	}

	/**
	 * This method creates a radio button panel with all possible MTIE Masks
	 * and the given mask selected by default, with a listener that processes
	 * user selections.
	 */
	private JPanel createMTIEMaskPanel(String aDefault) {
		String[] panelOptions = { "PRS",
				"DS1", "G811",
				"G812", "G823",
				"User Defined" };
		// The message carries "USER" while the button is labelled "User Defined", so the default
		// is mapped to the label for the matching button to start selected.
		if (aDefault.equalsIgnoreCase("USER")) {
			aDefault = "User Defined";
		}
		return WidgetFactory.createVerticalRadioPanel(panelOptions,
				new MTIERadioListener(this), aDefault,
				"MTIE Mask Definition");
	}
}
