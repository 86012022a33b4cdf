package com.telvenix.dci.sm.utility;

import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Extend this class if you wish to have an a single clock with timed notificaton
 * of clock ticks. This clock can be set and can be made to create a temporal offset
 * to shift the time for all references to this clock.
 */
public class Clock implements Runnable
{
    /**
     * Listeners to clock changes so we can notify anyone else.
     */
    private Vector clockChangeListeners = null;
    /**
     * The temporal offset that is applied to the 'actual' time.
     */
    private long temporalOffset = 0;
    /**
     * The time between clock ticks in milliseconds.
     */
    private long updateInterval = 0;
    /**
     * The real timer instance.
     */
    private Timer theTimer = null;
    /**
     * The task we will run on tick and then nofify the clock.
     */
    private TimerTask theTask = null;


    /**
     * Private internal task that when run will tell the clock to notify its listeners.
     */
    private class ClockTask extends TimerTask
    {
        /**
         * Instance of the clock.
         */
        private Clock clockInstance = null;

        /**
         * Create a timer task to notify the clock when it should notify its listeners.
         *
         * @param clockInstance Reference to the clock instance to notify.
         */
        public ClockTask(Clock clockInstance)
        {
            this.clockInstance = clockInstance;
        }

        /**
         * Called when the timer goes off to ask the clock to notify its listeners.
         */
        @Override
        public void run()
        {
            // Runs on the Timer's background thread, so listeners are notified on that thread, not
            // the caller's.
            clockInstance.notifyClockChange();
        }
    }

    /**
     * Creates an instance of the clock and sets the time as indicated.
     *
     * @param timeInMillis The time in milliseconds since Jan 1, 1970.
     * @param interval     The interval in milliseconds between clock ticks.
     */
    public Clock(long timeInMillis, long interval)
    {
        clockChangeListeners = new Vector();
        theTask = new ClockTask(this);
        updateInterval = interval;
        // The offset is real time minus requested time, so getTime() starts at timeInMillis and
        // then advances at the real rate. With real time 10,000 and a requested 4,000, the offset
        // is 6,000, and 500 ms later getTime() returns 4,500.
        temporalOffset = System.currentTimeMillis() - timeInMillis;
    }

    /**
     * Creates an instance of the clock and sets the time as indicated.
     *
     * @param date     The date to set the clock to.
     * @param interval The interval in milliseconds between clock ticks.
     */
    public Clock(Date date, long interval)
    {
        this(date.getTime(), interval);
    }

    /**
     * Create a default clock.
     *
     * @param interval The interval in milliseconds between clock ticks.
     */
    public Clock(int interval)
    {
        // The offset is then overwritten with 0, so this clock reads the real system time.
        this(0L, interval);
        setClockOffset(0L);
    }

    /**
     * Set the real offset for this clock.
     *
     * @param offset The offset in ms between the current time and the time we will use as base time for our
     *               clock.
     */
    public void setClockOffset(long offset)
    {
        // getTime() subtracts the offset, so a positive offset makes the clock read behind real
        // time.
        setTimeOffset(offset);
    }

    /**
     * Stop this clock...
     */
    public void stopClock()
    {
        this.stop();
    }

    /**
     * Return a formatted time string for display based on the
     * simulation  date and time indicated by this clock.
     *
     * @return The formatted time string
     */
    public String getFormattedTime()
    {
        return TimeUtil.formatTime(getTime());
    }

    /**
     * Allows you to reset the time for this clock.
     *
     * @param timeInMillis New time in MS
     */
    public void resetTime(long timeInMillis)
    {
        temporalOffset = System.currentTimeMillis() - timeInMillis;
    }

    /**
     * Set the time offset we should use between the actual time
     * and the indicated time of the clock.
     *
     * @param offset The number of milliseconds between actual time
     *               and our clock time
     */
    public void setTimeOffset(long offset)
    {
        temporalOffset = offset;
    }

    /**
     * Allows the user to query the number of milliseconds between
     * the current time and our calculated time.
     *
     * @return The number of ms between current time and our time.
     */
    public long getTimeOffset()
    {
        return temporalOffset;
    }

    /**
     * Change the interval this clock updates its listeners.
     *
     * @param milliseconds The number of ms between updates in the clock.
     */
    public void setUpdateInterval(long milliseconds)
    {
        // An unchanged interval leaves the schedule alone. Only a running clock (non-null timer)
        // is rescheduled; a stopped clock just records the value for the next run().
        if (updateInterval != milliseconds)
        {
            if (theTimer != null)
            {
                // Cancel old timer and start a new one.
                theTimer.cancel();
                // A daemon timer, so a running clock does not keep the JVM alive.
                theTimer = new Timer(true);
                // A task cannot be scheduled twice, so use a fresh one.
                theTask = new ClockTask(this);
            }

            updateInterval = milliseconds;

            if (theTimer != null)
            {
                // A delay of 0 makes the first tick fire immediately under the new interval.
                theTimer.schedule(theTask, 0, updateInterval);
            }
        }
    }

    /**
     * Get the update interval for the clock.
     *
     * @return The interval in milliseconds between clock ticks.
     */
    public long getUpdateInterval()
    {
        return updateInterval;
    }

    /**
     * Starts the timer that notifies the clock change listeners on every tick.
     */
    public void run()
    {
        // Create a new timer, replacing any that is already running.
        if (theTimer != null)
        {
            theTimer.cancel();
        }
        theTimer = new Timer(true);
        // A task cannot be scheduled twice, so use a fresh one.
        theTask = new ClockTask(this);

        // The first tick fires at once, then every updateInterval ms on the daemon timer thread.
        theTimer.schedule(theTask, 0, updateInterval);
    }

    /**
     * Stop our timer completely.
     */
    public void stop()
    {
        // Kill our timer...
        theTimer.cancel();
        // Clearing the reference is how setUpdateInterval tells a stopped clock from a running
        // one.
        theTimer = null;
    }

    /**
     * Gets the time for the clock.
     *
     * @return The time of this clock.
     */
    public long getTime()
    {
        return System.currentTimeMillis() - temporalOffset;
    }

    /**
     * Notify listeners this clock has changed.
     */
    public void notifyClockChange()
    {
        // The time is read once, so every listener in a tick sees the same value.
        ClockChangeEvent lClockChange = new ClockChangeEvent(this, getTime());

        // Clone our notification vector to get around synchronized update issues.
        Iterator lIt = ((Vector) clockChangeListeners.clone()).iterator();

        // Iterating the copy lets a listener add or remove listeners during notification without
        // disturbing this loop.
        while (lIt.hasNext())
        {
            (((IClockChangeListener) lIt.next())).clockChanged(lClockChange);
        }
    }

    /**
     * Adds a listener for time change events on this clock.
     *
     * @param listener The listener to add to our list of clock change notifications.
     */
    public void addClockChangeListener(IClockChangeListener listener)
    {
        // Duplicates are ignored, so a listener gets at most one event per tick. contains()
        // compares with equals().
        if (!clockChangeListeners.contains(listener))
        {
            clockChangeListeners.add(listener);
        }
    }

    /**
     * Removes a listener for time change events on this clock.
     *
     * @param listener The listener to remove from the list of clock change notifications.
     */
    public void removeClockChangeListener(IClockChangeListener listener)
    {
        // Removing a listener that was never added does nothing.
        clockChangeListeners.remove(listener);
    }
}
