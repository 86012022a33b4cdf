/*
 * Sends ACT-USER to log on and reports the outcome to an ILogonResponse parent as 0, 1 or 2.
 * Replies match on this listener's CTAG or on CTAG 0. The parent gets 0 for COMPLD or IIAC and 1
 * for ICNV or other failures. It gets 2 when the 5-second timer expires with no retries left. An
 * IITA reply registers a fresh listener that logs on again with the reply's SID as TID.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class ActUserListener extends TLListener {

	private ILogonResponse parent; // parent that receives callbacks with
									// responses to ACT-USER
	private String user;
	private String password;
	private String tid;

	public ActUserListener(ILogonResponse aparent, IPDRouter apdr, String auser, String apassword, String atid) {

		parent = null;
		user = null;
		password = null;
		tid = null;

		parent = aparent;

		// A null or empty user or password becomes x, so no field of the command is empty. For
		// example, a null user, an empty password, TID NE1 and CTAG 5 give ACT-USER:NE1:x:5::x;
		if ((auser == null) || (auser.equals("")))
			user = "x";
		else
			user = auser;

		if ((apassword == null) || (apassword.equals("")))
			password = "x";
		else
			password = apassword;

		tid = atid;

		pdRouter = apdr;

		timeout = 5;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);

	}

	public boolean processResponse(IStringMessage atl1rsp) {

		if ( !atl1rsp.getString("CTAG").equals(this_ctag) && !atl1rsp.getString("CTAG").equals("0")) return false;

		timer.stop();

		if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
			timer.restart();
			return false;
		}

		// On success the reply's SID becomes the TID here and in the router.
		if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {

			tid = atl1rsp.getString("SID");
			pdRouter.setTid(atl1rsp.getString("SID"));
			parent.setLogonResponse(0);
			pdRouter.setLogonRequired(true);
			pdRouter.setTid(atl1rsp.getString("SID"));

		} else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("IIAC")) {

			parent.setLogonResponse(0);
			pdRouter.setLogonRequired(false);

			DCILog.info("ActUserListener::processResponse", "NoUserDefined", null,
					null, null);

		} else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("ICNV")) {

			parent.setLogonResponse(1);
			pdRouter.setLogonRequired(true);

		} else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("IITA")) {

			//re-send command with sid as tid
			tid = atl1rsp.getString("SID");
			// The parent gets no callback on this path; the new listener registered next reports
			// the outcome instead.
			pdRouter.setTid(atl1rsp.getString("SID"));
			
			ActUserListener aul = new ActUserListener(parent, pdRouter, user, password, tid);
			ConnectionStateContext.getConnectionStateContext().register(aul);
			
		} else {

			parent.setLogonResponse(1);

		}

		notifyACWithResponse(atl1rsp);
		return true;

	}

	/**
	 * Runs when the timer expires. While retryAttempts is above zero the same listener is
	 * registered again; otherwise the parent gets 2. The count drops on every call.
	 */
	public void actionPerformed(ActionEvent e) {

		if (retryAttempts > 0)
			ConnectionStateContext.getConnectionStateContext().register(this);
		else
			parent.setLogonResponse(2);
		
		--retryAttempts;
	}

	public String getTLCommand() {

		/*
		 * Build a new ACT-USER message
		 * ACT-USER:<TID>:<username>:<CTAG>::<password>;
		 */
		String tl1cmd = "ACT-USER:" + tid + ":" + user + ":" + this_ctag + "::"
				+ password + ";";

		return tl1cmd;

	}

	public String getConnectionName() {

		return parent.getConnectionName();

	}

}
