/*
 * Read-only view of a constants message: each getter returns the string held under the key that
 * matches its name without the get prefix, for example getZeemanOffset reads ZeemanOffset. Values
 * come back as text, unparsed.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class
    ConstantsMessageWrapper
	extends MessageWrapper
    implements
    IConstantsMessageWrapper {
    /**
     * Adds nothing to the implicit call to MessageWrapper's no-argument constructor.
     */
    public ConstantsMessageWrapper() {
    }

    public String getMassSpecVoltage() {
	return super.getString("MassSpecVoltage");
    }

    public String getIonizerVoltage() {
	return super.getString("IonizerVoltage");
    }

    public String getHardwareGain() {
	return super.getString("HardwareGain");
    }

    public String getFCompensation1() {
	return super.getString("FCompensation1");
    }

    public String getFCompensation2() {
	return super.getString("FCompensation2");
    }

    public String getFCompensation3() {
	return super.getString("FCompensation3");
    }

    public String getFCompensation4() {
	return super.getString("FCompensation4");
    }

    /**
     * The key holds digits and a unit, so it must be matched exactly as written, including the MHz
     * case.
     */
    public String getLevel126MHz() {
	return super.getString("Level126MHz");
    }

    public String getZeemanOffset() {
	return super.getString("ZeemanOffset");
    }

    public String getFAuxiliaryOutput() {
	return super.getString("FAuxiliaryOutput");
    }

    public String getConsoleModeLanguage() {
	return super.getString("ConsoleModeLanguage");
    }

    public String getComments() {
	return super.getString("Comments");
    }

    public String getModuleROMVersion() {
	return super.getString("ModuleROMVersion");
    }

}
