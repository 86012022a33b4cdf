/*
 * Adds a FREQ setting, readable and writable, to input-port configuration.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IJSWInputPortConfigurationWrapper extends IInputPortConfigurationWrapper {
    String getFREQ();

    void setFREQ(String freq);
}
