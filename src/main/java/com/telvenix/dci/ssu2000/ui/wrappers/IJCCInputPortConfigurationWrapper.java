/*
 * Adds a JCC 400 Hz setting, readable and writable, to input-port configuration.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IJCCInputPortConfigurationWrapper extends IInputPortConfigurationWrapper{
    String getJCC400HZ();

    void setJCC400HZ(String jcc400hz);
}
