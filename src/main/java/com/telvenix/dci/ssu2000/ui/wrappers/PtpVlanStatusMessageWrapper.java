package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds its own wrappedMessage, and getString and getStringArray here read only from it. Every
 * getter therefore throws NullPointerException until setMessageWrapper has been called.
 */
public class PtpVlanStatusMessageWrapper extends MessageWrapper implements
		IMessageWrapper {

	/** The wrapped message */
	private IStringMessage wrappedMessage = null;

	public String getAID() {
		return getString("AID");
	}

	public String getVlanState() {
		return getString("VlanState");
	}

	public String[] getAIDs() {
		return getStringArray("PtpVlanAid");
	}

	public String[] getPtpVlanIndex() {
		return getStringArray("PtpVlanIndex");
	}
	
	public String[] getPtpVlanState() {
		return getStringArray("PtpVlanStates");
	}

	public String[] getPtpVlanId() {
		return getStringArray("PtpVlanId");
	}

	public String[] getPtpVlanPrty() {
		return getStringArray("PtpVlanPriority");
	}

	public String[] getPtpVlanIpAddress() {
		return getStringArray("PtpVlanIpAddress");
	}

	public String[] getPtpVlanIpMask() {
		return getStringArray("PtpVlanIpMask");
	}

	public String[] getPtpVlanIpGateway() {
		return getStringArray("PtpVlanIpGateway");
	}
	
	public String getPtpVlanStatus() {
		return getString("PtpVlanStatus");
	}

	/**
	 * Builds one colon-joined entry per non-empty AID, keyed by that AID's array index. For
	 * example, row 2 gives 2 -> "aid:index:state:id:priority:ip:mask:gateway". The map is empty
	 * when PtpVlanStatus equals "VLAN", in any letter case.
	 */
	public Map<Integer, String> getVlanStatus() {
		Map<Integer, String> vlanMap = new HashMap<Integer, String>();
		String strVlanStatus = getPtpVlanStatus();
		// If PtpVlanStatus is null, this call throws NullPointerException.
		if (!strVlanStatus.equalsIgnoreCase("VLAN")) {
			String[] strAids = getAIDs();
			String[] strVlanIndex = getPtpVlanIndex();
			String[] strState = getPtpVlanState();
			String[] strVlanId = getPtpVlanId();
			String[] strVlanPrty = getPtpVlanPrty();
			String[] strVlanIpAddr = getPtpVlanIpAddress();
			String[] strVlanIpMask = getPtpVlanIpMask();
			String[] strVlanIpGateway = getPtpVlanIpGateway();
			String vlanStatusValue = null;
			if (strAids != null) {
				// The other seven arrays are indexed by i, so each must be non-null and at least
				// as long as the AID array.
				for (int i = 0; i < strAids.length; i++) {
					// Skipped rows leave gaps, so the map keys need not run 0..n-1.
					if (strAids[i] != null && !"".equals(strAids[i])) {
						vlanStatusValue = strAids[i] + ":" + strVlanIndex[i]
								+ ":" + strState[i] + ":" + strVlanId[i] + ":"
								+ strVlanPrty[i] + ":" + strVlanIpAddr[i] + ":"
								+ strVlanIpMask[i] + ":" + strVlanIpGateway[i];
					    vlanMap.put(i, vlanStatusValue);
                     }
				}
			}
			strAids = null;
			strVlanIndex = null;
			strState = null;
			strVlanId = null;
			strVlanPrty = null;
			strVlanIpAddr = null;
			strVlanIpMask = null;
			strVlanIpGateway = null;
		}
		return vlanMap;
	}

	/**
	 * Sets the wrapped message with the specified IStringMessage.
	 * 
	 * @param aMessage
	 *            the message to be wrapped
	 */
	public void setMessageWrapper(IStringMessage aMessage) {

		// All getters read through this field, so replacing it changes every later read.
		wrappedMessage = aMessage;

	}

	/**
	 * Returns the message ID from the wrapped message.
	 * 
	 * @return The message ID from the wrapped message.
	 */
	public String getMessageID() {

		// Throws NullPointerException if no message has been set.
		return wrappedMessage.getMessageID();

	}

	/**
	 * Sets the wrapped message with the specified IStringMessage.
	 * 
	 * @param aMessage
	 *            the message to be wrapped
	 */
	public void setWrapperMessage(IStringMessage aMessage) {

		setMessageWrapper(aMessage);

	}

	/**
	 * Validates the representation object it is a valid representation object.
	 * 
	 * @return true if the message is not null and is of type
	 *         PtpVlanStatusMessage.
	 */
	public boolean isValidMessage() {

		// The null check must come first because getMessageID dereferences wrappedMessage.
		if ((wrappedMessage != null) && ("PtpVlanStatusMessage".equals(getMessageID()))) {

			return true;
		}

		return false;
	}

	/**
	 * Returns the wrapped message instance.
	 * 
	 * @return The wrapped message being represented.
	 */
	public IStringMessage getWrapperMessage() {

		return wrappedMessage;
	}

	/**
	 * Returns the String data for the specified key.
	 * 
	 * @param toGet
	 *            The key of the data.
	 * 
	 * @return The String data for the key specified.
	 */
	public String getString(String toGet) {

		// Reads from this class's wrappedMessage, the one set by setMessageWrapper.
		return wrappedMessage.getString(toGet);
	}

	/**
	 * Returns the String array for the specified key.
	 * 
	 * @param toGet
	 *            The key of the data.
	 * 
	 * @return The String array for the key specified.
	 */
	public String[] getStringArray(String toGet) {

		return wrappedMessage.getStringArray(toGet);
	}

}
