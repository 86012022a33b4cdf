package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

/**
 * Wrapper class for addresses added to the tree.
 */
public class AnyTS3XAddress extends Address
{

  private static final String TH_ADDRESSES = "TS3050 TS3550 RO-A RO-B SPAN-A SPAN-B GPS MEM";

  /**
   * Constructs an address representation for inclusion in a tree map.
   * 
   * @param userObject
   *          the underlying object (as per TreeNode)
   */
  public AnyTS3XAddress(Object userObject)
  {
    super(userObject);
    // Only a String user object is also stored as the address.
    if(userObject instanceof String)
    {
        super.setAddress((String)userObject);
    }
  }

  
  
  public boolean isMyAddress(String anAddress)
  {
    if (super.isMyAddress(anAddress))
      return true;
    // This is a case-insensitive substring search of the space-separated list. Any fragment
    // matches, so "span" or "3050" also returns true.
    int lIndex = TH_ADDRESSES.indexOf(anAddress.toUpperCase());
    if (lIndex > -1)
      return true;
    return false;
  }
}
