/*
 * Orders AID strings by a fixed rank list, ignoring case: OSC-A, CTL-A, CTL-B, OTP-3 and OTP-4
 * take ranks 1 to 5, then OSC-B and OTP-5 to OTP-14 take 6 to 16. Any other AID ranks 0, so it
 * sorts before every listed AID and compares equal to every other unlisted AID. Arguments that are
 * not Strings throw ClassCastException, and a null first argument throws NullPointerException at
 * its first test.
 */
package com.telvenix.dci.prr10.ui.nodes;

import java.util.Comparator;

public class SortAids implements Comparator
{
	public SortAids()
	{
	}
	/**
	 * Ranks run from 0 to 16, so the subtraction cannot overflow. For example, compare("CTL-B",
	 * "OTP-5") is 3 - 7 = -4, and "otp-5" against "OTP-5" gives 0.
	 */
	public int compare(Object o1, Object o2)
	{
		String aid1 = (String)o1;
		String aid2 = (String)o2;
		int i1 = 0;
		int i2 = 0;
		
		// An unlisted AID such as "OTP-1" keeps rank 0.
		if(aid1.equalsIgnoreCase("OSC-A"))
		{
			i1 = 1;
		}
		else if(aid1.equalsIgnoreCase("CTL-A"))
		{
			i1 = 2;
		}
		else if(aid1.equalsIgnoreCase("CTL-B"))
		{
			i1 = 3;
		}
		else if(aid1.equalsIgnoreCase("OTP-3"))
		{
			i1 = 4;
		}
		else if(aid1.equalsIgnoreCase("OTP-4"))
		{
			i1 = 5;
		}
		else if(aid1.equalsIgnoreCase("OSC-B"))
		{
			i1 = 6;
		}
		else if(aid1.equalsIgnoreCase("OTP-5"))
		{
			i1 = 7;
		}
		else if(aid1.equalsIgnoreCase("OTP-6"))
		{
			i1 = 8;
		}
		else if(aid1.equalsIgnoreCase("OTP-7"))
		{
			i1 = 9;
		}
		else if(aid1.equalsIgnoreCase("OTP-8"))
		{
			i1 = 10;
		}
		else if(aid1.equalsIgnoreCase("OTP-9"))
		{
			i1 = 11;
		}
		else if(aid1.equalsIgnoreCase("OTP-10"))
		{
			i1 = 12;
		}
		else if(aid1.equalsIgnoreCase("OTP-11"))
		{
			i1 = 13;
		}
		else if(aid1.equalsIgnoreCase("OTP-12"))
		{
			i1 = 14;
		}
		else if(aid1.equalsIgnoreCase("OTP-13"))
		{
			i1 = 15;
		}
		else if(aid1.equalsIgnoreCase("OTP-14"))
		{
			i1 = 16;
		}
		
		// The same table is applied to the second AID, so the two ranks are always taken from one
		// list.
		if(aid2.equalsIgnoreCase("OSC-A"))
		{
			i2 = 1;
		}
		else if(aid2.equalsIgnoreCase("CTL-A"))
		{
			i2 = 2;
		}
		else if(aid2.equalsIgnoreCase("CTL-B"))
		{
			i2 = 3;
		}
		else if(aid2.equalsIgnoreCase("OTP-3"))
		{
			i2 = 4;
		}
		else if(aid2.equalsIgnoreCase("OTP-4"))
		{
			i2 = 5;
		}
		else if(aid2.equalsIgnoreCase("OSC-B"))
		{
			i2 = 6;
		}
		else if(aid2.equalsIgnoreCase("OTP-5"))
		{
			i2 = 7;
		}
		else if(aid2.equalsIgnoreCase("OTP-6"))
		{
			i2 = 8;
		}
		else if(aid2.equalsIgnoreCase("OTP-7"))
		{
			i2 = 9;
		}
		else if(aid2.equalsIgnoreCase("OTP-8"))
		{
			i2 = 10;
		}
		else if(aid2.equalsIgnoreCase("OTP-9"))
		{
			i2 = 11;
		}
		else if(aid2.equalsIgnoreCase("OTP-10"))
		{
			i2 = 12;
		}
		else if(aid2.equalsIgnoreCase("OTP-11"))
		{
			i2 = 13;
		}
		else if(aid2.equalsIgnoreCase("OTP-12"))
		{
			i2 = 14;
		}
		else if(aid2.equalsIgnoreCase("OTP-13"))
		{
			i2 = 15;
		}
		else if(aid2.equalsIgnoreCase("OTP-14"))
		{
			i2 = 16;
		}
		return i1 - i2;
	}
}
