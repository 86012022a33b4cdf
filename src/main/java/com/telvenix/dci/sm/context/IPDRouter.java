/*
 * Contract for a router that keeps one connection's state: its network element, tid, connection
 * info, connection number, serial, and its open and logon-required flags. It takes envelopes both
 * as an observer through update and directly through processCommand. ApplicationContext sends its
 * outgoing envelopes to processCommand.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;

public interface IPDRouter extends IObserver {

	abstract public void update(IMessageEnvelope aMessageEnvelope);

	abstract public void processCommand(IMessageEnvelope aMessageEnvelope);

	abstract public IStringMessage getConnectionInfo();

	abstract public void setConnectionInfo(
			IStringMessage aConnectionInfoMessage);

	abstract public INetworkElement getNetworkElement();

	abstract public void setNetworkElement(INetworkElement aNetworkElement);

	abstract public void setTid(String tid);

	abstract public String getTid();

	abstract public boolean isConnectionOpen();

	abstract public void setConnectionOpen(boolean aConnectionFlag);

	abstract public boolean isLogonRequired();

	abstract public void setLogonRequired(boolean aLogonRequiredFlag);

	abstract public int getConnNumber();

	abstract public String getPRS50Serial();

	abstract public void setPRS50Serial(String aPRS50Serial);
}
