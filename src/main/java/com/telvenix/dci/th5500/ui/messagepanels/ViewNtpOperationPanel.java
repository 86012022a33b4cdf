/*
 * Shows the two NTP cards of a pair and turns clicks into commands sent to the node. The panel is
 * built once, in the constructor: card AIDs are derived from the wrapper's AID, their card and
 * port states pre-select the radio buttons, and the selection is snapshotted into boolean fields.
 * checkStatus stores that snapshot and setStatus puts it back, so a cancelled confirmation or a
 * rejected port change shows the previous selection again. Every action event ends by building one
 * StringMessage with a command type plus the wrapper's current configuration and mailing it
 * through the node view's router.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Operations panel for an NTP card pair. Allows switching the active card or
 * port, refreshing and rebooting cards.
 */

public class ViewNtpOperationPanel extends AbstractDisplayPanel implements ActionListener {

	/**
	 * Source of the AIDs, card and port states and every configuration value copied into outgoing
	 * messages; it is the same object handed to the superclass.
	 */
	INtpPortStatusWrapper messageWrapper;

	private static final String TITLE = "Operations (no Apply is required)";
	private JRadioButton card1, PortA1, PortB1;
	private JRadioButton card2, PortA2, PortB2;

	private JCheckBox reboot1, reboot2;
	private ButtonGroup cardGroup;								
	private ButtonGroup two;									
	private ButtonGroup three;	
	private JButton Active, StandBy, Restore, Reboot;
	/**
	 * Card AIDs derived in getAttributePanel; each is cleared to "" when that card is not shown,
	 * and the cleared value is then used in the outgoing message and its per-card keys.
	 */
	private String aid1 = "";
	private String aid2 = "";
	private String theAid = "";
	private String aidgrp = "";

	/**
	 * Fields without the 1 suffix hold the state of aid1, those with it the state of aid2.
	 */
	String cardStatus;														
	String portBStatus;
	String portAStatus;
	String cardStatus1;														
	String portBStatus1;
	String portAStatus1;													
	/**
	 * Last accepted selection of each radio button; setStatus writes these back when a change is
	 * cancelled or rejected.
	 */
	boolean cardLabel = false;
	boolean cardLabel1 = false;
	boolean portLabelA1 = false;
	boolean portLabelA2 = false;
	boolean portLabelB1 = false;
	boolean portLabelB2 = false;
	private JPanel ntpConfig = WidgetFactory
			.createTitlePanel("Ntp Configuration");
	static String temp = "";
	static String tempName = "";
	String alert = "Are you sure ?";
	String bondAlert = "Bonding mode should be ACTSTBY.";
	private JButton refreshButton;

