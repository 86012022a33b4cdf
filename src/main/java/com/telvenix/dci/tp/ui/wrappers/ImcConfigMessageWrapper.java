/*
 * Exposes IMC configuration fields from the wrapped message as strings through the inherited
 * getString. Board-wide values use fixed keys. Communication-port values are looked up under a key
 * made of a field prefix followed by the caller's AID, so one message can carry settings for
 * several ports side by side.
 */
package com.telvenix.dci.tp.ui.wrappers;

/**
 * Message wrapper for IMC configuration information.
 * 
 */
public class ImcConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IImcConfigWrapper {

	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/**
	 * The key is the prefix plus the AID with no separator, so getAOMerge("2") reads
	 * "ComAOMerge2"; every Com getter below builds its key the same way.
	 */
	public String getAOMerge(String AID) {
		return super.getString("ComAOMerge" + AID);
	}

	public String getIPGate(String AID) {
		return super.getString("ComIPGate" + AID);
	}

	public String getIPAddr(String AID) {
		return super.getString("ComIPAddr" + AID);
	}

	public String getIPSubnet(String AID) {
		return super.getString("ComIPSubnet" + AID);
	}

	public String getIPHost1(String AID) {
		return super.getString("ComIPHost1" + AID);
	}

	public String getIPHost2(String AID) {
		return super.getString("ComIPHost2" + AID);
	}

	public String getIPHost3(String AID) {
		return super.getString("ComIPHost3" + AID);
	}

	public String getIPHost4(String AID) {
		return super.getString("ComIPHost4" + AID);
	}

	public String getBaud(String AID) {
		return super.getString("ComBaud" + AID);
	}

	public String getEcho(String AID) {
		return super.getString("ComEcho" + AID);
	}

	public String getFlow(String AID) {
		return super.getString("ComFlow" + AID);
	}

	public String getTidQuiet(String AID) {
		return super.getString("ComTidQuiet" + AID);
	}

}
