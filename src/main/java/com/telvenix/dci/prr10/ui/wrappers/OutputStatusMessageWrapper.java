/*
 * Extends the alarm status wrapper with output fields. Input A and B, output type and source are
 * single strings, and output status is an array. Alarm row access, inventory fields and the row
 * count come unchanged from AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public class OutputStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IOutputStatusWrapper {

	public OutputStatusMessageWrapper() {
		super();
	}

    /**
     * Get Input A status
     */
    @Override
    public String getInputA() {
        return super.getString("InputA");
    }

    /**
     * Get Input B status
     */
    @Override
    public String getInputB() {
        return super.getString("InputB");
    }

    /**
     * Get Output Status
     */
    @Override
    public String[] getOutStat() {
        // Output status is read as an array, while the other output fields are single strings.
        return super.getStringArray("OutputStatus");
    }

    /**
     * Get Output Type
     */
    @Override
    public String getOutType() {
        return super.getString("OutputType");
    }

    /**
     * Get Source
     */
    @Override
    public String getSource() {
        // The source is read under the upper-case SOURCE key.
        return super.getString("SOURCE");
    }

}
