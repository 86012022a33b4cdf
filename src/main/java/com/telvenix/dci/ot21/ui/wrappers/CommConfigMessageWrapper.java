/*
 * Reads the communications configuration response so that one object serves the comm, Ethernet and
 * IP config interfaces. Per-port serial settings come from string arrays indexed by row. Ethernet
 * state and IP settings are single strings. The row count follows the AID array.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * Wrapper class for the communications configuration module response message
 * from the OT21 device.
 *
 */
public class CommConfigMessageWrapper extends MessageWrapper implements IMessageWrapper, ICommConfigWrapper, IEthernetWrapper, IIpConfigWrapper {

	/** {@inheritDoc} */
	@Override
	public String getAid(int aRow) {
		// The AID key is read as an array here and as a single string in getAid() below. Each
		// caller picks the shape it needs from the same key.
		return super.getStringArray("AID")[aRow];
	}

	/**
	 * Get AID value (static).
	 * 
	 * @return String value.
	 */
	public String getAid() {
		// This method is declared by none of the implemented interfaces, so callers need the
		// concrete class type to reach it.
		return super.getString("AID");
	}

	/** {@inheritDoc} */
	@Override
	public String getAnsi(int aRow) {
		return super.getStringArray("ANSI")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getBaud(int aRow) {
		return super.getStringArray("Baud")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getEcho(int aRow) {
		return super.getStringArray("Echo")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getEol(int aRow) {
		return super.getStringArray("EOL")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getHardHandshake(int aRow) {
		// The keys are spelled "HardHandShake" and "SoftHandShake". A renamed message field must
		// be matched here.
		return super.getStringArray("HardHandShake")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getMode(int aRow) {
		return super.getStringArray("Mode")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getSoftHandshake(int aRow) {
		return super.getStringArray("SoftHandShake")[aRow];
	}

	/** {@inheritDoc} */
	@Override
	public String getEthAddress() {
		return super.getString("EthAddr");
	}

	/** {@inheritDoc} */
	@Override
	public String getEthConnectStatus() {
		return super.getString("EthConnect");
	}

	/** {@inheritDoc} */
	@Override
	public String getGateway() {
		return super.getString("Gateway");
	}

	/** {@inheritDoc} */
	@Override
	public String getIpAddress() {
		return super.getString("IPAddress");
	}

	/** {@inheritDoc} */
	@Override
	public String getIpMask() {
		return super.getString("IPMask");
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfRows() {
		// The row count comes from the AID array through countRows. The other per-row getters
		// index their own arrays with rows below that count.
		return WrapperUtility.countRows(super.getStringArray("AID"));
	}
}
