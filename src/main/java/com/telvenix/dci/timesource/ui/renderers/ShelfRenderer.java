package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.widgets.physicalviews.TSShelfPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Renders the shelf panel
 */
public class ShelfRenderer implements IRenderer, ActionListener {

	private JPanel backPanel = WidgetFactory.createNormalPanel();
	
	private IInterfaceManager manager = null;
	
	private INodeView currentNode = null;
	
	private TSShelfPanel shelf = null;
	
	private IWidgetTree widgetTree = null;
	
	private boolean isInitialized = false;

	public ShelfRenderer() {
		super();
	}

	/**
	 * Takes the tree and the shelf panel from the manager.
	 */
	private void initialize(IInterfaceManager aManager) {
		manager = aManager;
		widgetTree = manager.getTree();
		// The cast requires that the manager's shelf panel is a TSShelfPanel.
		shelf = (TSShelfPanel) manager.getShelfPanel();
		isInitialized = true;
	}

	@Override
	public void draw(INodeView aNodeView) {
		currentNode = aNodeView;
		// The manager, tree and shelf are taken from the first node view drawn and are reused on
		// every later draw.
		if (!isInitialized) {
			initialize(aNodeView.getManager());
		}
		
		//Added the help action.
		HelpAction helpaction = new HelpAction(aNodeView);
		HelpSystem.enableHelpKey(backPanel, helpaction.getHelpID());
 
		String nodeName = currentNode.toString();
		// A new back panel is created on each draw and added to the whiteboard. The same shelf
		// instance is moved into it each time.
		backPanel = WidgetFactory.createBackPanel();
		backPanel.setBorder(WidgetFactory.createTitledBorder("Physical View: "
				+ nodeName));
		// Components are centered with a 600-pixel horizontal gap and a 10-pixel vertical gap.
		backPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 600, 10));
		
		//Add the shelf
		shelf.setShelf(1);
		backPanel.add(shelf);
		
		//Add the refresh button to the backPanel
		JPanel refreshPanel = new JPanel();
		refreshPanel.setBackground(Color.WHITE);
		JButton button = new JButton("Refresh");
		button.addActionListener(this);
		refreshPanel.add(button);
		backPanel.add(refreshPanel);
		
		//Add the backPanel to the WhiteBoard
		manager.getWhiteBoard().add(backPanel);
	}

	/*
	 * Action when the refresh button is clicked, 
	 * it will send the message GetEventData to update the 
	 * display with new alarm data.
	 **/
	public void actionPerformed(ActionEvent event) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		// currentNode is always set here, because the button exists only after draw has run. The
		// reply address is the last node drawn.
		String returnAddress = currentNode.getAddress();
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		// This requests active alarm entries. The count is sent as the string "500", not as a
		// number.
		message.setString("Mode", "Active");
		message.setString("Type", "Alm");
		message.setString("Count", String.valueOf(500));
		anEnvelope.addMessage(message);
		//Set return address
		anEnvelope.setReturnAddress(returnAddress);
		currentNode.getManager().getRouter().mailEnvelope(anEnvelope);
	} 
	
}
