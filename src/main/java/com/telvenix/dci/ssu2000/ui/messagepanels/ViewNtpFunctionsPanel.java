/*
 * Shows a Restart button for the NTP module and turns a click into an NtpModuleCommand message,
 * which is mailed through the node view's router. The panel registers itself as the button's
 * listener. actionPerformed first checks the global read-only setting; when it is on, the panel
 * shows an information dialog and sends nothing. The command type in the message comes from optn,
 * which is set only when the event source is the Restart button.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.VerifierPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPingWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class represents the panel display of the NTP Functions.
 * 
 * 
 */
public class ViewNtpFunctionsPanel extends AbstractDisplayPanel implements ActionListener {

	INtpOutputPingWrapper messageWrapper;
	private final static String TITLE = "Module Functions";
	private JButton rstBtn = new JButton("Restart");
	/**
	 * Command type written into the outgoing message; it stays null until the Restart button has
	 * fired an event.
	 */
	private String optn = null;
	protected VerifierPanel verifier;

	private String okCaption = "OK";

	// screen title
	private static final String INFO_TITLE = "Information";

	public ViewNtpFunctionsPanel(INodeView aNodeView, INtpOutputPingWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewNtpFunctionsPanel(INodeView aNodeView, INtpOutputPingWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel() {
		int numOfCols = 1;
		int numOfRows = 1;
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows);
		super.setTable(columns);
		rstBtn.addActionListener(this);
		columns[0].add(rstBtn);
	}
	@Override
	public void actionPerformed(ActionEvent ev) 
	{
		if (SynCraftConfig.ReadOnly()) 
		{
			// show pop up message
			verifier = new VerifierPanel(INFO_TITLE, "TimeCraft is operating in read only mode", nodeView);
			// This panel is also registered as listener for the dialog's buttons, so events from
			// those buttons come back through actionPerformed.
			verifier.addButtonListeners(this);
			verifier.setSize(250, 100);
			verifier.setOkButtonCaption(okCaption);
			nodeView.getManager().getDialog().setGenericPanel(verifier);
		} 
		else 
		{
			// For any source other than rstBtn, optn keeps its earlier value, which is null if
			// Restart has not been clicked yet.
			if (ev.getSource().equals(rstBtn)) 
			{
				optn = "RESET";
			}
			// The message carries the message type, the module AID taken from the wrapper and the
			// command type; the envelope's return address is the node view's address.
			IMessageEnvelope lEnvelope = new MessageEnvelope("NtpModuleCommand");
			IStringMessage message = new StringMessage("NtpModuleCommand");
			message.setString("MessageType", "NtpModuleCommand");
			message.setString("AID", messageWrapper.getAID());
			message.setString("Type", optn);
			String returnAddress = nodeView.getAddress();
			lEnvelope.setReturnAddress(returnAddress);
			lEnvelope.addMessage(message);
			// Send the envelope to the router
			nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
		}
	}

	/** Retrieves the panel title
	 * @return the panel title */
	@Override
	public String getTitle() {
		return TITLE;
	}

	
}
