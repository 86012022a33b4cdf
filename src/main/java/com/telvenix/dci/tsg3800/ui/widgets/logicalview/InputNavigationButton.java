package com.telvenix.dci.tsg3800.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

import java.awt.Dimension;

/**
 * Navigation button for an input in the logical view.
 */
public class InputNavigationButton
    extends NavigationButton
    implements ILogicalViewObject, ILogicalViewAID
{
  /**
   * Path of the default navigation image.
   */
  public static final String inputNavigationImagePath =
      "com.telvenix.dci.sm.ui.dciimages.blue-block-51X48.gif";

  /** Rollover image for the input navigation button */
  public static final String inputNavigationRolloverImagePath =
      "com.telvenix.dci.sm.ui.dciimages.blue-block-rollover-51X48.gif";

  /** Disabled image for the input navigation button */
  public static final String inputNavigationDisabledImagePath =
      "com.telvenix.dci.sm.ui.dciimages.blue-block-disabled-51X48.gif";
  
  /**
   * Creates an instance of this class.
   */
  public InputNavigationButton()
  {
    // The no-text form sets only the image; the text constructor passes the same image to
    // setButtonText instead.
    super();   
    // Blue 51X48 images; InputPortNavigationButton has fields of the same names holding 153X48
    // images.
    setImage(inputNavigationImagePath);
    // The button listens to its own clicks.
    addActionListener(this);
    setRolloverIcon(inputNavigationRolloverImagePath);
    // Runs last, so every new button starts removed and shrunk to 1x1.
    setRemoved(true);
  }

  /**
   * Constructor with the text.
   * 
   * @param aText
   *          Text to show on the button.
   */
  public InputNavigationButton(String aText)
  {
    super();
    setButtonText(aText, inputNavigationImagePath);
    addActionListener(this);
    setRolloverIcon(inputNavigationRolloverImagePath);
    setRemoved(true);
  }
  
  /**
   * Enables/disabled the input navigation button
   * 
   * @param enabled
   *          True to enable, false to disable
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    // Both the normal and the disabled image are passed so the base overload gets the image for
    // each state.
    setEnabled(enabled, inputNavigationImagePath, inputNavigationDisabledImagePath);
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
    super.setRemoved(isRemoved, inputNavigationImagePath);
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
