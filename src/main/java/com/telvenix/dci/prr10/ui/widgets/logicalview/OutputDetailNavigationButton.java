/*
 * Output detail navigation button using the purple block images. Its constructors, setEnabled and
 * setRemoved follow the same pattern as OscNavigationButton, forwarding this class's paths to the
 * NavigationButton overloads. Unlike OscNavigationButton and OutputNavigationButton, its
 * setSubType does work: the sub type is passed up to NavigationButton and the button is then
 * rebuilt, so a change of sub type redraws it.
 */
package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

public class OutputDetailNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  outputNavigationImagePath               = "com.telvenix.dci.sm.ui.dciimages.purple-block-46X78.gif";
    public static final String  outputNavigationRolloverImagePath       = "com.telvenix.dci.sm.ui.dciimages.purple-block-rollover-46X78.gif";
    public static final String  outputNavigationDisabledImagePath       = "com.telvenix.dci.sm.ui.dciimages.purple-block-disabled-46X78.gif";
    
    public OutputDetailNavigationButton()
    {
        setImage(outputNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(outputNavigationRolloverImagePath);
    }
        
    //
    //  Function: OutputDetailNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public OutputDetailNavigationButton(String aText)
    {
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
        // Stores the sub type through the inherited setter first, so rebuildButton below runs only
        // after the new value is set.
        super.setSubType(aStr);
        
        rebuildButton();
        
        return;
    }
    
}
