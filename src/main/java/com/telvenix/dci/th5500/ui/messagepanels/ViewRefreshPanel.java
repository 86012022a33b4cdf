/*
 * Shows a panel with a single Refresh button that asks the node for an input's configuration.
 * Clicking it builds an envelope named from the last character of the node path and attaches a
 * pooled TL1CommandMessage with an empty TID. It sets the view's address as the return address and
 * mails the envelope through the node manager's router.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** View the Refresh Panel Component .
 */
public class ViewRefreshPanel extends AbstractDisplayPanel implements ITIMEHUB5500, ActionListener
{
    // the message wrapper
     IInputThresholdMessageWrapper messageWrapper;
    /** Title of the Panel. */
    private static final String TITLE = "";


    /**
     * Create the refresh panel view
     */

    public ViewRefreshPanel(INodeView aNodeView, IInputThresholdMessageWrapper aMessage, String aName)
    {        
        // The superclass receives the node view and wrapper first; createPanel runs only after the
        // wrapper field is set.
        super(aNodeView,aMessage, aName);
        messageWrapper=aMessage;
        createPanel();
    }

    public ViewRefreshPanel(INodeView aNodeView, IInputThresholdMessageWrapper aMessage)
    {
        this(aNodeView,aMessage, "ReadOnly");
    }

    private void createPanel()
    {
        getPanel();

        JButton button = new javax.swing.JButton("Refresh");
        button.addActionListener(this);
        button.setAlignmentX(JButton.LEFT_ALIGNMENT);
        // The button is placed through addFrameButton, with this panel as its only listener.
        super.addFrameButton( button );
    }

    /** Return the Title of the Panel.
     *  @return Title of the Panel
     */
    public String getTitle() { return TITLE; }

    public void actionPerformed(ActionEvent ev)
    {

        String node = nodeView.getPathAsString();
        // The entity is the path's final character, so a path ending in 3 yields the envelope name
        // Input3Config; an empty path makes substring throw StringIndexOutOfBoundsException.
        String entity = node.substring(node.length() - 1, node.length());
        IMessageEnvelope lEnvelope = new MessageEnvelope("Input" + entity + "Config");
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        // The message comes from MessagePool rather than being constructed, and carries only an
        // empty TID.
        IStringMessage linput_msg = MessagePool.getStringMessage("TL1CommandMessage");
        linput_msg.setString("TID","");
        lEnvelope.addMessage(linput_msg);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

    }
}
