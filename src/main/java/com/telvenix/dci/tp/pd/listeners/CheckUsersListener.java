/*
 * Asks the node with RTRV-USER-SECU whether any users are defined and reports to an ICheckUsers
 * parent. It reports 0 when a COMPLD reply's Data contains No Users Defined. and 1 for any other
 * final reply. It reports 2 when the 5-second timer runs out with no retries left.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.ICheckUsers;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class CheckUsersListener extends TLListener {

	private ICheckUsers parent = null;

	public CheckUsersListener(ICheckUsers aparent) {

		parent = aparent;

		timeout = 5;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp) {

		if (atl1rsp.getString("CTAG").equals(this_ctag)) {

			timer.stop();

			// An in-progress reply restarts the timer and keeps the listener registered.
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {

				timer.restart();
				return false;

			}

			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {

				String response = atl1rsp.getString("Data");

				if (response.indexOf("No Users Defined.") >= 0) {

					parent.setUsersExist(0);

				} else {

					parent.setUsersExist(1);

				}

			} else {

				parent.setUsersExist(1);

			}

			return true;

		} else {

			return false;

		}

	}

	/**
	 * Re-registers this listener while retryAttempts is above zero; the count drops on every
	 * expiry.
	 */
	public void actionPerformed(ActionEvent e) {

		if (retryAttempts > 0)
			ConnectionStateContext.getConnectionStateContext().register(this);
		else
			parent.setUsersExist(2);
		
		--retryAttempts;
	}

	public String getTLCommand() {

		/*
		 * Build an RTRV-USER-SECU message RTRV-USER-SECU:::<CTAG>;
		 */
		String tl1cmd = "RTRV-USER-SECU:::" + this_ctag + ";";

		// With CTAG 12 this gives RTRV-USER-SECU:::12;
		return tl1cmd;

	}

	public String getConnectionName() {

		return parent.getConnectionName();

	}
}
