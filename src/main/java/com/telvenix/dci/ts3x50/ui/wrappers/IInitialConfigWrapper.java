/*
 * Declares read access to initial configuration values, each returned as a string with no row
 * index.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface allows access to the initial configuration attributes.
 */
public interface IInitialConfigWrapper extends IMessageWrapper {

	public abstract String getAid();

	public abstract String getStatus();

    public abstract String getType();

	public abstract String getHighestAlarm();

    public abstract String getSoftwareRevision();
    
    public abstract String getSoftwarePart();
}
