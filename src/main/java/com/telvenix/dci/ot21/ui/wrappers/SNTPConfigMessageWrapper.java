/*
 * Reads the SNTP broadcast mask and broadcast interval as strings from the message.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SNTPConfigMessageWrapper  extends MessageWrapper implements IMessageWrapper, ISNTPConfigWrapper {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.ISNTPConfigWrapper#getBroadcastMask()
	 */
	@Override
	public String getBroadcastMask() {
		// The key is spelled "BroadCastMask" with a capital C, unlike the method name.
		return super.getString("BroadCastMask");		
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.ISNTPConfigWrapper#getBroadcastInterval()
	 */
	@Override
	public String getBroadcastInterval() {
		// Read from the plain key "Interval".
		return super.getString("Interval");		
	}

}
