/*
 * Builds the frequency alarm limits edit form: four threshold fields (error and clear for A and B)
 * and two TAU fields sit side by side, with an apply-scope radio group below. Values are read from
 * the wrapper; MessagePanelLayoutUtility turns each value array and its key array into edit
 * widgets and a grid. Every JTextField produced gets a verifier bound to the wrapper and that
 * field's name, plus focus tracking. The radio buttons store the chosen scope in the wrapper under
 * "ApplyToALM", and building the panel already stores "ThisPort".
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
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class EditInputPortMonitorAlarmLimitsConfigPanel extends AbstractEditPanel implements IEditPanel {

	JPanel lErrorCountsPanel = WidgetFactory.createNormalPanel();
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lThresholdPanel =  WidgetFactory.createNormalPanel();
	JPanel lFrequencyPanel = WidgetFactory.createNormalPanel();
	
	/**
	 * Headings match the key arrays below by position, e.g. "Error A" sits over the field keyed
	 * "ErrorA".
	 */
	private static final String[] lHeadings = {"Error A","Clear A","Error B","Clear B"};
	private static final String[] lHeadingsTwo = {"TAU A","TAU B"};

	/**
	 * One inner row, parallel to lHeadings and to the value row built in createMainPanel; all
	 * three must keep the same length and order.
	 */
	private static final String[][] lDataTypes =
			{ 
				{"ErrorA","ClearA","ErrorB","ClearB"}
			};
	
	private static final String[][] lDataTypesTwo =
			{ 
				{"TauA","TauB"}
			};
	
	/**
	 * Each instance holds the wrapper from its own initialize call. The radio buttons write to
	 * that wrapper.
	 */
	private IInputPortMonitoringConfigWrapper messageWrapper = null;
	private static final String APPLYCHANGES_TITLE = "Apply Changes To";
	private static final String THISPORT_TEXT = "This port";
	private static final String THISMODULE_TEXT = "This module";
	private static final String INPUT_TEXT = " Inputs";
	private static final String ALL_TEXT = "All ";
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputPortMonitoringConfigWrapper)aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}
	
	private void createMainPanel(){
		
		

		super.add(lCenterPanel);
		// BorderLayout puts the two grids in the centre and the apply-scope radios in the south.
		lCenterPanel.setLayout(new BorderLayout());
		
		
		lErrorCountsPanel.setLayout(new FlowLayout());
		
		
		
		lCenterPanel.add(lErrorCountsPanel,BorderLayout.CENTER);
		
		lErrorCountsPanel.add(lThresholdPanel);
		lErrorCountsPanel.add(lFrequencyPanel);
		
		// Value order must match lDataTypes, or a field would show one limit while carrying
		// another's key.
		String[][] lData =
			{
				{
					messageWrapper.getErrorA(),
					messageWrapper.getClearA(),
					messageWrapper.getErrorB(),
					messageWrapper.getClearB()
				}
			};

		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);

		JComponent[][] lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes, false);
		 
		//add to my panel
		
		lThresholdPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,  lEditData, null));

		// Each verifier gets the field's own name as its key. An exception is only logged at
		// debug, and any fields not yet reached are left without a verifier.
		try {
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					if (lEditData[i][j] != null && lEditData[i][j] instanceof JTextField) {

						EditInputPortMonitorAlarmLimitsConfigVerifier verifierCommand = new EditInputPortMonitorAlarmLimitsConfigVerifier(
								nodeView, messageWrapper, lEditData[i][j], ((JTextField) lEditData[i][j]).getName()
								);

						((JTextField) lEditData[i][j]).setInputVerifier( new Verifier(nodeView, verifierCommand));
						((JTextField) lEditData[i][j]).addFocusListener(new TrackFocusTrail());
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			DCILog.debug("EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel1: " + e.toString()
					+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog.debug("EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel2: " + e.toString()
					+ "\n Adding Input Verifiers: not sure what you did.");
		}
		
		// Reusing lData, lHeaders and lEditData is harmless because the first grid's widgets are
		// already attached to lThresholdPanel.
		lData =
			new String[][]
			{
				{messageWrapper.getTauA(),
				 messageWrapper.getTauB()
				}
			};
			
		lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadingsTwo);
		

		lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypesTwo, false);
		 
		//add to my panel
		
		lFrequencyPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,  lEditData, null));
		
		
//		 add Apply To radio button
		JPanel ApplyPanel = createApplyPanel(messageWrapper.getModuleType());
		// createApplyPanel writes to messageWrapper, so it must run after initialize has set the
		// wrapper.
		lCenterPanel.add(ApplyPanel, BorderLayout.SOUTH);
	
		// add verifiers 
		try {
			for (int i = 0; i < lEditData.length; i++) {
				for (int j = 0; j < lEditData[i].length; j++) {
					if (lEditData[i][j] != null && lEditData[i][j] instanceof JTextField) {

						EditInputPortMonitorAlarmLimitsConfigVerifier verifierCommand = new EditInputPortMonitorAlarmLimitsConfigVerifier(
								nodeView, messageWrapper, lEditData[i][j], ((JTextField) lEditData[i][j]).getName()
								);

						((JTextField) lEditData[i][j]).setInputVerifier( new Verifier(nodeView, verifierCommand));
						((JTextField) lEditData[i][j]).addFocusListener(new TrackFocusTrail());
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			DCILog.debug("EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel3: " + e.toString()
					+ "\n Adding Input Verifiers: (probably did not make constants array correct size)");
		} catch (Exception e) {
			DCILog.debug("EditInputPortMonitorAlarmLimitsConfigPanel:createMainPanel4: " + e.toString()
					+ "\n Adding Input Verifiers: not sure what you did.");
		}
		
		addHelpButtonVerifierListener();
	}
	
	private JPanel createApplyPanel(String anInputType) {  	    
		
		// For module type T this yields "All T Inputs".
		String strInputType = ALL_TEXT + anInputType+ INPUT_TEXT;
		String[] strButtonText = new String[] {THISPORT_TEXT, THISMODULE_TEXT, strInputType};		
		String[] strButtonName = new String[] {"ThisPort", "ThisModule","ALL"};

		ButtonGroup lGroup = new ButtonGroup();
 		
		JPanel applyPanel = WidgetFactory.createTitlePanel(APPLYCHANGES_TITLE);
		for (int i = 0; i < strButtonText.length; i++) {
			JRadioButton aButton = new JRadioButton(strButtonText[i]);
			
			// The first button starts selected and its name is stored at once, so the wrapper
			// holds "ThisPort" even if the user never clicks; setSelected does not fire the action
			// listener, which is also added later.
			if (i == 0){
				aButton.setSelected(true);
				messageWrapper.setString("ApplyToALM", strButtonName[i]);
			}
			// The button name is the value the listener stores, so it must stay one of the scope
			// constants rather than the display text.
			aButton.setName(strButtonName[i]);
			aButton.setOpaque(false);
			
			// The ButtonGroup keeps only one scope selected at a time.
			lGroup.add(aButton);
			applyPanel.add(aButton);
			aButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The listener reads the name from the event source, so one listener shape
					// serves all three buttons.
					messageWrapper.setString("ApplyToALM", ((JRadioButton) e.getSource()).getName());	
				}
			});
		}
		strButtonText = null;
		strButtonName = null;
		return applyPanel;
	}

	@Override
	public String getTitle() {
		return "Frequency Alarm Limits (pico Sec/Sec)";
	}
	
}
