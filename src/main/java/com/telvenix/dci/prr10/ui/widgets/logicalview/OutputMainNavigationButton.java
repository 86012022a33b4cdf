package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

//
//  Class: Output Main Navigation Button
//
//  Description:
//      Navigation button for the outputs.
//
public class OutputMainNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  outputNavigationImagePath               = "com.telvenix.dci.sm.ui.dciimages.purple-block-204X48.gif";
    /**
     * Rollover and disabled images for the main output block, at the same size as the normal one.
     */
    public static final String  outputNavigationRolloverImagePath       = "com.telvenix.dci.sm.ui.dciimages.purple-block-rollover-204X48.gif";
    public static final String  outputNavigationDisabledImagePath       = "com.telvenix.dci.sm.ui.dciimages.purple-block-disabled-204X48.gif";
    
    public OutputMainNavigationButton()
    {
        setImage(outputNavigationImagePath);
        // The button is its own action listener, so its clicks go to the handler it inherits from
        // NavigationButton.
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(outputNavigationRolloverImagePath);
    }
        
    //
    //  Function: OutputMainNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public OutputMainNavigationButton(String aText)
    {
        // The text constructor puts the label on the output block and wires the same listener and
        // rollover.
        setButtonText(aText, outputNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(outputNavigationRolloverImagePath);
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        // Swaps between the normal and disabled output images according to the flag.
        setEnabled(aFlag, outputNavigationImagePath, outputNavigationDisabledImagePath);
        return;
    }
    
    //
    //  Function: setRemoved(boolean aFlag)
    //
    //  Description:
    //      @see: ILogicalViewObject
    //
    public void setRemoved(boolean aFlag)
    {
        // Removal is shown against the normal output image.
        setRemoved(aFlag, outputNavigationImagePath);
        return;
    }

    //
    //  Function: setSubType()
    //
    //  Description:
    //      @see: ILogicalViewAID
    //
    public void setSubType(String aStr)
    {
        // This method is not used for navigation buttons
        return;
    }
    
}
