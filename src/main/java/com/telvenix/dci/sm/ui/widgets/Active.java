/*
 * Mutable active flag that starts true and reports whatever setActive last stored.
 */
package com.telvenix.dci.sm.ui.widgets;

public class Active implements IActive {
    boolean currentActive;

    public Active() {
        super();
        currentActive = true;
    }

    public void setActive(boolean isActive) {
        currentActive = isActive;
    }

    public boolean isActive() {
        return currentActive;
    }
}
