package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;

/**
 * Enhances <code>IVerifierCommand</code> to allow seting parameters of 
 * <code>VlanConfigCommand</code>.
 * 
 *
 */
public interface IVerifierCommandVlan extends IVerifierCommand {

	/**
	 * Sets the AID of interest, which is the owner of the <code>Module</code>
	 * being configured.
	 * 
	 * @param anAID The AID of interest.
	 */
	public void setAid(String anAID);

	/**
	 * Very similar to the AID, the index is the unique ID of a particular vlan.
	 * 
	 * @param anIndex Represents the particular vlan table row entry that is of interest.
	 */
	public void setIndex(String anIndex);

}
