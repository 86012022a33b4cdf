/*
 * Gives access to a GPS configuration message. Each getter reads one key with the inherited
 * getString, and coordinates, height and elevation mask stay as strings for the caller to parse.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class GpsConfigMessageWrapper extends MessageWrapper 
  implements IMessageWrapper, IGpsConfigWrapper{

  /**
   * This is the default constructor.
   *
   */
  public GpsConfigMessageWrapper() {
    super();
  }
  
  /**
   * AID and AidType are read under the same keys the port status wrappers use.
   */
  public String getAid() {
    return super.getString("AID");
  }
  
  public String getAidType() {
    return super.getString("AidType");
  }


  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper#getElevMask()
 */
public String getElevMask() {
    return super.getString("GpsElevMask");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper#getMode()
 */
public String getMode() {
    return super.getString("GpsMode");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper#getLatitude()
 */
public String getLatitude() {
    // Latitude and longitude are returned as text, with no numeric conversion or range check here.
    return super.getString("GpsLatitude");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper#getLongitude()
 */
public String getLongitude() {
    return super.getString("GpsLongitude");
  }
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IGpsConfigWrapper#getHeight()
 */
public String getHeight() {
    return super.getString("GpsHeight");
  }
}
