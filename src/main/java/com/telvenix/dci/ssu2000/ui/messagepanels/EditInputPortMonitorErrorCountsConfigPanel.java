/*
 * Builds the edit panel for per-port error count thresholds, with an error limit and a clear limit
 * for each of LOS, AIS, OOF, BPV and CRC. initialize stores the wrapper and, only when it is not
 * null, calls createMainPanel. That method reads the current limits from the wrapper, lays them
 * out as a two-row grid and attaches a verifier to each text field. An "Apply Changes To" radio
 * group writes the chosen scope into the wrapper under "ApplyToERR", both when it is built and on
 * every click.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortMonitorErrorCountsConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * EditInputPortMonitorErrorCountsConfigPanel.java.
 * 
 * The class creates Panel Layout to edit error count thresholds for input ports
 */

public class EditInputPortMonitorErrorCountsConfigPanel extends AbstractEditPanel implements IEditPanel {

	/**
	 * Outer panel with a BorderLayout: the titled threshold grid goes in the default centre and
	 * the apply-scope radio panel goes at SOUTH.
	 */
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	/**
	 * Titled container for the threshold grid; its border's preferred size is fixed at the end of
	 * createMainPanel, after the grid has been added.
	 */
	JPanel lErrorCountsPanel = WidgetFactory
			.createTitlePanel("Error Count ThresHolds");
	/**
	 * Each instance holds the wrapper from its own initialize call, and the radio listeners read
	 * it when a button is clicked, not when the listener is created.
	 */
	private IInputPortMonitoringConfigWrapper messageWrapper;

	/**
	 * Labels for the apply panel; createApplyPanel joins ALL_TEXT, the module type and INPUT_TEXT,
	 * so a module type of "DS1" gives "All DS1 Inputs".
	 */
	private final static String APPLYCHANGES_TITLE = "Apply Changes To";
	private final static String THISPORT_TEXT = "This port";
	private final static String THISMODULE_TEXT = "This module";
	private final static String INPUT_TEXT = " Inputs";
	private final static String ALL_TEXT = "All ";

	/**
	 * Sets up the panel for the given node view and message wrapper.
	 */
	@Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		// Common setup runs before the cast and even when the wrapper is null; the verifiers built
		// later are given nodeView.
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A wrapper of another type fails this cast with ClassCastException; a null wrapper passes
		// it, so nothing is built and the panel stays empty.
		messageWrapper = (IInputPortMonitoringConfigWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
		
	}

	/**
	 * This method creates the main panel for this dialog
	 */
	private void createMainPanel() {
		lCenterPanel.setLayout(new BorderLayout());
		super.add(lCenterPanel);
		// Index 0 of every row is the row-label column, so its heading is null and the corner cell
		// stays blank; indexes 1 to 5 line up with the five error types.
		String[] lHeadings = { null, "LOS", "AIS",
				"OOF", "BPV", "CRC" };
		String[] lData1 = { "Error Limit", messageWrapper.getLOSErrorLimit(),
				messageWrapper.getAISErrorLimit(),
				messageWrapper.getOOFErrorLimit(),
				messageWrapper.getBPVErrorLimit(),
				messageWrapper.getCRCErrorLimit() };
		// Parallel to lData1 position for position, with null at the label position; the same
		// pattern holds for the clear-limit row.
		String[] lDataTypes1 = { null, "LOSErrorLimit", "AISErrorLimit",
				"OOFErrorLimit", "BPVErrorLimit", "CRCErrorLimit" };
		String[] lData2 = { "Clear Limit", messageWrapper.getLOSClearLimit(),
				messageWrapper.getAISClearLimit(),
				messageWrapper.getOOFClearLimit(),
				messageWrapper.getBPVClearLimit(),
				messageWrapper.getCRCClearLimit() };
		String[] lDataTypes2 = { null, "LOSClearLimit", "AISClearLimit",
				"OOFClearLimit", "BPVClearLimit", "CRCClearLimit" };
		// Row 0 holds the error limits and row 1 the clear limits, so lData and lDataTypes must
		// keep the same shape.
		String[][] lData = { lData1, lData2 };
		String[][] lDataTypes = { lDataTypes1, lDataTypes2 };
		JComponent[] lHeaders = MessagePanelLayoutUtility
				.getColumnHeads(lHeadings);

		// Get the Components
		JComponent[][] lEditData = MessagePanelLayoutUtility.getEditData(
				lData, lDataTypes, true);
		
		// Add the grid back to the panel
		lErrorCountsPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(
				 lHeaders,  lEditData,null));
		
		lCenterPanel.add(lErrorCountsPanel);
		// Building the apply panel also writes the default scope "ThisPort" into the wrapper, so a
		// scope is set even if the user never clicks a button.
		JPanel ApplyPanel = createApplyPanel(messageWrapper.getModuleType());
		lCenterPanel.add(ApplyPanel, BorderLayout.SOUTH);
		try {
			// Walks every grid cell, but only JTextField cells get a verifier; labels and null
			// cells are passed over.
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					if ((lEditData[i][j] != null)
							&& (lEditData[i][j] instanceof JTextField)) {
						// Each field gets its own verifier command, built with that field and the
						// field's name, so validation is tied to the particular threshold being
						// edited.
						EditInputPortMonitorErrorCountsConfigVerifier verifierCommand = new EditInputPortMonitorErrorCountsConfigVerifier(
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
					.debug("EditInputPortMonitorErrorCountsConfigPanel:createMainPanel1: "
							+ e.toString()
							+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog
					.debug("EditInputPortMonitorErrorCountsConfigPanel:createMainPanel2: "
							+ e.toString()
							+ "\n Adding Input Verifiers: not sure what you did.");
		}
		
		addHelpButtonVerifierListener();
		// Called after the grid is in place, so the titled border's size is computed from the
		// final contents.
		WidgetFactory.fixPreferredSizeTitledBorder(lErrorCountsPanel);
	}

	/**
	 * This method creates a radio button panel choosing where the changes are
	 * applied, with "This port" selected by default. The selection is stored
	 * in the wrapper under "ApplyToERR".
	 */
	private JPanel createApplyPanel(String anInputType) {
		String strInputType = ALL_TEXT + anInputType + INPUT_TEXT;
		ActionListener listener;
		String[] strButtonText = { THISPORT_TEXT, THISMODULE_TEXT,
				strInputType };
		// Parallel to strButtonText: these names, not the display texts, are what get stored in
		// the wrapper.
		String[] strButtonName = { "ThisPort", "ThisModule", "ALL" };
		ButtonGroup lGroup = new ButtonGroup();
		JPanel applyPanel = WidgetFactory.createTitlePanel(APPLYCHANGES_TITLE);
		for (int i = 0; i < strButtonText.length; i++) {
			JRadioButton aButton = new JRadioButton(strButtonText[i]);
			// Only the first button starts selected, and its name is written to the wrapper here,
			// at build time.
			if (i == 0) {
				aButton.setSelected(true);
				messageWrapper.setString("ApplyToERR", strButtonName[i]);
			}
			aButton.setName(strButtonName[i]);
			aButton.setOpaque(false);
			lGroup.add(aButton);
			applyPanel.add(aButton);
			// The listener reads the name of the button that fired the event, so the same body
			// serves every button, and the ButtonGroup keeps only one of them selected.
			listener = new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent e) {
					messageWrapper.setString("ApplyToERR", ((JRadioButton) e.getSource()).getName());
				}
			};
			aButton.addActionListener(listener);
		}
		return applyPanel;
	}

	@Override
    public String getTitle() {
		return "Edit Error Count Thresholds";
	}
}
