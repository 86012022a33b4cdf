/*
 * Oscillator navigation button for the logical view, built the same way as the controller button
 * but with the green block images. Both constructors set the normal image, register the button as
 * its own action listener and install the rollover image; the String constructor does the first
 * step through setButtonText, which also takes the text. setEnabled and setRemoved forward the
 * image paths to NavigationButton's overloads, and setSubType ignores its argument.
 */
package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

//
//  Class: OscNavigationButton
//
//  Description:
//      Navigation button for an oscillator.
//
public class OscNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  oscNavigationImagePath               = "com.telvenix.dci.sm.ui.dciimages.green-block-51X48.gif";
    public static final String  oscNavigationRolloverImagePath       = "com.telvenix.dci.sm.ui.dciimages.green-block-rollover-51X48.gif";
    /**
     * Passed as the second image to the inherited setEnabled, which receives the normal path
     * alongside it on every call, whatever the flag.
     */
    public static final String  oscNavigationDisabledImagePath       = "com.telvenix.dci.sm.ui.dciimages.green-block-disabled-51X48.gif";
    
    public OscNavigationButton()
    {
        setImage(oscNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(oscNavigationRolloverImagePath);
    }
        
    //
    //  Function: OscNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public OscNavigationButton(String aText)
    {
        setButtonText(aText, oscNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(oscNavigationRolloverImagePath);
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        setEnabled(aFlag, oscNavigationImagePath, oscNavigationDisabledImagePath);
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
        // Only the normal image is passed, since removal takes no separate image here.
        setRemoved(aFlag, oscNavigationImagePath);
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
