/*
 * Shows a PTP port's attribute settings from a PtpPortStatusMessageWrapper in an editable Swing
 * form and copies the edited values back as strings. initialize must run first: it keeps the
 * wrapper and calls getConfigPanel. getConfigPanel reads the firmware version into imcVersion,
 * builds a label column and a matching editor column, and seeds each widget from the wrapper.
 * getModifiedMessage later writes every editor's value into the inherited messageWrapper under
 * fixed keys. imcVersion is shared by both steps: it decides whether five extra rows are built and
 * whether they are written back, so the two must stay in step.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.EditPTPClockIdVerifier;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * A panel for PTP Port Attributes Config
 */
@SuppressWarnings("PMD")
public class EditPtpPortAttributes extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500 {

    /** The Message Wrapper For this Edit Panel */
    private PtpPortStatusMessageWrapper messageWrapper;

    /** the Title */
    private static final String TITLE = "PTP Port Attributes Configuration";

    /**
     * Label texts shown beside each editor; the ranges in them are only display text and are kept
     * matching the spinner bounds set in getConfigPanel by hand.
     */
    private static final String CLK_ID = "Clock ID";
    private static final String PRIORITY_1 = "Priority 1(0 - 255)";
    private static final String PRIORITY_2 = "Priority 2(0 - 255)";
    private static final String DOMAIN = "Domain On Port A(0 - 255)";
    private static final String SYNC_MSG_RATE = "Sync Msg Rate(-7 To 1)";
    private static final String ANN_MSG_RATE = "Announce Msg Rate(-3 To 3)";
    private static final String DEL_MSG_RATE = "Delay Msg Rate(-7 To 6)";
    private static final String DSCP_BITS = "DSCP Bits(0 - 63)";
    private static final String DYN_LEASE = "Max Dynamic Lease Interval(10 To 1000)";
    private static final String CLIENT_LIMIT = "Client Limit (10 - 100)";
    private static final String TTL = "TTL (1 - 255)";
    private static final String TWO_STEP = "Two Step";
    private static final String PROFILE = "Profile";
    private static final String PACKET_SERVICE = "Packet Service";

    /**
     * Null until getConfigPanel creates it, so getModifiedMessage can only run after the panel is
     * built.
     */
    private JTextField clkId;
    /**
     * The spinners exist from construction, but getConfigPanel replaces each default model with
     * one holding the wrapper's value and bounds.
     */
    private JSpinner prio1 = new JSpinner();
    private JSpinner prio2 = new JSpinner();
    private JSpinner domain = new JSpinner();
    private JSpinner sync = new JSpinner();
    private JSpinner announce = new JSpinner();
    private JSpinner delay = new JSpinner();
    private JSpinner dscp = new JSpinner();
    private JSpinner dynLease = new JSpinner();
    private JSpinner clientLimit = new JSpinner();
    private JSpinner ttl = new JSpinner();
    /**
     * The three combo boxes are only created when imcVersion is 6 or more and stay null otherwise.
     */
    private JComboBox twoStep;
    private JComboBox profile;
    private JComboBox packetService;

    /**
     * The selected item's text is sent unchanged as the field value, so these strings must be ones
     * the device accepts.
     */
    private final String TWOSTEP_CHOICES[] = { "Y", "N" };
    private final String PROFILE_CHOICES[] = { "TELECOM2008" };
    private final String PACKETSERVICE_CHOICES[] = { "PTP-GM" };

    /**
     * Stays 0 until getConfigPanel parses the wrapper's version string, and stays 0 if that string
     * is null or empty, which hides the version 6 fields.
     */
    private int imcVersion = 0;
    

