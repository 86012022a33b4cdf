/*
 * Builds an edit form for a clock configuration message with warm-up delay, minimum tau and
 * maximum tau fields, plus a frequency time-out field only when the message already carries a
 * non-empty FrequencyTimeOut value. initialize stores the node view and message, then
 * createMainPanel lays out the grid row by row and gives each field a verifier and focus tracking.
 * The panel also listens for its own button actions, and pressing Ok queues a check that compares
 * the minimum and maximum tau entries. createMainPanel must run after the message is stored,
 * because every field is seeded from it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditClock2EConfigurationVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.EditClockConfigurationVerifier;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EditClockConfigurationPanel extends
        AbstractEditPanel implements IEditPanel, ActionListener {

    JPanel centerPanel = WidgetFactory.createNormalPanel();

    protected JTextField warmupTextField;
    protected JTextField minTauTextField;
    protected JTextField maxTauTextField;
    protected JTextField freqTimeOutTextField;

    /**
     * Static, so each call to initialize replaces the message seen by every instance of this
     * panel, including any Ok check still queued.
     */
    private static com.telvenix.dci.sm.ui.wrappers.IMessageWrapper messageWrapper;


    public void initialize(INodeView aNodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = aMessage;

        // With no message nothing is built, the panel stays empty and none of the text fields are
        // created.
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    private void createMainPanel() {
        super.add(centerPanel);
        // the frequency time-out column is shown only when the message carries that value
        String freqTimeOut = messageWrapper.getString("FrequencyTimeOut");
        // The grid has four rows (headings, edit fields, allowed ranges, units) and three or four
        // columns. For example, a FrequencyTimeOut of "120" gives 4 x 4 with 16 cells, while null
        // or "" gives 4 x 3 with 12.
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
        	centerPanel.setLayout(new GridLayout(4, 4, 10, 2));
        }else {
        	centerPanel.setLayout(new GridLayout(4, 3, 10, 2));
        }

        // GridLayout fills cells left to right, row by row, so components must be added a whole
        // row at a time in column order. Each optional cell comes last in its row, behind the same
        // test.
        centerPanel.add(WidgetFactory.createDisplayLabel("Warmup Delay"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Min Tau"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Max Tau"));
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
        	centerPanel.add(WidgetFactory.createDisplayLabel("Freq Time Out"));
        }

        // Each edit field is named after the message key it is seeded from.
        warmupTextField = WidgetFactory.createEditField("WarmupDelay",
                messageWrapper.getString("WarmupDelay"));
        centerPanel.add(warmupTextField);
        minTauTextField = WidgetFactory.createEditField("MinTAU",
                messageWrapper.getString("MinTAU"));
        centerPanel.add(minTauTextField);
        maxTauTextField = WidgetFactory.createEditField("MaxTAU",
                messageWrapper.getString("MaxTAU"));
        centerPanel.add(maxTauTextField);
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
        	freqTimeOutTextField = WidgetFactory.createEditField("FrequencyTimeOut",
                    messageWrapper.getString("FrequencyTimeOut"));
        	centerPanel.add(freqTimeOutTextField);
        }

        centerPanel.add(WidgetFactory.createDisplayLabel("(900-3600)"));
        centerPanel.add(WidgetFactory.createDisplayLabel("(150-1200)"));
        centerPanel.add(WidgetFactory.createDisplayLabel("(150-1200)"));
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
        	centerPanel.add(WidgetFactory.createDisplayLabel("(60-10000)"));
        }

        centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Seconds"));
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
	        centerPanel.add(WidgetFactory.createDisplayLabel("Minutes"));
        }
        // Each verifier is bound to its field and message key, wrapped in a Verifier and set as
        // the field's Swing input verifier, which Swing consults before focus may leave the field.
        EditClockConfigurationVerifier warmupCommand =
            new EditClockConfigurationVerifier(nodeView, messageWrapper,
                                               warmupTextField,
                                               "WarmupDelay");
        warmupTextField.setInputVerifier(new Verifier(nodeView, warmupCommand));

        EditClockConfigurationVerifier minTauCommand =
            new EditClockConfigurationVerifier(nodeView, messageWrapper,
                                               minTauTextField,"MinTAU");
        minTauTextField.setInputVerifier(new Verifier(nodeView, minTauCommand));
        
        EditClockConfigurationVerifier maxTauCommand = 
            new EditClockConfigurationVerifier(nodeView, messageWrapper,
                                               maxTauTextField, "MaxTAU");
        maxTauTextField.setInputVerifier(new Verifier(nodeView, maxTauCommand));

        // freqTimeOutTextField stays null when the column is hidden, so every use of it sits
        // behind the same non-empty test.
        if(freqTimeOut != null && freqTimeOut.length() > 0) {
        	EditClock2EConfigurationVerifier freqTimeOutCommand =
                new EditClock2EConfigurationVerifier(nodeView, messageWrapper,
                                                   	 freqTimeOutTextField,
                                                   	"FrequencyTimeOut");
        	freqTimeOutTextField.setInputVerifier(new Verifier(nodeView, freqTimeOutCommand));
        }
        // The Ok action carries the command string "Ok" that actionPerformed matches. This panel
        // is passed to addButtonListeners as the ActionListener for those events.
        Action okAction = WidgetFactory.createWidgetAction("Ok", null);
        setOKButtonAction(okAction);
		addButtonListeners(this);
		// Focus tracking goes on each edit field that exists.
		maxTauTextField.addFocusListener(new TrackFocusTrail());
		minTauTextField.addFocusListener(new TrackFocusTrail());
		warmupTextField.addFocusListener(new TrackFocusTrail());
		if(freqTimeOut != null && freqTimeOut.length() > 0) {
			freqTimeOutTextField.addFocusListener(new TrackFocusTrail());
		}
		addHelpButtonVerifierListener();
    }


    public String getTitle() {
        return "Edit Clock Configuration";
    }

    public void actionPerformed(ActionEvent ev) {
        // Any other command is ignored.
        if (ev.getActionCommand().equals("Ok")) {
            // This key selects the combined minimum and maximum tau check, and the verifier is
            // bound to the minimum tau field.
            String message = "MaxTAUMinTAU";
            final EditClockConfigurationVerifier compareCommand = new EditClockConfigurationVerifier(nodeView, messageWrapper,
                                             minTauTextField, message);
            // Captured here because inside the anonymous Runnable, this refers to the Runnable and
            // not to the panel.
            final EditClockConfigurationPanel editPanel = this;
            // invokeLater runs the check after the events already queued on the event dispatch
            // thread. Both field texts are read when it runs, not when Ok is pressed.
            SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                	  compareCommand.isMinMaxRangeCorrect(minTauTextField.getText(), maxTauTextField.getText(), editPanel);
                  }
               });
        }
	  
    }
}
