package com.telvenix.dci.ot21.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

/**
 * The Address class to use for objects that display any in the OT21.
 */

public class AnyOT21Address extends Address {

	/**
	 * Space-separated names matched by substring, so a fragment such as "OUT-A" or "A1" also
	 * matches.
	 */
	private static final String OT21_ADDRESSES = "SYS ENG INPUT-A INPUT-B PORT-A PORT-B OUT-A1 OUT-A2 OUT-A3 OUT-A4 OUT-B1 OUT-B2 OUT-B3 OUT-B4";
		
	public AnyOT21Address(Object userObject) {
		
		super(userObject);

		// Set the address from the given node.
		if (userObject instanceof String) {
			super.setAddress((String) userObject);			
		} 
		
	}
	
	public boolean isMyAddress(String anAddress) {

		if (super.isMyAddress(anAddress)) {
			return true;
		}
		// anAddress must not be null. The match ignores case, and an empty address gives index 0,
		// so it matches.
		int lIndex = OT21_ADDRESSES.indexOf(anAddress.toUpperCase());
		if ( lIndex > -1 ) {
			return true;
		}
		return false;

	}

}
