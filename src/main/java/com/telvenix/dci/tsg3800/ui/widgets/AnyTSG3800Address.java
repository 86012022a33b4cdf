package com.telvenix.dci.tsg3800.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

/**
 * Address that also accepts any of the known TSG3800 address names.
 */
public class AnyTSG3800Address extends Address 
{
  private static final String TSG3800_ADDRESSES = "SYS CPU CLKA CLKB FGA FGB INP1 INP2 INP3 INP4 OTP"; 
        
  /**
   * Constructor for an address
   * 
   * @param aModuleData Address data to create
   */
  public AnyTSG3800Address(Object aModuleData)
  {
    // Only String data is also passed to setAddress; other types are handled by the base
    // constructor alone.
    super(aModuleData);
    if (aModuleData instanceof String)
    {
      super.setAddress((String)aModuleData);
    }
  }
  
  /**
   * Checks to see if the given address is this address
   * 
   * @param anAddress
   *          Address to check
   * @return True if the given address is this address or appears in the
   *         list of TSG3800 addresses
   */
  @Override
  public boolean isMyAddress(String anAddress)
  {
    if (super.isMyAddress(anAddress)) {
      return true;
    }
    
    // The argument is upper-cased before the lookup, so names match whatever their case; the list
    // itself is upper case.
    int lIndex = TSG3800_ADDRESSES.indexOf(anAddress.toUpperCase());
    if (lIndex > -1) {
      return true;
    }
    
    return false;
  }
}
