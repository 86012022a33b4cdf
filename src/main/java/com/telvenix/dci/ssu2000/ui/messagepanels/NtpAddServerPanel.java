/*
 * Lets an operator enter one NTP server (slot index, IP address, minimum and maximum request
 * rates, key ID) and sends it to the node as an ADD peer command. createPanel builds a two-row
 * table of labels and controls, then fills the controls from static fields, so the last
 * successfully checked entry reappears whenever the panel is rebuilt. actionPerformed runs when
 * Add is pressed. It checks the inputs in a fixed order through isValidIp and isValidKeyID and
 * stops at the first failure with a dialog. Only when every check passes does it build the
 * message, store the entries back into the static fields and mail the envelope through the node
 * view's router.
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NtpAddServerPanel extends AbstractDisplayPanel
implements ActionListener {

	/**
	 * Supplies the AID placed in each ADD command; the same object is also handed to the
	 * superclass constructor.
	 */
	INtpOutputModuleConfigWrapper messageWrapper;

	// labels and their values
	private static final String TITLE = "Add NTP Servers";
	private static final String INDEX_TITLE = "Index  ";
	private static final String IP_TITLE =    "          IP            ";
	private static final String PREFER_TITLE = "Prefer Index";
	private static final String MIN_TITLE =    "Min"; 
	private static final String MAX_TITLE =    "Max";
	private static final String KEY_TITLE = "Key ID   ";

	/**
	 * Slot numbers offered in the index box; the selected string is sent as PeerIndex, and its
	 * position is remembered in index_val.
	 */
	private static final String INDEX[] = {
		"1", "2", "3", "4", "5", "6", "7", "8"};
	private static final String MIN[] = {
		"16", "32", "64", "128", "256", "512", "1024"};
	/**
	 * The order differs from MIN: position 0 is 64. A fresh panel therefore shows min 16 and max
	 * 64, a pair that passes the min-below-max check.
	 */
	private static final String MAX[] = {
		"64", "16", "32", "128", "256", "512", "1024"};
	private static final String BLANK_IP = "Please enter a valid IP address";
	private static final String MINMAX_ERROR = "Minimum request rate must be smaller than Maximum request rate";
	private static final String BADIP = "The address must be in dot format e.g.\n192.168.24.41\n\n"+
    "There must be four numbers, each between\n"+
    "0 and 255 and each number must be separated\n"+
    "by a '.' character\n";
	private static final String BAD_KEYID = "Please enter a valid Key ID.\nThe valid value for Key ID is 0 - 65534";
	private JComboBox ind;
	private JComboBox min;
	private JComboBox max;
	private JTextField ip;
	private JTextField key;
	private JTextField pref;
	/**
	 * These are static, so the remembered values are shared by every instance of this panel and
	 * outlive any one panel. The three ints hold combo-box positions, not rate values, and all
	 * five are written only after every check in actionPerformed passes.
	 */
	private static String ip_txt = null;
	private static int index_val = 0;
	private static int min_val = 0;
	private static int max_val = 0;
	private static String key_txt = null;
	/**
	 * Used only as the parent frame source for the validation dialogs.
	 */
	private INodeView aView = null;

	public NtpAddServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage,
			String aName) {
				super(aNodeView, aMessage, aName);
				messageWrapper = aMessage;
				aView = aNodeView;
				createPanel();
	}


	public NtpAddServerPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}


	private void createPanel() {

		JLabel indexLabel, ipLabel, minLabel, maxLabel,KeyLabel;

		// Static column labels
		indexLabel = WidgetFactory.my_createDisplayLabel(INDEX_TITLE);
		ipLabel = WidgetFactory.my_createDisplayLabel(IP_TITLE);
		minLabel = WidgetFactory.my_createDisplayLabel(MIN_TITLE);
		maxLabel = WidgetFactory.my_createDisplayLabel(MAX_TITLE);
		KeyLabel = WidgetFactory.my_createDisplayLabel(KEY_TITLE);

		//Table consist of Index, IP Address, Min, Max and Key ID details
		int numOfCols = 6;

		// Six columns, each given exactly two components below: a header in the first row, then a
		// control or button in the second. The add order therefore decides the row.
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
		JButton addBt = WidgetFactory.createButton("Add");
		// This is the only listener registration in the panel, so actionPerformed needs no source
		// check.
		addBt.addActionListener(this);
		columns[0].add(addBt);

		// combobox and textfield values of column 1 to 5 at 2 nd row
		ind = WidgetFactory.createComboBox(INDEX);
		columns[1].add(ind);
		ip = WidgetFactory.createEditField();
		columns[2].add(ip);
		min = WidgetFactory.createComboBox(MIN);
		columns[3].add(min);
		max = WidgetFactory.createComboBox(MAX);
		columns[4].add(max);
		key = WidgetFactory.createEditField();
		columns[5].add(key);

		// Set drop down list values as previous selection made by user
		ind.setSelectedIndex(index_val);
		ip.setText(ip_txt);
		min.setSelectedIndex(min_val);
		max.setSelectedIndex(max_val);
		key.setText(key_txt);

		// Disable all controls when running read only
		if (SynCraftConfig.ReadOnly()) {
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
			addBt.setEnabled(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Both rates are parsed up front from the fixed numeric lists, so parseInt always receives
		// a number here.
		int minVal = Integer.parseInt(min.getSelectedItem().toString());
		int maxVal = Integer.parseInt(max.getSelectedItem().toString());
		// The checks run in order, and only the first failure is reported: blank IP, malformed IP,
		// min not below max, then bad key ID.
		if(ip.getText().trim().equals("")) {
    			JOptionPane.showMessageDialog(
				aView.getManager().getJFrame(),
				BLANK_IP);
    			ip.requestFocus();
		} 
        else if (!isValidIp(ip.getText())) {
            JOptionPane.showMessageDialog(
            		aView.getManager().getJFrame(),
            		BADIP );
            // Clears the rejected address so the operator retypes it; the key field keeps its
            // text.
            ip.setText("");
            ip.requestFocus();
        }	
		else if (minVal >= maxVal) {
			JOptionPane.showMessageDialog(
					aView.getManager().getJFrame(),
					MINMAX_ERROR);
		}
		else if (!isValidKeyID(key.getText())) {
			JOptionPane.showMessageDialog(
					aView.getManager().getJFrame(),
					BAD_KEYID);
			key.setText("");
			key.requestFocus();
		}
		else {


			// Build the peer add command
			IMessageEnvelope lEnvelope = new MessageEnvelope("NtpPeerCommand");
			IStringMessage message = new StringMessage("NtpPeerCommand");
			// Every value goes as a string. PeerMin and PeerMax carry the displayed rate text,
			// such as "16", not the combo position.
			message.setString("MessageType", "NtpPeerCommand");
			message.setString("Type", "ADD");
			message.setString("AID", messageWrapper.getAID());
			message.setString("PeerIndex", ind.getSelectedItem().toString());
			message.setString("PeerIp", ip.getText());
			message.setString("PeerMin", min.getSelectedItem().toString());
			message.setString("PeerMax", max.getSelectedItem().toString());
			message.setString("PeerKeyId", key.getText());

			// Remember the entries for the next time the panel is built
			ip_txt = ip.getText();
			key_txt = key.getText();
			index_val = ind.getSelectedIndex();
			max_val = max.getSelectedIndex();
			min_val = min.getSelectedIndex();

			// The node view's address goes on the envelope as its return address before the
			// message is added.
			String returnAddress = nodeView.getAddress();
			lEnvelope.setReturnAddress(returnAddress);
			lEnvelope.addMessage(message);

			// Send the command
			nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		}		
	}

	private boolean isValidIp(String ipVal) {
        boolean isValid = true;
        String text = ipVal;
        StringTokenizer st = new StringTokenizer(text,".",true);

        int tokenCount = 0;
        int delimitCount = 0;
        while(st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equals(".")) {
                delimitCount++;
            }
            else {
                try {
                    tokenCount++;
                    Integer i = new Integer(token);
                    if ( i.intValue() < 0 ||
                            i.intValue() > 255    ) {
                        isValid = false;
                        break;
                    }
                }
                catch (NumberFormatException nfe) {
                    isValid = false;
                    break;
                }
            }
        }
        // The counts are checked after the loop. So "1..2.3" (3 numbers, 3 dots), "1.2.3.4." (4
        // numbers, 4 dots) and an empty string (0 and 0) all fail.
        if (tokenCount != 4 || delimitCount != 3) {
            isValid = false;
        }

        return isValid;
    }

	/**
	 * Accepts a decimal integer from 0 to 65534 inclusive. Empty text, 65535, negative numbers,
	 * and non-numeric text such as "abc" (which makes parseInt throw) all return false.
	 */
	private boolean isValidKeyID(String ipVal) {
		boolean isValid = true;
		String text = ipVal;
		try {
			if ( text.equals("")                 || 
					Integer.parseInt(text) < 0    ||
					Integer.parseInt(text) > 65534   )
			{
				isValid =  false;
			}
		}
		catch (NumberFormatException e) {
			isValid =  false;
		}

		return isValid;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
}
