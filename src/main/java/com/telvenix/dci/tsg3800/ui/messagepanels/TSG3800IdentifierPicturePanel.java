/*
 * Shows a fixed chassis picture on a white background, titled "TSG3800", for the message-panel
 * framework through IPanel.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TSG3800IdentifierPicturePanel
    implements IPanel
{

    JPanel displayPanel = new JPanel();

    public TSG3800IdentifierPicturePanel()
    {
        displayPanel.setBackground(Color.white);
        // The image is looked up through ImageUtility by its dotted resource name; the label is
        // created once, in the constructor.
        displayPanel.add(
                new JLabel(ImageUtility
                        .getImage("com.telvenix.dci.tsg3800.ui.dciimages.chassis2.gif")));
    }

    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getPanel()
     */
    public JPanel getPanel()
    {
        // Returns the same panel instance on every call.
        return displayPanel;
    }

    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
     */
    public String getTitle()
    {
        return "TSG3800";
    }

}
