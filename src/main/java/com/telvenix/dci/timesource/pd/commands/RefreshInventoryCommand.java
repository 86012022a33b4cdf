/*
 * Retrieves the device inventory by registering a listener with an RTRV-INVENTORY command for the
 * configured device name. It then turns a reply into one SystemInventoryMessage sent to the
 * requester's return address. execute stores the request envelope and router in fields, and
 * returnInventoryData reads both, so it must not run until execute has passed validation. Parsed
 * values live in fields that each reply line overwrites, so the response carries the values of the
 * last line.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.listeners.RefreshInventoryListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

public class RefreshInventoryCommand implements ICommand, ITIMESOURCE
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;
	private String invAid;
	private String cardType;
	private String optionBoard;
	private String partNo;
	private String serialno;
	private String sysSwVer;
	private String gpsSwVer;
	private String devSwVer;
	private String macAddress;
	private String serialNo;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Saved before validation because returnInventoryData builds its reply envelope from this
		// envelope's return address.
		userEnvelope = envelope;
		if (protocolViolation(envelope))
		{
			return;
		}

		router = (IPDRouter) objectMessage.getObject("PDRouter");
		utils = new CommonUtils(router);
		INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
		// The device name is sent as the command's AID, and returnInventoryData compares it with
		// TS3000 and TS3500 to choose the field layout.
		String DevName = router.getConnectionInfo().getString("DevName");
		// create command to send to the listener
		IStringMessage commandMessage = MessagePool.getStringMessage("TL1CommandMessage");
		// load the command message with parts of our command
		commandMessage.setString("Command", "RTRV-INVENTORY");
		commandMessage.setString("TID", "");
		commandMessage.setString("AID", DevName);
		// create the listener
		RefreshInventoryListener listener = new RefreshInventoryListener(this, commandMessage, router);
		// register with the connection
		connectionContext.register(listener);

	}

	/**
	 * Only the return address is checked, because the reply goes there; message IDs are not
	 * inspected.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// make sure there is a valid return address
		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}

		// If there is a protocol violation, then log the error.
		if (invalid)
		{
			// log this problem to our error logging framework.
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			// Send the entire envelope contents to the debug facility.
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnInventoryData(String data)
	{
		// A fresh envelope is built on each call, addressed to the original requester.
		IMessageEnvelope responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage responseMessage = MessagePool.getStringMessage("SystemInventoryMessage");
		ResponseData response = new ResponseData(data);
		while (response.hasMoreLines())
		{
			// Splitting on equals and comma turns a name=value list into alternating name and
			// value tokens. The bare nextToken calls drop the names, so the second token becomes
			// the aid and the fourth the MAC address.
			ResponseData line = new ResponseData(response.getLine(), "=,");
			line.nextToken();
			String daid = line.nextToken();
			daid = daid.trim();
			invAid = daid;
			line.nextToken();
			String macaddr = line.nextToken();
			macAddress = macaddr;
			String carddata = line.nextToken();
			String cardtype = line.nextToken();
			cardType = cardtype;
			String optionBrd = line.nextToken();
			optionBoard = optionBrd;
			line.nextToken();
			String pNumber = line.nextToken();
			partNo = pNumber;
			// Written into the shared connection info on every line, so after the loop it holds
			// the last line's part number for other code that reads PartNumber.
			router.getConnectionInfo().setString("PartNumber", partNo);
			// For TS3000 and TS3500, two more tokens come before the serial number pair and are
			// skipped. Every later field shifts by two; other device names use the shorter layout.
			if (router.getConnectionInfo().getString("DevName").equals("TS3000")
					|| router.getConnectionInfo().getString("DevName").equals("TS3500"))
			{
				line.nextToken();// skip over Switch Version
				line.nextToken();// skip over CR
			}
			line.nextToken();// skip Serial Num.
			String snum = line.nextToken();
			serialNo = snum;
			line.nextToken();// skip Sys SW Ver
			String sysver = line.nextToken();
			sysSwVer = sysver;
			line.nextToken();// skip Gps SWVersion
			String gpsver = line.nextToken();
			gpsSwVer = gpsver;
			line.nextToken();// skip Device SW Ver
			String devsw = line.nextToken();
			devSwVer = devsw;
		}
		// If the reply has no lines, these fields keep whatever an earlier call on this instance
		// left, or null on the first call.
		responseMessage.setString("InvAid", invAid);
		responseMessage.setString("MacAddress", macAddress);
		responseMessage.setString("CardType", cardType);
		responseMessage.setString("OptionBoard", optionBoard);
		responseMessage.setString("PartNumber", partNo);
		responseMessage.setString("SerialNumber", serialNo);
		responseMessage.setString("SystemSoftwareVersion", sysSwVer);
		responseMessage.setString("GpsSoftwareVersion", gpsSwVer);
		responseMessage.setString("DeviceSoftwareVersion", devSwVer);

		// The message is added only after the loop, so each reply yields exactly one inventory
		// message.
		responseEnvelope.addMessage(responseMessage);
		// submit the response envelope to the router.
		router.update(responseEnvelope);
	}
}
