/*
 * Exposes a frame generator status message as named string fields, each getter reading one key
 * from the inherited MessageWrapper store, next to the row-indexed alarm getters inherited from
 * AbstractAlarmStatusWrapper. Clock 1 and clock 2 each have frame type, signal type, CRC, SSM and
 * Zs values, and getModuleStatus and getStatus read the same "Status" key.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

public class FrameGeneratorStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper,
		IFrameGeneratorStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

	/** @see IFrameGeneratorStatusWrapper#getAid() */
	@Override
	public String getAid() {
		return super.getString("AID");
	}

	/** @see IFrameGeneratorStatusWrapper#getAidType() */
	@Override
	public String getAidType() {
		return super.getString("AidType");
	}

	/** @see IFrameGeneratorStatusWrapper#getMode() */
	@Override
	public String getMode() {
		return super.getString("Mode");
	}

	/** @see IFrameGeneratorStatusWrapper#getStatus() */
	@Override
	public String getStatus() {
		return super.getString("Status");
	}

	/** @see IFrameGeneratorStatusWrapper#getClk1FrameType() */
	public String getClk1FrameType() {
		return super.getString("Clock1FrameType");
	}

	/** @see IFrameGeneratorStatusWrapper#getClk1SignalType() */
	public String getClk1SignalType() {
		return super.getString("Clock1SignalType");
	}

	/** @see IFrameGeneratorStatusWrapper#getModuleType() */
	public String getModuleType() {
		return super.getString("ModuleType");
	}

	public String getClk1Crc() {
		return super.getString("Clock1Crc");
	}

	public String getClk1Ssm() {
		return super.getString("Clock1Ssm");
	}

	public String getClk1Zs() {
		return super.getString("Clock1Zs");
	}

	public String getClk2FrameType() {
		return super.getString("Clock2FrameType");
	}

	public String getClk2SignalType() {
		return super.getString("Clock2SignalType");
	}

	public String getClk2Crc() {
		return super.getString("Clock2Crc");
	}

	public String getClk2Zs() {
		return super.getString("Clock2Zs");
	}

	public String getClk2Ssm() {
		return super.getString("Clock2Ssm");
	}

	public String getModuleStatus() {
		return super.getString("Status");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/**
	 * Builds a display label from the AID and appends the module type in parentheses only when
	 * that type is not blank and differs from the AID ignoring case; for example AID "FG-1" with
	 * type "FG" gives "FG-1 (FG)", while type "fg-1" leaves just "FG-1".
	 */
	public String getModuleName() {
		String label = "";
		
		label = getAid();

		 if(!getModuleType().trim().equals("") && !getAid().equalsIgnoreCase(getModuleType())) {
			 label += " ("+ getModuleType() + ")";
		 }
		 
		 return label;
	}

}
