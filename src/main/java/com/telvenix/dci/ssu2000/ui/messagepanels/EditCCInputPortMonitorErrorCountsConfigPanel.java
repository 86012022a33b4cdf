/*
 * Builds an edit panel for the LOS and BPV error and clear thresholds of an input port, shown as a
 * two-row grid of editable fields with an "Apply To" radio group below. initialize runs the common
 * edit-panel setup, stores the wrapper in a static field shared by every instance, and builds the
 * layout only when that wrapper is non-null. Each generated text field then gets a Verifier around
 * a per-field verifier command keyed by the field's name, plus a focus-trail listener.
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
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class EditCCInputPortMonitorErrorCountsConfigPanel
		extends
		AbstractEditPanel implements IEditPanel {

	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lErrorCountsPanel = WidgetFactory.createTitlePanel("Error Count ThresHolds");

	/**
	 * Static, so each initialize call replaces the wrapper for every instance of this class;
	 * createMainPanel reads whichever wrapper was stored last.
	 */
	private static IInputPortMonitoringConfigWrapper messageWrapper = null;

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);		

		// A wrapper of another type makes this cast throw ClassCastException; a null message
		// passes the cast and leaves the panel empty.
		messageWrapper = (IInputPortMonitoringConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		lCenterPanel.setLayout(new BorderLayout());
		super.add(lCenterPanel);

		
		// The null first heading leaves the cell above the row-label column blank; the other
		// headings line up with the LOS and BPV values in each data row.
		String[] lHeadings = {null,"LOS","BPV"};
		String[] lData1 = {"Error Limit", messageWrapper.getLOSErrorLimit(), messageWrapper.getBPVErrorLimit()};
		// Same shape as lData1, so each value sits beside its type key; the row-label column
		// carries a null type.
		String[] lDataTypes1 = {null, "LOSErrorLimit", "BPVErrorLimit"};
		
		String[] lData2 = {"Clear Limit", messageWrapper.getLOSClearLimit(), messageWrapper.getBPVClearLimit()};
		String[] lDataTypes2 = {null, "LOSClearLimit", "BPVClearLimit"};
		// Two rows of three cells, handed to getEditData as matching data and type grids.
		String[][] lData = {lData1, lData2};
		String[][] lDataTypes = {lDataTypes1, lDataTypes2};
		
		JComponent [] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent [][] lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes, true);

		lErrorCountsPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lEditData, null));
		lCenterPanel.add(lErrorCountsPanel);

		// The module type becomes part of the third option's label, e.g. a module type of "E1"
		// gives "All E1 Inputs".
		JPanel ApplyPanel = createApplyPanel(messageWrapper.getModuleType());

		Component[] compArray = ApplyPanel.getComponents();
		// Every child of the apply panel gets focus tracking, not only the radio buttons.
		for (int i = 0; i < (ApplyPanel.getComponentCount()); i++) { 		
			compArray[i].addFocusListener(new TrackFocusTrail());
		}	
		lCenterPanel.add(ApplyPanel, BorderLayout.SOUTH);
		try {
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					// Row labels and empty cells are skipped; only text fields receive a verifier
					// and focus tracking.
					if (lEditData[i][j] != null && lEditData[i][j] instanceof JTextField) {
						// The field's own name is passed as the key, so each verifier command
						// knows which threshold it checks.
						EditInputPortMonitorErrorCountsConfigVerifier verifierCommand = new EditInputPortMonitorErrorCountsConfigVerifier(super.nodeView, messageWrapper, lEditData[i][j], ((JTextField)lEditData[i][j]).getName() );
						((JTextField)lEditData[i][j]).setInputVerifier(new Verifier(super.nodeView, verifierCommand));
						((JTextField)lEditData[i][j]).addFocusListener(new TrackFocusTrail());
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// The exception is only logged at debug level, so fields handled before the failure
			// keep their verifiers, later ones get none, and the panel is still shown.
			DCILog.debug("EditCCInputPortMonitorErrorCountsConfigPanel:createMainPanel1: " + e.toString() + "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		}
		catch (Exception e) {
			DCILog.debug("EditCCInputPortMonitorErrorCountsConfigPanel:createMainPanel2: " + e.toString() + "\n Adding Input Verifiers: not sure what you did.");
		}
		// Runs after all children, including the apply panel, have been added.
		super.addHelpButtonVerifierListener();		
		WidgetFactory.fixPreferredSizeTitledBorder(lErrorCountsPanel);
	}

	private JPanel createApplyPanel(String anInputType) {
		// Labels and constants are parallel by index, and the first option, "This port", is
		// preselected.
		String[] panelOptions = {"This port", "This module", "All "+ anInputType + " Inputs"};
		String[] panelConstants = {"ThisPort", "ThisModule", "ALL"};
		return WidgetFactory.createHorizontalRadioPanel(panelOptions, panelConstants, panelOptions[0], "Apply To", "ApplyTo");
	}

	@Override
	public String getTitle() {
		return "Edit Error Count Thresholds";
	}
}
