package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.pd.commands.CardAdmin;
import com.telvenix.dci.timesource.ui.wrappers.ICardAdminMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Card administration panel; each action asks for confirmation before a
 * command is sent to the device.
 */
public class ViewCardAdministrationpanel
extends AbstractDisplayPanel implements ActionListener
{

	ICardAdminMessageWrapper messageWrapper;


	private static final String TITLE = "Card Administration ";

	CardAdmin myCommand = new CardAdmin();

	JPanel selectionMethodPanel = WidgetFactory
			.createTitlePanel("RO Frequency");
	JPanel AlarmPanel = WidgetFactory
			.createTitlePanel("Alarm Condition");
	JPanel radioButton = new JPanel();
	JPanel AlarmButton = new JPanel();
	ButtonGroup selectionGroup = new ButtonGroup();
	ButtonGroup AlarmGroup = new ButtonGroup();
	JRadioButton RO5Button;
	JRadioButton RO10Button;
	JRadioButton ENLButton;
	JRadioButton DESButton;
	 
	String attrnum = null;

	private JButton bt;
	private JButton bt1;
	private JButton bt2;
	private JButton bt3;
	/**
	 * Holds the text of the last button or radio button clicked; it is sent as the "Type" of the
	 * message, e.g. "READ ALL" or "5MHz".
	 */
	String text = "CARD";
	String alert = null;
	String device = null;
	String freq = null;
	String condition = null;
	public ViewCardAdministrationpanel(INodeView aNodeView,
			ICardAdminMessageWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewCardAdministrationpanel(INodeView aNodeView,
			ICardAdminMessageWrapper aMessage) {

		this(aNodeView, aMessage, "ReadOnly");
	}

	/**
	 * Every panel has a different layout. Therefore, the creation and
	 * placement of components is local to each panel.
	 */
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
		// Four rows, one per action button, in the order they are added below.
		lAttributePanel.setLayout(new GridLayout(4, 1, 2, 2));

		// Content Panel
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.setLayout(new BorderLayout());
		lReturnPanel.add(lAttributePanel, BorderLayout.NORTH);

		bt = new JButton("READ ALL");
		bt.addActionListener(this);
		bt1 = new JButton("INTIALIZE CARD");
		bt1.addActionListener(this);
		bt2 = new JButton("ALARM CUTOFF");
		bt2.addActionListener(this);
		bt3 = new JButton("TERMINATE IP CONNECTION");
		bt3.addActionListener(this);

		lAttributePanel.add(bt);
		lAttributePanel.add(bt1);
		lAttributePanel.add(bt2);
		lAttributePanel.add(bt3);
		// getROFREQ must not return null. An empty value hides the frequency panel, but its radio
		// buttons are still built and selected.
		freq = messageWrapper.getROFREQ();
		
		if(!freq.equals(""))
			lReturnPanel.add(selectionMethodPanel,BorderLayout.CENTER);
		device = messageWrapper.getDeviceName();
		condition = messageWrapper.getAlmCond();
		lReturnPanel.add(AlarmPanel,BorderLayout.SOUTH);
		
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
		
		 // The initial selection mirrors the device: any frequency other than "5MHZ" (case
		 // ignored), including empty, selects 10MHz. Any condition other than "ALW" selects
		 // Disable.
		 if(freq.equalsIgnoreCase("5MHZ"))
			 RO5Button.setSelected(true);
		 else
			 RO10Button.setSelected(true);
		 if(condition.equalsIgnoreCase("ALW"))
			 ENLButton.setSelected(true);
		 else
			 DESButton.setSelected(true);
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
		// Grouping makes each pair exclusive, so selecting one button clears the other. The cancel
		// branch relies on this to restore the previous choice.
		selectionGroup.add(RO5Button);
		selectionGroup.add(RO10Button);
		AlarmGroup.add(ENLButton);
		AlarmGroup.add(DESButton);

		return lReturnPanel;
	}
	
	/*
	 * Handle button actions.
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Push buttons always ask for confirmation. Radio buttons ask only when the click differs
		// from the freq and condition read when the panel was built. Those values are updated
		// after a confirmed send.
		boolean isBool = false;
		if (e.getSource() == bt || e.getSource() == bt1 || e.getSource() == bt2 || e.getSource() == bt3 ) {
			JButton bt = (JButton) e.getSource();
			text = bt.getText();
			isBool = true;
		}

		if (e.getSource() == RO10Button || e.getSource() == RO5Button || e.getSource() == ENLButton || e.getSource() == DESButton ) {
			JRadioButton radio = (JRadioButton) e.getSource();
			text = radio.getText();
		}
		alert = "This action may change data on " + device +
				", Confirmation is required. ";

		// This is to show message when user makes changes on the radio button
		// panel which is different in value based on that what the device presently has.
		if ((e.getSource() == RO5Button && freq.equalsIgnoreCase("10MHZ")) || (e.getSource() == RO10Button && freq.equalsIgnoreCase("5MHZ")) ||
				(e.getSource() == DESButton && condition.equalsIgnoreCase("ALW")) || (e.getSource() == ENLButton && condition.equalsIgnoreCase("INH")))
			isBool = true;
		
		if (isBool) {

			// With a null parent the dialog is not tied to this panel's window. It blocks until
			// answered.
			int n = JOptionPane.showConfirmDialog(null, alert,
					"Confirmation", JOptionPane.OK_CANCEL_OPTION);

			if (n == JOptionPane.OK_OPTION) {
				MessageEnvelope anEnvelope = new MessageEnvelope(
						"CardAdmin");
				// The return address comes from the node view so the reply is routed back to it.
				String returnAddress = nodeView.getAddress();

				// Message
				IStringMessage message = new StringMessage(
						"CardAdminMessage");
				message.setString("Type", text);

				anEnvelope.addMessage(message);

				anEnvelope.setReturnAddress(returnAddress);

				nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
				if (e.getSource() == RO5Button)
					freq = "5MHZ";
				else if (e.getSource() == RO10Button)
					freq = "10MHZ";
				else if (e.getSource() == ENLButton)
					condition = "ALW";
				else if (e.getSource() == DESButton)
					condition = "INH";
			} else if (n == JOptionPane.CANCEL_OPTION || n == JOptionPane.CLOSED_OPTION) {
				// On cancel, the other button of the pair is reselected. "10MHz" does not end with
				// "5MHz", so the two tests cannot both match. Closing the dialog returns
				// CLOSED_OPTION, which is handled the same way as cancel: nothing is sent and the
				// previous selection is restored.
				if (text.endsWith("5MHz"))
				 RO10Button.setSelected(true);
				else if(text.endsWith("10MHz"))
				 RO5Button.setSelected(true);
				if(text.equalsIgnoreCase("Enable"))
					DESButton.setSelected(true);
				else if(text.equalsIgnoreCase("Disable"))
					ENLButton.setSelected(true);
			}
		}

}
}
