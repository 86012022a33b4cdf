package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * LogicalViewImage is a graphical representation of an image on the Logical
 * View of a node.
 */
public class LogicalViewImage extends JLabel implements
    ILogicalViewObject {

    /**
     * AID names from nested aidname elements. getAIDs returns this same vector.
     */
    private Vector aidVector = new Vector();
    private ImageIcon image;
    private String operation;
    /**
     * Empty means no label, so setRemoved(false) shows the plain image instead.
     */
    private String label = "";

    /**
     * Constructor
     */
    public LogicalViewImage() {

    }

    /**
     * Constructor
     */
    public LogicalViewImage(String imagename) {
        image = ImageUtility.getImage(imagename);
        setImage(image);
    }

    /**
     * Constructor
     */
    public LogicalViewImage(int width, int height, String imagename) {
        image = ImageUtility.convertImage(width, height, imagename);
        setImage(image);
    }

    /**
     * Set the preferred size to the given width and height
     */
    public void setSize(int width, int height) {
        // Overrides Component.setSize(int,int). It changes only the preferred size, never the
        // current bounds.
        setPreferredSize(new Dimension(width, height));
    }

    /**
     * When removed, set the icon to null
     */
    public void setRemoved(boolean removed) {
        if (removed == true) {
            // The preferred size is kept, so the empty label still holds its cell in the layout.
            setIcon(null);
        } else {
            // Restoring re-composes the stored label over the image rather than showing the bare
            // image.
            if (label != null && label.length() > 0) {
                setLabel(label);
            } else {
                setImage(image);
            }
        }
    }

    /**
      * Images aren't enabled
      *
      */
    public void setEnabled(boolean enabled) {
        // do nothing
    }

    /**
     * Add an AID for this image
     */
    public void addAID(String aid) {
        aidVector.addElement(aid);
    }

    /**
     * set the image 
     */
    public void setImage(ImageIcon image) {
        // image must not be null, because its dimensions become the preferred size.
        this.image = image;
        this.setIcon(image);
        this.setPreferredSize(
                      new Dimension(
                            image.getIconWidth(),
                            image.getIconHeight()));
    }

    /**
     * get the operation string used to create this image
     */
    public String getOperation() {
        return operation;
    }

    /**
     * set the operation string
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }
    
    /**
     * Set the minimum size to the preferred size
     */
    public Dimension getMinimumSize() {
        // Reporting the preferred size as the minimum keeps GridBagLayout from shrinking the
        // image.
        return getPreferredSize();
    }

    /**
     * Get a vector of AIDs identifying this image.
     */
    public Vector getAIDs() {
        return aidVector;
    }

    /**
      * set a label on this item.  The label wil be rendered over the
      * current image.
      */
    public void setLabel(String label) {
        this.label = label;
        // Text is composited onto the stored base image, not the current icon, so repeated calls
        // do not stack labels.
        ImageIcon icon = ImageUtility.compositeText(image, label);
        this.setIcon(icon);
        this.setPreferredSize(
                  new Dimension(
                        icon.getIconWidth(),
                        icon.getIconHeight()));
    }

}
