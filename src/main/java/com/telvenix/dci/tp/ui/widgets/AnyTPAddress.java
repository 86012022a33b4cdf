package com.telvenix.dci.tp.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

/** This class is used for trees that handle all TP equipment nodes for 
 * a NEMO.
 * 
 * <p>
 */
public class AnyTPAddress extends Address
{
	private final static String TP_ADDRESSES = "IOC1 IMC IOC2 INP1 INP2 OUTA OUTB OUTC OUTD PRS COMI COML COMR GPS";


	/**
	 * Constructor for AnyTPAddress.
	 * 
	 * @param userObject
	 */
	public AnyTPAddress( Object userObject )
	{
		super( userObject );

		// Any other user object leaves the address as the superclass set it.
		if ( userObject instanceof String )
			super.setAddress( (String) userObject );
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.Address#isMyAddress(String)
	 */
	public boolean isMyAddress( String anAddress )
	{
		if ( super.isMyAddress( anAddress ) )
		{
			return true;
		}
     	// This is a case-insensitive substring match on the list, so partial names such as "IOC"
     	// or "OUT" also match. A null address throws NullPointerException here.
     	int lIndex = TP_ADDRESSES.indexOf( anAddress.toUpperCase() );
		if( lIndex > -1 )
		{
			return true;
		}
		else	
		{
			return false;
		}
	}

}
