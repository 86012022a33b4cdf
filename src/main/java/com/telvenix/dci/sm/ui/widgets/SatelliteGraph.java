package com.telvenix.dci.sm.ui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * This is a Swing component that displays azimuth (N, E, S, W) and elevation
 * information via a Graphics based radar display.
 * <p>
 * The Elevation and Azimuth information for each satellite is passed into the
 * component through the addSatellite() method.  That method returns an instance
 * of a satellite, the programmer must save the Satellite that is created in
 * a collection for later reference and updating. Reverence to the satellites
 * is required to update the Azimuth and Elevation information.
 */

public class SatelliteGraph extends JComponent {
    /**
     * Azimuth runs clockwise from north at the top; elevation runs from the outer ring (0) to the
     * centre (90). See getCartesianPoint.
     */
    protected static final String NORTH = "N";
    protected static final String EAST = "E";
    protected static final String SOUTH = "S";
    protected static final String WEST = "W";
    protected static final int DEFAULT_VIRTUAL_INSET = 30;
    private int virtualInset = DEFAULT_VIRTUAL_INSET;
    private String northText = NORTH;
    private String eastText = EAST;
    private String southText = SOUTH;
    private String westText = WEST;
    private Color letterColor = Color.yellow;
    private Color graphColor = Color.darkGray;
    private Color graphBackground = Color.black;
    private Color textColor = Color.white;
    /**
     * Must hold only Satellite instances, because drawSatellites casts every element. Painting
     * follows list order, so later entries are drawn on top.
     */
    protected List satellites = null;

    /**
     * Constructor that sets up data and sets text on each compass point
     * to the default values (N, E, S, W).
     */

    public SatelliteGraph() {
        this(NORTH, EAST, SOUTH, WEST);
    }

    /**
     * Constructor that sets up arry and sets id of each compass point to
     * the parameter values.
     *
     * @param north Text for north point.
     * @param east  Text for east point.
     * @param south Text for south point.
     * @param west  Text for west point.
     */

    public SatelliteGraph(String north, String east, String south, String west) {
        // 20 is only the initial capacity; the list grows as satellites are added.
        satellites = new ArrayList(20);
        northText = north;
        eastText = east;
        westText = west;
        southText = south;
        // Not opaque: only the background square is filled, and the rest of the bounds shows what
        // lies behind.
        super.setOpaque(false);
    }

    /**
     * Add a satellite as specified by the parameter.  Simply a collection
     * add method.
     *
     * @param satellite     The satellite to be displayed.
     */

    public void addSatellite(Satellite satellite) {
        // Unlike the other overload, this keeps the satellite's own text colour instead of
        // applying the graph's.
        satellites.add(satellite);
    }

    /**
     * Add a satellite as specified by the parameters and then returns a
     * reference to the satellite.
     *
     * @param name      The name of the satellite to display next to its icon.
     * @param color     The color of the icon for the satellite.
     * @param azimuth   The azimuth of the satellite.
     * @param elevation the elevation of the satellite.
     */

    public Satellite addSatellite(String name, Color color, double azimuth,
                                  double elevation) {
        Satellite lResult = new Satellite(name, color, azimuth, elevation);

        // Only satellites created here take the graph text colour; a later setTextColor leaves
        // existing satellites unchanged.
        lResult.setTextColor(textColor);
        addSatellite(lResult);

        return lResult;
    }

    /**
     * Clears all satellites in collection.
     */

    public void clearSatellites() {
        satellites.clear();
    }

    /**
     * Remove a satellite as specified by the parameter.  Simply a collection
     * remove method.
     *
     * @param    satellite    The satellite to be removed.
     */

    public void removeSatellite(Satellite satellite) {
        // List.remove uses Satellite.equals, so this removes the first entry with the same name,
        // colour, azimuth and elevation, which need not be this instance.
        satellites.remove(satellite);
    }

    /**
     * Center of virtual circle containing north, east, south, and west points.
     */

    protected Point2D getCenter() {
        Dimension lSize = super.getSize();
        // Pixel centre of the whole component: 300x200 gives (150, 100).
        Point2D lResult = new Point2D.Double(lSize.getWidth()/2,
                lSize.getHeight()/2);

        return lResult;
    }

    /**
     * Size in either direction of the square bounding the graph
     */

    protected int getSquareBound() {
        // The shorter side minus the inset: 300x200 with the default 30 gives 170. The result is
        // negative when the shorter side is below the inset.
        return (Math.min(getHeight(), getWidth()) - getVirtualInset());
    }

