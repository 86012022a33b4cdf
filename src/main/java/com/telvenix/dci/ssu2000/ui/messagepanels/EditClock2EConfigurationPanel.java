/*
 * Builds an edit panel for a clock's warmup delay, minimum tau and maximum tau, plus a frequency
 * timeout only when the wrapper's "FrequencyTimeOut" string is non-null and non-empty. The grid
 * has four rows (headings, edit fields, range text, units), and the same frequency-timeout test is
 * repeated at each step so every row gets the same number of cells. Each edit field gets a
 * Verifier keyed by the property name it was read from. The panel listens to its own buttons, and
 * on "Ok" queues a min/max tau comparison on the event thread. The wrapper sits in a static field
 * shared by all instances, set by initialize before the build.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditClock2EConfigurationVerifier;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class EditClock2EConfigurationPanel
	extends
		AbstractEditPanel 
	implements
		IEditPanel,
		ActionListener {
	
	JPanel centerPanel = WidgetFactory.createNormalPanel();

	/**
	 * Assigned in createMainPanel; freqTimeOutTextField stays null when the frequency-timeout
	 * column is absent.
	 */
	protected JTextField warmupTextField;
	protected JTextField minTauTextField;
	protected JTextField maxTauTextField;
	protected JTextField freqTimeOutTextField;
    
    /**
     * Static, so the last initialize call decides which wrapper every instance and its Ok handler
     * use.
     */
    private static IMessageWrapper messageWrapper = null;
    
	public EditClock2EConfigurationPanel() {
		super();
	}

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView,aMessage);
		messageWrapper = aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		super.add(centerPanel);

		// This value only decides whether the fourth column exists; the field's contents are read
		// again below.
		String freqTimeOut = messageWrapper.getString( "FrequencyTimeOut");
		
		if (freqTimeOut != null && freqTimeOut.length() > 0) {
			// With a non-zero row count, GridLayout derives the columns from the number of
			// children, so the four rows are what matter: 16 children give four columns and 12
			// give three, with 10-pixel horizontal and 2-pixel vertical gaps.
			centerPanel.setLayout(new GridLayout(4, 4, 10, 2));
		} else {
			centerPanel.setLayout(new GridLayout(4, 3, 10, 2));			
		}
		
		// The grid fills left to right, so within each row group warmup, min tau, max tau and
		// frequency timeout must be added in this same order to stay in their columns.
		centerPanel.add(WidgetFactory.createDisplayLabel("Warmup Delay"));
		centerPanel.add(WidgetFactory.createDisplayLabel("Min Tau"));
		centerPanel.add(WidgetFactory.createDisplayLabel("Max Tau"));
		if (freqTimeOut != null && freqTimeOut.length() > 0) {			
			centerPanel.add(WidgetFactory.createDisplayLabel("Freq Time Out"));
		}
		
		// The same key names the field, reads its value from the wrapper and, below, keys its
		// verifier.
		warmupTextField = WidgetFactory.createEditField("WarmupDelay", messageWrapper.getString( "WarmupDelay"));
		centerPanel.add(warmupTextField);
		minTauTextField = WidgetFactory.createEditField("MinTAU", messageWrapper.getString( "MinTAU"));
		centerPanel.add(minTauTextField);
		maxTauTextField = WidgetFactory.createEditField("MaxTAU", messageWrapper.getString( "MaxTAU"));
		centerPanel.add(maxTauTextField);
		if (freqTimeOut != null && freqTimeOut.length() > 0) {						
			freqTimeOutTextField = WidgetFactory.createEditField("FrequencyTimeOut", messageWrapper.getString( "FrequencyTimeOut"));
			centerPanel.add(freqTimeOutTextField);
		}
		
		// These ranges are display text only; nothing in this class compares the values against
		// them.
		centerPanel.add(WidgetFactory.createDisplayLabel("(900-3600)"));
		centerPanel.add(WidgetFactory.createDisplayLabel("(300-10000)"));
		centerPanel.add(WidgetFactory.createDisplayLabel("(300-10000)"));
		if (freqTimeOut != null && freqTimeOut.length() > 0) {						
			centerPanel.add(WidgetFactory.createDisplayLabel("(60-10000)"));
		}
		
		// The three tau and delay values are in seconds; the frequency timeout is in minutes.
		centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
		centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
		centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
		if (freqTimeOut != null && freqTimeOut.length() > 0) {						
			centerPanel.add(WidgetFactory.createDisplayLabel("Minutes"));
		}

		//set up a validator for the string field.
		EditClock2EConfigurationVerifier warmupCommand = new EditClock2EConfigurationVerifier(super.nodeView, messageWrapper, warmupTextField, "WarmupDelay");
		// Each command is bound to its field and to the property key used to read it.
		warmupTextField.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(super.nodeView, warmupCommand));

		EditClock2EConfigurationVerifier minTauCommand = new EditClock2EConfigurationVerifier(super.nodeView, messageWrapper, minTauTextField, "MinTAU");
		minTauTextField.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(super.nodeView, minTauCommand));

		EditClock2EConfigurationVerifier maxTauCommand = new EditClock2EConfigurationVerifier(super.nodeView, messageWrapper, maxTauTextField, "MaxTAU");
		maxTauTextField.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(super.nodeView, maxTauCommand));
		
		if (freqTimeOut != null && freqTimeOut.length() > 0) {						
			EditClock2EConfigurationVerifier freqTimeOutCommand = new EditClock2EConfigurationVerifier(super.nodeView, messageWrapper, freqTimeOutTextField, "FrequencyTimeOut");
			freqTimeOutTextField.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(super.nodeView, freqTimeOutCommand));
		}
		// The action command "Ok" is the one actionPerformed checks for.
		Action okAction = WidgetFactory.createWidgetAction("Ok", null);

		setOKButtonAction(okAction);
		// Registers this panel as the listener for its buttons, so button events reach
		// actionPerformed.
		addButtonListeners(this);

		// Set up after the verifiers, so each field has both its verifier and focus tracking.
		maxTauTextField.addFocusListener(new TrackFocusTrail());
		minTauTextField.addFocusListener(new TrackFocusTrail());
		warmupTextField.addFocusListener(new TrackFocusTrail());
		if (freqTimeOut != null && freqTimeOut.length() > 0) {						
			freqTimeOutTextField.addFocusListener(new TrackFocusTrail());
		}
		super.addHelpButtonVerifierListener();
	}

	public String getTitle() {
		return "Edit Clock Configuration";
	}

	/**
	 * Commands other than "Ok" are ignored.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getActionCommand().equals("Ok")) {
			// The concatenation gives the key "MaxTAUMinTAU" for the combined check, distinct from
			// any single-field key above.
			String message = "MaxTAU" +"Min"+"TAU";
			
			final EditClock2EConfigurationVerifier compareCommand = new EditClock2EConfigurationVerifier(super.nodeView, 
											messageWrapper, minTauTextField, message);
			final EditClock2EConfigurationPanel editPanel = this;
			// invokeLater runs the comparison on the event thread after the current event
			// finishes, so the field text is read at that later moment.
			SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Passes the raw text of both tau fields and this panel, so the verifier
						// checks the pair together rather than each field alone.
						compareCommand.isMinMaxRangeCorrect(minTauTextField.getText(),
										  	 maxTauTextField.getText(), editPanel);			 									  
					}
			});
		}
	}

}
