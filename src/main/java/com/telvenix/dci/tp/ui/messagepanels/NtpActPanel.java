/*
 * Builds a small Swing panel with an "Enable NTP" button and a key text field, and sends the typed
 * key to the node when the button is clicked. The constructor stores the node view and wrapper,
 * then calls createPanel once to lay out and size the controls and to lock them in read-only mode
 * or when the wrapper reports NTP already activated. actionPerformed reads the field through
 * getKey, puts it under "Activate" in an "NTPConfigMessage" inside an "ActNtp" envelope, and mails
 * it through the node's router with the node's address as return address.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel to activate the Server ntp client.
 */
public class NtpActPanel extends JPanel implements ActionListener {

    /**
     * May be null; createPanel then treats NTP as not activated and leaves the field editable.
     */
    private INTPConfigMessageWrapper messageWrapper;
    private INodeView nodeView;
    private static final String TITLE = "";
    private static final int X_INSET = 10;
    private static final int Y_INSET = 5;
    /**
     * Used only for measuring: the field is made as wide as this string drawn in the field's font.
     */
    private static final String TEST_KEY = "XXXXXXXXXXXXXXXXXXXX";
    private Font titleFont = new Font("Arial", Font.BOLD, 12);
    private Font valueFont = new Font("Arial", Font.PLAIN, 12);
    private JTextField ntpField = new JTextField();
    private JButton enbButton = null;

    /**
     * Both references are stored before createPanel runs, since it reads messageWrapper and
     * actionPerformed later uses nodeView.
     */
    public NtpActPanel(INodeView aNodeView, INTPConfigMessageWrapper aMessage) {
        nodeView = aNodeView;
        messageWrapper = aMessage;
        createPanel();
    }

    private void createPanel() {
        setBorder(WidgetFactory.createTitledBorder(TITLE));
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(300, 50));

        JPanel centrePanel = new JPanel();
        centrePanel.setBackground(Color.WHITE);
        centrePanel.setLayout(new BoxLayout(centrePanel, BoxLayout.Y_AXIS));

        JPanel componentPanel = new JPanel();
        componentPanel.setBackground(Color.WHITE);
        componentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, X_INSET, Y_INSET));

        enbButton = new JButton("Enable NTP");
        ntpField.setBackground(Color.WHITE);

        // Keeps the field's own preferred height but replaces its width with the measured TEST_KEY
        // width plus 6 pixels of padding.
        Dimension addrDim = ntpField.getPreferredSize();
        FontMetrics fm = getFontMetrics(ntpField.getFont());
        int addrWidth = fm.stringWidth(TEST_KEY);
        ntpField.setPreferredSize(new Dimension(addrWidth + 6, addrDim.height));


        componentPanel.add(enbButton);
        // enbButton is the only component wired to this listener, which lets actionPerformed cast
        // the event source to JButton.
        enbButton.addActionListener(this);
        componentPanel.add(Box.createHorizontalStrut(10));
        componentPanel.add(ntpField);
        componentPanel.add(Box.createHorizontalStrut(10));


        // In read-only mode the field stays disabled even when the else branch below marks it
        // editable.
        if (SynCraftConfig.ReadOnly()) {
            enbButton.setEnabled(false);
            ntpField.setEnabled(false);
        }

        // The match ignores case, so "Activated" also counts; the field is then cleared and
        // locked.
        if (messageWrapper != null
                && messageWrapper.getActivate().equalsIgnoreCase("activated")) {
            enbButton.setEnabled(false);
            ntpField.setText("");
            ntpField.setEditable(false);
        } else {
            ntpField.setEditable(true);
        }

        centrePanel.add(componentPanel);

        add(centrePanel, BorderLayout.CENTER);


    }

    public String getKey() {
        return ntpField.getText();
    }

    /**
     * When a button is clicked, creates a message envelope and mails it through the
     * node's router.
     *
     *
     * @param e The event clicked.
     */
    public void actionPerformed(ActionEvent e) {

        JButton bt = (JButton) e.getSource();
        String text = bt.getText();
        String keyval = getKey();



        if (e.getSource() == bt) {

            //create an envelope with the appropriate ID
            MessageEnvelope anEnvelope = new MessageEnvelope("ActNtp");

            //Get the return address
            String returnAddress = nodeView.getAddress();

            //creat an sm message
           IStringMessage message = new StringMessage("NTPConfigMessage");
            //add the message to the envelope
            anEnvelope.addMessage(message);
            //add the key from the text field.
            message.setString("Activate", keyval);


            anEnvelope.setReturnAddress(returnAddress);

            // The key is sent as typed, including an empty string when the field is blank.
            nodeView.getManager().getRouter().mailEnvelope(anEnvelope);            
        }
        
    }
}