    /**
     * Calculates maximum diameter of actual graph display
     */

    protected double getMaxDiameter() {
        // The outer ring is 90% of the square bound, leaving room for the compass letters: 170
        // gives 153.
        return (getSquareBound() * .90);
    }

    /**
     * Main method to override in subclass for painting component.
     * Paints hash syles graph and displays all Satellites.
     */

    public void paintComponent(Graphics g) {
        Graphics2D lG2 = (Graphics2D) g;
        lG2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Grid first, then satellites, so dots and labels are painted over the lines.
        paintGraphLines(lG2);
        drawSatellites(lG2);
    }

    /**
     * Main paint method for graph.
     * Draws hash syles graph onto specified graphics object.
     *
     * @param  g    The graphics context object to draw into.
     */

    protected void paintGraphLines(Graphics g) {
        Graphics2D lG2 = (Graphics2D) g;

        double lCenterX = getCenter().getX();
        double lCenterY = getCenter().getY();

        Color lOldColor = lG2.getColor();
        Color lOldBackground = lG2.getBackground();

        // A null background colour skips the fill and leaves the area transparent.
        if (graphBackground != null) {
            lG2.setColor(graphBackground);

            // Fills the full shorter side (200 for 300x200), wider than the 170 grid, so the area
            // around the outer ring where the letters go is covered too.
            int lSize = Math.min(super.getHeight(), super.getWidth());
            lG2.fillRect((int)lCenterX - (lSize/2), (int)lCenterY - (lSize/2),
                    lSize, lSize);
        }

        lG2.setColor(graphColor);

        // Cross lines span the full square bound, past the outer ring: 170 gives arms of 85 px
        // from the centre.
        final double lHalfSquare = (getSquareBound()/2.0);

        //Draw two cross lines
        lG2.draw(new Line2D.Double(lCenterX, lCenterY - lHalfSquare,
                lCenterX, lCenterY + lHalfSquare));
        lG2.draw(new Line2D.Double(lCenterX + lHalfSquare, lCenterY,
                lCenterX - lHalfSquare, lCenterY));

        double lRadius = 0;
        double lMaxDiameter = getMaxDiameter();

        // The outer ring marks elevation 0. The middle ring is where elevation 45 lands, because
        // positions scale by cos(elevation): 153 gives 108.2. The fixed 6 px ring marks the
        // zenith.
        double[] circles = new double[]{    lMaxDiameter,
                                            (lMaxDiameter * Math.cos(Math.toRadians(45))),
                                            6 };


        //Draw each circle
        for (int i = 0; i < circles.length; i++) {
            lRadius = circles[i]/2;

            lG2.draw(new Ellipse2D.Double(lCenterX - lRadius, lCenterY - lRadius,
                    circles[i], circles[i]));
        }

        drawCompassText(lG2);

        // Restores the caller's colour and background so later painting is unaffected.
        lG2.setColor(lOldColor);
        lG2.setBackground(lOldBackground);
    }

    /**
     * Draws the text for each compass point (north, east, south, west)
     * around the outer circle of the graph.
     *
     * @param    g    The graphics context object to draw into.
     */

    protected void drawCompassText(Graphics g) {
        Graphics2D lG2 = (Graphics2D) g;

        int lCenterX = (int) getCenter().getX();
        int lCenterY = (int) getCenter().getY();

        int lTextWidth = 0;
        int lTextHeight = lG2.getFontMetrics().getHeight();
        int lHalfHeight = lTextHeight/2;
        int lQuarterHeight = lTextHeight/4;

        int lX = 0;
        int lY = 0;

        // Letters sit just outside the outer ring, offset by fractions of the font height; every
        // position is truncated to whole pixels.
        int lMaxRadius = (int) (getMaxDiameter()/2);

        lG2.setColor(letterColor);

        //Draw Text Above North Point
        lTextWidth = lG2.getFontMetrics().stringWidth(northText);
        lX = lCenterX + lQuarterHeight;
        lY = lCenterY - lMaxRadius - lQuarterHeight;
        lG2.drawString(northText, lX, lY);

        //Draw Text Above East Point
        lTextWidth = lG2.getFontMetrics().stringWidth(eastText);
        lX = lCenterX + lMaxRadius + lQuarterHeight;
        lY = lCenterY + lHalfHeight + lQuarterHeight;
        lG2.drawString(eastText, lX, lY);

        //Draw text above South Point
        lTextWidth = lG2.getFontMetrics().stringWidth(southText);
        lX = lCenterX - lHalfHeight - lQuarterHeight;
        lY = lCenterY + lMaxRadius + lHalfHeight + lQuarterHeight;
        lG2.drawString(southText, lX, lY);

        //Draw text above West Point
        lTextWidth = lG2.getFontMetrics().stringWidth(westText);
        // West text is shifted left by its full width so it ends at the ring instead of starting
        // there.
        lX = lCenterX - lMaxRadius - lTextWidth - lQuarterHeight;
        lY = lCenterY - lQuarterHeight;
        lG2.drawString(westText, lX, lY);
    }

