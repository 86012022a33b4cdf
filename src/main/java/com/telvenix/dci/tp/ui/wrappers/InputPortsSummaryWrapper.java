package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper for table port summary messages.
 *
 * The message contains a table of values, one for each available port.
 */
public class InputPortsSummaryWrapper
	extends MessageWrapper
	implements IMessageWrapper,
	ITIMEPROVIDER,
	IInputPortsSummaryWrapper {

/**
     * Returns the AID of the board to which each port belongs.
     *     @return the AID strings
     */

    public String[] getAid() {
        // Returns one AID per port. The other array getters follow the same per-port layout, so
        // entries are matched by index.
        return super.getStringArray("AID");
    }

    /**
     *   @return the highest alarm of each port
     */
    public String[] getHighestAlarm() {
        return super.getStringArray("HighestAlarm");
    }

    /**
     * A summary covers many ports and has no single module name, so this always returns the empty
     * string.
     */
    public String getModuleName() {
        return "";
    }
    public String[] getState() {
        return super.getStringArray("IocInpState");
    }

    public String[] getStatus() {
        return super.getStringArray("IocInpStatus");
    }

    public String[] getQualityLevel() {
        return super.getStringArray("IocInpQualityLevel");
    }

    public String[] getPriority() {
        return super.getStringArray("IocInpPriority");
    }

    public String[] getFrameType() {
        return super.getStringArray("IocInpFrameType");
    }

    public String[] getSpanType() {
        return super.getStringArray("IocInpSpanType");
    }

    public String[] getRqLevel() {
        return super.getStringArray("IocInpRxQualityLevel");
    }

    public String[] getCrc() {
        return super.getStringArray("IocInpCrcEnabled");
    }

    public String[] getSsm(){
    	return super.getStringArray("IocInpSsmEnabled");
    }

    public String[] getSsmBit(){
    	return super.getStringArray("IocInpSsmBit");
    }

    /**
     * IocInpLos appears here and in the logical view, but not in the single-port wrappers.
     */
    public String[] getInpLos(){
    	return super.getStringArray("IocInpLos");
    }

    public String[] getPortName(){
    	return super.getStringArray("IocCktid");
    }

	/**
	 * The firmware version is a single value, unlike the per-port arrays above.
	 */
	public String getIMCFW() {
		return getString("FirmwareVersionIMC");
	}
}
