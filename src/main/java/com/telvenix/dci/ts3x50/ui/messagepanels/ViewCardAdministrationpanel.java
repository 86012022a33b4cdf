/*
 * Builds the card administration panel and turns its controls into confirmed CardAdmin requests.
 * getAttributePanel puts the command buttons on top, then an Initialize Card section with an AID
 * choice between the device and GPS, a phase combo box and an Ok button. Below that are an RO
 * Frequency group, shown only when the wrapper reports a frequency, and an Alarm Condition group.
 * Every button reports to actionPerformed, which decides from the event source whether to ask for
 * confirmation and, on OK, mails a StringMessage inside a MessageEnvelope through the node view's
 * router. The fields freq, condition and text carry state between clicks.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.pd.commands.CardAdmin;
import com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("serial")
public class ViewCardAdministrationpanel extends AbstractDisplayPanel implements ActionListener {

    /**
     * Assigned in the constructor before createPanel, which reads the device name, frequency and
     * alarm condition from it.
     */
    ICardAdminMessageWrapper messageWrapper;

    private static final String TITLE = "Card Administration ";

    CardAdmin myCommand = new CardAdmin();
    private JPanel initializePanel = WidgetFactory.createTitlePanel("Initialize Card");
    private JPanel selectionMethodPanel = WidgetFactory.createTitlePanel("RO Frequency");
    private JPanel AlarmPanel = WidgetFactory.createTitlePanel("Alarm Condition");
    private JPanel radioButton = new JPanel();
    private JPanel AlarmButton = new JPanel();
    private ButtonGroup selectionGroup = new ButtonGroup();

    private ButtonGroup AlarmGroup = new ButtonGroup();
    private JRadioButton RO5Button;
    private JRadioButton RO10Button;
    private JRadioButton ENLButton;
    private JRadioButton DESButton;
    private String attrnum = null;
    private JButton bt2;
    private JButton bt3;
    /**
     * Sent as the message Type. actionPerformed overwrites it with the label of the clicked
     * control, or with "Initialize" for the Ok button.
     */
    private String text = "CARD";
    private JButton resetCommBtn;
    /**
     * Rebuilt from device on every event, and replaced with a different prompt for the reset comm
     * button.
     */
    private String alert = null;
    /**
     * Read from the wrapper while the panel is built, and used for devButton's text and name and
     * in the confirmation prompt.
     */
    private String device = null;
    /**
     * The reported RO frequency, which may be "". After a confirmed change it becomes "5MHZ" or
     * "10MHZ", and it is always compared ignoring case.
     */
    private String freq = null;
    /**
     * The reported alarm condition. A confirmed change sets it to "ALW" or "INH".
     */
    private String condition = null;
    private JComboBox phaseCombo;
    private JRadioButton devButton;
    private JRadioButton gpsButton;
    private JPanel aidPanel = new JPanel();
    private ButtonGroup aidGroup = new ButtonGroup();
    private JButton initOkButton;

    /**
     * Each choice starts with its phase digit, and actionPerformed sends only that first character
     * as PhaseValue.
     */
    private static final String[] PHASE_CHOICES = {
        "1 - Reboot whole System",
        "2 - Reboot main board",
        "3 - Reboot GNSS-TWT antenna system",
        "4 - Restore Default configuration and reboot",
        "5 - Restore Factory configuration and reboot"
    };

    public ViewCardAdministrationpanel(INodeView aNodeView, ICardAdminMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewCardAdministrationpanel(INodeView aNodeView, ICardAdminMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createPanel() {
        super.add(getAttributePanel());
        WidgetFactory.fixPreferredSizeTitledBorder(selectionMethodPanel);
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    private JPanel getAttributePanel() {

        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        // The two rows hold the alarm cutoff and terminate IP buttons. The EPRTC build uses three
        // rows so that the reset comm button, which is added first, sits on top.
        lAttributePanel.setLayout(new GridLayout(2, 1, 2, 2));

        if (SynCraftConfig.isEPRTCVersion()) {
            lAttributePanel.setLayout(new GridLayout(3, 1, 2, 2));
        }

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.setLayout(new BorderLayout());
        lReturnPanel.add(lAttributePanel, BorderLayout.NORTH);

        bt2 = new JButton("ALARM CUTOFF");
        bt2.addActionListener(this);
        bt3 = new JButton("TERMINATE IP CONNECTION");
        bt3.addActionListener(this);

        resetCommBtn = new JButton("RESET COMM");
        resetCommBtn.addActionListener(this);

        if (SynCraftConfig.isEPRTCVersion()) {
            lAttributePanel.add(resetCommBtn);
        }

        lAttributePanel.add(bt2);

        lAttributePanel.add(bt3);

        JPanel operationPanel = WidgetFactory.createNormalPanel();
        operationPanel.setLayout(new BorderLayout());
        lReturnPanel.add(operationPanel, BorderLayout.CENTER);

        // Must be read before devButton is created, because the button's text and name come from
        // it.
        device = messageWrapper.getDeviceName();

        operationPanel.add(initializePanel, BorderLayout.NORTH);
        initializePanel.setLayout(new BorderLayout());

        JPanel phasePanel = WidgetFactory.createNormalPanel();
        phaseCombo = WidgetFactory.createComboBox("INIT", PHASE_CHOICES, "1");

        phasePanel.setLayout(new FlowLayout());
        phasePanel.setSize(20, 20);
        phasePanel.setBackground(Color.WHITE);
        phasePanel.add(WidgetFactory.createDisplayLabel("Phase"), 0);
        phasePanel.add(phaseCombo);

        JPanel initPanel = WidgetFactory.createNormalPanel();
        initPanel.add((WidgetFactory.createDisplayLabel("  ")), 0);
        // This label is never sent, because actionPerformed replaces text with "Initialize" for
        // this button.
        initOkButton = new JButton("Ok");

        initOkButton.addActionListener(this);
        initPanel.add(initOkButton);

        devButton = new JRadioButton(device);
        devButton.setName(device);
        devButton.setOpaque(false);
        // The device is the default AID, and aidGroup keeps only one of the two buttons selected.
        // Clicks on these two buttons reach actionPerformed but match none of its source tests, so
        // they send nothing.
        devButton.setSelected(true);
        devButton.addActionListener(this);
        gpsButton = new JRadioButton("GPS");
        gpsButton.setName("GPS");
        gpsButton.setOpaque(false);
        gpsButton.addActionListener(this);
        aidGroup.add(devButton);
        aidGroup.add(gpsButton);

        aidPanel.setLayout(new FlowLayout());
        aidPanel.setSize(20, 5);
        aidPanel.setBackground(Color.WHITE);
        aidPanel.add(devButton, 0);
        aidPanel.add(gpsButton);

        initializePanel.add(aidPanel, BorderLayout.NORTH);
        initializePanel.add(phasePanel, BorderLayout.CENTER);
        initializePanel.add(initPanel, BorderLayout.SOUTH);

        freq = messageWrapper.getROFREQ();

        // An empty frequency keeps the RO Frequency group off the panel, although its buttons are
        // still created and one is selected below. freq must not be null here.
        if (!freq.equals("")) {
            operationPanel.add(selectionMethodPanel, BorderLayout.CENTER);
        }

        condition = messageWrapper.getAlmCond();
        operationPanel.add(AlarmPanel, BorderLayout.SOUTH);

        RO5Button = new JRadioButton("5MHz");
        RO5Button.setName("5MHz");
        RO5Button.setOpaque(false);
        RO5Button.addActionListener(this);

        RO10Button = new JRadioButton("10MHz");
        RO10Button.setName("10MHz");
        RO10Button.setOpaque(false);
        RO10Button.addActionListener(this);

        ENLButton = new JRadioButton("Enable");
        ENLButton.setName("Enable");
        ENLButton.setOpaque(false);
        ENLButton.addActionListener(this);

        DESButton = new JRadioButton("Disable");
        DESButton.setName("Disable");
        DESButton.setOpaque(false);
        DESButton.addActionListener(this);

        // Any value other than 5MHZ, including "", selects 10MHz.
        if (freq.equalsIgnoreCase("5MHZ")) {
            RO5Button.setSelected(true);
        } else {
            RO10Button.setSelected(true);
        }

        // Only "ALW" selects Enable, and any other value, such as "INH", selects Disable.
        if (condition.equalsIgnoreCase("ALW")) {
            ENLButton.setSelected(true);
        } else {
            DESButton.setSelected(true);
        }

        radioButton.setLayout(new FlowLayout());
        radioButton.setSize(20, 20);
        radioButton.setBackground(Color.WHITE);
        radioButton.add(RO5Button, 0);
        radioButton.add(RO10Button);

        AlarmButton.setLayout(new FlowLayout());
        AlarmButton.setSize(20, 20);
        AlarmButton.setBackground(Color.WHITE);
        AlarmButton.add(ENLButton, 0);
        AlarmButton.add(DESButton);

        selectionMethodPanel.add(radioButton);
        AlarmPanel.add(AlarmButton);
        selectionGroup.add(RO5Button);
        selectionGroup.add(RO10Button);
        AlarmGroup.add(ENLButton);
        AlarmGroup.add(DESButton);

        return lReturnPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Becomes true when the event needs the confirmation dialog.
        boolean isBool = false;

        // Each of the four command buttons always asks for confirmation.
        if (e.getSource() == bt2 || e.getSource() == bt3 || e.getSource() == initOkButton || e.getSource() == resetCommBtn) {

            JButton bt = (JButton) e.getSource();
            text = bt.getText();

            if (e.getSource() == initOkButton) {
                text = "Initialize";
            }
            isBool = true;
        }

        // A radio click always records its label in text, but it asks for confirmation only when
        // the test below finds a change.
        if (e.getSource() == RO10Button || e.getSource() == RO5Button || e.getSource() == ENLButton || e.getSource() == DESButton) {

            JRadioButton radio = (JRadioButton) e.getSource();
            text = radio.getText();
        }
        // freq and condition are read while the panel is built and updated after each sent change,
        // so the radio comparisons below are made against those values.
        alert = "This action may change data on " + device + ", Confirmation is required. ";

        // Radio buttons only need confirmation when they change the current setting
        if (((e.getSource() == RO5Button) && (freq.equalsIgnoreCase("10MHZ")))
                || ((e.getSource() == RO10Button) && (freq.equalsIgnoreCase("5MHZ")))
                || ((e.getSource() == DESButton) && (condition.equalsIgnoreCase("ALW")))
                || ((e.getSource() == ENLButton) && (condition.equalsIgnoreCase("INH")))) {

            isBool = true;
        }

        // A radio click that repeats the current setting, such as 5MHz while freq is "5MHZ",
        // leaves this false, so no dialog is shown and nothing is sent.
        if (isBool == true) {

            if (e.getSource() == resetCommBtn) {
                alert = "Resetting COMM will close the connection. Would you like to continue?";
            }

            // With a null parent, JOptionPane places the dialog using its default frame.
            int n = JOptionPane.showConfirmDialog(
                    null, alert, "Confirmation",
                    JOptionPane.OK_CANCEL_OPTION);

            // Closing the dialog without choosing returns CLOSED_OPTION, which takes neither
            // branch. Nothing is sent, and the radio keeps its new selection.
            if (n == JOptionPane.OK_OPTION) {

                MessageEnvelope anEnvelope = new MessageEnvelope("CardAdmin");
                String returnAddress = nodeView.getAddress();

                IStringMessage message = new StringMessage("CardAdminMessage");

                message.setString("Type", text);
                String phaseValue = "";

                // Only an Initialize request carries Aid and PhaseValue. For example, choosing GPS
                // and "3 - Reboot GNSS-TWT antenna system" sends Aid "GPS" and PhaseValue "3".
                if (text.equalsIgnoreCase("Initialize")) {

                    if (devButton.isSelected()) {
                        message.setString("Aid", devButton.getText());
                    } else {
                        message.setString("Aid", gpsButton.getText());
                    }

                    phaseValue = phaseCombo.getSelectedItem().toString();
                    message.setString("PhaseValue", phaseValue.substring(0, 1));
                }

                anEnvelope.addMessage(message);
                anEnvelope.setReturnAddress(returnAddress);

                nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

                // The new setting is recorded only after the envelope is mailed, so the next radio
                // click is compared with the value just sent. A cancelled change leaves freq and
                // condition as they were.
                if (e.getSource() == RO5Button) {
                    freq = "5MHZ";
                } else if (e.getSource() == RO10Button) {
                    freq = "10MHZ";
                } else if (e.getSource() == ENLButton) {
                    condition = "ALW";
                } else if (e.getSource() == DESButton) {
                    condition = "INH";
                }

            } else if (n == JOptionPane.CANCEL_OPTION) {

                // Restore the previous radio selection
                if (text.endsWith("5MHz")) {
                    // For example, text "5MHz" reselects 10MHz. A command-button label matches
                    // neither test, so nothing changes.
                    RO10Button.setSelected(true);
                } else if (text.endsWith("10MHz")) {
                    RO5Button.setSelected(true);
                }

                // Enable falls back to Disable and Disable to Enable.
                if (text.equalsIgnoreCase("Enable")) {
                    DESButton.setSelected(true);
                } else if (text.equalsIgnoreCase("Disable")) {
                    ENLButton.setSelected(true);
                }
            }

        }
    }

}
