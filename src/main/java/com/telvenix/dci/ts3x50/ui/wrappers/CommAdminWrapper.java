package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class provides access to the Communication Administration fields of the
 * TS3x50 Message.
 */
public class CommAdminWrapper extends MessageWrapper implements IMessageWrapper,
		ITS3X50, ICommAdminWrapper {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getAid()
	 */
	@Override
	public String getAid() {
		// "AID" and "AidType" are fixed keys. The per-port getters below build their key by
		// appending aAid to a fixed prefix.
		return super.getString("AID");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getAidType()
	 */
	@Override
	public String getAidType() {
		return super.getString("AidType");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getMonMsg(java.lang
	 * .String)
	 */
	@Override
	public String getMonMsg(String aAid) {
		// For example, aAid "2" reads "MONMSG2". A null aAid is concatenated as the text "null",
		// giving the key "MONMSGnull".
		return super.getString("MONMSG" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getKeepAlive(java.
	 * lang.String)
	 */
	@Override
	public String getKeepAlive(String aAid) {
		// The same prefix-plus-AID rule applies to every getter that takes aAid, so aAid has to
		// match the suffix used in the message keys.
		return super.getString("KEEPALIVE" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getEndofText(java.
	 * lang.String)
	 */
	@Override
	public String getEndofText(String aAid) {
		return super.getString("ENDOFTEXT" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getCompri(java.lang
	 * .String)
	 */
	@Override
	public String getCompri(String aAid) {
		return super.getString("COMPRI" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getEcho(java.lang.
	 * String)
	 */
	@Override
	public String getEcho(String aAid) {
		return super.getString("ECHO " + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getAutoLogOff(java
	 * .lang.String)
	 */
	@Override
	public String getAutoLogOff(String aAid) {
		return super.getString("AUTOLOGOFF " + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getSWControl(java.
	 * lang.String)
	 */
	@Override
	public String getSWControl(String aAid) {
		// The prefix and aAid are joined with no separator; for example, aAid "2" gives
		// "SWCONTROL2".
		return super.getString("SWCONTROL" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getHWControl(java.
	 * lang.String)
	 */
	@Override
	public String getHWControl(String aAid) {
		return super.getString("HWCONTROL" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getBaud(java.lang.
	 * String)
	 */
	@Override
	public String getBaud(String aAid) {
		return super.getString("BAUD" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getParity(java.lang
	 * .String)
	 */
	@Override
	public String getParity(String aAid) {
		return super.getString("PARITY" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getStop(java.lang.
	 * String)
	 */
	@Override
	public String getStop(String aAid) {
		return super.getString("STOP" + aAid);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getDCDPassThru()
	 */
	@Override
	public String getDCDPassThru() {
		// The DCD and port fields take no AID and are read as single values for the whole message.
		return super.getString("DCDPassThru");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getDCDUserPort()
	 */
	@Override
	public String getDCDUserPort() {
		return super.getString("DCDUserPort");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper#getPort()
	 */
	@Override
	public String getPort() {
		return super.getString("Port");
	}

}
