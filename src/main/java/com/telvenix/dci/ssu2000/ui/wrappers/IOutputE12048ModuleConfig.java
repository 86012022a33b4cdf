/*
 * Gives E1/2048 output settings (bypass, zero suppression, mode, CRC, SSM, SSM bit, override)
 * alongside software part and revision.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputE12048ModuleConfig extends IMessageWrapper {

	String getE12048Bypass();

	String getE12048ZS();

	String getSW_PART();

	String getSW_REV();

	String getE12048Mode();

	String getE12048Crc();

	String getE12048Ssm();

	String getE12048SsmBit();

	String getE12048SsmOverride();
}
