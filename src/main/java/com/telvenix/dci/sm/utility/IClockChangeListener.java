package com.telvenix.dci.sm.utility;

import java.util.EventListener;

/**
 * Defines an interface for clock change notifications.
 */
public interface IClockChangeListener extends EventListener
{
   /**
    * Called to notify the listener of a change in the clock.
    * 
    * @param event The clock change event.
    */
   public void clockChanged(ClockChangeEvent event);
}
