package com.telvenix.dci.sm.comms.test;

import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * This listener builds its command from the Command, TID and AID entries plus its ctag. Its timer
 * fires at most once per start, and on expiry it only logs.
 */
public class TLCommandListener implements IDCI, ActionListener, ITLListener {

	protected IStringMessage	conditionalTL1Command;
	protected String			connectionName;
	protected String			this_ctag;

	protected String			response;

	protected int				retryAttempts	= 1;
	protected int				timeout			= 10;	// in seconds

	protected String			tl1Command;
	protected IStringMessage	tl1Command_Message;

	protected Timer				timer			= null;

	/**
	 * The timer delay is taken from timeout once, here: 10 seconds gives 10000 ms. Changing
	 * timeout later has no effect on this timer.
	 */
	public TLCommandListener(IStringMessage atl1Cmd) {
		tl1Command_Message = atl1Cmd;
		//------------------------------------------------------------ set the timer with a 10 second timeout, one shot
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * Sends a standard log message when the timer has expired indicating that the command never recieved a response within the
	 * allowed amount of time. This message is logged at the warning level.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// Swing delivers this call on the event dispatch thread. No retry or re-registration
		// happens here.
		DCILog.warning("TLCommand::actionPerformed", "Error", "Timer has expired for command: " + tl1Command, null, null);
	}

	/**
	 * Returns <code>true</code> and stops the timer if the response carries the same ctag this listener was assigned.
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {

		// ------------------------------------------------------------ check the ctag from the response against this ctag
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			//------------------------------------------------------------ this listener's TL1 response has arrived
			timer.stop();
			return true;
		}

		// A listener whose setCTAG was never called also ends up here, because equals(null)
		// returns false.
		return false;
	}

	/**
	 * Returns this element's connection name
	 * 
	 * @return The connection name of the element that this listener is sending a message to.
	 */
	@Override
	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * Generates a string representation of the TL1 Command with a CTag, and starts the listener's timer.
	 * 
	 * @return A complete TL1 Command with CTag that is sent to the network element
	 */
	@Override
	public String getTLCommand() {

		// For example, Command "CMD", TID "T", AID "A" and ctag 42 give "CMD:T:A:42;". If setCTAG
		// was not called first, the text "null" takes the ctag's place.
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(";");

		tl1Command = lsb.toString();
		// The timeout is counted from the moment the command text is built, so every call to this
		// method also arms the timer.
		timer.start();
		return tl1Command;
	}

	@Override
	public void setConditionalTL1Command(IStringMessage atl1) {
		conditionalTL1Command = atl1;
	}

	@Override
	public void setCTAG(int aCTAG) {
		// The ctag is stored as decimal text, for example 7 becomes "7". A response ctag of "07"
		// would therefore not match it.
		this_ctag = Integer.toString(aCTAG);
	}

	public boolean execute(IStringMessage aStringMessage) {
		return true;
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
