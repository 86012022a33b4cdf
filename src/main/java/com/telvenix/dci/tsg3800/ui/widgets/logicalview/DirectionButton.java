package com.telvenix.dci.tsg3800.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * Return navigation button for the logical view.
 */
public class DirectionButton
    extends NavigationButton
    implements ILogicalViewObject, ILogicalViewAID
{
  /**
   * Path of the default navigation image.
   */
  public static final String navigationImagePath =
      "com.telvenix.dci.tsg3800.ui.dciimages.return.gif";

  /** Rollover image for the navigation button */
  public static final String navigationRolloverImagePath =
      "com.telvenix.dci.tsg3800.ui.dciimages.return-rollover.gif";

  /**
   * Creates an instance of this class.
   */
  public DirectionButton()
  {
    // No disabled image is defined, since this button ignores enable and disable requests.
    super();
    // These images come from the tsg3800 image package, unlike the other navigation buttons.
    setImage(navigationImagePath);
    addActionListener(this);
    setRolloverIcon(navigationRolloverImagePath);
    // Dispatches to the empty override below, so the button keeps whatever removed state the base
    // constructor set.
    setRemoved(false);
  }

  /**
   * Constructor with the text.
   * 
   * @param aText
   *          Text to show on the button.
   */
  public DirectionButton(String aText)
  {
    super();
    // The text form passes the image through setButtonText instead of setImage.
    setButtonText(aText, navigationImagePath);
    addActionListener(this);
    setRolloverIcon(navigationRolloverImagePath);
    // Also reaches the empty override, so nothing changes here.
    setRemoved(false);
  }

  /**
   * Ignored; this button cannot be enabled or disabled.
   * 
   * @param enabled
   *          Ignored
   */
  @Override
  public void setEnabled(boolean enabled)
  {
   
  }

  /**
   * Ignored; this button is never removed from the logicalview.
   * 
   * @param isRemoved
   *          Ignored
   */
  @Override
  public void setRemoved(boolean isRemoved)
  {
   
  }


  /**
   * Necessary to implement this interface. Does not do anything for this class.
   * 
   * @see com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject#setSubType(String)
   */
  @Override
  public void setSubType(String aSubTypeString)
  {

  }
}
