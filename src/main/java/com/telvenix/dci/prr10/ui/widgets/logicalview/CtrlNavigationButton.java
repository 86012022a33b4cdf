/*
 * Controller navigation button for the logical view. Each constructor shows the normal image,
 * registers the button as its own action listener and sets up a rollover image. setEnabled and
 * setRemoved pass this class's image paths to the three- and two-argument forms inherited from
 * NavigationButton. The String constructor goes through setButtonText instead of setImage, so the
 * text and the normal image are set together, and setSubType does nothing.
 */
package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

//
//  Class: CtrlNavigationButton
//
//  Description:
//      Navigation button for the controller.
//
public class CtrlNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  cntrlNavigationImagePath               = "com.telvenix.dci.sm.ui.dciimages.red-block-204X48.gif";
    /**
     * Shown while the pointer is over the button; both constructors install it after rollover has
     * been turned on.
     */
    public static final String  cntrlNavigationRolloverImagePath       = "com.telvenix.dci.sm.ui.dciimages.red-block-rollover-204X48.gif";
    /**
     * Handed to the inherited setEnabled together with the normal image; that call is the only use
     * of this path in the class.
     */
    public static final String  cntrlNavigationDisabledImagePath       = "com.telvenix.dci.sm.ui.dciimages.red-block-disabled-204X48.gif";
    
    public CtrlNavigationButton()
    {
        setImage(cntrlNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(cntrlNavigationRolloverImagePath);
    }
        
    //
    //  Function: CtrlNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public CtrlNavigationButton(String aText)
    {
        setButtonText(aText, cntrlNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(cntrlNavigationRolloverImagePath);
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        setEnabled(aFlag, cntrlNavigationImagePath, cntrlNavigationDisabledImagePath);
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
        setRemoved(aFlag, cntrlNavigationImagePath);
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
