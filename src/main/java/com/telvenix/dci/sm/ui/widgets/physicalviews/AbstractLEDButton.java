package com.telvenix.dci.sm.ui.widgets.physicalviews;

import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * This class represents an LED. It will turn various colors supported by ILED
 * and optionally blink those colors. The blinking support is implemented through
 * a static clock to reduce the number of timers running on the system.
 *
 */
public abstract class AbstractLEDButton
        extends JButton
        implements ActionListener, ILED, IClockChangeListener {

    /**
     * The current LED state. Delegate drawing and other functions to this
     * object.
     */
    private Integer LEDState = null;

    /**
     * Should this LED blink or not.
     */
    private boolean isThisBlinking = false;

    /**
     * We want to permit all the LEDs to share the same clock, which controls
     * when the LEDs change state to implement blinking. Here, we centralize
     * the clock code and use a static clock for all LEDs.
     */
    public static class BlinkClock {
        /**
         * The global blink rate
         */
        private static final int BLINK_INTERVAL = 500;

        /**
         * the blink clock - ticks every interval for flash.
         */
        private static Clock blinkClock = null;

        /**
         * Lazily create the blink clock
         */
        private synchronized static void createClock() {
            // The null check is repeated under the class lock so that concurrent first callers
            // create and start only one clock. All LEDs share it, ticking every 500.
            if (blinkClock == null) {
                blinkClock = new Clock(BLINK_INTERVAL);
                blinkClock.run();
            }
        }

        /**
         * get the blink clock - if it's not created it will be created.
         *
         * @return blink clock
         */
        public static Clock getClock() {
            // Once the clock exists, callers skip the lock.
            if (blinkClock == null) {
                createClock();
            }
            return blinkClock;
        }
    }

    /**
     * Each time the blink clock changes, blink what needs to be blinked
     *
     * @param clockChange Clock change complete with info.
     */
    public void clockChanged(final ClockChangeEvent clockChange) {
        // Each tick of the shared clock calls blink on every LED registered as blinking.
        blink();
    }


    /**
     * @return if this blinks or not
     */
    public boolean isBlinking() {
        return isThisBlinking;
    }

    /**
     * Set the flag on if this will blink.
     * Adds or removes a listener to the static BlinkClock
     *
     * @param willBlink The new flag setting
     */
    public void setBlinking(final boolean willBlink) {
        // The listener is added or removed only on a real change, so repeated calls never register
        // this LED twice.
        if (willBlink != this.isThisBlinking) {
            this.isThisBlinking = willBlink;
            if (willBlink) {
                BlinkClock.getClock().addClockChangeListener(this);
            } else {
                BlinkClock.getClock().removeClockChangeListener(this);
            }
        }

    }

    /**
     * Called each time the clock changes to trigger a blink.
     */
    public abstract void blink();

    /**
     * Set this components size
     *
     * @param size size for this button
     */
    public void setSize(final Dimension size) {
        // Minimum, preferred and maximum are pinned to the same size so layouts cannot stretch or
        // shrink the LED.
        super.setMinimumSize(size);
        super.setPreferredSize(size);
        super.setMaximumSize(size);
        super.setSize(size);
    }

    /**
     * Called when the state of the LED changes, so that children may take
     * appropriate action such as repaint or reset internal graphic.
     */
    public abstract void stateDidChange();

    /**
     * Set the current LED state to the passed Integer.
     * All legal states are static final Integers in the ILED interface.
     *
     * @param state ILED.LED_ON
     */
    public void setLEDState(final Integer state) {
        LEDState = state;
        // Any new state stops blinking. Callers that want a blinking state must call
        // setBlinking(true) after this method, and stateDidChange already sees the LED as not
        // blinking.
        this.setBlinking(false); // we need to cancel the blink first!
        stateDidChange();
        this.repaint();
    }

    /**
     * retrieve the current LED state
     *
     * @return current state
     */
    public Integer getLEDState() {
        return LEDState;
    }

    /**
     * Push this actionEvent up to the parent.
     *
     * @param e Encompasses an action that occured.
     */
    public void actionPerformed(final ActionEvent e) {
        ((ActionListener) super.getParent()).actionPerformed(e);
    }

}
