/*
 * Shows a clock input's threshold settings as six stacked panels (TDEV, FFOFF, MRTIE, LMRTIE, TIE,
 * WAND) plus a Refresh button, built from the view's "InputThresholdMessage" wrapper. draw records
 * the view and hands over to the base panel only when that wrapper exists, and initialize adds the
 * panels in that fixed order. Clicking Refresh sends an RTRV-SYNC TL1 command message. The
 * envelope name and AID come from the suffix of the view's path, and the view's address is the
 * return address.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel_Threshold;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdFFOFFPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdLMRTIEPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdMRTIEPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdTDEVPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdTIEPanel;
import com.telvenix.dci.th5500.ui.messagepanels.ViewThresholdWANDPanel;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Handles the threshold renderer panel
 */

public class ThresholdRenderer 
	extends AbstractRendererPanel_Threshold 
	implements IRenderer,  ActionListener
{

	private IInputThresholdMessageWrapper messageData;
	/**
	 * Kept from draw because the Refresh handler needs the path, address and manager of the last
	 * view drawn.
	 */
	private INodeView view;
    /**
     * Draw the details for the specified node
     */
	public void draw(INodeView aNodeView)
	{
		// Recorded before the null check, so it changes even when no threshold data is found.
		this.view = aNodeView;
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputThresholdMessage");
        
		if (currentMessage != null)
			super.draw(aNodeView);
	}

    /**
     * Display threshold data in a panel
     */
	@Override
	protected void initialize()
	{
		messageData = (IInputThresholdMessageWrapper)currentMessage;
		super.add(new ViewThresholdTDEVPanel(nodeView, messageData));
		super.add(new ViewThresholdFFOFFPanel(nodeView, messageData));
		super.add(new ViewThresholdMRTIEPanel(nodeView, messageData));
		super.add(new ViewThresholdLMRTIEPanel(nodeView, messageData));
		super.add(new ViewThresholdTIEPanel(nodeView, messageData));
		super.add(new ViewThresholdWANDPanel(nodeView, messageData));
		// The refresh panel goes last, below the six threshold panels.
		Addrefresh();
        
	}
	private void Addrefresh()
	{
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);

		JButton ref = new JButton("Refresh");
		// Registering this renderer makes a click run actionPerformed.
		ref.addActionListener(this);

		refreshPanel.add(ref);
		super.add(refreshPanel);

	}
	public void actionPerformed(ActionEvent e)
	{
			
		String path = view.getPathAsString();
		String returnAddress = view.getAddress();
		// Each click fetches one pooled message, which the matching branch uses; TID is set to an
		// empty string.
		IStringMessage input_msg = MessagePool.getStringMessage("TL1CommandMessage");
		input_msg.setString("Command", "RTRV-SYNC");
		input_msg.setString("TID", "");
		
		// The suffix checks are separate ifs, but every suffix ends in a different character, so
		// at most one branch sends, and a path with none of them sends nothing. "PRS" maps to
		// envelope "PRSConfig" with AID CLK-0.
		if (path.endsWith("PRS"))
		{
			IMessageEnvelope lEnvelope = new MessageEnvelope("PRSConfig"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-0");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		
		// "Input n" maps to envelope "InputnConfig" with AID CLK-n, so a path ending "Input 3"
		// sends "Input3Config" with AID CLK-3. A path ending "Input 10" matches no branch, because
		// endsWith compares the whole suffix.
		if (path.endsWith("Input 1"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input1Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-1");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 2"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input2Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-2");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 3"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input3Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-3");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 4"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input4Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-4");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 5"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input5Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-5");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 6"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input6Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-6");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 7"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input7Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-7");
			lEnvelope.addMessage(input_msg);
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
		if (path.endsWith("Input 8"))
		{
		
			IMessageEnvelope lEnvelope = new MessageEnvelope("Input8Config"); 
			lEnvelope.setReturnAddress(returnAddress);
			input_msg.setString("AID", "CLK-8");
			lEnvelope.addMessage(input_msg);
			// Each envelope carries the view's address as its return address and is mailed through
			// the router of the view's manager.
			view.getManager().getRouter().mailEnvelope(lEnvelope);
		}
			
}
}
