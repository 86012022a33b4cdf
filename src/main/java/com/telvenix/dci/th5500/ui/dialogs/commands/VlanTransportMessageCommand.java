package com.telvenix.dci.th5500.ui.dialogs.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.dialogs.NewVlanInfoDialog;

/**
 * Holds the VLAN settings for a PTP port and mails them as an edit request through the node's
 * router. Each field stays null until it is set.
 */
public class VlanTransportMessageCommand extends AbstractCommand
	implements ITIMEHUB5500 {

	private IInterfaceManager manager;
	private INodeView nodeView;
	private String vlan_id = null;
	private String vlan_Aid = null;
	private String vlan_index = null;
	private String vlan_prty = null;
	private String vlan_ipAddr = null;
	private String vlan_ipMask = null;
	private String vlan_ipGateway = null;
	private String vlan_status = null;

	/**
	 * Creates a new VlanTransportMessageCommand.
	 */
	public VlanTransportMessageCommand(INodeView aNodeView) {
		super();
		// The manager is read once here. mailIt later uses its router, so the node view must
		// already have a manager when this command is built.
		manager = aNodeView.getManager();
		nodeView = aNodeView;
	}

	/**
	 * Get a constant String for the VlanMessage
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanMessageConstant() {

		// Every message sent through mailIt gets this id. A subclass can override it.
		return "PTPPortVLAN";

	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getEditVlanConstant() {
		return "EditVlan";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanAidConstant() {
		return "PtpVlanAid";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanIdConstant() {
		return "PtpVlanId";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	public String getVlanIndexConstant() {
		return "PtpVlanIndex";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanPrtyConstant() {
		return "PtpVlanPriority";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanIpAddrConstant() {
		return "PtpVlanIpAddress";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanIpMaskConstant() {
		return "PtpVlanIpMask";
	}

	/**
	 * Get a constant String for the Message.
	 * 
	 * @return java.lang.String
	 */
	protected String getVlanIpGatewayConstant() {
		return "PtpVlanIpGateway";
	}

	/**
	 * Returns the Index.
	 * 
	 * @return String
	 */
	public String getIndex() {
		return vlan_index;
	}

	/**
	 * sets the Index.
	 */
	public void setIndex(String strIndex) {
		 vlan_index = strIndex;
	}

	/**
	 * Returns the Aid.
	 * 
	 * @return String
	 */
	public String getAid() {
		return vlan_Aid;
	}

	/**
	 * sets the Aid.
	 */
	public void setAid(String strAid) {
		vlan_Aid = strAid;
	}

	/**
	 * Returns the Id.
	 * 
	 * @return String
	 */
	public String getId() {
		return vlan_id;
	}

	/**
	 * sets the Id.
	 */
	public void setId(String strId) {
		vlan_id = strId;
	}

	/**
	 * Returns the Status.
	 * 
	 * @return String
	 */
	public String getStatus() {
		return vlan_status;
	}

	/**
	 * sets the Status.
	 */
	public void setStatus(String strPrty) {
		vlan_status = strPrty;
	}

	/**
	 * Returns the Prty.
	 * 
	 * @return String
	 */
	public String getPrty() {
		return vlan_prty;
	}

	/**
	 * sets the Prty.
	 */
	public void setPrty(String strPrty) {
		vlan_prty = strPrty;
	}

	/**
	 * Returns the IpAddr.
	 * 
	 * @return String
	 */
	public String getipAddr() {
		return vlan_ipAddr;
	}

	/**
	 * sets the IpAddr.
	 */
	public void setipAddr(String stripAddr) {
		vlan_ipAddr = stripAddr;
	}

	/**
	 * Returns the IpMask.
	 * 
	 * @return String
	 */
	public String getipMask() {
		return vlan_ipMask;
	}

	/**
	 * sets the IpMask.
	 */
	public void setipMask(String stripMask) {
		vlan_ipMask = stripMask;
	}

	/**
	 * Returns the Ipgateway.
	 * 
	 * @return String
	 */
	public String getipGateway() {
		return vlan_ipGateway;
	}

	/**
	 * sets the Ipgateway.
	 */
	public void setipGateway(String stripGateway) {
		vlan_ipGateway = stripGateway;
	}

	/**
	 * Copies id, index, priority and IP settings from the dialog. Aid and status are not taken
	 * from the dialog, so the Aid must come from setAid before mailEdit.
	 */
	public void setVlanContents(NewVlanInfoDialog vlanInfo) {

		vlan_id = vlanInfo.getVlanId();
		vlan_index = vlanInfo.getVlanIndex();
		vlan_prty = vlanInfo.getVlanPrty();
		vlan_ipAddr = vlanInfo.getVlanIpAddress();
		vlan_ipMask = vlanInfo.getVlanIpMask();
		vlan_ipGateway = vlanInfo.getVlanIpGateway();
	}

	/**
	 * Wraps the message in an envelope with the given id and mails it
	 * through the router; nothing is sent when the message is null.
	 * 
	 * @param anEnvelopeId
	 * @param aMessage
	 */
	private void mailIt(String anEnvelopeId, IStringMessage aMessage) {
		// The envelope id names the request, such as "EditVlan" from mailEdit, while the message
		// id is always taken from getVlanMessageConstant.
		IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);
		lEnvelope.setReturnAddress(nodeView.getAddress());
		// With a null message nothing is mailed and the envelope is dropped.
		if (aMessage != null) {
			aMessage.setMessageID(getVlanMessageConstant());

			lEnvelope.addMessage(aMessage);
			manager.getRouter().mailEnvelope(lEnvelope);
		}
	}

	/**
	 * Sends an edit command with the current VLAN settings.
	 * 
	 */
	public void mailEdit() {
		// Keys come from the overridable get...Constant methods, so a subclass can rename keys
		// without touching this method. Status is not sent.
		IStringMessage lMessage = new StringMessage("");
		lMessage.setString(getVlanAidConstant(), vlan_Aid);
		lMessage.setString(getVlanIdConstant(), vlan_id);
		lMessage.setString(getVlanIndexConstant(), vlan_index);
		lMessage.setString(getVlanPrtyConstant(), vlan_prty);
		lMessage.setString(getVlanIpAddrConstant(), vlan_ipAddr);
		lMessage.setString(getVlanIpMaskConstant(), vlan_ipMask);
		lMessage.setString(getVlanIpGatewayConstant(), vlan_ipGateway);

		mailIt(getEditVlanConstant(), lMessage);
	}

}
