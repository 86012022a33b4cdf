/*
 * Lets an operator pick one configured NTP server and send a DEL peer command for it. createPanel
 * asks the config wrapper about slots 1 to 8 and keeps only those with a non-empty peer index,
 * which it offers in the index box. The IP, rate and key controls stay disabled and only display
 * the selected peer's details. actionPerformed serves both the index box and the Delete button: a
 * selection change refreshes the displayed details through the wrapper getters and setMinMax, and
 * any other source builds and mails the command. The Delete button is disabled when no peer is
 * configured or when running read only.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NtpDelServerPanel extends AbstractDisplayPanel
    implements ActionListener {
    /**
     * Source of the configured peers' index, IP, rates and key, and of the AID sent with the
     * command.
     */
    INtpOutputModuleConfigWrapper messageWrapper;

    // labels and their values
    private static final String TITLE           = "Delete NTP Servers";
    private static final String INDEX_TITLE     =  "Index  ";
    private static final String IP_TITLE        =  "          IP            ";
    private static final String PREFER_TITLE    =  "Prefer Index";
    private static final String MIN_TITLE        =  "Min";
    private static final String MAX_TITLE        =  "Max";
    private static final String KEY_TITLE        =  "Key ID   ";
    
    private static final String INDEX[] = { 
        		"1", "2", "3", "4", "5", "6", "7", "8" };
    private static final String MIN[] = { 
                "16", "32", "64", "128", "256", "512", "1024"};
    /**
     * The order matches the add panel's list, which fixes the positions setMinMax uses for max: 64
     * is 0, 16 is 1, 32 is 2, and 128 upward sit at 3 to 6.
     */
    private static final String MAX[] = { 
                "64", "16", "32", "128", "256", "512", "1024"};
    
    private JComboBox ind;
    private JComboBox min;
    private JComboBox max;
    private JTextField ip;
    private JTextField key;

    public NtpDelServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, 
                                                            String aName) {

        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    
    public NtpDelServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    
    private void createPanel(){
    	
    	// check readonly panel
    	 boolean ro = false;
        int i, cnt = 0;
        String indSel = "";
        JLabel indexLabel, ipLabel, minLabel, maxLabel, KeyLabel;
        JButton delBt;
        
        // Static column labels
        indexLabel = WidgetFactory.my_createDisplayLabel(INDEX_TITLE);
        ipLabel = WidgetFactory.my_createDisplayLabel(IP_TITLE);
        minLabel = WidgetFactory.my_createDisplayLabel(MIN_TITLE);
        maxLabel = WidgetFactory.my_createDisplayLabel(MAX_TITLE);
        KeyLabel = WidgetFactory.my_createDisplayLabel(KEY_TITLE);
        
        // Table consist of Index, IP Address, Min, Max and Key ID details
        int numOfCols = 6;
        
        JPanel columns[] = WidgetFactory.createColumns(numOfCols, 2);
        
        super.setTable(columns);
 
        // Blank Column added for display labels at first column 
        columns[0].add(WidgetFactory.my_createDisplayLabel(""));

        // Add Static labels along with ComboBox,TextField at 1st row
        columns[1].add(indexLabel);
        columns[2].add(ipLabel);
        columns[3].add(minLabel);
        columns[4].add(maxLabel);
        columns[5].add(KeyLabel);

        // Add Button in column 0 , 2 nd row
        delBt = WidgetFactory.createButton("Delete");
        delBt.addActionListener(this);
        columns[0].add(delBt);
       
        // Sized for the eight possible slots and filled from position 0 with only the configured
        // ones, so cnt ends as the number found.
        String[] ix = new String[8];
        
        // checks to avoid displaying empty Index in panel if no peers exist
        
		for(i=1;i<=8;i++) {
			// An empty peer index marks an unused slot. The box shows the wrapper's returned index
			// text, while indSel keeps the loop number of the first configured slot. For example,
			// peers in slots 3 and 5 give cnt 2 and indSel "3".
			if (!(messageWrapper.getPeerIndex(Integer.toString(i)).equals(""))) {
				ix[cnt]=messageWrapper.getPeerIndex(Integer.toString(i));
				if (cnt == 0) {
					indSel=Integer.toString(i);
				}
				cnt++;
			}
		}
		if (cnt == 0) {       
			delBt.setEnabled(false);
		}
		
       
        // Copies just the filled entries so the combo box gets no null items; with cnt 0 it gets
        // an empty array.
        String[] ids = new String[cnt];
        for(i=0;i<cnt;i++) 
        	ids[i]=ix[i];
        
        // Add combobox/textfield columns 1 to 5 at 2 nd row
        ind = WidgetFactory.createComboBox(ids);
        // This registration routes index-box selection changes into the same actionPerformed as
        // the Delete button.
        ind.addActionListener(this);
        columns[1].add(ind);
        
        ip = WidgetFactory.createEditField();
        ip.setEnabled(false);
        // Display-only field: it is disabled and tinted, and it shows the wrapper's value for the
        // selected peer.
        ip.setBackground(new Color(235,235,215));
        columns[2].add(ip);
        
        min = WidgetFactory.createComboBox(MIN);
        min.setEnabled(false);
        columns[3].add(min);
        max = WidgetFactory.createComboBox(MAX);
        max.setEnabled(false);
        columns[4].add(max);
        
        key = WidgetFactory.createEditField();
        key.setEnabled(false);
        key.setBackground(new Color(235,235,215));
        columns[5].add(key);
        
        // Show the details of the first configured peer
        ip.setText(messageWrapper.getPeerIp(indSel));
        key.setText(messageWrapper.getPeerKey(indSel));
        setMinMax(indSel);

        // Repeats the empty check now that the index box and text fields exist, since they were
        // created after the first check.
        if (cnt == 0) {             
        	delBt.setEnabled(false);
        	ind.setEnabled(false);
        	ip.setText("");
        	key.setText("");
		}

        // Disable all controls when running read only
        if (SynCraftConfig.ReadOnly()) {
            ro = true;
        }
         // Read-only mode disables every label and control, including the Delete button, whatever
         // cnt is.
         if (ro == true) {
        	delBt.setEnabled(false);
            indexLabel.setEnabled(false);
            ipLabel.setEnabled(false);
            minLabel.setEnabled(false);
            maxLabel.setEnabled(false);
            KeyLabel.setEnabled(false);
            ind.setEnabled(false);
            ip.setEnabled(false);
            min.setEnabled(false);
            max.setEnabled(false);
            key.setEnabled(false);
        }
        
    }

    /**
     * Selects the min and max entries matching the peer's values
     */
	private void setMinMax(String index) {
        // Both values are parsed before either box is set. Each known rate selects its position in
        // MIN or MAX, and an unlisted rate falls back to position 0 (16 for min, 64 for max). For
        // example, a max of 16 selects position 1.
        int minVal = 0;
    	int maxVal = 0;

    	// checks to avoid unhandled exception
    	try {    
    		minVal = Integer.parseInt(messageWrapper.getPeerMin(index));
    		maxVal = Integer.parseInt(messageWrapper.getPeerMax(index));
    		switch (minVal) {
    			case 16 : min.setSelectedIndex(0);
    			          break;
    			case 32 : min.setSelectedIndex(1);
    			          break;
    			case 64 : min.setSelectedIndex(2);
    			          break;
    			case 128 : min.setSelectedIndex(3);
    			          break;         
    			case 256 : min.setSelectedIndex(4);
    			          break;
    			case 512 : min.setSelectedIndex(5);
    			          break;
    			case 1024 : min.setSelectedIndex(6);
    			          break;
    			default   : min.setSelectedIndex(0);
		    }
		    switch (maxVal) {
			case 16 : max.setSelectedIndex(1);
			          break;
			case 32 : max.setSelectedIndex(2);
			          break;
			case 64 : max.setSelectedIndex(0);
			          break;
			case 128 : max.setSelectedIndex(3);
			          break;          
			case 256 : max.setSelectedIndex(4);
			          break;
			case 512 : max.setSelectedIndex(5);
			          break;
			case 1024 : max.setSelectedIndex(6);
			          break;
			default   : max.setSelectedIndex(0);
		    }
    	} catch (Exception e) {
    		min.setSelectedIndex(0);
    		max.setSelectedIndex(0);
    	}
	}
	
    @Override
    public void actionPerformed(ActionEvent ev) {
        
        // A selection change only refreshes the disabled detail fields from the wrapper for the
        // chosen index; nothing is sent.
        if (ev.getSource().equals(ind)) {
        	String idx = ind.getSelectedItem().toString();
            ip.setText(messageWrapper.getPeerIp(idx));
            key.setText(messageWrapper.getPeerKey(idx));
            setMinMax(idx);
        }
        else {
        	// Build the peer delete command
        	IMessageEnvelope lEnvelope = new MessageEnvelope("NtpPeerCommand");        
        	// Any other source is the Delete button, which stays enabled only when the box holds
        	// at least one item. The peer is identified by the selected index and the displayed IP
        	// alone; rates and key are not sent.
        	IStringMessage message = new StringMessage("NtpPeerCommand"); 
        	message.setString("MessageType", "NtpPeerCommand");
        	message.setString("Type", "DEL");
        	message.setString("AID", messageWrapper.getAID());
        	message.setString("PeerIndex", ind.getSelectedItem().toString());
        	message.setString("PeerIp", ip.getText());
        	String returnAddress = nodeView.getAddress();
        	lEnvelope.setReturnAddress(returnAddress);
        	lEnvelope.addMessage(message);
        
        	// Send the command
        	nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

}
