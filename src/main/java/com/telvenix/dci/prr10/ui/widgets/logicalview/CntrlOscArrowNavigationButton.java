package com.telvenix.dci.prr10.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

//
//  Class: CntrlOscArrowNavigationButton
//
//  Description:
//      Navigation button showing the reference arrows between the controller and oscillators.
//
public class CntrlOscArrowNavigationButton extends NavigationButton implements ILogicalViewObject, ILogicalViewAID
{
    
    // Macros
    public static final String  DualRefOscBImagePath               = "com.telvenix.dci.prr10.ui.dciimages.dual-ref-oscb.gif";
    /**
     * The single- and dual-reference variants are never set in this class; callers pick one
     * through selectImage.
     */
    public static final String  DualRefOscAImagePath               = "com.telvenix.dci.prr10.ui.dciimages.dual-ref-osca.gif";
    public static final String  OneRefOscBImagePath                = "com.telvenix.dci.prr10.ui.dciimages.one-ref-oscb.gif";
    public static final String  OneRefOscAImagePath                = "com.telvenix.dci.prr10.ui.dciimages.one-ref-osca.gif";
    public static final String  DualRefImagePath                   = "com.telvenix.dci.prr10.ui.dciimages.dual-ref.gif";
    
    public CntrlOscArrowNavigationButton()
    {
        // Starts on the dual-reference image, with no action listener and no rollover icon of its
        // own.
        setImage(DualRefImagePath);
        setRolloverEnabled(true);
    }
        
    //
    //  Function: CntrlOscArrowNavigationButton(String aText)
    //
    //  Description:
    //      Constructor
    //
    public CntrlOscArrowNavigationButton(String aText)
    {
        setButtonText(aText, DualRefImagePath);
        setRolloverEnabled(true);       
    }
        
    //
    //  Function: setEnabled(boolean aFlag)
    //
    //  Description:
    //      @see: IEnabled
    //
    public void setEnabled(boolean aFlag)
    {
        // Enabling is ignored here, so the arrows never switch to a disabled image.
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
        // Passes the dual-reference image even when another variant was chosen through
        // selectImage.
        setRemoved(aFlag, DualRefImagePath);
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
    
    //
    //  Function: selectImage
    //
    //  Description:
    //      Selects the image shown by the button
    //
    public void selectImage(String aImage)
    {
       // Expects an image path such as one of the constants above.
       this.setImage(aImage);
    }

}
