/*
 * A read-only display panel that adds a refresh button. Pressing the button builds an envelope for
 * the stored command, attaches a TL1CommandMessage carrying the AID taken from the wrapped
 * message, and mails it through the node view's router.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RefreshPanel extends AbstractDisplayPanel{

	protected String strTitle;

	protected String strCommand;
	protected String strAidVal;

	protected INodeView nodeView;

	protected IMessageWrapper currentMessage;
	private static final String REFRESH_LABEL = G11nFactory
	.getPhrase("renderers.input.refresh");

	public RefreshPanel(INodeView aNodeView, IMessageWrapper iMessage, String strMessage) {
		super(aNodeView, iMessage, "ReadOnly");
		nodeView = aNodeView;
		strCommand = strMessage;

		currentMessage = iMessage;
		// With no message, strAidVal stays null and doRefresh sends a null AID.
		if( currentMessage != null ) {
			strAidVal = currentMessage.getAID();
		}

		JPanel refreshPanel = new JPanel();
		refreshPanel.setBackground(Color.WHITE);
		JButton button = new JButton(REFRESH_LABEL);
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				doRefresh();
			}
		});
		refreshPanel.add(button);
		// The refresh label also serves as the constraint object passed to the parent's layout.
		super.add(refreshPanel, REFRESH_LABEL);
	}

	/**
	 * Sends this panel's command for its AID to the node.
	 */
	public void doRefresh() {
		IMessageEnvelope lEnvelope = new MessageEnvelope(strCommand);
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		// The message is taken from MessagePool by type name, and only its AID field is set here.
		IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
		linv_msg.setString("AID", strAidVal);
		lEnvelope.addMessage(linv_msg);

		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * This panel has no title.
	 *
	 * @return null.
	 */
	public String getTitle() {
		return null;
	}

}
