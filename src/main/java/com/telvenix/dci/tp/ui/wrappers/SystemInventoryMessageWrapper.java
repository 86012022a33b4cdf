/*
 * Reads inventory details for each installed unit. getAidArray returns all AIDs, and each per-unit
 * getter forms its key by appending a given AID to a fixed prefix. One inventory row is built by
 * passing one element of the AID array to each per-unit getter.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemInventoryMessageWrapper extends MessageWrapper implements IMessageWrapper, ISystemInventoryWrapper {

	public SystemInventoryMessageWrapper() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getAidArray()
	 */
	public String[] getAidArray() {
		return super.getStringArray("AID");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getSERIAL_NUMBER(java.lang.String)
	 */
	public String getSERIAL_NUMBER(String aid) {

		// The prefix is joined directly to the AID with no separator, so aid "IOC1" reads the key
		// "SerialNumberIOC1".
		return super.getString("SerialNumber" + aid);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getPART_NUMBER(java.lang.String)
	 */
	public String getPART_NUMBER(String aid) {
		return super.getString("PartNumber" + aid);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getCLEI(java.lang.String)
	 */
	public String getCLEI(String aid) {
		return super.getString("Clei" + aid);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getHW_VER(java.lang.String)
	 */
	public String getHW_VER(String aid) {
		return super.getString("HardwareVersion" + aid);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getFW_VER(java.lang.String)
	 */
	public String getFW_VER(String aid) {
		return super.getString("FirmwareVersion" + aid);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.tp.ui.wrappers.ISystemInventoryWrapper#getCLOCK_TYPE(java.lang.String)
	 */
	public String getCLOCK_TYPE(String aid) {
		return super.getString("ClockType" + aid);
	}

	
}
