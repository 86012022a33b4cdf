/*
 * Declares system inventory as one string array per field: AIDs, items, hardware revision, serial
 * numbers, descriptions, getMandate, getSvcdat, getSvctim, getUserdat and four software revision
 * arrays. No per-row getter or row count is declared, so callers index the arrays themselves.
 */
package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ISystemInventoryWrapper extends IMessageWrapper {

	public String[] getAIDS();

	public String[] getItem();

	public String[] getHardwareRevision();

	public String[] getSerialNumber();

	public String[] getDesc();

	public String[] getMandate();

	public String[] getSvcdat();

	public String[] getSvctim();

	public String[] getUserdat();

	public String[] getSoftwareRevision();

	public String[] getSoftwareRevision1();

	public String[] getSoftwareRevision2();

	public String[] getSoftwareRevision3();

}
