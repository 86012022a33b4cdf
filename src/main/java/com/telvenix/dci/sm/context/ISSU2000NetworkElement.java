/*
 * Extends the network element contract with a get/set pair for an auto-alarm string.
 */
package com.telvenix.dci.sm.context;

public interface ISSU2000NetworkElement extends INetworkElement {

	public abstract String getAutoAlarm();

	public abstract void setAutoAlarm(String newAutoAlarm);
}
