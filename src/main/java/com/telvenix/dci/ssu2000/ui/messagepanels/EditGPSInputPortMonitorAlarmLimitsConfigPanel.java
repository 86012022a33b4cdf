/*
 * Builds an edit panel for frequency alarm limits from a GPS monitoring configuration wrapper. It
 * shows two grids side by side: one row of four error/clear thresholds and one row of two tau
 * values. initialize stores the wrapper and builds the panels only when it is non-null.
 * createMainPanel reads the current values through the wrapper's getters, lays each grid out with
 * MessagePanelLayoutUtility, and then attaches an input verifier and a focus listener to each text
 * field it produces.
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
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortMonitorAlarmLimitsConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IGPSMonitoringConfigurationMessageWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class EditGPSInputPortMonitorAlarmLimitsConfigPanel extends
		AbstractEditPanel implements IEditPanel {
    /**
     * Holds the threshold and frequency panels next to each other once createMainPanel gives it a
     * FlowLayout.
     */
    JPanel lErrorCountsPanel = WidgetFactory.createNormalPanel();
    JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    JPanel lThresholdPanel = WidgetFactory.createNormalPanel();
    JPanel lFrequencyPanel = WidgetFactory.createNormalPanel();

	/**
	 * Headings pair with lDataTypes by index: four here match the four-entry row below and the
	 * four getters read in createMainPanel.
	 */
	private static final String[] lHeadings = { "Error A",  "Clear A", "Error B", "Clear B" };
	private static final String[] lHeadingsTwo = { "TAU A",  "TAU B" };

	
	/**
	 * One row, so getEditData is asked for one row of fields, each tagged with the type at the
	 * same position as its value.
	 */
	private static final String[][] lDataTypes = { 
		{"ErrorA","ClearA","ErrorB","ClearB"} };
	
	private static final String[][] lDataTypesTwo = { 
		{"TauA","TauB"} };

	/**
	 * Static, so every instance shares it, and each call to initialize replaces it.
	 */
	private static IGPSMonitoringConfigurationMessageWrapper messageWrapper;

	@Override
	public String getTitle() {
		return "Frequency Alarm Limits (pico Sec/Sec)";
	}

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A null message passes the cast and skips building. A wrapper of any other type throws
		// ClassCastException here.
		messageWrapper = (IGPSMonitoringConfigurationMessageWrapper) aMessage;
		if ( messageWrapper != null ) {
			createMainPanel();
		}
	}
	
	private void createMainPanel() {
		// The center panel is attached to this panel before its children are built, so a failure
		// later still leaves the panel in place.
		super.add( lCenterPanel );
    	lCenterPanel.setLayout(new BorderLayout() );
    	lErrorCountsPanel.setLayout(new FlowLayout( ) );
    	lCenterPanel.add( lErrorCountsPanel, BorderLayout.CENTER );
    	
    	lErrorCountsPanel.add( lThresholdPanel );
    	lErrorCountsPanel.add( lFrequencyPanel );

    	// Order must match lHeadings and lDataTypes. For example, getClearB() fills the fourth
    	// column, headed "Clear B".
    	String[][] lData = { { 
			 messageWrapper.getErrorA(),  messageWrapper.getClearA(),  messageWrapper.getErrorB(), 
			 messageWrapper.getClearB() } };

		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent[][] lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes, false );
		JPanel lPanel = MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lEditData, null);
		lThresholdPanel.add( lPanel );
        
        // Each JTextField gets a verifier built with the field's own name, so edits are checked
        // per field. Other components are left as they are.
        try {
        	for ( int i = 0; i < lEditData.length; i++ ) {
 				for ( int j = 0; j < lEditData[i].length; j++ ) {
 					if ( lEditData[i][j] != null && lEditData[i][j] instanceof JTextField ) {
 						EditInputPortMonitorAlarmLimitsConfigVerifier verifierCommand = new EditInputPortMonitorAlarmLimitsConfigVerifier( nodeView, messageWrapper, lEditData[i][j], ((JTextField)lEditData[i][j]).getName() );
 			            ((JTextField) lEditData[i][j]).setInputVerifier( new Verifier( nodeView, verifierCommand ) );
 			            ((JTextField) lEditData[i][j]).addFocusListener( new TrackFocusTrail() );
 			        }
  				}
 			}
        }
		catch ( ArrayIndexOutOfBoundsException e ) {
 	        // Failures are only logged at debug level, so the panel still shows even if some
 	        // fields received no verifier.
 	        DCILog.debug( "EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel1: " 
 	        		         + e.toString() + "\n Adding Input Verifiers: (probably did not make constants array correct size)" );
		}
 		catch ( Exception e ) {
 			DCILog.debug( "EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel2: " 
 	        		+ e.toString() + "\n Adding Input Verifiers: not sure what you did." );
 		} 

    	// Reuses the same locals for the second grid, which has one row of two tau values.
    	lData = new String[][] { { 
   			 messageWrapper.getTauA(),  messageWrapper.getTauB() }  };

   		lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadingsTwo);
   		lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypesTwo, false );
   		lPanel = MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, lEditData, null);
   		lFrequencyPanel.add( lPanel );
        
        try {
        	for ( int i = 0; i < lEditData.length; i++ ) {
 				for ( int j = 0; j < lEditData[i].length; j++ ) {
 					if ( lEditData[i][j] != null && lEditData[i][j] instanceof JTextField ) {
 						EditInputPortMonitorAlarmLimitsConfigVerifier verifierCommand = new EditInputPortMonitorAlarmLimitsConfigVerifier( nodeView, messageWrapper, lEditData[i][j], ((JTextField)lEditData[i][j]).getName() );
 			            ((JTextField) lEditData[i][j]).setInputVerifier( new Verifier( nodeView, verifierCommand ) );
 			            ((JTextField) lEditData[i][j]).addFocusListener( new TrackFocusTrail() );
 			        }
  				}
 			}
        }
		catch ( ArrayIndexOutOfBoundsException e ) {
 	        DCILog.debug( "EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel3: " 
 	        		         + e.toString() + "\n Adding Input Verifiers: (probably did not make constants array correct size)" );
		}
 		catch ( Exception e ) {
 			DCILog.debug( "EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel4: " 
 	        		+ e.toString() + "\n Adding Input Verifiers: not sure what you did." );
 		}

        // Runs only after both grids have their verifiers attached.
        addHelpButtonVerifierListener();
	}
}
