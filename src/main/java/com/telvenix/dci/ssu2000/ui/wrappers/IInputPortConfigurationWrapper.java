/*
 * Holds one input port's configuration as String getter and setter pairs, so a caller can read
 * values, change some, and pass the same wrapper on. T1 and E1 settings sit beside shared ones
 * such as gain, PQL and priority. setApplyTo has no getter here and can only be written.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortConfigurationWrapper extends IMessageWrapper {
    String getPortName();

    String getEnabled();

    String getGain();

    String getExternalFault();

    /**
     * This is the only getter with no matching setter, so module type is read-only through this
     * interface.
     */
    String getModuleType();

    // T1
    String getFramingType();

    String getSyncStatusMsg();

    // E1
    String getZeroSuppression();

    String getCRC();

    String getCurrentPQL();

    String getProvisionedPQL();

    String getSSMBitPosition();

    String getPortPriority();

    void setPortName(String portName);

    void setEnabled(String enabled);

    void setGain(String gain);

    void setExternalFault(String externalFault);

    // T1
    void setFramingType(String framingType);

    void setSyncStatusMsg(String status);

    // E1
    void setZeroSuppression(String zeroSuppression);

    void setCRC(String CRC);

    void setCurrentPQL(String currentPQL);

    void setProvisionedPQL(String provisionedPQL);

    void setSSMBitPosition(String ssmBitPosition);

    void setPortPriority(String priority);

    void setApplyTo(String applyTo);
}
