package com.telvenix.dci.sm.utility;

import java.util.EventObject;

/**
 * Clock change event broadcast when a notification is appropriate.
 */
public class ClockChangeEvent extends EventObject
{
    /**
     * The time the clock is set to.
     */
    private long theTime = 0;

    /**
     * Default constructor sets the time.
     *
     * @param source       The source of the clock change event usually the clock itself
     * @param timeInMillis The number of ms since the JAN 1, 1970
     */
    public ClockChangeEvent(Object source, long timeInMillis)
    {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
        // The time is captured when the event is built, so it stays fixed while the clock moves
        // on.
        theTime = timeInMillis;
    }

    /**
     * Gets the time for creating the event.
     *
     * @return The time in ms since JAN 1, 1970.
     */
    public long getTime()
    {
        return theTime;
    }
}
