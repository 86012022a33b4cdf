/*
 * Presents one input port's configuration as named string properties over the generic message
 * wrapper. Each getter reads and each setter writes one string field of the wrapped message under
 * a fixed key, through the inherited getString and setString. A getter and setter of the same
 * property use the same key, and the class keeps no state of its own. Keys do not always match
 * method names, and ModuleType has a getter only.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and decorates it by adding
 * additional get and set methods.
 * 
 * @see MessageWrapper, ISSU2000, IJSWInputPortConfigurationWrapper,
 *      IMessageWrapper
 */

public class JSWInputPortConfigurationWrapper extends MessageWrapper implements
		ISSU2000, IJSWInputPortConfigurationWrapper, IMessageWrapper {

	// Getters
	@Override
	public String getPortName() {
		return super.getString("PortName");
	}

	@Override
	public String getEnabled() {
		// The key is upper case "ENABLED", unlike the mixed-case keys nearby; setEnabled writes
		// the same key, so the two must change together.
		return super.getString("ENABLED");
	}

	@Override
	public String getModuleType() {
		return super.getString("ModuleType");
	}

	@Override
	public String getFREQ() {
		// getFREQ and setFREQ use the key "Frequency", not the method name.
		return super.getString("Frequency");
	}

	@Override
	public String getCurrentPQL() {
		// CurrentPQL and ProvisionedPQL are kept under separate keys, so setting one leaves the
		// other unchanged.
		return super.getString("CurrentPQL");
	}

	@Override
	public String getProvisionedPQL() {
		return super.getString("ProvisionedPQL");
	}

	@Override
	public String getPortPriority() {
		return super.getString("PortPriority");
	}

	@Override
	public String getGain() {
		return super.getString("Gain");
	}

	@Override
	public String getExternalFault() {
		return super.getString("ExternalFault");
	}

	@Override
	public String getFramingType() {
		return super.getString("FramingType");
	}

	@Override
	public String getSyncStatusMsg() {
		return super.getString("SyncStatusMsg");
	}

	@Override
	public String getZeroSuppression() {
		return super.getString("ZeroSuppression");
	}

	@Override
	public String getCRC() {
		return super.getString("CRC");
	}

	@Override
	public String getSSMBitPosition() {
		return super.getString("SSMBitPosition");
	}

	// Setters
	@Override
	public void setPortName(String aSetting) {
		super.setString("PortName", aSetting);

	}

	@Override
	public void setEnabled(String aSetting) {
		super.setString("ENABLED", aSetting);

	}

	@Override
	public void setFREQ(String aSetting) {
		super.setString("Frequency", aSetting);
	}

	@Override
	public void setCurrentPQL(String aSetting) {
		super.setString("CurrentPQL", aSetting);
	}

	@Override
	public void setProvisionedPQL(String aSetting) {
		super.setString("ProvisionedPQL", aSetting);
	}

	@Override
	public void setPortPriority(String aSetting) {
		super.setString("PortPriority", aSetting);
	}

	@Override
	public void setGain(String aSetting) {
		super.setString("Gain", aSetting);
	}

	@Override
	public void setExternalFault(String aSetting) {
		super.setString("ExternalFault", aSetting);
	}

    @Override
	public void setFramingType(String aSetting) {
		super.setString("FramingType", aSetting);
			}

    @Override
	public void setSyncStatusMsg(String aSetting) {
		super.setString("SyncStatusMsg", aSetting);
	}

	@Override
	public void setZeroSuppression(String aSetting) {
		super.setString("ZeroSuppression", aSetting);
	}


	@Override
	public void setCRC(String aSetting) {
		super.setString("CRC", aSetting);
	}

	@Override
	public void setSSMBitPosition(String aSetting) {
		super.setString("SSMBitPosition", aSetting);

	}

    /**
     * setApplyTo accepts a value but writes nothing to the message, so the value is dropped and no
     * getter can return it.
     */
    @Override
	public void setApplyTo(String aSetting) {
        // Intentionally ignored.

    }

}
