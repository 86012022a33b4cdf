package com.telvenix.dci.prr10.ui.wrappers;

/**
 * Adds controller timing and alarm-count fields to the shared alarm rows and inventory fields.
 * Counts come back as raw strings, so callers parse them.
 */
public class ControllerStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IControllerStatusWrapper {

	public ControllerStatusMessageWrapper() {
		super();
	}

    /**
     * get Delta Freq
     */
    @Override
    public String getDeltaFreq() {
        return super.getString("DeltaFreq");
    }

    /**
     * get Delta Time
     */
    @Override
    public String getDeltaTime() {
        return super.getString("DeltaTime");
    }

    /**
     * get Loop Status
     */
    @Override
    public String getLoopStatus() {
        // Uses the same LoopStatus key as ControllerConfigMessageWrapper. Each interface declares
        // it separately.
        return super.getString("LoopStatus");
    }

    /**
     * get Noise
     */
    @Override
    public String getNoise() {
        return super.getString("Noice");
    }

    /**
     * get Osc Offset
     */
    @Override
    public String getOscOffset() {
        return super.getString("OscillatorOffset");
    }

    /**
     * get TAU
     */
    @Override
    public String getTau() {
        return super.getString("Tau");
    }

    /**
     * get Critical Count
     *
     * @return critical alarm count
     */
    @Override
    public String getCritCount() {
        return super.getString("CriticalCount");
    }

    /**
     * get Lo Frequency
     */
    @Override
    public String getLOFreq() {
        return super.getString("LoFrequency");
    }

    /**
     * get Major Count
     *
     * @return major alarm count
     */
    @Override
    public String getMajCount() {
        return super.getString("MajorCount");
    }

    /**
     * get Minor Count
     *
     * @return minor alarm count
     */
    @Override
    public String getMinCount() {
        return super.getString("MinorCount");
    }
    
    @Override
    public String getSelected() {
        return super.getString("Selected");
    }
	
}
