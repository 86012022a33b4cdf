package com.telvenix.dci.tsg3800.ui.events;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.InitialConfigInfoMessageWrapper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>Title: Initial View BusEvent </p>
 * <p>Description: InitialInfoBusEvent holds all messages from the TI .
 * </p>
 */
public class LogicalViewInitialBusEvent implements IBusEvent {

  private HashMap aidMessageRepository = new HashMap();
  private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();

  private IMessageEnvelope message = null;

  /**
   * Construct an instance of a logical view initial info bus event
   * @param aMessageEnvelope
   */
  public LogicalViewInitialBusEvent(IMessageEnvelope aMessageEnvelope) {
    message = aMessageEnvelope;
  }

  /**
   * Initialize the aid message repository.
   */
  public void initialize() {
    // initialize must run before lookups; until then getMessageByAID returns the shared null
    // wrapper for every AID.
    Iterator it = message.getMessages();
    IStringMessage aMessage;

    while (it.hasNext()) {
      aMessage = (IStringMessage) it.next();
      setMessageWrapper(aMessage);
    }
  }

  /**
   * Each message becomes one wrapper keyed by its AID. Messages with a null or empty AID are
   * dropped, and a repeated AID keeps the later wrapper.
   */
  public void setMessageWrapper(IStringMessage aMessage) {
    InitialConfigInfoMessageWrapper messageWrapper = new InitialConfigInfoMessageWrapper();
    messageWrapper.setWrapperMessage(aMessage);
    String aid = messageWrapper.getAID();
    if (aid != null && aid.length() > 0) {
      aidMessageRepository.put(aid, messageWrapper);
    }
  }

  /**
   * Get the message wrapper by Card AID
   * @param aid String
   * @return IMessageWrapper - the wrapper for the AID, or the null message wrapper
   */
  public IMessageWrapper getMessageByAID(String aid) {
    // Callers never get null here, because unknown AIDs map to the one shared NullMessageWrapper.
    if (aidMessageRepository.containsKey(aid)) {
      return (IMessageWrapper) aidMessageRepository.get(aid);
    }
    else {
      return nullMessageWrapper;
    }
  }

/**
 *
 * @return IMessageEnvelope message
 */
  public IMessageEnvelope getCurrentMessage(){
	  return this.message;
  }
}
