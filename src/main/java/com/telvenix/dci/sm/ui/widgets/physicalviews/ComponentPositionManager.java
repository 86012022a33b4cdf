package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

/**
 * This object maintains and tracks JComponent locations.
 * Positions are maintained using ratios based off a given Dimension
 */
public class ComponentPositionManager {
    /**
     * Left component alignment.
     */
    public static final int LEFT = 0;
    /**
     * Center component alignment.
     */
    public static final int CENTER = 1;
    /**
     * right component alignment.
     */
    public static final int RIGHT = 2;

    /**
     * This map contains a set of JComponents and their locations as a Point2D.Double.
     */
    private Map locationMap = null;

    /**
     * The previous size.  When the size changes relocation begins,
     * this allows us to cache resizing.
     */
    private Dimension oldSize = null;

    /**
     * How this manager justifies its components
     */
    private int componentAlignment = LEFT;

    /**
     * Create an empty, left-aligned component position manager.
     */
    public ComponentPositionManager() {
        this(LEFT);
    }

    /**
     * Creates a position manager and sets its alignment to the given integer
     *
     * @param alignment Integer describing alignment
     */
    public ComponentPositionManager(final int alignment) {
        super();
        this.componentAlignment = alignment;
        locationMap = new HashMap();
        // The cached size starts at 0x0, so the first non-zero size always triggers a relocation
        // and a 0x0 size never does.
        oldSize = new Dimension(0, 0);
    }

    /**
     * Add a new JComponent and its cooresponding location to the managers
     * location information
     *
     * @param component JComponent to add
     * @param location  location in panel to add component
     */
    public void addLocation(final JComponent component, final Point2D.Double location) {
        // Locations are fractions of the container size, for example (0.5, 0.25). Adding a
        // component again replaces its old location.
        locationMap.put(component, location);
    }

    /**
     * Add a new JComponent and its cooresponding location to the managers
     * location information
     *
     * @param component JComponent to add
     * @param x         percent to multiply by panel
     * @param y         percent to multiply by panel
     */
    public void addLocation(final JComponent component, final double x, final double y) {
        this.addLocation(component, new Point2D.Double(x, y));
    }

    /**
     * Remove registered component.
     *
     * @param component JComponent to remove
     */
    public void removeLocation(final JComponent component) {
        locationMap.remove(component);
    }

    /**
     * Readjust the locations of all registered components based on the given
     * dimension.
     *
     * @param sizeToUse The Dimension to which all components will be relative
     */
    public void adjustLocations(final Dimension sizeToUse) {
        final Point lOffsets = new Point(0, 0);
        final Iterator lIt = locationMap.keySet().iterator();
        JComponent lKey = null;
        Point2D.Double lPoint = null;
        final int lWidth = sizeToUse.width;
        final int lHeight = sizeToUse.height;

        // Components move only when the size differs from the last one used. A component added
        // since then is not placed until the size changes again.
        if ((lWidth != oldSize.width) || (lHeight != oldSize.height)) {
            while (lIt.hasNext()) {
                lKey = (JComponent) lIt.next();
                lPoint = (Point2D.Double) locationMap.get(lKey);
                getOffsets(lKey, lOffsets);
                // Example: width 200, x 0.5, CENTER alignment and a preferred width of 40 give 100
                // - 20 = 80. Vertically the component is always centered on its point.
                lKey.setLocation((int) (lWidth * lPoint.getX()) - lOffsets.x,
                        (int) (lHeight * lPoint.getY()) - lOffsets.y);
            }

            oldSize.width = sizeToUse.width;
            oldSize.height = sizeToUse.height;
        }
    }

    /**
     * Retrieve the x or y offset to the given component based on the
     * alignement of the manager
     *
     * @param component JComponent to get offsets for
     * @param point     The Point that will be completed
     */
    private void getOffsets(final JComponent component, final Point point) {
        //calc component offsets; left alignment leaves x untouched
        point.y = component.getPreferredSize().height / 2;
        // The point is reused for every component. x is written only for CENTER and RIGHT, so with
        // LEFT it stays at the 0 it was created with.
        final int lWidth = component.getPreferredSize().width;
        if (componentAlignment == CENTER) {
            point.x = lWidth / 2;
        } else if (componentAlignment == RIGHT) {
            point.x = lWidth;
        }
    }

}