    /**
     * Draws each satellite in collection. Iterates through all satellites
     * in collection and calls the paint method of each satellite.
     *
     * @param    g    The graphics object to draw into.
     */

    protected void drawSatellites(Graphics g) {
        Satellite lSatellite = null;
        Iterator lIterator = satellites.iterator();

        Point2D lCenter = getCenter();
        // Satellites use the same diameter as the grid, so elevation 0 lands exactly on the outer
        // ring.
        double lDiameter = getMaxDiameter();

        Color lOldColor = g.getColor();

        while (lIterator.hasNext()) {
            lSatellite = (Satellite) lIterator.next();
            lSatellite.paint(g, lCenter, lDiameter);
        }

        g.setColor(lOldColor);
    }

    /**
     * Sets the number of pixels between the virtual cirlce containing the
     * N, E, S, W and the  bounding border of the graph.
     *
     * @param    newInset    New boundary in pixels
     */

    protected void setVirtualInset(int newInset) {
        // No bounds check; a larger inset shrinks the square bound and every ring with it.
        virtualInset = newInset;
    }

    /**
     * Returns the number of pixels between the virtual cirlce containing the
     * N, E, S, W and the  bounding border of the graph.
     */

    protected int getVirtualInset() {
        return virtualInset;
    }

    /**
     * Sets the color for text used in graph component.
     *
     * @param    aColor    The new text color
     */

    public void setTextColor(Color aColor) {
        textColor = aColor;
    }

    /**
     * Returns the color for text used in graph component.
     */

    public Color getTextColor() {
        return textColor;
    }

    /**
     * Sets the color for text used to display Compass points (N,E,S,W).
     *
     * @param    aColor    The new text color
     */

    public void setCompassLetterColor(Color aColor) {
        letterColor = aColor;
    }

    /**
     * Returns the color for text used to display Compass points (N,E,S,W).
     */

    public Color getCompassLetterColor() {
        return letterColor;
    }

    /**
     * Sets the graph line color.
     *
     * @param    aColor    The new graph color
     */

    public void setGraphColor(Color aColor) {
        graphColor = aColor;
    }

    /**
     * Returns the graph line color.
     */

    public Color getGraphColor() {
        return graphColor;
    }

    /**
     * Sets the graph background color.
     *
     * @param    aColor    The new graph background color
     */

    public void setBackgroundColor(Color aColor) {
        graphBackground = aColor;
    }

    /**
     * Returns the graph background color.
     */

    public Color getBackgroundColor() {
        return graphBackground;
    }

    /**
     * Contains all attributes for a satellite, as well as methods for
     * updating and painting.
     */

    public static class Satellite {
        /**
         * Dot size in pixels. name and color must be non-null: paint draws the name, and equals
         * dereferences both.
         */
        private final static double DEFAULT_SAT_DIAMETER = 5;
        private String name = null;
        private Color color = Color.white;
        private Color textColor = Color.white;
        private double azimuth = 0;
        private double elevation = 0;
        private double diameter = DEFAULT_SAT_DIAMETER;   //5 pixels

        /**
         * Constuctor that sets all data fields of satellite.
         *
         * @param name      The name of satellite.
         * @param color     The color of satellite.
         * @param azimuth   The azimuth of satellite.
         * @param elevation The elevation of satellite.
         */

        public Satellite(String name, Color color, double azimuth,
                         double elevation) {
            this.name = name;
            this.color = color;
            this.azimuth = azimuth;
            this.elevation = elevation;
        }

