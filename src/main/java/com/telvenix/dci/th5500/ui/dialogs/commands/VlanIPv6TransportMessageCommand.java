package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.dialogs.NewVlanIPv6InfoDialog;

/**
 * This is the concrete implementation of a
 * menu command which sends a VLAN message.
 * <br>
 */
public class VlanIPv6TransportMessageCommand
extends AbstractCommand
implements ITIMEHUB5500
{
    /** manager represents this AbstractCommand's IInterfaceManager */
    private IInterfaceManager manager = null;

    /** nodeView represents this AbstractCommand's INodeView */
    private INodeView nodeView = null;

    private String vlan_Aid = null;

    private String vlan_ipAddr = null;

    private String vlan_ipMask = null;

    private String vlan_ipGateway = null;

    private String vlan_index = null;

    /**
     * Takes the manager from the node view once; the node view's address later becomes the return
     * address of every mailed envelope.
     */
    public VlanIPv6TransportMessageCommand(INodeView aNodeView)
    {
        super();
        manager = aNodeView.getManager();
        nodeView = aNodeView;
    }

    protected String getVlanMessageConstant()
    {
        return "PTPPortVLAN";
    }

    protected String getEditVlanConstant()
    {
        return "EditVlanIPv6";
    }

    protected String getVlanAidConstant()
    {
        return "PtpVlanAid";
    }

    /**
     * Public, unlike the other key getters, so callers outside the class can read this key name.
     */
    public String getVlanIndexConstant()
    {
        return "PtpVlanIndex";
    }

    protected String getVlanIpAddrConstant()
    {
        return "PtpVlanIpAddress";
    }

    protected String getVlanIpMaskConstant()
    {
        return "PtpVlanIpMask";
    }

    protected String getVlanIpGatewayConstant()
    {
        return "PtpVlanIpGateway";
    }

    public String getIndex()
    {
        return vlan_index;
    }

    /**
     * Holds the 1-based row index as text, as set by ShowEditVlanIPv6DialogAction.
     */
    public void setIndex(String strIndex)
    {
        vlan_index = strIndex;
    }

    public String getAid()
    {
        return vlan_Aid;
    }

    public void setAid(String strAid)
    {
        vlan_Aid = strAid;
    }

    public String getipAddr()
    {
        return vlan_ipAddr;
    }

    public void setipAddr(String stripAddr)
    {
        vlan_ipAddr = stripAddr;
    }

    public String getipMask()
    {
        return vlan_ipMask;
    }

    public void setipMask(String stripMask)
    {
        vlan_ipMask  = stripMask;
    }

    public String getipGateway()
    {
        return vlan_ipGateway;
    }

    public void setipGateway(String stripGateway)
    {
        vlan_ipGateway = stripGateway;
    }

    /**
     * Copies only address, mask and gateway from the dialog; AID and index keep the values set
     * from the selected row, so those must be set first.
     */
    public void setVlanContents(NewVlanIPv6InfoDialog vlanInfo)
    {
        vlan_ipAddr = vlanInfo.getVlanIpAddress();
        vlan_ipMask = vlanInfo.getVlanIpMask();
        vlan_ipGateway = vlanInfo.getVlanIpGateway();
    }

    /**
     * This is the generic method for sending messages from this class.
     * <br>
     *
     * @param anEnvelopeId String represents the envelope id
     * @param aMessage IStringMessage represents the message
     */
    private void mailIt(String anEnvelopeId, IStringMessage aMessage )
    {
        // Create an envelope.
        IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);

        // The return address is the current node view's address.
        lEnvelope.setReturnAddress(nodeView.getAddress());

        // Add the new message to our mail envelope
        if(aMessage != null)
        {
            // Set the message id
            aMessage.setMessageID(getVlanMessageConstant());

            // Add the VLAN message to our envelope.
            lEnvelope.addMessage(aMessage);

            // Reached only for a non-null message, so a null message sends nothing. The operation
            // travels as the envelope id; the message id is always "PTPPortVLAN".
            manager.getRouter().mailEnvelope(lEnvelope);
        }
    }

    /**
     * Sends all five fields, whatever their current values, as one edit: AID and index from the
     * selected row, address settings from setVlanContents() or the row.
     */
    public void mailEdit()
    {
        // Create a new message.
        IStringMessage lMessage =
            new StringMessage("");

        // Set the VLAN AID
        lMessage.setString(getVlanAidConstant(), vlan_Aid);

        // Set the VLAN index
        lMessage.setString(getVlanIndexConstant(), vlan_index);

        // Set the IP settings.

        lMessage.setString(getVlanIpAddrConstant(), vlan_ipAddr);

        lMessage.setString(getVlanIpMaskConstant(), vlan_ipMask);

        lMessage.setString(getVlanIpGatewayConstant(), vlan_ipGateway);

        // Send it as an edit.
        mailIt(getEditVlanConstant(), lMessage);
    }
}
