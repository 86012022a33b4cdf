package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.dialogs.RouteTableInfoPanel;

/**
 * This class represents a transport message command that invokes mailings of
 * data entered or selected by the user
 */
public abstract class AbstractRouteTableTransportMessageCommand extends
		AbstractCommand implements IRouteTableTransportMessageCommand
{
	/**
	 * The router used by mailIt is reached through this manager, taken from the node view at
	 * construction.
	 */
	private IInterfaceManager manager = null;

	/**
	 * All route values start as empty strings, so a message mailed before any setter carries ""
	 * rather than null.
	 */
	private String strAid = "";
	private String strIndex = "";
	private String strDestination = "";
	private String strMask = "";
	private String strGateway = "";
	private INodeView nodeView;

	/**
	 * Constructor. Hold onto the node view manager for later mailings.
	 * 
	 * @param aNodeView
	 *            node view
	 */
	public AbstractRouteTableTransportMessageCommand(INodeView aNodeView)
	{
		manager = aNodeView.getManager();
		nodeView = aNodeView;
	}

	/**
	 * Get name of message id used in message queue and transport messages
	 * 
	 * @return string name
	 */
	protected abstract String getRouteTableMessageConstant();

	/**
	 * Get name of envelope used to fetch route table data
	 * 
	 * @return string name
	 */
	protected abstract String getListRouteConstant();

	/**
	 * Get name of envelope used to delete a route table
	 * 
	 * @return string name
	 */
	protected abstract String getDeleteConstant();

	/**
	 * Get name of envelope used for a new route table
	 * 
	 * @return string name
	 */
	protected abstract String getNewConstant();

	/**
	 * Subclasses supply the message keys under which each route field is stored.
	 */
	protected abstract String getRouteIndexConstant();

	protected abstract String getRouteDestinationConstant();

	protected abstract String getRouteMaskConstant();

	protected abstract String getRouteGatewayConstant();

	protected abstract String getRouteInterfaceConstant();

	protected abstract String getAidConstant();

	/**
	 * Actual routine to send mail
	 * 
	 * @param anEnvelopeId
	 *            envelope id
	 * @param aMessage
	 *            transport message object
	 */
	private void mailIt(String anEnvelopeId, IStringMessage aMessage)
	{
		// build up a message to send in an envelope
		IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);

		// let the router know who to return the envelope to
		lEnvelope.setReturnAddress(nodeView.getAddress());

		// A null message means a refresh. The envelope then carries a pooled TL1CommandMessage
		// holding RTRV-PRMTR-ROUTE, and its message ID is not overwritten.
		if (aMessage != null)
		{
			// set message ID
			aMessage.setMessageID(getRouteTableMessageConstant());

			// add the message to the envelope
			lEnvelope.addMessage(aMessage);
		}
		else
		{
			// create a message
			IStringMessage lMessage = MessagePool
					.getStringMessage("TL1CommandMessage");

			// set the command in the message
			lMessage.setString("COMMAND_TOBESENT", "RTRV-PRMTR-ROUTE");

			// add the message to the envelope
			lEnvelope.addMessage(lMessage);
		}

		// mail it
		manager.getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * Mail the fetch command as the result of a refresh
	 */
	@Override
	public void mailRefresh()
	{
		// Passing null makes mailIt build the route retrieve command instead of a data message.
		mailIt(getListRouteConstant(), null);
	}

	/**
	 * Mail a message to delete a route table
	 */
	@Override
	public void mailDeleteTable()
	{
		// A delete carries only aid, index and destination; mask and gateway are not sent.
		IStringMessage lMessage = new StringMessage("");
		lMessage.setString(getAidConstant(), strAid);
		lMessage.setString(getRouteIndexConstant(), strIndex);
		lMessage.setString(getRouteDestinationConstant(), strDestination);

		mailIt(getDeleteConstant(), lMessage);
	}

	/**
	 * Mail a message to create a new route table
	 */
	@Override
	public void mailNewTable()
	{
		// Sends all five stored values, so setTableContents or the setters must run first.
		IStringMessage lMessage = new StringMessage("");
		lMessage.setString(getAidConstant(), strAid);
		lMessage.setString(getRouteIndexConstant(), strIndex);
		lMessage.setString(getRouteDestinationConstant(), strDestination);
		lMessage.setString(getRouteMaskConstant(), strMask);
		lMessage.setString(getRouteGatewayConstant(), strGateway);

		mailIt(getNewConstant(), lMessage);
	}

	/**
	 * Get table information from the caller
	 * 
	 * @param aPanel
	 *            panel with user-selected data
	 */
	@Override
	public void setTableContents(RouteTableInfoPanel aPanel)
	{
		// Overwrites all five values from the panel, replacing any set one by one before.
		strAid = aPanel.getAid();
		strIndex = aPanel.getIndex();
		strDestination = aPanel.getDestination();
		strMask = aPanel.getMask();
		strGateway = aPanel.getGateway();
	}

	/**
	 * Set value of Aid
	 * 
	 * @param strAid
	 *            value
	 */
	@Override
	public void setAid(String strAid)
	{
		this.strAid = strAid;
	}

	/**
	 * Set value of index
	 * 
	 * @param strIndex
	 *            value
	 */
	@Override
	public void setIndex(String strIndex)
	{
		this.strIndex = strIndex;
	}

	/**
	 * Set value of Destination
	 * 
	 * @param strDest
	 *            value
	 */
	@Override
	public void setDestination(String strDest)
	{
		this.strDestination = strDest;
	}

	/**
	 * Set value of mask
	 * 
	 * @param strMask
	 *            value
	 */
	@Override
	public void setMask(String strMask)
	{
		this.strMask = strMask;
	}

	/**
	 * Set value of gateway
	 * 
	 * @param strGateway
	 *            value
	 */
	@Override
	public void setGateway(String strGateway)
	{
		this.strGateway = strGateway;
	}

}
