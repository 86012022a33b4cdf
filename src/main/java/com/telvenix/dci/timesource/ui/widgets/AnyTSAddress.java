/*
 * An address that matches its own value or any name in a fixed, space-separated list.
 */
package com.telvenix.dci.timesource.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

public class AnyTSAddress extends Address {
	private static final String TH_ADDRESSES = "TS3000 RO-A RO-B SPAN-A SPAN-B GPS MEM";
	
	public AnyTSAddress(Object userObject) {
		super(userObject);
		if(userObject instanceof String)
			super.setAddress((String)userObject);
	}
	
	public boolean isMyAddress(String anAddress) {
		if(super.isMyAddress(anAddress))
			return true;
		
		// The match is a case-insensitive substring match, so "span", "A" or "" also match.
		int lIndex = TH_ADDRESSES.indexOf(anAddress.toUpperCase());
		if(lIndex > -1)
			return true;
		
		return false;
	}

}
