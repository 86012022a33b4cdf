package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

/**
 * This class holds Component LEDs, which are themselves clickable.
 * Additionally, an action listener can be added to listen for action events from
 * the panel itself.
 * <p/>
 * Legal LED states are maintained in an interface and implementations of LEDs
 * must support these states.
 */
public class LEDPanel
        extends JPanel
        implements ActionListener, MouseListener {
    /**
     * This hashmap maps each LED name to its AbstractLEDButton.
     */
    private Map panelLEDs = new HashMap();

    /**
     * Cache the state of the leds in case the leds are disabled, but a state change is given.
     * When the leds are re-enabled, the cache will be checked to restore the states.
     * <p/>
     */
    private Map ledStateCache = new HashMap();

    /**
     * Responsible for adjusting the relative position of components on
     * resize of this panel.
     */
    private ComponentPositionManager LEDLocations = null;

    /**
     * alternate action processor.
     */
    private ActionListener actionHandler = null;

    /**
     * Translucent yellow with an alpha of 200 out of 255.
     */
    private Color highlightColor = new Color(255, 255, 0, 200);

    /**
     * This is the stroke used to paint the border.
     */
    private Stroke highlightStroke = new BasicStroke(8f);

    /**
     * Flag denoting if the highlight zone should be drawn
     */
    private boolean isHighlightDrawn = false;

    /**
     * Constructor.
     */
    public LEDPanel() {
        // There is no layout manager; LEDLocations positions the children. The panel is
        // non-opaque, so whatever is behind it shows through.
        super(null);
        super.setOpaque(false);
        // Each LED is centered on its fractional point.
        LEDLocations = new ComponentPositionManager(ComponentPositionManager.CENTER);
        addMouseListener(this);
    }

    /*
     * Set the highlight color for this state.
     * @param aColor color to use
     */

    public void setHighlightColor(final Color aColor) {
        this.highlightColor = aColor;
    }

    /*
     * Fetch the highlight color
     * @return color
     */
    public Color getHighlightColor() {
        return highlightColor;
    }


    /**
     * Disables or enables all leds on the panel.
     *
     * @param enabled true to enable, false to disable
     */
    public void setEnabled(final boolean enabled) {
        if (isEnabled() != enabled) {
            // The panel must be enabled before restoreLEDs runs, because setLEDState only pushes
            // states to the buttons while isEnabled() is true.
            super.setEnabled(enabled);
            if (enabled) {
                this.restoreLEDs();
            } else {
                this.shutOffLEDs();
            }
        }
    }

    /**
     * Turns off all of the components LEDs when deactivating a panel.
     */
    private void shutOffLEDs() {
        // Buttons are switched off directly rather than through setLEDState(name, ...), so
        // ledStateCache keeps the states from before the disable. Switching off also stops any
        // blinking.
        AbstractLEDButton lButton = null;
        final Iterator lIt = getAllLEDs();
        while (lIt.hasNext()) {
            lButton = (AbstractLEDButton) lIt.next();
            lButton.setLEDState(AbstractLEDButton.LED_OFF);
            lButton.setEnabled(false);
        }
    }

    /**
     * Restores each of the components LEDs to the state set prior
     * to disabling the panel.
     */
    private void restoreLEDs() {
        // Only LEDs that have a cached state are re-enabled. An LED that was never given a state
        // stays disabled and off. removeLED also drops the cache entry, so every name here still
        // has a button.
        final Iterator lIt = ledStateCache.keySet().iterator();
        String ledName = null;

        while (lIt.hasNext()) {
            ledName = (String) lIt.next();
            this.getLED(ledName).setEnabled(true);
            this.setLEDState(ledName,
                    (Integer) ledStateCache.get(ledName));
        }

    }

    /**
     * Sets the alternate action handler.
     * @param actionListener handler
     */
    public void setActionListener(final ActionListener actionListener) {
        this.actionHandler = actionListener;
    }

    /**
     * retreives alternate action handler;
     * @return alternate action handler;
     */
    public ActionListener getActionListener() {
        return this.actionHandler;
    }

    /**
     * Overridden to implement panel respositioning
     *
     * @param g Graphics
     */
    public void paint(final Graphics g) {

        // Positions come from the preferred size, not the actual size, and are recomputed only
        // when that size changes.
        LEDLocations.adjustLocations(this.getPreferredSize());
        super.paint(g);
        if (isHighlightDrawn) {
            drawHighlight(g);
        }
    }

    /**
     * When necessary, draw a rectangle around the panel with
     * the assigned color and stroke.
     *
     * @param g Graphics
     */
    private void drawHighlight(final Graphics g) {
        final Graphics2D lG2 = (Graphics2D) g;
        // The 8-pixel stroke is centered on the panel edge, so only about the inner half of it
        // falls inside the bounds. The caller's color and stroke are restored afterwards.
        final Shape lHighlight = new Rectangle((int) this.getSize().getWidth(),
                (int) this.getSize().getHeight());
        final Color lOldColor = lG2.getColor();
        final Stroke lOldStroke = lG2.getStroke();
        lG2.setColor(highlightColor);
        lG2.setStroke(highlightStroke);
        lG2.draw(lHighlight);
        //reset the stroke
        lG2.setStroke(lOldStroke);
        lG2.setColor(lOldColor);
    }

    /**
     * Add an LED to the panel and track it and its location
     *
     * @param LEDButton Led button to add.
     * @param point     The point to place the LEDButton
     */
    public void addLED(final AbstractLEDButton LEDButton, final Point2D.Double point) {
        //set the initial location
        final int lXOffset = LEDButton.getPreferredSize().width / 2;
        // The manager moves components only when the size changes, so the LED is placed here on
        // its own. Example: a 10x10 LED at (0.5, 0.5) on a 100x40 panel lands at (45, 15).
        final int lYOffset = LEDButton.getPreferredSize().height / 2;
        LEDButton.setSize(LEDButton.getPreferredSize());
        // LEDs are keyed by component name, so the name must be set before adding. An LED with the
        // same name replaces the earlier one in the map.
        panelLEDs.put(LEDButton.getName(), LEDButton);
        LEDLocations.addLocation(LEDButton, point);
        super.add(LEDButton);

        //Move led's onscreen so they don't sit in 0,0
        LEDButton.setLocation((int) (super.getWidth() * point.getX()) - lXOffset,
                (int) (super.getHeight() * point.getY()) - lYOffset);
    }

    /**
     * Remove an LED button from the panel.
     *
     * @param name LED button name
     */
    public void removeLED(final String name) {
        final AbstractLEDButton lButton = this.getLED(name);
        if (lButton != null) {
            super.remove(lButton);
            panelLEDs.remove(name);
            // The cached state is dropped as well, so restoreLEDs never looks up a removed name.
            ledStateCache.remove(name);
            LEDLocations.removeLocation(lButton);
        }
    }

    /**
     * Retrieve the specified LED by its id
     *
     * @param name LED button id.
     * @return LED button
     */
    public AbstractLEDButton getLED(final String name) {
        return (AbstractLEDButton) panelLEDs.get(name);
    }

    /**
     * Get the Iterator across all values of this map
     *
     * @return Iterator
     */
    public Iterator getAllLEDs() {
        return panelLEDs.values().iterator();
    }

    /**
     * Set the LED state if enabled.
     * @param name LED name
     * @param state LED state
     */
    public void setLEDState(final String name, final Integer state) {
        final AbstractLEDButton lButton = this.getLED(name);
        if (lButton != null) {
            // The cache is updated even while the panel is disabled, so the latest state is the
            // one restored. Unknown names are ignored and not cached.
            ledStateCache.put(name, state);
            if (isEnabled()) {
                lButton.setLEDState(state);
            }
        }
    }

    /**
     * Retrieve the state of the specified LED
     *
     * @param name LED name
     * @return LED state
     */
    public Integer getLEDState(final String name) {
        Integer lState = null;
        final AbstractLEDButton lButton = this.getLED(name);
        if (lButton != null) {
            // This returns the button's actual state, which is LED_OFF while the panel is
            // disabled, not the cached state.
            lState = lButton.getLEDState();
        }
        return lState;
    }

    /**
     * Called when an LED in this panel is pressed.
     *
     * @param e the Action that occured.
     */
    public void actionPerformed(final ActionEvent e) {
        // Events are forwarded only while the panel is enabled. buildEvent keeps the source and
        // sets the command to the panel's name, so one handler can tell panels apart.
        if (actionHandler != null && isEnabled()) {
            actionHandler.actionPerformed(buildEvent(e));
        }
    }

    /**
     * Repackages the event as a new object.
     *
     * @param e triggering awt event
     * @return same event but retooled as an action event
     */
    private ActionEvent buildEvent(final AWTEvent e) {
        // The ID is copied from the triggering event. For a mouse release it is a MouseEvent ID,
        // not ACTION_PERFORMED.
        return new ActionEvent(e.getSource(), e.getID(),
                super.getName());
    }

    /**
     * This is required by MouseListener; clicks are handled on release instead.
     */
    public void mouseClicked(final MouseEvent e) {
    }

    /**
     * Handle the mouse having enterred this panel
     *
     * @param e displatching mouse event
     */
    public void mouseEntered(final MouseEvent e) {
        //are there components in this panel
        isHighlightDrawn = (panelLEDs.size() > 0) && isEnabled();
        // The highlight appears only when the panel is enabled and holds at least one LED.
        repaint();
    }

    /**
     * Handle the mouse exiting this panel
     *
     * @param e displatching mouse event
     */
    public void mouseExited(final MouseEvent e) {
        isHighlightDrawn = false;
        repaint();
    }

    /**
     * This is required by MouseListener and does nothing.
     */
    public void mousePressed(final MouseEvent e) {
    }

    /**
     * Process the panel being clicked on: clear the highlight and
     * forward the action to the alternate action handler.
     *
     * @param e The awt event.
     */
    public void mouseReleased(final MouseEvent e) {
        //clear panel highlighting
        isHighlightDrawn = false;
        repaint();

        // A release anywhere on the panel reaches the handler, under the same enabled check as LED
        // actions.
        if (actionHandler != null && isEnabled()) {
            actionHandler.actionPerformed(buildEvent(e));
        }
    }
}
