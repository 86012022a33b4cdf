package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

/**
 * Requests event and alarm data for the selected node.
 */
public class EventsAndAlarmsClickCommand extends AbstractCommand implements IClickCommand, ISSU2000 {

  /**
   * Number of records requested per fetch, sent as a decimal string, so 500 becomes "Count"="500".
   */
  private int rowCount = 500;
  private String dataType = "Alm";
  /**
   * No range check: zero or negative values are sent as given.
   */
  public void setRowCount(int rows)
  {
    this.rowCount = rows;
  }
  // Always requests alarm data, whatever type is passed
  public void setDataType(String dataType)
  {
    this.dataType = "Alm";
  }

  /**
   * Called when the TreeNodeSelectionModel has firstly selected some
   * new nodes.
   * @param aProxy - The top selection proxy
   */
  public void execute(INodeProxy aProxy){
    // Builds one "GetEventData" envelope holding a single message and mails it through the
    // manager's router; replies go to the selected node's address.
    MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
    String returnAddress = aProxy.getAddress();
    IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
    message.setString("Type",dataType);
    message.setString("Count", String.valueOf(rowCount));
    anEnvelope.addMessage(message);
    anEnvelope.setReturnAddress( returnAddress );
    aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
  }
}