	public ViewNtpOperationPanel(INodeView aNodeView,
			INtpPortStatusWrapper aMessage, String name) {
		super(aNodeView, aMessage, name);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewNtpOperationPanel(INodeView aNodeView,
			INtpPortStatusWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	/**
	 * Creates the panel.
	 */
	private void createPanel() {
		super.add(getAttributePanel());
	}

	// Builds the card/port switchover and reboot panels.
	private JPanel getAttributePanel() {

		JPanel mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(new GridLayout(1, 2));
		mainPanel.setBackground(Color.WHITE);
		JPanel secondPanel, lReturnPanel;
		// creates title panel
		lReturnPanel = WidgetFactory.createTitlePanel("Card/Port Status SwitchOver");
		lReturnPanel.setBackground(Color.WHITE);
		JPanel[] columns = WidgetFactory.createColumns(3, 5);
		// table for card status.
		WidgetFactory.setColumns(lReturnPanel, columns);
		// creates secondPanel (anotherPanel)
		secondPanel = WidgetFactory.createNormalPanel();
		secondPanel.setLayout(new GridLayout(2, 1));

		// displays the label for card status
		
		columns[0].add(WidgetFactory.createDisplayLabel("AID"));
		columns[0].add(WidgetFactory.createDisplayLabel("Card  :"));
		columns[0].add(WidgetFactory.createDisplayLabel("PortA :"));
		columns[0].add(WidgetFactory.createDisplayLabel("PortB :"));
		
		theAid = messageWrapper.getAID();
		// aidgrp keeps the first six characters and the final letter, so the AID needs at least
		// six characters or substring throws. For an AID made of prefix P and last letter C,
		// aidgrp is P + "C".
		aidgrp = theAid.substring(0, 6)
				+ theAid.substring(theAid.length() - 1, theAid.length());
		// The final letter picks the card pair: A gives cards 1 and 2, B gives 3 and 4, up to H
		// giving 15 and 16. For prefix P ending in C, aid1 is P + "5C" and aid2 is P + "6C". With
		// no letter from A to H, both stay "".
		if (theAid.endsWith("A")) {
			aid1 = theAid.substring(0, 6) + "1A";
			aid2 = theAid.substring(0, 6) + "2A";
		}
		if (theAid.endsWith("B")) {
			aid1 = theAid.substring(0, 6) + "3B";
			aid2 = theAid.substring(0, 6) + "4B";
		}
		if (theAid.endsWith("C")) {
			aid1 = theAid.substring(0, 6) + "5C";
			aid2 = theAid.substring(0, 6) + "6C";
		}
		if (theAid.endsWith("D")) {
			aid1 = theAid.substring(0, 6) + "7D";
			aid2 = theAid.substring(0, 6) + "8D";
		}
		if (theAid.endsWith("E")) {
			aid1 = theAid.substring(0, 6) + "9E";
			aid2 = theAid.substring(0, 6) + "10E";
		}
		if (theAid.endsWith("F")) {
			aid1 = theAid.substring(0, 6) + "11F";
			aid2 = theAid.substring(0, 6) + "12F";
		}
		if (theAid.endsWith("G")) {
			aid1 = theAid.substring(0, 6) + "13G";
			aid2 = theAid.substring(0, 6) + "14G";
		}
		if (theAid.endsWith("H")) {
			aid1 = theAid.substring(0, 6) + "15H";
			aid2 = theAid.substring(0, 6) + "16H";
		}
		// These strings are trimmed below, so the wrapper must return non-null states for both
		// AIDs.
		cardStatus = messageWrapper.getCardStatus(aid1);
		portBStatus = messageWrapper.getPBStatus(aid1);
		portAStatus = messageWrapper.getPAStatus(aid1);
		cardStatus1 = messageWrapper.getCardStatus(aid2);
		portBStatus1 = messageWrapper.getPBStatus(aid2);
		portAStatus1 = messageWrapper.getPAStatus(aid2);

		// getting radiobuttons and adding it to the action listener.
		card1 = WidgetFactory.createRadioButton("card1");
		card1.addActionListener(this);
		PortA1 = WidgetFactory.createRadioButton("portA1");

		PortA1.addActionListener(this);
		PortB1 = WidgetFactory.createRadioButton("portB1");
		PortB1.addActionListener(this);

		// Only cardGroup gets buttons, so the two card buttons exclude each other while the port
		// buttons do not. actionPerformed clears the sibling port by hand.
		cardGroup = new ButtonGroup();
		two = new ButtonGroup();
		three = new ButtonGroup();
		card2 = WidgetFactory.createRadioButton("card2");
		card2.addActionListener(this);
		PortA2 = WidgetFactory.createRadioButton("portA2");
		PortA2.addActionListener(this);
		PortB2 = WidgetFactory.createRadioButton("portB2");
		PortB2.addActionListener(this);
		cardGroup.add(card1);
		cardGroup.add(card2);
		// Anything other than Active on card 1, including an empty state, selects card 2, so
		// exactly one card button starts selected.
		if (cardStatus.trim().equalsIgnoreCase("Active")) {
			card1.setSelected(true);
		} else {
			card2.setSelected(true);
		}
		// Port A wins when both ports report Active; when neither does, no port of that card
		// starts selected.
		if (portAStatus.trim().equalsIgnoreCase("Active")) {
			PortA1.setSelected(true);
		}

		else if (portBStatus.trim().equalsIgnoreCase("Active")) {
			PortB1.setSelected(true);
		}
		if (portAStatus1.trim().equalsIgnoreCase("Active")) {
			PortA2.setSelected(true);
		}

		else if (portBStatus1.trim().equalsIgnoreCase("Active")) {
			PortB2.setSelected(true);
		}

		// A card's column is filled only when the wrapper reports that AID as its own pair entry;
		// otherwise the column stays empty.
		if (messageWrapper.getPairNtp(aid1).equals(aid1)) {

			columns[1].add(WidgetFactory.createTitleDisplayLabel(aid1));
			columns[1].add(card1);
			columns[1].add(PortA1);
			columns[1].add(PortB1);

		}

		if (messageWrapper.getPairNtp(aid2).equals(aid2)) {
			columns[2].add(WidgetFactory.createTitleDisplayLabel(aid2));
			columns[2].add(card2);
			columns[2].add(PortA2);
			columns[2].add(PortB2);
		}

		// Refresh button added to the Panel
		refreshButton = WidgetFactory.createButton("Refresh");
		refreshButton.addActionListener(this);
		columns[1].add(refreshButton);

		ntpConfig.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		// actionPerformed maps these labels to APPLYCFG, SAVECFG and RTRVCFG, so renaming a label
		// changes which command is sent.
		Active = new JButton("Apply");
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 0;
		ntpConfig.add(Active, c);
		Active.addActionListener(this);
		StandBy = new JButton("Save");
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 0;
		ntpConfig.add(StandBy, c);
		StandBy.addActionListener(this);
		Restore = new JButton("Restore");
		c.weightx = 0.5;
		c.gridx = 2;
		c.gridy = 0;
		ntpConfig.add(Restore, c);
		Restore.addActionListener(this);

		JPanel rebootCard = WidgetFactory.createTitlePanel("Reboot Card");
		JPanel[] cols = WidgetFactory.createColumns(5, 1);
		WidgetFactory.setColumns(rebootCard, cols);

		// Reboot stays disabled until at least one reboot checkbox is ticked; actionPerformed
		// switches it as the boxes change.
		Reboot = WidgetFactory.createButton("Reboot");
		Reboot.addActionListener(this);
		reboot1 = WidgetFactory.createCheckBox("RebootA");
		reboot1.addActionListener(this);
		reboot2 = WidgetFactory.createCheckBox("RebootB");
		reboot2.addActionListener(this);
		cols[0].add(Reboot);
		Reboot.setEnabled(false);
		if (messageWrapper.getPairNtp(aid1).equals(aid1)) {
			cols[1].add(reboot1);
			cols[2].add(WidgetFactory.createTitleDisplayLabel(aid1));

		}

		if (messageWrapper.getPairNtp(aid2).equals(aid2)) {
			cols[3].add(reboot2);
			cols[4].add(WidgetFactory.createTitleDisplayLabel(aid2));
		}

//checks the status of the radiobuttons selected.
		checkStatus();
		// Clearing happens only after every getPairNtp check above, which still needs the derived
		// AIDs.
		if (!messageWrapper.getPairNtp(aid1).equals(aid1)) {
			aid1 = "";
		}
		if (!messageWrapper.getPairNtp(aid2).equals(aid2)) {
			aid2 = "";
		}

		// This adds rebootCard
		secondPanel.add(rebootCard);
		mainPanel.add(lReturnPanel);
		mainPanel.add(secondPanel);
		return mainPanel;
	}

	// Remembers the current selection of the card and port radio buttons.
	private void checkStatus() {
		cardLabel = card1.isSelected();
		cardLabel1 = card2.isSelected();

		portLabelA1 = PortA1.isSelected();
		portLabelA2 = PortA2.isSelected();
		portLabelB1 = PortB1.isSelected();
		portLabelB2 = PortB2.isSelected();
	}

	private void setStatus() {
		// In cardGroup, setSelected(false) does not deselect a button; the saved true value
		// re-selects its button and the group clears the other. Port buttons have no group, so
		// both true and false apply directly.
		card1.setSelected(cardLabel);
		card2.setSelected(cardLabel1);

		PortA1.setSelected(portLabelA1);
		PortA2.setSelected(portLabelA2);
		PortB1.setSelected(portLabelB1);
		PortB2.setSelected(portLabelB2);
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// text becomes the message Type and stays null when no branch sets it, for example when a
		// reboot checkbox is toggled, yet a message is still sent.
		String text = null;
		String rebootText = null;
		JRadioButton jb = null;
		if (e.getSource().equals(Active) || e.getSource().equals(StandBy)
				|| e.getSource().equals(Restore)) {
			JButton bt = (JButton) e.getSource();
			text = bt.getText();
			if (text.trim().equalsIgnoreCase("Apply")) {
				text = "APPLYCFG";

			}
			if (text.equalsIgnoreCase("Save")) {
				text = "SAVECFG";

			}
			if (text.equalsIgnoreCase("Restore")) {
				text = "RTRVCFG";

			}
		}

		else if (e.getSource().equals(reboot1) || e.getSource().equals(reboot2)) {

			// Reboot is enabled while at least one checkbox is ticked.
			if (!(reboot1.isSelected()) && !(reboot2.isSelected())) {

				Reboot.setEnabled(false);
			} else {
				Reboot.setEnabled(true);
			}

		} else if (e.getSource().equals(Reboot)) {
			// If both boxes are ticked, card 1's name goes out as Type and card 2's as RebootAid.
			// If only card 2 is ticked, Type stays null.
			if (reboot1.isSelected()) {
				text = reboot1.getName();

			}
			if (reboot2.isSelected()) {
				rebootText = reboot2.getName();

			}

		} else if (e.getSource().equals(refreshButton)) {
			text = "REFRESH";
		} else if (e.getSource().equals(card1) || e.getSource().equals(card2)) {
			jb = (JRadioButton) e.getSource();
			// By the time this event arrives Swing has already selected the clicked card. OK
			// accepts it and updates the snapshot, Cancel restores the previous card through
			// setStatus.
			int n = JOptionPane.showConfirmDialog(null, alert, "Confirmation",
					JOptionPane.OK_CANCEL_OPTION);
			if (n == JOptionPane.OK_OPTION) {
				text = jb.getName();
				checkStatus();
			} else {
				setStatus();
			}
		} else {
			// Only the port radio buttons reach this branch. In NOBOND mode every port click is
			// rejected and the previous selection is restored.
			if (!messageWrapper.getBondMode().equalsIgnoreCase(
					"NOBOND")) {
				jb = (JRadioButton) e.getSource();
				if (e.getSource().equals(PortA1) || e.getSource().equals(PortB1)
						|| e.getSource().equals(PortA2)
						|| e.getSource().equals(PortB2)) {

					// Confirmation is asked only when the clicked port was not selected before.
					// Port buttons are ungrouped, so clicking a selected one unticks it, and
					// setStatus ticks it again.
					if (e.getSource().equals(PortA1) && !portLabelA1
							|| e.getSource().equals(PortA2) && !portLabelA2
							|| e.getSource().equals(PortB1) && !portLabelB1
							|| e.getSource().equals(PortB2) && !portLabelB2)

					{

						int n = JOptionPane.showConfirmDialog(null, alert,
								"Confirmation", JOptionPane.OK_CANCEL_OPTION);
						if (n == JOptionPane.OK_OPTION) {
							text = jb.getName();
							// Ports of a card are exclusive only through this code: accepting one
							// port unticks the other port of the same card.
							if (e.getSource().equals(PortA1)) {
								PortB1.setSelected(false);
							}
							if (e.getSource().equals(PortA2)) {
								PortB2.setSelected(false);
							}
							if (e.getSource().equals(PortB1)) {
								PortA1.setSelected(false);
							}
							if (e.getSource().equals(PortB2)) {
								PortA2.setSelected(false);
							}
							checkStatus();

						} else {

							setStatus();

						}
					}

					else {
						setStatus();
					}
				}
			}

			else {
				JOptionPane.showMessageDialog(null, bondAlert,
						"Information", JOptionPane.ERROR_MESSAGE);
				setStatus();
			}

		}

		// Built for every event that reaches this method, including cancelled or rejected ones,
		// using the configuration the wrapper holds now.
		MessageEnvelope anEnvelope = new MessageEnvelope("NtpOperation");
		String returnAddress = nodeView.getAddress();
		IStringMessage message = new StringMessage("NtpPortStatusMessage");
		message.setString("Type", text);
		message.setString("RebootAid", rebootText);
		message.setString("NtpAid1", aid1);
		message.setString("NtpAid2", aid2);
		message.setString("NtpPairAid", aidgrp);
		
		//Local Management Port Details 
		message.setString("ManageIp" + aid1, messageWrapper.getLocalIp(aid1));
		message.setString("ManageIp" + aid2, messageWrapper.getLocalIp(aid2));
		message.setString("ManageMask" + aid1, messageWrapper.getLocalMask(aid1));
		message.setString("ManageMask" + aid2, messageWrapper.getLocalMask(aid2));
		message.setString("ManageGate" + aid1, messageWrapper.getLocalGateway(aid1));
		message.setString("ManageGate" + aid2, messageWrapper.getLocalGateway(aid2));
		
		message.setString("AdminState", messageWrapper.getAdminState());
		message.setString("NtpState", messageWrapper.getInputChannel());
		
		message.setString("PortsIp", messageWrapper.getSharedIpA());
		message.setString("PortsMask", messageWrapper.getSharedMaskA());
		message.setString("PortsGateway", messageWrapper.getSharedGatewayA());
		
		message.setString("PortsBIp", messageWrapper.getSharedIpB());
		message.setString("PortsBMask", messageWrapper.getSharedMaskB());
		message.setString("PortsBGateway", messageWrapper.getSharedGatewayB());
		
		message.setString("BondMode", messageWrapper.getBondMode());
		message.setString("TODDelay", messageWrapper.getTSDelay());
		message.setString("PPAWeight", messageWrapper.getPortAWeight());
		message.setString("NtpDrvCard_1", messageWrapper.getDriveCard());
		message.setString("NtpConCard_1", messageWrapper.getConnectorCard1());
		message.setString("NtpPortAState", messageWrapper.getPortAState());
		message.setString("NtpPortBState", messageWrapper.getPortBState());
		
		//Authkey set
		for(int i=1;i<17;i++){
			message.setString("NtpKeyId"+i, messageWrapper.getAuthKey(Integer.toString(i)));
			message.setString("NtpKeyVal"+i, messageWrapper.getAuthValue(Integer.toString(i)));
		}
		
		// Four NTP server entries, indexes 1 to 4, each with IP, key, packet time and packet rate.
		message.setString("NtpIp_1", messageWrapper.getServerIp("1"));
		message.setString("MD5Key_1", messageWrapper.getServerKey("1"));
		message.setString("PacketTime_1", messageWrapper.getServerTTL("1"));
		message.setString("PacketRate_1", messageWrapper.getServerRate("1"));
		
		message.setString("NtpIp_2", messageWrapper.getServerIp("2"));
		message.setString("MD5Key_2", messageWrapper.getServerKey("2"));
		message.setString("PacketTime_2", messageWrapper.getServerTTL("2"));
		message.setString("PacketRate_2", messageWrapper.getServerRate("2"));
		
		message.setString("NtpIp_3", messageWrapper.getServerIp("3"));
		message.setString("MD5Key_3", messageWrapper.getServerKey("3"));
		message.setString("PacketTime_3", messageWrapper.getServerTTL("3"));
		message.setString("PacketRate_3", messageWrapper.getServerRate("3"));
		
		message.setString("NtpIp_4", messageWrapper.getServerIp("4"));
		message.setString("MD5Key_4", messageWrapper.getServerKey("4"));
		message.setString("PacketTime_4", messageWrapper.getServerTTL("4"));
		message.setString("PacketRate_4", messageWrapper.getServerRate("4"));
		
		// Eight more server entries, indexes 1 to 8, with IP, MD5 key and maximum and minimum
		// times.
		for(int i=1;i<9; i++){
		message.setString("ServerIp"+i, messageWrapper.getSvrIp(Integer.toString(i)));
		message.setString("ServerMD5Key"+i, messageWrapper.getSvrKey(Integer.toString(i)));
		message.setString("ServerMaxTime"+i, messageWrapper.getSvrMaxTime(Integer.toString(i)));
		message.setString("ServerMinTime"+i, messageWrapper.getSvrMinTime(Integer.toString(i)));
		}
		message.setString("ServerPreference", messageWrapper.getServerPref());
		
		anEnvelope.addMessage(message);
		// The return address is this node view's address, so any reply is routed back to it.
		anEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
