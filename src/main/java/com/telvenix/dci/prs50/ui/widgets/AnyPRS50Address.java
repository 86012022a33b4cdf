/*
 * Address that also answers to the system name; a String user object is stored as its address.
 */
package com.telvenix.dci.prs50.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

public class AnyPRS50Address extends Address {

	private static final String ADDRESSES = "SYS";

	public AnyPRS50Address(Object userObject) {
		super(userObject);

		if (userObject instanceof String)
			super.setAddress((String) userObject);
	}

	@Override
	public boolean isMyAddress(String anAddress) {
		if (super.isMyAddress(anAddress))
			return true;

		// Case-insensitive substring test: sys, Y or SY all match because each occurs inside SYS.
		int lIndex = ADDRESSES.indexOf(anAddress.toUpperCase());
		if (lIndex > -1)
			return true;
		return false;
	}
}