    /**
     * @param aNodeView the Tree Node View for this timehub for issuing polled commands
     * @param aMessage the Message Wrapper for this Edit Panels data
     */
    @Override
    public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);

        // The cast throws ClassCastException if a wrapper of another type is passed in.
        messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
        // Building the panel also sets imcVersion, which getModifiedMessage reads later.
        super.add(getConfigPanel());
    }

    /**
     * @return the message wrapper filled with the values currently entered in the panel
     */
    @Override
    public IMessageWrapper getModifiedMessage() {

        // these are the parameters which will be set on the remote
        // by the send operation.
        super.messageWrapper.setString("PtpPPAClockID", clkId.getText());
        // Spinner values are Integers, so toString gives plain decimal text, for example 128
        // becomes "128"; a spinner on the fallback model sends "0" unless the user changed it.
        super.messageWrapper.setString("PtpPPAPrio1", prio1.getValue().toString());
        super.messageWrapper.setString("PtpPPAPrio2", prio2.getValue().toString());
        super.messageWrapper.setString("PtpPPADom", domain.getValue().toString());
        super.messageWrapper.setString("PtpPPASync", sync.getValue().toString());
        super.messageWrapper.setString("PtpPPAAnn", announce.getValue().toString());
        super.messageWrapper.setString("PtpPPADelr", delay.getValue().toString());
        super.messageWrapper.setString("PtpPPADscp", dscp.getValue().toString());
        super.messageWrapper.setString("PtpPPALease", dynLease.getValue().toString());
        
        // these fields exist only from version 6 on
        if(imcVersion >= 6) {
            // Below version 6 the combo boxes are null, so this guard also keeps these calls off
            // them.
            super.messageWrapper.setString("PtpClientLimit", clientLimit.getValue().toString());
            super.messageWrapper.setString("PtpTTL", ttl.getValue().toString());
            super.messageWrapper.setString("PtpTwoStep", twoStep.getSelectedItem().toString());
            super.messageWrapper.setString("PtpProfile", profile.getSelectedItem().toString());
            super.messageWrapper.setString("PtpPacketService", packetService.getSelectedItem().toString());
        }

        // The same wrapper instance is returned, changed in place.
        return super.messageWrapper;
    }

    /**
     * Builds the GUI for the edit Panel
     */
    private JPanel getConfigPanel() {
        // All labels and all editors go in a single column each.
        int numberOfColumns = 1;
        // Nine base rows; version 6 adds five more, giving 14.
        int rowsToCreate = 9;
        
        String strImcVersion = messageWrapper.getTHVersion();
        // A non-numeric string makes parseInt throw NumberFormatException, which is not caught
        // here; for example "6" gives 6 and therefore 14 rows.
        if (strImcVersion != null && !strImcVersion.equals("")) {
        	imcVersion = Integer.parseInt(strImcVersion);
        }
        
        if(imcVersion >= 6) {
        	rowsToCreate = 14;
        }
        

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // Labels go into lcolumns and editors into columns, both with the same row count, so the
        // nth label lines up with the nth editor.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        lcolumns[0].add(WidgetFactory.createDisplayLabel(CLK_ID));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_1));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_2));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DOMAIN));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SYNC_MSG_RATE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(ANN_MSG_RATE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DEL_MSG_RATE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DSCP_BITS));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DYN_LEASE));

        // The field is named with the same key that getModifiedMessage writes, and starts with the
        // wrapper's current clock ID.
        clkId = WidgetFactory.createEditField("PtpPPAClockID", messageWrapper.getPtpPPAClkId());
        // Gets the node view, the wrapper, the field and its key, so the check can use the node
        // and the message data.
        EditPTPClockIdVerifier clkfield_Command = new EditPTPClockIdVerifier(nodeView, messageWrapper, clkId, "PtpPPAClockID");

        /** associate the inputverifier for the clock ID editfield. */
        clkId.setInputVerifier(new Verifier(nodeView, clkfield_Command));

        // Each numeric field follows this pattern: parse the stored string and build a model with
        // that value, the field's bounds and step 1. Catching IllegalArgumentException covers both
        // NumberFormatException from parseInt (null or non-numeric text) and the exception
        // SpinnerNumberModel throws when the value is outside min..max. For example "300" for
        // priority 1 falls into the catch. The no-argument fallback model starts at 0 and has no
        // bounds.
        try {
           int prio1Value = Integer.parseInt(messageWrapper.getPtpPPAPrio1());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(prio1Value, 0, 255, 1);
           prio1.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes priority1: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           prio1.setModel(compSpinModel); 
        }

        try {
           int prio2Value = Integer.parseInt(messageWrapper.getPtpPPAPrio2());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(prio2Value, 0, 255, 1);
           prio2.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes priority2: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           prio2.setModel(compSpinModel); 
        }

        try {
           int domainValue = Integer.parseInt(messageWrapper.getPtpPPADom());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(domainValue, 0, 255, 1);
           domain.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes domain: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           domain.setModel(compSpinModel); 
        }

        try {
           int syncValue = Integer.parseInt(messageWrapper.getPtpPPASync());
           // Sync rate is bounded -7 to 1, so "-4" is accepted while "2" falls back to an
           // unbounded spinner at 0.
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(syncValue, -7, 1, 1);
           sync.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes sync: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           sync.setModel(compSpinModel); 
        }

        try {
           int announceValue = Integer.parseInt(messageWrapper.getPtpPPAAnn());
           // Announce rate is bounded -3 to 3.
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(announceValue, -3, 3, 1);
           announce.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes announce: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           announce.setModel(compSpinModel); 
        }

        try {
           int delayValue = Integer.parseInt(messageWrapper.getPtpPPADelr());
           // Delay rate is bounded -7 to 6.
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(delayValue, -7, 6, 1);
           delay.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes delay: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           delay.setModel(compSpinModel); 
        }

        try {
           int dscpValue = Integer.parseInt(messageWrapper.getPtpPPADscp());
           // DSCP is bounded 0 to 63; for example "64" falls back.
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(dscpValue, 0, 63, 1);
           dscp.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes dscp: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           dscp.setModel(compSpinModel); 
        }

        try {
           int leaseValue = Integer.parseInt(messageWrapper.getPtpPPALease());
           // Lease is bounded 10 to 1000; its fallback starts at 0, below that minimum, and has no
           // bounds.
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel(leaseValue, 10, 1000, 1);
           dynLease.setModel(compSpinModel);
        } catch (IllegalArgumentException nfe) {
           DCILog.trace("EditPtpPortAttributes dynLease: " + nfe.getMessage());
           SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
           dynLease.setModel(compSpinModel); 
        }

        // Editors must be added in the same order as the labels above, or rows would pair the
        // wrong label and value.
        columns[0].add(clkId);
        columns[0].add(prio1);
        columns[0].add(prio2);
        columns[0].add(domain);
        columns[0].add(sync);
        columns[0].add(announce);
        columns[0].add(delay);
        columns[0].add(dscp);
        columns[0].add(dynLease);

        // FW 6 compatibility
        // extra fields for the table
        if (imcVersion >= 6) {

            // These five labels follow the nine base labels and fill rows 10 to 14.
            lcolumns[0].add(WidgetFactory.createDisplayLabel(CLIENT_LIMIT));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(TTL));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(TWO_STEP));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(PROFILE));
            lcolumns[0].add(WidgetFactory.createDisplayLabel(PACKET_SERVICE));

            try {
               int clientLimitValue = Integer.parseInt(messageWrapper.getPtpClientLimit());
               // Client limit is bounded 10 to 100.
               SpinnerNumberModel compSpinModel = new SpinnerNumberModel(clientLimitValue, 10, 100, 1);
               clientLimit.setModel(compSpinModel);
            } catch (IllegalArgumentException nfe) {
               DCILog.trace("EditPtpPortAttributes clientLimit: " + nfe.getMessage());
               SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
               clientLimit.setModel(compSpinModel); 
            }

            try {
               int ttlValue = Integer.parseInt(messageWrapper.getPtpTTL());
               // TTL is bounded 1 to 255.
               SpinnerNumberModel compSpinModel = new SpinnerNumberModel(ttlValue, 1, 255, 1);
               ttl.setModel(compSpinModel);
            } catch (IllegalArgumentException nfe) {
               DCILog.trace("EditPtpPortAttributes ttl: " + nfe.getMessage());
               SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
               ttl.setModel(compSpinModel); 
            }

            // Each combo is given its message key, its fixed choice list and the wrapper's current
            // value.
            twoStep = WidgetFactory.createComboBox("PtpTwoStep", TWOSTEP_CHOICES, messageWrapper.getPtpTwoStep());
            profile = WidgetFactory.createComboBox("PtpProfile", PROFILE_CHOICES, messageWrapper.getPtpProfie());
            packetService = WidgetFactory.createComboBox("PtpPacketService", PACKETSERVICE_CHOICES, messageWrapper.getPtpPacketService());

            // Added in the same order as the five labels above.
            columns[0].add(clientLimit);
            columns[0].add(ttl);
            columns[0].add(twoStep);
            columns[0].add(profile);
            columns[0].add(packetService);
        } 

        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        // The same constant titles the panel built in getConfigPanel.
        return TITLE;
    }

}
