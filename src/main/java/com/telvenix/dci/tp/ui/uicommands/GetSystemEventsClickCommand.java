/*
 * Click command that requests system event log data, using three settable fields: data type, AID
 * and the amount of log data. By default it asks for "ALL" types and "ALL" entries with an empty
 * AID. The setters must be called before execute to narrow the request.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class GetSystemEventsClickCommand extends AbstractCommand implements IClickCommand
{
   private String dataType = "ALL";
   /**
    * number is sent under the "LogData" key.
    */
   private String AID = "", number = "ALL";


   public void setDataType(String dataType)
   {
      this.dataType = dataType;
   }


   public void setNumber(String aNumber)
   {
      number = aNumber;
   }


   public void setAID(String anAID)
   {
      AID = anAID;
   }


   // Execute click command
   public void execute(INodeProxy aProxy)
   {
      aProxy.getAddress();

      IStringMessage lMessage = new StringMessage("GetSystemEventsMessage");
      lMessage.setString("Type", dataType);
      lMessage.setString("AID", AID);
      lMessage.setString("LogData", number);

      super.sendMessage(aProxy, "GetSystemEvents", lMessage);
   }

}
