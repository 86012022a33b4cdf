/*
 * Reads logical-view configuration for one AID, mapping each getter to a message key through the
 * inherited getString. Several getter names differ from their keys, for example getEnsemble reads
 * Ensembler and getName reads DevName. Every @Override getter below returns a constant null
 * without reading the message.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LogicalViewConfigMessageWrapper extends MessageWrapper implements
		ILogicalViewConfigMsgWrapper, ITIMESOURCE {
	
	public String getAid() {
		return super.getString("AID");
	}
	
	/**
	 * Key Ensembler, the same key that InputPortStatusMessageWrapper reads in getEnsembler.
	 */
	public String getEnsemble() {
		return super.getString("Ensembler");
	}
	
	/**
	 * Key Signal; the getter name adds "Type" to it.
	 */
	public String getSignalType() {
		return super.getString("Signal");
	}
	
	/**
	 * Key DevName, not the Name key that StatusBarMessageWrapper and SystemConfigMessageWrapper
	 * read.
	 */
	public String getName() {
		return super.getString("DevName");
	}
	
	/**
	 * Key ROFrequency, which is separate from the Frequency key read by the input port wrappers.
	 */
	public String getRoFreq() {
		return super.getString("ROFrequency");
	}
	
	/**
	 * Span A and span B each have their own key, SpanALos and SpanBLos.
	 */
	public String getSpanALos() {
		return super.getString("SpanALos");
	}
	
	public String getSpanBLos() {
		return super.getString("SpanBLos");
	}
	
	public String getPartNum() {
		return super.getString("PartNumber");
	}
	
	public String getMonitor() {
		return super.getString("Monitor");
	}
	
	/**
	 * The Los, Ais and Err alarm and time keys here match the ones InputAlarmConfigMessageWrapper
	 * reads.
	 */
	public String getLOSAlarm() {
		return super.getString("Los");
	}
	
	public String getLOSAlarmTime() {
		return super.getString("LosTime");
	}
	
	public String getAISAlarm() {
		return super.getString("Ais");
	}
	
	public String getAISAlarmTime() {
		return super.getString("AisTime");
	}
	
	public String getErrorAlarm() {
		return super.getString("Err");
	}
	
	public String getErrorAlarmTime() {
		return super.getString("ErrTime");
	}

	/**
	 * From here to the end of the class, each getter returns null, so callers must handle null for
	 * all of these fields.
	 */
	@Override
	public String getInputFrameType() {
		return null;
	}

	@Override
	public String getInputStatus() {
		return null;
	}

	@Override
	public String getInputSpanType() {
		return null;
	}

	@Override
	public String getInputPriority() {
		return null;
	}

	@Override
	public String getInputLosStatus() {
		return null;
	}

	@Override
	public String getInputRQLevel() {
		return null;
	}

	@Override
	public String getInputQualityLevel() {
		return null;
	}

	@Override
	public String getInputState() {
		return null;
	}

	@Override
	public String getRefInput() {
		return null;
	}

	@Override
	public String getSyncMode() {
		return null;
	}

	@Override
	public String getRefMode() {
		return null;
	}

	@Override
	public String getState() {
		return null;
	}

	@Override
	public String getMode() {
		return null;
	}

	@Override
	public String getComm() {
		return null;
	}

	@Override
	public String getClockMode() {
		return null;
	}

	/**
	 * This returns null here, while InitialConfigInfoMessageWrapper reads the HighestAlarm key for
	 * the same getter.
	 */
	@Override
	public String getHighestAlarm() {
		return null;
	}

	/**
	 * This returns null here, while InitialConfigInfoMessageWrapper reads EQPT_STATUS for the same
	 * getter.
	 */
	@Override
	public String getModuleStatus() {
		return null;
	}

	@Override
	public String getFreeFault() {
		return null;
	}

	@Override
	public String getHoldFault() {
		return null;
	}

	@Override
	public String getOutputState() {
		return null;
	}

	@Override
	public String getOutputStatus() {
		return null;
	}

	@Override
	public String getOutputFrameType() {
		return null;
	}
	
}
