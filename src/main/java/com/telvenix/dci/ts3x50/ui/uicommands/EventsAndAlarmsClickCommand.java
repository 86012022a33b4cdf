package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * This command gets the Events and Alarms data message.
 */
public class EventsAndAlarmsClickCommand extends    AbstractCommand
                                         implements IClickCommand,
                                                    ITS3X50
{

  /**
   * The limit is 500 records until setRowCount is called. It is sent as a decimal string in the
   * Count field.
   */
  private int rowCount = 500;
  private String dataType = "Alm";

  /**
   * Default constructor
   */
  public EventsAndAlarmsClickCommand()
  {
    super();
  }

  /**
   * Set the maximum number of records to return.
   */
  public void setRowCount(int rows)
  {
    rowCount = rows;
  }

   /**
   * Set the type of events to filter the result
   */
  public void setDataType(String dataType)
  {
    // The type is always set to alarms, whatever is passed in.
    this.dataType = "Alm";
  }

  /**
   * Execute this command on the a proxy's Node in TS3X50
   *
   * @param aProxy the proxy whose nodes are affected
   */
  public void execute(INodeProxy aProxy)
  {
    //
    //Get Performance Monitoring Data
    //
    //
    MessageEnvelope getPMEnvelope = new MessageEnvelope("GetPerformanceData");
    IStringMessage performanceMessage              = new StringMessage("PerformanceMessage");

    getPMEnvelope.addMessage(performanceMessage);
    getPMEnvelope.setReturnAddress((aProxy.getAddress()));

    // Two separate envelopes are mailed: performance data first, then event data. Both name the
    // proxy's address for the reply.
    aProxy.getManager().getRouter().mailEnvelope(getPMEnvelope);


    //getdata command
    MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
    String returnAddress       = aProxy.getAddress();
    IStringMessage message     = new StringMessage("EventsAndAlarmsMessage");

    // Type and Count travel as strings. For example, a row count of 500 is sent as "500".
    message.setString("Type",dataType);
    message.setString("Count",String.valueOf(rowCount));

    anEnvelope.addMessage(message);
    anEnvelope.setReturnAddress(returnAddress);
    aProxy.getManager().getRouter().mailEnvelope(anEnvelope);



  }
}