        /**
         * Main paint method for Satellite
         * <p>
         * Paints a colored circle at the location given by the azimuth and
         * elevation, with the name drawn next to it. The circle's outline is
         * drawn first in a half-bright version of the satellite color, then
         * the circle is filled with the satellite color.
         *
         * @param  g        The graphics object to draw into.
         * @param centerPoint The center point of the graph, dependend on size
         *                  of component containing the graph.
         * @param maxDiameter  Maximum diameter for graph, not including text size.
         */

        public void paint(Graphics g, Point2D centerPoint, double maxDiameter) {
            Graphics2D lG2 = (Graphics2D) g;

            Point2D lTextOffset = getTextOffset(lG2);
            // The label offset runs from the dot centre to the text baseline.
            Point2D lPlotPoint = getCartesianPoint(centerPoint, maxDiameter);

            //paints the dot for the satellite
            double lSatRadius = diameter / 2;

            // The dot is centred on the plot point.
            Shape lSat = new Ellipse2D.Double(
                    lPlotPoint.getX() - lSatRadius,
                    lPlotPoint.getY() - lSatRadius,
                    diameter, diameter);

            //Paint edge color first to cleanly render outer border and keep
            //fill color the same as desired while adding the border in.
            lG2.setColor(getHalfBright(color));
            lG2.draw(lSat);

            lG2.setColor(color);
            lG2.fill(lSat);


            lG2.setColor(textColor);
            lG2.drawString(name, (int) (lPlotPoint.getX() + lTextOffset.getX()),
                    (int) (lPlotPoint.getY() + lTextOffset.getY()));
        }

        /**
         * Returns a Color object of the input color, but half is luminosity.
         * Uses simple RGB ratios and does not do any adjustments. Utility function
         * in Satellite object used by paint method.
         *
         * @param aColor The color to be halved.
         */

        private static Color getHalfBright(Color aColor) {
            // Each channel is halved with integer division and the result is always opaque: (255,
            // 200, 0) becomes (127, 100, 0).
            return new Color(aColor.getRed() / 2, aColor.getGreen() / 2,
                    aColor.getBlue() / 2);
        }

        /**
         * Method returns a cartesian point to be used to paint satellites.  The
         * return value is a point in the Cartesian coordinate system.  This
         * point corresponds to the passed satellite object and an azimuth and
         * elevation data. The point is used to get the render location for the
         * display of the satellite (NOT THE TEXT LABEL).  This value is used in
         * the paint() method.
         * <p>
         * The resulting value has been offset to reflect position in GUI field
         * in accordance to the graph center point.  GUI scrolling does not
         * affect the value of the these points.
         *
         * @param centerPoint      The graph's center point, dependent on size of component).
         * @param maxDiameter The maximum diameter for the horizontal or vertical axis.
         */

        protected Point2D getCartesianPoint(Point2D centerPoint, double maxDiameter) {
            double lX = 0;
            double lY = 0;
            double lDist = 0;

            //Get the distance the point should be plotted out, which is along
            //center of two lines, calculated using the cos of the elevation
            lDist = Math.cos(Math.toRadians(elevation)) * (maxDiameter / 2);

            //id point using azimuth and rotate 90 degree.
            lX = Math.cos(Math.toRadians(azimuth - 90)) * lDist +
                    centerPoint.getX();

            // With the 90 degree shift and screen y growing downwards, azimuth 0 points up and 90
            // points right, so bearings run clockwise.
            lY = (Math.sin(Math.toRadians(azimuth - 90)) * lDist) +
                    centerPoint.getY();

            return new Point2D.Double(lX, lY);
        }

        /**
         * Returns the length and width in the x and y directions respectivally
         * of the offset of the text label.  This value will be used in the
         * paint() method to offset graph point.
         *
         * @param g    The graphics object to draw into.
         */

