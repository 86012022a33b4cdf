/*
 * Builds and sends VLAN commands on behalf of one node view. Callers fill the VLAN fields through
 * the setters or setVlanContents, then call one of the mail methods. Each mail method copies some
 * of those fields into a new string message, using the key names returned by the protected
 * constant getters, and passes it to mailIt. mailIt wraps the message in an envelope named for the
 * operation, sets the node's address as the return address and hands it to the manager's router.
 * The fields keep their values between calls, so one instance can be filled once and mailed
 * several times.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.NewVlanInfoDialog;

public class VlanTransportMessageCommand extends AbstractCommand  
{
    /**
     * Taken from the node view at construction; its router delivers every envelope this command
     * sends.
     */
    private IInterfaceManager manager;
    private INodeView nodeView;

    /**
     * All VLAN values start as null, and a field that was never set is passed to setString as null
     * when mailed.
     */
    private String  vlan_id          = null;
    private String  vlan_Aid         = null;
    /**
     * Aid entered in the new-VLAN dialog; only mailNewVlan sends it, while the delete, enable,
     * disable and edit messages send vlan_Aid instead.
     */
    private String  vlan_Newaid      = null;
    private String  vlan_index       = null;
    private String  vlan_prty        = null;
    private String  vlan_ipAddr      = null;
    private String  vlan_ipMask      = null;
    private String  vlan_ipGateway   = null;
    private String  vlan_status      = null;

    public VlanTransportMessageCommand(INodeView aNodeView)
    {
        super();
        // aNodeView must not be null, or this call throws NullPointerException.
        manager = aNodeView.getManager();
        nodeView = aNodeView;
    }

    /**
     * mailIt stamps this message ID on every outgoing VLAN message, whichever operation it is.
     */
    protected String getVlanMessageConstant ()
    {
        return "PtpVlanStatusMessage";
    }

    /**
     * The operation getters return the envelope IDs used by the mail methods, one per operation.
     */
    protected String getNewVlanConstant ()
    {
        return "AddVlan";
    }

    protected String getDeleteVlanConstant ()
    {
        return "DeleteVlan";
    }

    protected String getEditVlanConstant ()
    {
        return "EditVlan";
    }

    protected String getEnableVlanConstant ()
    {
        return "EnableVlan";
    }

    protected String getDisableVlanConstant ()
    {
        return "DisableVlan";
    }

    /**
     * These getters supply the key names under which the VLAN fields are stored in the outgoing
     * message. mailNewVlan and mailEdit use all seven keys; delete, enable and disable use only
     * the aid and index keys.
     */
    protected String getVlanAidConstant ()
    {
        return "PtpVlanAid";
    }

    protected String getVlanIdConstant ()
    {
        return "PtpVlanId";
    }

    /**
     * Public, unlike the other key getters, so code outside the class can read the index key name.
     */
    public String getVlanIndexConstant ()
    {
        return "PtpVlanIndex";
    }

    protected String getVlanPrtyConstant ()
    {
        return "PtpVlanPriority";
    }

    protected String getVlanIpAddrConstant ()
    {
        return "PtpVlanIpAddress";
    }

    protected String getVlanIpMaskConstant ()
    {
        return "PtpVlanIpMask";
    }

    protected String getVlanIpGatewayConstant ()
    {
        return "PtpVlanIpGateway";
    }

    public String getIndex()
    {
        return vlan_index;
    }
    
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
    
    public String getId()
    {
        return vlan_id;
    }

    public void setId(String strId)
    {
        vlan_id = strId;
    }
    
    public String getStatus()
    {
        return vlan_status;
    }

    public void setStatus(String strStatus)
    {
        vlan_status = strStatus;
    }
    
    public String getPrty()
    {
        return vlan_prty;
    }

    public void setPrty(String strPrty)
    {
        vlan_prty = strPrty;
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
        vlan_ipMask = stripMask;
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
     * Copies the dialog's values into the fields. The aid is read directly from the dialog's
     * strAid field, and the other values come from its getters. vlan_Aid and vlan_status are left
     * unchanged, so a later delete or edit still uses whatever aid was set through setAid.
     */
    public void setVlanContents(NewVlanInfoDialog vlanInfo)
    {
        vlan_Newaid          = vlanInfo.strAid;
        vlan_id              = vlanInfo.getVlanId();
        vlan_index           = vlanInfo.getVlanIndex();
        vlan_prty            = vlanInfo.getVlanPrty();
        vlan_ipAddr          = vlanInfo.getVlanIpAddress();
        vlan_ipMask          = vlanInfo.getVlanIpMask();
        vlan_ipGateway       = vlanInfo.getVlanIpGateway();
    }
    
    /**
     * Sends exactly one envelope, named anEnvelopeId and addressed back to this node view. A
     * non-null message is stamped with the VLAN message ID; a null message is replaced by a
     * retrieval command.
     */
    private void mailIt( String anEnvelopeId, IStringMessage aMessage )
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope( anEnvelopeId );
        lEnvelope.setReturnAddress( nodeView.getAddress() );

        if(aMessage != null)
        {
            aMessage.setMessageID( getVlanMessageConstant() );
            lEnvelope.addMessage( aMessage );
        }
        else
        {
            // Without a message, ask the node for its VLAN settings instead
            IStringMessage lMessage = MessagePool.getStringMessage( "TL1CommandMessage" );
            lMessage.setString( "COMMAND_TOBESENT", "RTRV-PRMTR-ETH-VLAN" );
            lEnvelope.addMessage( lMessage );
        }
        // This call runs in both branches, so a null message still produces a mailed envelope.
        manager.getRouter().mailEnvelope( lEnvelope );
    }

    /**
     * Sends an AddVlan envelope holding all seven values. The aid comes from vlan_Newaid, so
     * setVlanContents must run first, or the aid key carries null.
     */
    public void mailNewVlan()
    {
        IStringMessage lMessage = new StringMessage( "" );
        lMessage.setString( getVlanAidConstant(), vlan_Newaid );
        lMessage.setString( getVlanIdConstant(), vlan_id );
        lMessage.setString( getVlanIndexConstant(), vlan_index );
        lMessage.setString( getVlanPrtyConstant(), vlan_prty );
        lMessage.setString( getVlanIpAddrConstant(), vlan_ipAddr );
        lMessage.setString( getVlanIpMaskConstant(), vlan_ipMask );
        lMessage.setString( getVlanIpGatewayConstant(), vlan_ipGateway );

        mailIt( getNewVlanConstant(), lMessage );
    }

    /**
     * Delete, disable and enable send only the aid and the index, so setAid and setIndex are the
     * only setters that matter for them.
     */
    public void mailDelete()
    {
        IStringMessage lMessage = new StringMessage( "" );
        lMessage.setString( getVlanAidConstant(), vlan_Aid );
        lMessage.setString( getVlanIndexConstant(), vlan_index );

        mailIt( getDeleteVlanConstant(), lMessage );
    }

    public void mailDisableVlan()
    {
        IStringMessage lMessage = new StringMessage( "" );
        lMessage.setString( getVlanAidConstant(), vlan_Aid );
        lMessage.setString( getVlanIndexConstant(), vlan_index );

        mailIt( getDisableVlanConstant(), lMessage );
    }
    public void mailEnableVlan()
    {
        IStringMessage lMessage = new StringMessage( "" );
        lMessage.setString( getVlanAidConstant(), vlan_Aid );
        lMessage.setString( getVlanIndexConstant(), vlan_index );

        mailIt( getEnableVlanConstant(), lMessage );
    }
    /**
     * Uses the same seven keys as mailNewVlan, but the aid comes from vlan_Aid, so it must be set
     * through setAid rather than setVlanContents.
     */
    public void mailEdit()
    {
        IStringMessage lMessage = new StringMessage( "" );
        lMessage.setString( getVlanAidConstant(), vlan_Aid );
        lMessage.setString( getVlanIdConstant(), vlan_id );
        lMessage.setString( getVlanIndexConstant(), vlan_index );
        lMessage.setString( getVlanPrtyConstant(), vlan_prty );
        lMessage.setString( getVlanIpAddrConstant(), vlan_ipAddr );
        lMessage.setString( getVlanIpMaskConstant(), vlan_ipMask );
        lMessage.setString( getVlanIpGatewayConstant(), vlan_ipGateway );

        mailIt( getEditVlanConstant(), lMessage );
    }
}
