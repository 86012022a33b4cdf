/*
 * Exposes an Ethernet configuration table whose columns are parallel string arrays in the wrapped
 * message, with one cell per row for each address, port and timer field. Each getter fetches its
 * column by a space-separated key and indexes it with the caller's row. getNumberOfRows overrides
 * the inherited status count and counts the EtherNet_Aid column instead. That column has no getter
 * here.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * This class provides access to the ethernet configuration screen data fields.
 */
public class EtherConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IEtherConfigWrapper {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getINAVTIV_TIMER(int)
	 */
	@Override
	public String getINAVTIV_TIMER(int aRow) {
		// These keys contain spaces and are passed as written, so they must match the message
		// field names character for character.
		String[] lData = super.getStringArray("Inactivity Timer");
		return lData[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getNE_IP(int)
	 */
	@Override
	public String getNE_IP(int aRow) {
		String[] IpAdd = super.getStringArray("Network Element IP");
		return IpAdd[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getDEFAULT_GATEWAY_IP(int)
	 */
	@Override
	public String getDEFAULT_GATEWAY_IP(int aRow) {
		String[] DefaultGatewayAdd = super.getStringArray("Default Gateway IP");
		return DefaultGatewayAdd[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getSUB_NE_IP(int)
	 */
	@Override
	public String getSUB_NE_IP(int aRow) {
		String[] SubNetworkIP = super.getStringArray("Subnetwork Network IP");
		return SubNetworkIP[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getPRI_IP(int)
	 */
	@Override
	public String getPRI_IP(int aRow) {
		// Primary and secondary endpoints are stored as separate address and port columns. A full
		// endpoint for a row needs both getters called with the same row.
		String[] PriIP = super.getStringArray("Primary IP Address");
		return PriIP[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getPRI_PORT(int)
	 */
	@Override
	public String getPRI_PORT(int aRow) {
		String[] PriPort = super.getStringArray("Primary Port");
		return PriPort[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getSEC_IP(int)
	 */
	@Override
	public String getSEC_IP(int aRow) {
		String[] SecIP = super.getStringArray("Secondary IP Address");
		return SecIP[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getSEC_PORT(int)
	 */
	@Override
	public String getSEC_PORT(int aRow) {
		String[] SecPort = super.getStringArray("Secondary Port");
		return SecPort[aRow];
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper#getNumberOfRows()
	 */
	@Override
	public int getNumberOfRows() {
		// Any row beyond a column's length throws ArrayIndexOutOfBoundsException. Every column
		// must therefore cover the rows counted from EtherNet_Aid.
		String[] lRows = super.getStringArray("EtherNet_Aid");
		return WrapperUtility.countRows(lRows);
	}

}