        protected Point2D getTextOffset(Graphics g) {
            int lTextWidth = g.getFontMetrics().stringWidth(name);
            int lTextHeight = g.getFontMetrics().getHeight();

            double lOffsetX = 0;
            double lOffsetY = 0;

            //use to offset radius of sat sphere
            double lSatRadius = diameter / 2;
            // Otherwise the raw azimuth is used unnormalised: at elevation 45 or below, 450 falls
            // in the last branch and -30 in the first.
            double lTempAzimuth = azimuth;

            //For elevations above 45 degrees the label is placed as if the
            //azimuth were rotated by 180 degrees (normalized to 0..360).
            if (elevation > 45) {
                lTempAzimuth = (azimuth - 180);
                // Java's % keeps the dividend's sign, so negatives are shifted up by 360: azimuth
                // 30 gives -150, then 210.
                lTempAzimuth = lTempAzimuth % 360;

                if (lTempAzimuth < 0) {
                    lTempAzimuth = lTempAzimuth + 360;
                } // End if

            } // End if

            // The checks overwrite each other in order and the last match wins, so reordering them
            // changes placement. Up to 90 the label sits left of the dot and a full line lower.
            if (lTempAzimuth <= 90) {
                lOffsetX = (-1 * (lTextWidth + lSatRadius));
                lOffsetY = (lTextHeight);
            }

            if (lTempAzimuth > 90) {
                lOffsetX = (-1 * (lTextWidth + lSatRadius));
                lOffsetY = (-1 * (lTextHeight / 2.0));
            }

            // Above 180 the label moves to the right of the dot.
            if (lTempAzimuth > 180) {
                lOffsetX = lSatRadius;
                lOffsetY = (-1 * (lTextHeight / 2.0));
            } //End if

            if (lTempAzimuth > 270) {
                // Past 270 the gap is a full diameter instead of a radius, and the label drops a
                // line.
                lOffsetX = diameter;
                lOffsetY = (lTextHeight);
            } //End if

            return new Point2D.Double(lOffsetX, lOffsetY);
        } //End method

        /**
         * Sets the collors of the text
         *
         * @param    aColor    New text color
         */

        public void setTextColor(Color aColor) {
            textColor = aColor;
        }

        /**
         * Returns the text color
         */

        public Color getTextColor() {
            return textColor;
        }

        /**
         * Sets the sphere's diameter
         *
         * @param    newDiameter    New sphere diameter
         */

        public void setDiameter(double newDiameter) {
            diameter = newDiameter;
        }

        /**
         * Returns sphere's diameter
         */

        public double getDiameter() {
            return diameter;
        }

        /**
         * Determines equality based on another Satellite's name, color,
         * azimuth and elevation.
         */

        public boolean equals(Object o) {
            // The doubles are compared with ==, so a NaN azimuth or elevation never equals itself,
            // and 0.0 equals -0.0.
            if (!(o instanceof Satellite))
                return false;

            Satellite lSat = (Satellite) o;

            if (name.equals(lSat.getName()) && color.equals(lSat.getColor()) &&
                    azimuth == lSat.getAzimuth() && elevation == lSat.getElevation())
                return true;

            return false;
        }

        /**
         * Returns true if name, azimuth, and evelvation passed in
         * equal object's corresponding fields.
         *
         * @param     name          The name for comparison
         * @param     azimuth       The azimuth for comparison
         * @param     elevation     The evelvation for comparison
         */

        public boolean equals(String name, double azimuth, double elevation) {
            // Ignores colour, unlike equals(Object).
            if (this.name.equals(name) && this.azimuth == azimuth
                    && this.elevation == elevation)
                return true;

            return false;
        }

        /**
         * Returns true if name, color, azimuth, and evelvation passed in
         * equal object's corresponding fields.
         *
         * @param name      The name for comparison
         * @param color     The color for comparison
         * @param azimuth   The azimuth for comparison
         * @param elevation The evelvation for comparison
         */

        public boolean equals(String name, Color color, double azimuth, double elevation) {
            if (this.name.equals(name) && this.color.equals(color) &&
                    this.azimuth == azimuth && this.elevation == elevation)
                return true;

            return false;
        }

        /**
         * Sets the azimuth to specified value
         *
         * @param    azimuth    The Azimuth to set.
         */

        public void setAzimuth(double azimuth) {
            // Nothing is repainted here; the change appears on the owning graph's next repaint.
            this.azimuth = azimuth;
        }

        /**
         * Returns the Azimuth for the satellite
         */

        public double getAzimuth() {
            return azimuth;
        }

        /**
         * Sets the elevation to specified value
         *
         * @param    elevation    The elevation to set.
         */

        public void setElevation(double elevation) {
            this.elevation = elevation;
        }

        /**
         * Returns the elevation for the satellite
         */

        public double getElevation() {
            return elevation;
        }

        /**
         * Sets the name to specified value
         *
         * @param    name    The name to set.
         */

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the name for the satellite
         */

        public String getName() {
            return name;
        }
        /**
         * Sets the color of the satellite.
         *
         * @param color The color to set.
         */
        public void setColor(Color color) {
            this.color = color;
        }
        /**
         * Returns the Color for the satellite.
         */
        public Color getColor() {
            return color;
        }
    }
}
