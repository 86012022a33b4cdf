package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This abstract superclass provides functionality for Navigation buttons.
 * These buttons have some unique requirements, notably complex text rendering.
 *
 */
public abstract class NavigationButton extends JButton implements ActionListener {
    /**
     * The alternate action handler.
     */
    private ActionListener actionHandler = null;

    /**
     * The current image of this button.
     */
    private String currentImage;

    /**
     * The image for rollover.
     */
    private String rolloverImage;

    /**
     * the button label.
     */
    private String label;

    /**
     * The sublabel for ports.
     */
    private String subLabel;

    /**
     * The command to execute on click.
     */
    private IExecuteCommand clickCommand;

    /**
     * Is the button enabled
     */
    private boolean enabled = true;

    /**
     * Is the button removed
     */
    private boolean removed = false;
    /**
     * The Navigation ID.
     */
    private String aid;


    /**
     * Constructor - sets up the button appearance.
     */
    public NavigationButton() {
        this.setupButton();
    }

    /**
     * Sets the current image name to the supplied name.
     *
     * @param name the image name.
     */
    protected void setCurrentImageName(final String name) {
        this.currentImage = name;
    }

    /**
     * Se the future sub type, if applicable (supporting card)
     *
     * @param subType to use for future re-building.
     */
    public void setSubType(final String subType) {
        this.subLabel = subType;
    }

    /**
     * Rebuilds the button after some visual property has changed.
     */
    protected void rebuildButton() {
        // Picks the rendering from the fields: a two-line composite when label and subLabel are
        // both non-empty, a one-line composite when only label is, and the bare image otherwise.
        // Only the image-only branch reapplies rollover here, because setButtonText does it
        // itself.
        if (label != null && label.length() > 0) {
            if ((subLabel != null) && (subLabel.length() > 0)) {
                this.setButtonText(label, subLabel, currentImage);
            } else {
                this.setButtonText(label, currentImage);
            }
        } else {
            this.setImage(currentImage);
            if (rolloverImage != null && rolloverImage.length() > 0) {
                setRolloverIcon(rolloverImage);
            }
        }
    }

    /**
     * Is this button removed
     *
     * @param removed      if the button is removed.
     * @param enabledImage image path (all others populated from this)
     */
    protected void setRemoved(final boolean removed, final String enabledImage) {
        this.removed = removed;
        if (removed) {
            // A removed button shows a spacer image and no rollover. currentImage keeps its old
            // value and the preferred size is not changed.
            final ImageIcon icon = ImageUtility.getImage("com.telvenix.dci.sm.ui.dciimages.spacer.gif");
            setIcon(icon);
            setRolloverEnabled(false);
        } else {
            // Restoring needs the enabled image, because currentImage may still name a disabled
            // image.
            this.currentImage = enabledImage;
            this.rebuildButton();
            setRolloverEnabled(true);
        }
    }

    /**
     * Set up this button for composite two line labels.
     */
    protected void setupButton() {
        // Only the icon image should show, so there is no border, no filled content area and no
        // focus ring. This runs from the constructor, so a subclass override runs before the
        // subclass's own fields are initialized.
        super.setBorder(BorderFactory.createEmptyBorder());
        setContentAreaFilled(false);
        setFocusPainted(false);
    }

    /**
     * return the minimum size.
     *
     * @return the minimum size of the button
     */
    public Dimension getMinimumSize() {
        // Minimum equals preferred, so layouts never squeeze the button below the size of its
        // composited image.
        return getPreferredSize();
    }

    /**
     * Set the button icon.
     *
     * @param image the new button image
     */
    public void setIcon(final ImageIcon image) {
        super.setIcon(image);
        // The pressed icon is the same as the normal one, so a press shows no separate pressed
        // look.
        super.setPressedIcon(image);

    }

    /**
     * Sets the button text using the current image.
     *
     * @param label the button text.
     */
    public void setButtonText(final String label) {
        this.setButtonText(label, currentImage);
    }

