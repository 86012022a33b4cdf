/*
 * Renders the physical shelf view of a node straight onto the manager's whiteboard, without the
 * base renderer panel. The first draw stores the manager, tree and shelf panel. Each draw builds a
 * new titled back panel holding shelf 1 and a Refresh button, then adds it to the whiteboard. A
 * click asks for active alarm event data, up to 500 entries, for the node of the latest draw.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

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
import com.telvenix.dci.ts3x50.ui.widgets.physicalviews.TSShelfPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ShelfRenderer implements IRenderer,ActionListener{

	/**
	 * Starts as a normal panel; each draw replaces it with a new back panel.
	 */
	private JPanel backPanel = WidgetFactory.createNormalPanel();
	private IInterfaceManager manager = null;
	private INodeView currentNode = null;
	private TSShelfPanel shelf = null;
	private IWidgetTree widgetTree = null;
	/**
	 * Set once by initialize. The manager, tree and shelf from the first node view are kept for
	 * all later draws, even if a later view has a different manager.
	 */
	private boolean isInitialized = false;

	public ShelfRenderer(){}

	private void initialize(IInterfaceManager aManager){
		manager = aManager;
		widgetTree = manager.getTree();
		// The manager's shelf panel must be a TSShelfPanel, or this cast throws
		// ClassCastException.
		shelf = (TSShelfPanel)manager.getShelfPanel();
		isInitialized = true;
	}
	
	public void draw(INodeView aNodeView){
		currentNode = aNodeView;
		if(!isInitialized)
			initialize(aNodeView.getManager());
		HelpAction helpaction = new HelpAction(aNodeView);

        // The help key is enabled on the panel held before the reassignment below: the initial
        // normal panel on the first draw, the previous back panel after that.
        HelpSystem.enableHelpKey(backPanel, helpaction.getHelpID());
        String nodeName = currentNode.toString();
		backPanel = WidgetFactory.createBackPanel();
		backPanel.setBorder(WidgetFactory.createTitledBorder("Physical View: "+nodeName));
        backPanel.setLayout(new FlowLayout(FlowLayout.CENTER,600,10));
        // The same shelf component is set to shelf 1 and added to each new back panel; in Swing,
        // adding a component to a new container removes it from its old one.
        shelf.setShelf(1);
		backPanel.add(shelf);
	
	JPanel refreshPanel = new JPanel();
	refreshPanel.setBackground(Color.WHITE);
		JButton button = new JButton("Refresh");
		button.addActionListener(this);
		refreshPanel.add(button);
		backPanel.add(refreshPanel);

		// Each draw adds one more back panel to the whiteboard; this method removes none of the
		// earlier ones.
		manager.getWhiteBoard().add(backPanel);
	}

	public void actionPerformed(ActionEvent arg0) {
		// Asks for event data for the node of the latest draw. The message sets Mode to "Active",
		// Type to "Alm" and Count to "500" as a string, and replies are addressed to that node.
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = currentNode.getAddress();
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		message.setString("Mode","Active");
		message.setString("Type","Alm");
		message.setString("Count",String.valueOf(500));
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		currentNode.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
