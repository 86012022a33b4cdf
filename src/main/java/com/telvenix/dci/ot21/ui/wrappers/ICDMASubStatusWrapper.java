package com.telvenix.dci.ot21.ui.wrappers;

/**
 * S-CDMA-RPT wrapper interface
 * 
 */
public interface ICDMASubStatusWrapper extends ICDMAStatusWrapper {
}
