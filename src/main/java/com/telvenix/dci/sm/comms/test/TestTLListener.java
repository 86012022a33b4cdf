package com.telvenix.dci.sm.comms.test;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * timer stays null unless a subclass creates it, as TestListener does. getTLCommand needs it to be
 * non-null.
 */
public class TestTLListener implements IDCI, ActionListener, ITLListener {

	protected int			attemptedRetries			= 0;

	protected IStringMessage	conditionalTL1Command;
	protected String			connectionName;
	protected String			this_ctag;

	protected String			response;

	protected int				retryAttempts	= 1;
	protected int				timeout			= 10;	// in seconds

	protected String			tl1Command;
	protected IStringMessage	tl1Command_Message;

	protected IPDRouter			pdRouter;
	protected INetworkElement	networkElement;

	protected Timer				timer			= null;

	protected String			listName		= "TLListener";

	/**
	 * Sends a standard log message when the timer has expired indicating that the command never recieved a response within the
	 * allowed amount of time. If this listener has more retries available to it, it registers itself again with the
	 * connection state context.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		DCILog.warning("TestTLListener::actionPerformed", "Error", listName + ":timer has expired for command: " + tl1Command, null, null);

		// With the default of 1: the first expiry re-registers and leaves 0, the second logs an
		// error and leaves -1. A value of 0 or below logs the error on the first expiry.
		if (retryAttempts > 0) {
			// ------------------------------------------------------------ listener still has retry attempts so try again
			ConnectionStateContext.getConnectionStateContext().register(this);

		} else {
			DCILog.error("TestTLListener::actionPerformed", "Error", listName + ":no response for command: " + tl1Command, null, null);
		}

		// The count is decremented after the check, whichever branch ran.
		retryAttempts--;
	}

	/**
	 * Always returns <code>false</code>; subclasses decide whether a response belongs to them.
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {

		return false;
	}

	/**
	 * Returns this element's connection name
	 * 
	 * @return The connection name of the element that this listener is sending a message to.
	 */
	@Override
	public String getConnectionName() {
		// networkElement is never set in this class, so subclasses must either assign it or
		// override this method.
		return networkElement.getConnectionName();
	}

	public int getRetryAttempts() {
		return retryAttempts;
	}

	public int getTimeOutValue() {
		return timeout;
	}

	/**
	 * Generates a string representation of the TL1 Command with a CTag, and starts the listener's timer.
	 * 
	 * @return A complete TL1 Command with CTag that is sent to the network element
	 */
	@Override
	public String getTLCommand() {

		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");

		tl1Command = lsb.toString();
		// The router is told about the command before the timer starts, so pdRouter must be
		// non-null by this point.
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}

	@Override
	public void setConditionalTL1Command(IStringMessage atl1) {
		conditionalTL1Command = atl1;
	}

	@Override
	public void setCTAG(int aCTAG) {
		this_ctag = Integer.toString(aCTAG);
	}

	public void setRetryAttempts(int ara) {
		retryAttempts = ara;
	}

	public void setTimeOutValue(int ato) {
		// The timer's delay is fixed when the timer is constructed. Calling this afterwards
		// changes only the value reported by getTimeOutValue.
		timeout = ato;
	}

	/**
	 * Sends the TL1 command to the PD router in a TL1 window envelope.
	 * 
	 * @param acmd
	 */
	protected void notifyACWithCommand(String acmd) {

		IStringMessage lcmd_msg = MessagePool.getStringMessage("NotifyTL1CommandMessage");

		lcmd_msg.setString("Command", acmd);

		// The command and the response both travel in an envelope named TL1WindowCommand.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope("TL1WindowCommand");
		lme.addMessage(lcmd_msg);

		pdRouter.update(lme);
	}

	/**
	 * Sends a summary of the TL1 response to the PD router in a TL1 window envelope.
	 */
	protected void notifyACWithResponse(IStringMessage atl1rsp) {

		IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");

		// The fields are joined by single spaces in this order: SID, Date, Time, CTAG, Status,
		// ErrCode.
		StringBuffer lsb = new StringBuffer(atl1rsp.getString("SID"));
		lsb.append(" ");
		lsb.append(atl1rsp.getString("Date"));
		lsb.append(" ");
		lsb.append(atl1rsp.getString("Time"));
		lsb.append(" ");
		lsb.append(atl1rsp.getString("CTAG"));
		lsb.append(" ");
		lsb.append(atl1rsp.getString("Status"));
		lsb.append(" ");
		lsb.append(atl1rsp.getString("ErrCode"));
		lrsp_msg.setString("Response", lsb.toString());

		IMessageEnvelope lme = MessagePool.getMessageEnvelope("TL1WindowCommand");
		lme.addMessage(lrsp_msg);

		pdRouter.update(lme);
	}

	/**
	 * Cancels the timer when the timer is no longer needed.
	 */
	@Override
	public void cancelListener() {
		if (timer != null) {
			timer.stop();
		}
	}
}
