package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

//
//  Class: EngNavigationButton
//
//  Description:
//      Navigation button using the GPS images.
//
public class EngNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  gpsNavigationImagePath               = "com.telvenix.dci.sm.ui.dciimages.gps.gif";
    /**
     * GPS images for the normal, disabled and rollover states.
     */
    public static final String  gpsNavigationDisabledImagePath               = "com.telvenix.dci.sm.ui.dciimages.gps-disabled.gif";
    public static final String  gpsNavigationRolloverImagePath       = "com.telvenix.dci.sm.ui.dciimages.gps-rollover.gif";
    
    public EngNavigationButton()
    {
        setImage(gpsNavigationImagePath);
        // The button is its own action listener, so its clicks go to the handler it inherits from
        // NavigationButton.
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(gpsNavigationRolloverImagePath);
    }
        
    //
    //  Function: EngNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public EngNavigationButton(String aText)
    {
        // The text constructor puts the label on the GPS image and wires the same listener and
        // rollover.
        setButtonText(aText, gpsNavigationImagePath);
        addActionListener(this);
        setRolloverEnabled(true);
        setRolloverIcon(gpsNavigationRolloverImagePath);
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        // Swaps between the normal and disabled GPS images according to the flag.
        setEnabled(aFlag, gpsNavigationImagePath, gpsNavigationDisabledImagePath);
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
        // Removal is shown against the normal GPS image.
        setRemoved(aFlag, gpsNavigationImagePath);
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
