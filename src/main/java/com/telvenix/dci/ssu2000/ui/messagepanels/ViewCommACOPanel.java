/*
 * Shows a single "Operate Alarm Cutoff" button with a help button beneath it. A click asks for
 * confirmation in a dialog. On OK, it mails an AlarmCutOffCommand envelope through the node view's
 * router, with the node view's address as the return address. The button is disabled in read-only
 * mode, and the help key is built from the runtime class name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ViewCommACOPanel extends AbstractDisplayPanel implements ActionListener {
    
    IMessageWrapper messageWrapper;
    

    private static final String TITLE = "Alarm Cutoff";
    
    private JFrame frame = null;        
   
    private static final String CONFIRM_MESSAGE = "<html><b><p>Operate Alarm Cutoff:</p><br>" +
    "<p align=\"left\">Are you sure you want to do this?</p></b></html>";
    
    private static final String CONFIRM_TITLE = "Confirm Alarm Cutoff Action";
    
    private HelpButtonWidget helpButton = new HelpButtonWidget();

    /**
     * Creates the panel with the alarm cutoff button.
     * @param aNodeView
     * @param aMessage
     * @param aName
     */
    public ViewCommACOPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // The frame is taken before createPanel runs and later owns the confirmation dialog.
        frame = aNodeView.getManager().getJFrame();
        messageWrapper = aMessage;
        createPanel();
    }
    
    
    public ViewCommACOPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }


    private void createPanel() {
        JPanel[] columns = WidgetFactory.createColumns(1,1);
        super.setTable(columns);

        
        // Clicks go to this panel's actionPerformed.
        JButton button = new JButton("Operate Alarm Cutoff");
        button.addActionListener(this);
        if (SynCraftConfig.ReadOnly() ) {
            button.setEnabled(false);
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		panel.setBackground(Color.WHITE);
		panel.setPreferredSize(new Dimension(206,60));
		
        panel.add(button);
        
        button.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        String thisType = getPanelType();
        // For this class the key becomes "NA.ViewCommACOPanel", because getPanelType keeps the
        // leading dot.
        setHelpButtonAction("NA"+thisType);
        
		JPanel spacerPanel = WidgetFactory.createBackgroundPanel();
		panel.add(spacerPanel);
        panel.add(helpButton);

        helpButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		columns[0].add(panel);
    }
	

    /**
     * Returns the simple class name, with its leading dot
     */
    private String getPanelType() {
        String current = getClass().getName();
        // For "com.telvenix.dci.ssu2000.ui.messagepanels.ViewCommACOPanel" this gives
        // ".ViewCommACOPanel"; a subclass yields its own name.
        return current.substring(current.lastIndexOf("."));
    }
    
    /**
     * Replaces the help button's action with one for the given key. Because the method is public,
     * callers can change the key after construction.
     */
    public void setHelpButtonAction(String aKey) {
        // define a HelpButtonAction
        HelpAction helpAction = new HelpAction(aKey);

        // register it with the button
        helpButton.setHelpAction(helpAction);
    }

	@Override
	public void actionPerformed(ActionEvent ae) {

    	JLabel label = new JLabel(CONFIRM_MESSAGE); 
		label.setBackground(Color.WHITE);
    	JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE); 
		panel.add(label);
        panel.setBorder(BorderFactory.createEtchedBorder());
    	
        // Cancel, or closing the dialog, returns something other than OK_OPTION, so nothing is
        // sent.
        int choice = JOptionPane.showConfirmDialog(
                                        frame,  
                                        panel,
                                        CONFIRM_TITLE,
                                        JOptionPane.OK_CANCEL_OPTION);
        if (choice == JOptionPane.OK_OPTION) {

            // The envelope and its single message are both named "AlarmCutOffCommand", and the
            // message repeats that name under the "MessageType" key.
            MessageEnvelope anEnvelope = new MessageEnvelope("AlarmCutOffCommand");
            String returnAddress;
            
            // nodeView is inherited from AbstractDisplayPanel, and its address becomes the
            // envelope's return address.
            returnAddress = nodeView.getAddress();
            
            anEnvelope.setReturnAddress(returnAddress);
    
            IStringMessage message = new StringMessage("AlarmCutOffCommand");
            message.setString("MessageType", "AlarmCutOffCommand");
            
            anEnvelope.addMessage(message);
    
            nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

}
