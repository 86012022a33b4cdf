package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.LogicalViewAlarmMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: LogicalViewAlarmBusEvent </p>
 * <p>Description: LogicalViewBusEvent holds all messages from the TI .
 * </p>
 */

public class LogicalViewAlarmBusEvent implements IBusEvent {

  private HashMap aidMessageRepository = new HashMap();
  private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();

  private IMessageEnvelope message;

  /**
   * Create an instance of a logical view alarm bus event.
   * @param aMessageEnvelope
   */
  public LogicalViewAlarmBusEvent(IMessageEnvelope aMessageEnvelope) {
    message = aMessageEnvelope;
  }

  /**
   * Initialize the aid message repository.
   */
  public void initialize() {
    // initialize must run before getAlarmByAID; until then the repository is empty and every
    // lookup returns null.
    Iterator it = message.getMessages();
    IStringMessage aMessage;

    while (it.hasNext()) {
      // Every message in the envelope must be an IStringMessage, or the cast throws
      // ClassCastException.
      aMessage = (IStringMessage) it.next();
      setMessageWrapper(aMessage);
    }
  }

  /**
   * One message can carry several rows, and each row with a non-empty AID stores its alarm. If an
   * AID repeats, the last row read wins.
   */
  public void setMessageWrapper(IStringMessage aMessage) {
    LogicalViewAlarmMessageWrapper messageWrapper = null;
    messageWrapper = new LogicalViewAlarmMessageWrapper();
    messageWrapper.setWrapperMessage(aMessage);

    for (int i = 0; i < messageWrapper.getNumberOfRows(); i++) {
      String aid = messageWrapper.getAID(i);
      if (aid != null && aid.length() > 0) {
        aidMessageRepository.put(aid, messageWrapper.getAlarm(i));
      }
    }
  }

  /**
   * @param aid String
   * @return String - the alarm for the AID, or null if none
   */
  public String getAlarmByAID(String aid) {
    if (aidMessageRepository.containsKey(aid)) {
      return (String) aidMessageRepository.get(aid);
    }
    else {
      return null;
    }
  }
}
