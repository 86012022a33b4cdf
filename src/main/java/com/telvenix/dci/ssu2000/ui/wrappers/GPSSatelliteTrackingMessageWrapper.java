/*
 * Wraps a received IStringMessage held in its own field rather than the inherited message.
 * getString, getStringArray and getAID are overridden to read from that field, and each
 * per-channel getter returns one element of a named string array. setMessageWrapper and
 * setWrapperMessage both assign the field. One of them must be called first, or every getter
 * except isValidMessage and getWrapperMessage throws NullPointerException.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * GPSSatelliteTrackingMessageWrapper is a wrapper around the GPSSatelliteTrackingMessage message.
 *
 */
public class GPSSatelliteTrackingMessageWrapper extends MessageWrapper implements IMessageWrapper, ICardMessageWrapper
{
   
  /* row index into the array for these values
   */
  public static final int VEHICLE_NUMBER = 0;
  public static final int SIGNAL_NOISE_RATIO = 1;
  public static final int STATUS = 2;
  public static final int HEALTH = 3;
  public static final int AZIMUTH = 4;
  public static final int ELEVATION = 5;
  public static final int CHANNEL_COUNT = 32;

  private static final String MESSAGE_ID = "GPSSatelliteTrackingMessage";

  /* store inbound message */
  private IStringMessage wrapperMessage = null;

  /**
   * True only when a message is held and its ID equals GPSSatelliteTrackingMessage.
   */
  public boolean isValidMessage()
  {

    boolean result = false;
    if( wrapperMessage != null && MESSAGE_ID.equals( wrapperMessage.getMessageID())) {
	    result = true;
	}
    return result;
  }
  public String getMessageID()
  {
    return wrapperMessage.getMessageID();
  }
  public String getVehicleNumber(int aChannel)
  {
    return wrapperMessage.getStringArray("SVNumber")[ aChannel ];
  }

  public String getSignalNoiseRatio(int aChannel)
  {
    return wrapperMessage.getStringArray("SignaltoRatio")[ aChannel ];
  }

  public String getStatus(int aChannel)
  {
    return wrapperMessage.getStringArray("Status")[ aChannel ];
  }

  public String getHealth(int aChannel)
  {
    return wrapperMessage.getStringArray("Health")[ aChannel ];
  }

  public String getAzimuth(int aChannel)
  {
    return wrapperMessage.getStringArray("Azimuth")[ aChannel ];
  }

  public String getElevation(int aChannel)
  {
    return wrapperMessage.getStringArray("Elevation")[ aChannel ];
  }

  public String getPwdStatus()  {
  	 return wrapperMessage.getString("PwdStatus");
  }
  public String getPPSsigma()  {
  	 return wrapperMessage.getString("GPSPPSigma");
  }
  public String getT3SSigma()  {
  	 return wrapperMessage.getString("GPST3Sigma");
  }

  /**
   * Builds one six-slot row, placed by the index constants above. Example: getData(0) gives
   * element 0 of SVNumber, SignaltoRatio, Status, Health, Azimuth and Elevation, in that order. A
   * channel past the end of any of those arrays throws ArrayIndexOutOfBoundsException.
   */
  public String[] getData(int aChannel)
  {
    String[] lResult = new String[6];
    lResult[VEHICLE_NUMBER] = getVehicleNumber(aChannel);
    lResult[SIGNAL_NOISE_RATIO] = getSignalNoiseRatio(aChannel);
    lResult[STATUS] = getStatus(aChannel);
    lResult[HEALTH] = getHealth(aChannel);
    lResult[AZIMUTH] = getAzimuth(aChannel);
    lResult[ELEVATION] = getElevation(aChannel);

    return lResult;
  }
  public void setMessageWrapper( IStringMessage aMessage ) {
  	wrapperMessage = aMessage;
  }
public String getString(String toGet) {
	return wrapperMessage.getString(toGet);
}
public String[] getStringArray(String toGet) {
	return wrapperMessage.getStringArray(toGet);
}
public void setWrapperMessage(IStringMessage message) {
	wrapperMessage = message;
	}
public IStringMessage getWrapperMessage() {
	return wrapperMessage;
}
/**
 * Reads the AID field of the held message, not of the inherited one.
 */
public String getAID() {
	return wrapperMessage.getString("AID");
}


}
