package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Maintians positional information and rescales on its own as necessary.
 */
public class LabelPanel
        extends JPanel {

    /**
     * This hashmap maps each label name to its JLabel.
     */
    private Map panelLabels = null;

    /**
     * determines if we are to use a smaller font or not.
     */
    private boolean renderSmall = false;

    /**
     * the global label font
     */
    private static final String FONT_NAME = "Lucida Sans Regular";
    /**
     * The label font.
     */
    public Font labelFont = new Font(FONT_NAME, Font.BOLD, 7);

    /**
     * This font is used instead of labelFont when the panel is built with isSmall set to true.
     */
    public static final Font SMALL_FONT = new Font(FONT_NAME, Font.PLAIN, 6);

    /**
     * Responsible for adjusting the relative position of components on
     * resize of this panel.
     */
    private ComponentPositionManager labelLocations = null;

    /**
     * Constructor
     *
     * @param isSmall : whether to use the small font
     */
    public LabelPanel(final boolean isSmall) {
        // this() runs first so the map and position manager exist before the flag is set.
        this();
        renderSmall = isSmall;
    }

    /**
     * Constructor
     */
    public LabelPanel() {
        super(null);
        super.setOpaque(false);
        panelLabels = new HashMap();
        labelLocations = new ComponentPositionManager();
    }

    /**
     * Construct the label panel with a new font.
     *
     * @param f :Font to append
     */
    public LabelPanel(final Font f) {
        this();
        // labelFont is applied when a label is added, so changing it later does not restyle labels
        // already on the panel.
        this.labelFont = f;
    }

    /**
     * Overridden to reposition labels.
     *
     * @param g Graphics
     */
    public void paint(final Graphics g) {
        final Graphics2D lG2 = (Graphics2D) g;
        int lXLoc = 0;
        int lYLoc = 0;
        JLabel temp = null;
        // Antialiasing is set on the shared Graphics before super.paint, so the child labels are
        // drawn with it.
        lG2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Unlike LEDPanel, this uses the actual size. Labels are left-aligned and vertically
        // centered on their points. A label added after the last size change stays where it is
        // until the size changes again.
        labelLocations.adjustLocations(this.getSize());
        super.paint(g);
    }

    /**
     * Add a label object.
     *
     * @param label Label to add
     * @param point : the point
     */
    public void addLabel(final JLabel label,
                         final Point2D.Double point) {
        // The font must be set before the size is measured, because the preferred size depends on
        // the font.
        if (renderSmall) {
            label.setFont(LabelPanel.SMALL_FONT);
        } else {
            label.setFont(labelFont);
        }
        // The width is doubled and the height kept. For example, a 30x9 preferred size becomes
        // 60x9.
        label.setSize(
                new Dimension(label.getPreferredSize().width * 2,
                        label.getPreferredSize().height));
        // Labels are keyed by component name. newLabel sets the name before adding, and an equal
        // name replaces the earlier map entry.
        panelLabels.put(label.getName(), label);
        labelLocations.addLocation(label, point);
        super.add(label);
    }

    /**
     * Add a label object.
     *
     * @param label :Label to add
     * @param x     :percent of x to apply
     * @param y     :percent of y to apply
     */
    public void addLabel(final JLabel label,
                         final double x,
                         final double y) {
        this.addLabel(label, new Point2D.Double(x, y));
    }

    /**
     * Create a new label of the given name and text at the given location
     *
     * @param name  The component name
     * @param type  The label text
     * @param point The location on the panel
     * @return JLabel
     */
    public JLabel newLabel(final String name, final String type,
                           final Point2D.Double point) {
        final JLabel lLabel = new JLabel(type);
        lLabel.setName(name);
        this.addLabel(lLabel, point);
        return lLabel;
    }

    /**
     * Create a new label of the given name and text at the given location
     *
     * @param name The component name
     * @param type The label text
     * @param x    :percent of x to apply
     * @param y    :percent of y to apply
     * @return JLabel
     */
    public JLabel newLabel(final String name, final String type,
                           final double x, final double y) {
        return this.newLabel(name, type, new Point2D.Double(x, y));
    }

    /**
     * Removes a label and all associated information.
     *
     * @param name the label name
     */
    public void removeLabel(final String name) {
        final JLabel lLabel = this.getLabel(name);
        if (lLabel != null) {
            super.remove(lLabel);
            panelLabels.remove(name);
            labelLocations.removeLocation(lLabel);
        }
    }

    /**
     * Retrieve the specified label
     *
     * @param name label name
     * @return JLabel
     */
    public JLabel getLabel(final String name) {
        return (JLabel) panelLabels.get(name);
    }

    /**
     * Get an Iterator across all labels of this panel.
     *
     * @return Iterator
     */
    public Iterator getAllLabels() {
        return panelLabels.values().iterator();
    }

}
