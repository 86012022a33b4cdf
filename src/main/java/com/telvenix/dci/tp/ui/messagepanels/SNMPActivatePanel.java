package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates the panel to activate SNMP
 *
 */
public class SNMPActivatePanel extends AbstractDisplayPanel implements ActionListener {
    
    ISNMPConfigMessageWrapper messageWrapper;
    private static final String TITLE = "Activate SNMP";
    private String keyValue = "";
    private static final String SNMP = "SNMP";
    private static final String KEY = "Key";
    private static final String ACTIVATE = "Activate";
    private JButton actButton = null;
    private JTextField keyField = null;

    /**
     * Constructor of the SNMPActivatePanel.
     * @param aNodeView The nodeview associated with this panel.
     * @param aMessage The message received from the node.
     * @param aName The name given to the panel.
     */
    public SNMPActivatePanel(INodeView aNodeView, ISNMPConfigMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;

        createActPanel();
        
    }
    
    /**
     * Constructor for the SNMPActivatePanel.
     * @param aNodeView The associated node.
     * @param aMessage The message received from the node.
     */
    public SNMPActivatePanel(INodeView aNodeView, ISNMPConfigMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Creates the SNMP Activation panel.
     */
    private void createActPanel() {

        // The reported mode is compared after trimming and ignoring case, so spacing or
        // capitalisation differences still match. getSNMPMode() must not return null.
        String notSNMP = "SNMP not Activated";

        //create two columns for the Activation panel
        JPanel[] columns = WidgetFactory.createColumns(2,2);

        //add the columns to the Activation panel
        super.setTable(columns);

        //add the elements to the columns
        columns[0].add(WidgetFactory.createDisplayLabel(SNMP));
        // Both headings are display labels. The button and the key field below form the second
        // row.
        columns[1].add(WidgetFactory.createDisplayLabel(KEY));

        //the buttons on the activation panel
        actButton = WidgetFactory.createButton(ACTIVATE);
        
        //add action listener
        actButton.addActionListener(this);

        //add the fields to the panel
        keyField = new JTextField(10);
        
        columns[0].add(actButton);
        columns[1].add(keyField);
       
        //only allow activation while SNMP is not activated
        if (messageWrapper.getSNMPMode().trim().equalsIgnoreCase(notSNMP)) {
            actButton.setEnabled(true);
            keyField.setEnabled(true);
            
        } else {
            actButton.setEnabled(false);
            keyField.setEnabled(false);
        } if (SynCraftConfig.ReadOnly()) {
            // This is checked after the mode test, so read-only always wins, even when SNMP is not
            // activated. The white background keeps the disabled field looking like an input.
            actButton.setEnabled(false);
            keyField.setEnabled(false);
            keyField.setBackground(Color.WHITE);
        }
        
    }

    /**
     * The action performed by the activation button.
     *
     * @param evt The button event clicked.
     */

    public void actionPerformed(ActionEvent evt) {
        // A click with an empty key field does nothing. The text is not trimmed, so a key of only
        // spaces is still sent.
        if ((evt.getSource() == actButton) && (!keyField.getText().equals(""))) {
            // keyValue keeps the last key sent.
            keyValue = keyField.getText().toString();

            //create an envelope with the appropriate ID
            MessageEnvelope anEnvelope = new MessageEnvelope("ActSnmp");

            //Get the return address
            String returnAddress = nodeView.getAddress();

            //creat an sm message
            IStringMessage message = new StringMessage("SNMPConfigMessage");

            //add the message to the envelope
            anEnvelope.addMessage(message);

            //add the key from the text field.
            message.setString("SnmpActivate", keyValue);
            anEnvelope.setReturnAddress(returnAddress);

            nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

        }
    }
    
    /**
     * Gets the name of the panel.
     * @return The big title of the panel.
     */
    public String getTitle() {
        return TITLE;
    }

}
