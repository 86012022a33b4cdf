/*
 * Exposes NTP settings and per-association status held in a message, with each getter mapped to
 * one fixed key through the inherited string accessors. Scalar values such as the authentication
 * key and key ID are read and written with getString and setString. Per-row values are fetched as
 * a string array and indexed by the caller's row number. getNumberOfRows counts rows from the
 * NTPMode array, so a caller looping from zero to that count can pass each index to the indexed
 * getters.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public class NTPConfigMessageWrapper extends MessageWrapper implements INTPConfigMessageWrapper {
	
	public NTPConfigMessageWrapper() {
		super();
	}

	public String getAuth() {
		return getString("Authentication");
	}

	public String getAuthKey() {
		return getString("AuthKey");
	}

	/**
	 * The value is written under the same key that getAuthKey reads back.
	 */
	public void setAuthKey(String text) {
		setString("AuthKey", text);
	}

	public String getAuthKeyID() {
		return getString("AuthKeyID");
	}

	public void setAuthKeyID(String text) {
		setString("AuthKeyID", text);
	}

	/**
	 * Each indexed getter fetches the whole array for its key on every call and returns one
	 * element, so an index outside that array throws ArrayIndexOutOfBoundsException.
	 */
	public String getIPMask(int optionNumber) {
		return getStringArray("IPMask")[optionNumber];
	}

	public String getKeyID(int optionNumber) {
		return getStringArray("KeyID")[optionNumber];
	}

	public String getRate(int optionNumber) {
		return getStringArray("Rate")[optionNumber];
	}

	public String getTTL(int optionNumber) {
		return getStringArray("TTL")[optionNumber];
	}

	public String getNTPServerIP(int optionNumber) {
		return getStringArray("NtpServerIP")[optionNumber];
	}

	public String getNTPPeerIP(int optionNumber) {
		return getStringArray("NtpPeerIP")[optionNumber];
	}

	public String getPeerKeyID(int optionNumber) {
		return getStringArray("PeerKeyID")[optionNumber];
	}

	public String getMinPoll(int optionNumber) {
		return getStringArray("MinPoll")[optionNumber];
	}

	public String getMaxPoll(int optionNumber) {
		return getStringArray("MaxPoll")[optionNumber];
	}

	public String getPreffered(int optionNumber) {
		return getStringArray("Prefferred")[optionNumber];
	}

	public String getStratum(int optionNumber) {
		return getStringArray("Stratum")[optionNumber];
	}

	public String getStatus(int optionNumber) {
		return getStringArray("NTPStatus")[optionNumber];
	}

	public String getPrecision(int optionNumber) {
		return getStringArray("Precision")[optionNumber];
	}

	public String getMode(int optionNumber) {
		return getStringArray("NTPMode")[optionNumber];
	}

	public String getOffset(int optionNumber) {
		return getStringArray("Offset")[optionNumber];
	}

	public String getDelay(int optionNumber) {
		return getStringArray("Delay")[optionNumber];
	}

	public String getDispersion(int optionNumber) {
		return getStringArray("Dispersion")[optionNumber];
	}

	public String getJitter(int optionNumber) {
		return getStringArray("Jitter")[optionNumber];
	}

	public String getFunc(int optionNumber) {
		return getStringArray("Func")[optionNumber];
	}

	public int getNumberOfRows() {
		// The row count comes only from the NTPMode column, so the other columns need at least as
		// many entries for indexed reads up to this count to stay in range.
		return com.telvenix.dci.sm.ui.wrappers.WrapperUtility.countRows(super.getStringArray("NTPMode"));
	}

	/** Stores the value under the "Func1" key, not "Func".
	 * @param func
	 */
	public void setFunc(String func) {
		super.setString("Func1", func);
	}

	/**
	 * @return Returns the activate.
	 */
	public String getActivate() {
		return getString("Activate");
	}
	public String getSerialNo() {

		return getString("SerialNo");
	}

}
