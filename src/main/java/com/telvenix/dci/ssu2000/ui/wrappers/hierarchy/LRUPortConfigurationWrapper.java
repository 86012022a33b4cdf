/*
 * Exposes one port's configuration as string properties over the generic message wrapper, with
 * each getter and setter pair using one key of the wrapped message through the inherited getString
 * and setString. ModuleType can only be read.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and implements additional get and
 * set methods.
 * 
 * @see MessageWrapper, {@link ISSU2000}, {@link ILRUPortConfigurationWrapper}
 */

public class LRUPortConfigurationWrapper extends MessageWrapper implements
		ISSU2000, ILRUPortConfigurationWrapper, IMessageWrapper {

	// Getters
	@Override
	public String getPortName() {
		return super.getString("PortName");
	}

	@Override
	public String getEnabled() {
		// The key is upper case "ENABLED"; setEnabled writes the same key.
		return super.getString("ENABLED");
	}

	@Override
	public String getLbo() {
		// Lbo, Slip, Flt and Bpv are stored under keys with the "SMP" prefix, so getLbo reads
		// "SMPLbo" and setLbo writes it.
		return super.getString("SMPLbo");
	}

	@Override
	public String getSlip() {
		return super.getString("SMPSlip");
	}

	@Override
	public String getFlt() {
		return super.getString("SMPFlt");
	}

	@Override
	public String getBpv() {
		return super.getString("SMPBpv");
	}

	@Override
	public String getModuleType() {
		// Read from the "ModuleType" key, with no matching setter in this class.
		return super.getString("ModuleType");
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
	public void setLbo(String aSetting) {
		super.setString("SMPLbo", aSetting);

	}

	@Override
	public void setSlip(String aSetting) {
		super.setString("SMPSlip", aSetting);

	}

	@Override
	public void setFlt(String aSetting) {
		super.setString("SMPFlt", aSetting);

	}

	@Override
	public void setBpv(String aSetting) {
		super.setString("SMPBpv", aSetting);

	}

}
