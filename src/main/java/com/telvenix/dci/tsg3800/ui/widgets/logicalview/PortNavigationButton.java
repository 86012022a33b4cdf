package com.telvenix.dci.tsg3800.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

import java.awt.Dimension;

/**
 * Navigation button for a port in the logical view.
 */
public class PortNavigationButton
  extends NavigationButton
  implements ILogicalViewObject, ILogicalViewAID
{
  /**
   * Path of the default navigation image.
   */
  public static final String portNavigationImagePath = 
    "com.telvenix.dci.sm.ui.dciimages.green-block-51X48.gif";
        
  /** Rollover image for the port navigation button */
  public static final String portNavigationRolloverImagePath = 
    "com.telvenix.dci.sm.ui.dciimages.green-block-rollover-51X48.gif";
        
  /** Disabled image for the port navigation button */
  public static final String portNavigationDisabledImagePath = 
    "com.telvenix.dci.sm.ui.dciimages.green-block-disabled-51X48.gif";
      
  /**
   * Creates an instance of this class.
   */
  public PortNavigationButton()
  {
    // The no-text form sets only the image; the text constructor passes the same image to
    // setButtonText instead.
    super();   
    // Uses the same green 51X48 images as ClockNavigationButton, so the two look alike.
    setImage(portNavigationImagePath);
    // The button listens to its own clicks.
    addActionListener(this);
    setRolloverIcon(portNavigationRolloverImagePath);
    // Runs last, so every new button starts removed and shrunk to 1x1.
    setRemoved(true);
  }

  /**
   * Constructor with the text.
   * 
   * @param aText
   *          Text to show on the button.
   */
  public PortNavigationButton(String aText)
  {
    super();
    setButtonText(aText, portNavigationImagePath);
    addActionListener(this);
    setRolloverIcon(portNavigationRolloverImagePath);
    setRemoved(true);
  }
  
  /**
   * Enables/disabled the port navigation button
   * 
   * @param enabled
   *          True to enable, false to disable
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    // Both the normal and the disabled image are passed so the base overload gets the image for
    // each state.
    setEnabled(enabled, portNavigationImagePath, portNavigationDisabledImagePath);
  }
  
  /**
   * Method to allow the logicalviewbutton to know that it has been removed from
   * the logicalview, but should not be deleted.
   * 
   * @param isRemoved
   *          True to removed, false to set viewable
   */
  @Override
  public void setRemoved(boolean isRemoved)
  {
    // The base call runs first; only removal changes the size here, and un-removing sets none.
    super.setRemoved(isRemoved, portNavigationImagePath);
    // shrink the button so it isn't visible
    if (isRemoved)
    {
      // The button stays a component but takes almost no room in layouts that honour preferred
      // size.
      setPreferredSize(new Dimension(1, 1));
    }
  }
  
  /**
   * Necessary to implement this interface. Does not do anything for this class.
   * 
   * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setSubType(String)
   */
  @Override
  public void setSubType(String aSubTypeString)
  {
    // do nothing
  }
}
