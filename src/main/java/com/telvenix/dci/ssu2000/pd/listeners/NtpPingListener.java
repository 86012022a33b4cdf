package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.NtpPingCommand;

/**
 * Sends a ping command and returns the result, with the address and VLAN id given at construction,
 * to NtpPingCommand.
 */
public class NtpPingListener extends TLListener
{
   private NtpPingCommand   pingCommand = null;
   private String Address               = null;
   private String vlanId               = null;

   public NtpPingListener(NtpPingCommand pingCmd,
                       IStringMessage tl1Cmd,
                       IPDRouter router,
                       String address,
                       String id)
   {
        tl1Command_Message  =   tl1Cmd;
        pdRouter            =   router;
        Address             =   address;
        vlanId              =   id;
        connNumber              =   pdRouter.getConnNumber();
        pingCommand         =   pingCmd;
        networkElement      =   pdRouter.getNetworkElement();
        timer               =   new javax.swing.Timer(timeout*1000, this);
        timer.setRepeats(false);
   }

   /**
    * process the returned response
    *
    * @param tl1Response  contains some infomations regading the responded messge
    * @return false to restart the timer if <code>Status</code> is "IP", otherwise true
    * @see com.telvenix.dci.sm.messaging.IStringMessage
    */

    public boolean processResponse(IStringMessage tl1Response)
    {
      if(tl1Response.getString("CTAG").equals(this_ctag))
      {
          timer.stop();

          // While the status is IP, the timer is rearmed and false keeps the listener waiting.
          if(tl1Response.getString("Status").equalsIgnoreCase("IP"))
          {
            timer.restart();
            return false;
          }

          String result = "";
          if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD"))
          {
            result = "COMPLD";
            // On COMPLD, the address and id stored at construction are passed back along with
            // Data.
            pingCommand.returnResponse(result,Address,vlanId,tl1Response.getString("Data"));
          }
          else
          {
            DCILog.warning("PingListener::processResponse","CommandFailure",tl1Command,
                          tl1Response.getString("Status"),
                          tl1Response.getString("ErrCode"),networkElement.getConnectionName());
							// Any other final status passes DENY with empty address and id, but
							// still passes Data.
							pingCommand.returnResponse("DENY","","",tl1Response.getString("Data"));							
          }
          notifyACWithResponse(tl1Response);
          return true;

      }// end of if

      //return false if ctag does not match
      return false;

    }

  //----------------------------------------------------------------------------

  /**
   * Gets the TL1 command which is to be sent to the NE from this listener.
   * The patameters returned are formatted.
   *
   * @return String Containing formatted TL1 command to send to the NE.
   */

  public String getTLCommand()
  {
   
	// The VLAN id in the command comes from the message field NtpVlanId, not from the id given to
	// the constructor.
	String strVlanId = tl1Command_Message.getString("NtpVlanId");
    StringBuffer commandBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
    commandBuffer.append (":");
    commandBuffer.append (tl1Command_Message.getString("TID"));
    commandBuffer.append (":");
    commandBuffer.append ((tl1Command_Message.getString("AID")));
    commandBuffer.append (":");
    commandBuffer.append(this_ctag);
    commandBuffer.append (":");
    commandBuffer.append (":");
    commandBuffer.append (tl1Command_Message.getString("PingAddress"));
	
	// A null or empty VLAN id omits the comma. Example: PingAddress "A" and NtpVlanId "7" give
	// "::A,7;", while an empty id gives "::A;".
	if( strVlanId != null && !strVlanId.equals("") )
	{
		commandBuffer.append(",");
		commandBuffer.append(strVlanId);
	}
    commandBuffer.append(";");
    tl1Command = commandBuffer.toString();
	strVlanId = null;
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;


  }


}