    /**
     * Sets the button text and image.
     *
     * @param label      the button text.
     * @param imageName: the button image name.
     */
    protected void setButtonText(final String label, final String imageName) {
        // The text is drawn into the image, and the preferred size follows the composite. The
        // rollover image is rebuilt after the fields are updated so it carries the same text.
        final ImageIcon temp = ImageUtility.compositeText(imageName, label);
        this.setIcon(temp);
        this.setPreferredSize(new Dimension(temp.getIconWidth(),
                temp.getIconHeight()));
        this.label = label;
        this.currentImage = imageName;
        if (rolloverImage != null && rolloverImage.length() > 0) {
            setRolloverIcon(rolloverImage);
        }
    }

    /**
     * Set the button text and image.
     *
     * @param label      the button text.
     * @param subLabel   the sub label
     * @param imageName: the button image name.
     */
    protected void setButtonText(final String label, final String subLabel, final String imageName) {
        final ImageIcon temp = ImageUtility.compositeTextTwoLabel(imageName, label, subLabel);
        this.setIcon(temp);
        this.setPreferredSize(new Dimension(temp.getIconWidth(),
                temp.getIconHeight()));
        this.label = label;
        this.subLabel = subLabel;
        this.currentImage = imageName;
        if (rolloverImage != null && rolloverImage.length() > 0) {
            setRolloverIcon(rolloverImage);
        }
    }

    /**
     * Set the button image.
     *
     * @param imageName: the image name.
     */
    protected void setImage(final String imageName) {
        final ImageIcon temp = ImageUtility.getImage(imageName);
        this.setIcon(temp);
        this.setPreferredSize(new Dimension(temp.getIconWidth(),
                temp.getIconHeight()));
        this.currentImage = imageName;
    }

    /**
     * Set the button image on rollover.
     *
     * @param iconPath: the rollover image name.
     */
    protected void setRolloverIcon(final String iconPath) {
        // The rollover image is composited with whatever label and subLabel are set now, so it
        // must be reapplied after either one changes.
        this.rolloverImage = iconPath;
        final ImageIcon temp;
        if (label != null && label.length() > 0) {
            if ((subLabel != null) && (subLabel.length() > 0)) {
                temp = ImageUtility.compositeTextTwoLabel(iconPath, label, subLabel);
            } else {
                temp = ImageUtility.compositeText(iconPath, label);
            }
        } else {
            temp = ImageUtility.getImage(iconPath);
        }
        this.setRolloverIcon(temp);
    }

    /**
     * Set the nav button AID. Set as the name as well
     *
     * @param aid the nav button AID
     */
    public void setAID(final String aid) {
        this.aid = aid;
        // The component name mirrors the AID, so the button can be found by name.
        setName(aid);
    }

    /**
     * @return aid associated with nav button
     */
    public String getAID() {
        return (this.aid);
    }


    /**
     * This method will get the button ready to render.
     *
     * @param value      boolean value for the button enabled state.
     * @param enablePath The enabled image path.
     * @param disabledPath Disabled path.
     */
    protected void setEnabled(final boolean value, final String enablePath, final String disabledPath) {
        // Enabling and disabling here swaps images and updates this class's own flag; JButton's
        // enabled state is left untouched. Rollover comes back on only if a rollover image was
        // set.
        this.enabled = value;
        if (this.enabled) {
            this.currentImage = enablePath;
            if (!removed && rolloverImage != null && rolloverImage.length() > 0) {
                setRolloverEnabled(true);
            }
        } else {
            this.currentImage = disabledPath;
            setRolloverEnabled(false);
        }
        if (!removed) {
            this.rebuildButton();
        }

    }

    /**
     * Set the click command to execute.
     *
     * @param command commad to execute.
     */
    public void setClickCommand(final IExecuteCommand command) {
        this.clickCommand = command;
    }

    /**
     * Is the button enabled
     *
     * @return flag
     */
    public boolean isButtonEnabled() {
        return (this.enabled);
    }


    /**
     * If the button removed
     *
     * @return flag
     */
    public boolean isButtonRemoved() {
        return (this.removed);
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
     * Call command when the button is pressed.
     *
     * @param e the action that occured.
     */
    public void actionPerformed(final ActionEvent e) {
        // Nothing happens without a click command. Rollover is cleared after the command runs so
        // the button does not stay highlighted.
        if (this.clickCommand != null) {
            this.clickCommand.execute();
            super.getModel().setRollover(false);
            this.repaint();
        }
    }
}
