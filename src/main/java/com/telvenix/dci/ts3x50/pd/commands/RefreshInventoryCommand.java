/*
 * Asks the device for its inventory and sends the values back to the caller as a
 * SystemInventoryMessage. execute keeps the caller's envelope and checks that it has a return
 * address. It then builds an RTRV-INVENTORY TL1 command aimed at the connection's device name and
 * registers a RefreshInventoryListener, which is handed this command, with the shared
 * connection-state context. returnInventoryData later parses a response string into the instance
 * fields, sets the ePRTC flag in SynCraftConfig from the system software version, and routes the
 * reply to the saved return address. RefreshRefStatusCommand reads that same flag.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RefreshInventoryListener;

public class RefreshInventoryCommand implements ICommand, ITS3X50
{
	private IPDRouter 				router = null;
	/**
	 * Set by execute, like router; returnInventoryData dereferences both, so it can only run after
	 * execute has accepted an envelope.
	 */
	private IMessageEnvelope 	userEnvelope;
	
	/**
	 * Filled by returnInventoryData; each response line overwrites them, so the reply carries the
	 * last line's values, and values from earlier calls on this instance remain.
	 */
	private String 						invAid;
	private String 						cardType;
	private String 						optionBoard;
	private String 						partNo;
	private String 						sysSwVer;
  private String            gpsSwVer;
  private String            devSwVer;
  private String            macAddress;
  private String            serialNo;
  private String            clei;
  private String            countryOrigin;
  private String            mfgID;
  /**
	 * Constructor.
	 */
	public RefreshInventoryCommand ()
	{
	}

	/**
	 * Executes the command.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
  	// Stored before the check so returnInventoryData can address its reply to this envelope's
  	// return address.
  	userEnvelope = ame;
    // With no return address nothing is sent, since there is nowhere to deliver the result.
    if (!protocolViolation(ame)) 
    {
    	router = (IPDRouter) aom.getObject("PDRouter");
      
      IConnectionContext c_context = ConnectionStateContext.getConnectionStateContext();
      String DevName = router.getConnectionInfo().getString("DevName");
      
      // Refresh inventory
      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      lcmd_msg.setString("Command", "RTRV-INVENTORY");
      lcmd_msg.setString("TID", "");
      lcmd_msg.setString("AID", DevName);
      
      RefreshInventoryListener rul = new RefreshInventoryListener (this, lcmd_msg, router);
      // Registration is the only step that passes the command on; no reply is built here.
      c_context.register(rul);
    }
  }

	/**
	 * Check ProtocolViolation.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (invalid) 
		{
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	/**
	 * Return Inventory Data
	 * 
	 * @param adata Response data
	 */
	public void returnInventoryData (String adata)
	{
		String parameter;
    String paramValue;
		// The reply envelope goes to the original caller's return address, not to this command's
		// sender.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("SystemInventoryMessage");
		
		ResponseData lrsp = new ResponseData(adata);

		while (lrsp.hasMoreLines()) {
			// Both = and , split the line, so names and values alternate: AID=X,MAC=Y gives AID,
			// X, MAC, Y. Each value below is read by first discarding the name token before it.
			ResponseData line = new ResponseData(lrsp.getLine(), "=,"); // Start = à chaque data
			@SuppressWarnings("unused")
			String aid = line.nextToken();
			String daid = line.nextToken();
                        daid = daid.trim();
			invAid = daid;
		
			
			aid = line.nextToken();
			macAddress = line.nextToken();
			
			aid = line.nextToken();
			cardType = line.nextToken();
			
			aid = line.nextToken();
			partNo = line.nextToken();
			// The part number is also written into the connection info, so other code reading
			// PartNumber sees it.
			router.getConnectionInfo().setString("PartNumber", partNo);
			
			aid = line.nextToken();
			clei = line.nextToken();
			
			aid = line.nextToken();
			serialNo = line.nextToken();
			
			aid = line.nextToken();
			sysSwVer = line.nextToken();
			
			// These two pairs are told apart by name, matched only in all upper or all lower case;
			// a name that matches none leaves the fields unchanged.
			parameter  = line.nextToken();
			paramValue  = line.nextToken();
			if (parameter.indexOf("GPS") != -1 || parameter.indexOf("gps") != -1) {
			  gpsSwVer = paramValue;
			} else if (parameter.indexOf("DEV") != -1 || parameter.indexOf("dev") != -1) {
        devSwVer = paramValue;
			}
			
			parameter  = line.nextToken();
      paramValue  = line.nextToken();
      if (parameter.indexOf("GPS") != -1 || parameter.indexOf("gps") != -1) {
        gpsSwVer = paramValue;
      } else if (parameter.indexOf("DEV") != -1 || parameter.indexOf("dev") != -1) {
        devSwVer = paramValue;
      } else if(parameter.indexOf("COUNTRY") != -1 || parameter.indexOf("country") != -1){
        countryOrigin = paramValue;
      }
			
      
      // Versions above 1.0 (dots removed from the first three characters) are ePRTC
      String systemSoftwareVersion = sysSwVer.substring(0,3);
      // Example: 2.1.5 gives 2.1, then 21, which is above 10, so the flag is set; 1.0.3 gives 10,
      // which is not above 10; a non-numeric prefix clears the flag.
      systemSoftwareVersion=systemSoftwareVersion.replace(".", "");
      try {
        int sysSoftwareVersion = Integer.parseInt(systemSoftwareVersion);
        SynCraftConfig.setEPRTCVersion(false);
        if (sysSoftwareVersion > 10) {
          SynCraftConfig.setEPRTCVersion(true);
        }
      } catch (NumberFormatException e) {
        SynCraftConfig.setEPRTCVersion(false);
      }
      
      // Only when the flag is set are two more pairs read, each taken as a country of origin or a
      // manufacturer ID.
      if(SynCraftConfig.isEPRTCVersion()){
        String oneParameter  = line.nextToken();
        String oneParameterValue  = line.nextToken();
        if (oneParameter.indexOf("COUNTRY") != -1 || oneParameter.indexOf("country") != -1) {
          countryOrigin = oneParameterValue;
        } else if(oneParameter.indexOf("MFG") != -1 || oneParameter.indexOf("mfg") != -1){
          mfgID = oneParameterValue;
        }
        String secondParameter  = line.nextToken();
        String secondParameterValue  = line.nextToken();
        if (secondParameter.indexOf("COUNTRY") != -1 || secondParameter.indexOf("country") != -1) {
          countryOrigin = secondParameterValue;
        } else if(secondParameter.indexOf("MFG") != -1 || secondParameter.indexOf("mfg") != -1){
          mfgID = secondParameterValue;
        }
      }
		}
		
		lsm.setString("InvAid", invAid);
		lsm.setString("MacAddress", macAddress);

		lsm.setString("CardType", cardType);
		lsm.setString("OptionBoard", optionBoard);
		lsm.setString("PartNumber", partNo);
		lsm.setString("Clei", clei);
		lsm.setString("SerialNumber", serialNo);

		lsm.setString("SystemSoftwareVersion", sysSwVer);
		lsm.setString("GpsSoftwareVersion", gpsSwVer);
		lsm.setString("DeviceSoftwareVersion", devSwVer);
		// The license array is copied from the connection info as it stands when the reply is
		// built.
		lsm.setStringArray("TS3XLicense", router.getConnectionInfo().getStringArray("TS3XLicense"));
		lsm.setString("countryOrigin", countryOrigin);
		lsm.setString("manufactureID", mfgID);
		
		lme.addMessage(lsm);
		// The router delivers the envelope to the return address that lme was created with.
		router.update(lme);
	}
}
