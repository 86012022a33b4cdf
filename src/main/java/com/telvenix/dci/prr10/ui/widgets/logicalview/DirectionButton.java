/*
 * Return-style navigation button that shows the return image with a rollover image and listens to
 * its own clicks. Its setEnabled, setRemoved and setSubType overrides change nothing, so enabling,
 * disabling or removing it never swaps its image.
 */
package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

public class DirectionButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  navigationImagePath               = "com.telvenix.dci.prr10.ui.dciimages.return.gif";
    public static final String  navigationRolloverImagePath       = "com.telvenix.dci.prr10.ui.dciimages.return-rollover.gif";
    
    public DirectionButton()
    {
        setImage(navigationImagePath);
        addActionListener(this);
        setRolloverIcon(navigationRolloverImagePath);
        // Dispatch sends this call to this class's setRemoved below, which returns at once, so the
        // button keeps the image set just above.
        setRemoved(false);
    }
        
    //
    //  Function: DirectionButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public DirectionButton(String aText)
    {
        setButtonText(aText, navigationImagePath);
        addActionListener(this);
        setRolloverIcon(navigationRolloverImagePath);
        setRemoved(false);
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        
        // Does not forward to the inherited three-argument setEnabled, so no disabled image is
        // ever applied to this button.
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
