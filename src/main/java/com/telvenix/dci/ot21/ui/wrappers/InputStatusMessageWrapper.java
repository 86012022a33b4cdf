/*
 * Reads an input's status fields as strings, one fixed key per getter, through the getString
 * inherited from AbstractAlarmStatusWrapper. Most getters come in pairs whose keys differ only in
 * a final C or S, such as AISC and AISS or StaC and StaS; letter case differs between pairs, so a
 * new key must match the message's spelling exactly.
 */
package com.telvenix.dci.ot21.ui.wrappers;

public class InputStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IInputStatusWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getAisc() {
		return super.getString("AISC");
	}

	@Override
	public String getAiss() {
		return super.getString("AISS");
	}

	@Override
	public String getBpvc() {
		return super.getString("BPVC");
	}

	@Override
	public String getBpvs() {
		return super.getString("BPVS");
	}

	@Override
	public String getCrcc() {
		return super.getString("CRCC");
	}

	@Override
	public String getCrcs() {
		return super.getString("CRCS");
	}

	@Override
	public String getLosc() {
		return super.getString("LOSC");
	}

	@Override
	public String getLoss() {
		return super.getString("LOSS");
	}

	@Override
	public String getOofc() {
		return super.getString("OOFC");
	}

	@Override
	public String getOofs() {
		return super.getString("OOFS");
	}

	@Override
	public String getPqlc() {
		return super.getString("PQLC");
	}

	@Override
	public String getPqls() {
		return super.getString("PQLS");
	}

	@Override
	public String getStac() {
		return super.getString("StaC");
	}

	@Override
	public String getStas() {
		return super.getString("StaS");
	}

	@Override
	public String getOutc() {
		return super.getString("OutC");
	}

	@Override
	public String getOuts() {
		return super.getString("OutS");
	}

	@Override
	public String getProvisionPql() {
		return super.getString("ProvisionPQL");
	}

	/**
	 * Returns the "Status" key; it is named getCurrentStatus here, while PortStatusMessageWrapper
	 * exposes the same key as getStatus.
	 */
	@Override
	public String getCurrentStatus() {
		return super.getString("Status");
	}

}
