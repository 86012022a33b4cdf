package com.telvenix.dci.sm.ui.widgets.logicalviews;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * LogicalViewAlarm is a graphical representation of the state of various
 * field replaceable units that display an alarm state.
 */
public class LogicalViewAlarm extends JLabel implements
    ILogicalViewObject {

  private String aid = null;
  private String subaid = null;
  private String currentAlarm;
  private String alarmState;
  private boolean removed = false;
  private boolean enabled = true;
  private String location = "com.telvenix.dci.sm.ui.dciimages.";

  /**
   * Constructor
   */
  public LogicalViewAlarm() {
    currentAlarm = location + "small-warning-grey.gif";
    setImage(currentAlarm);
    alarmState = "";
    // Starts hidden behind the spacer icon. The grey warning is kept in currentAlarm and shown
    // once setRemoved(false) is called.
    setRemoved(true);
  }

  /**
    * Set the Access Identifier for this class.
    * @parm aid
    */
  public void setAID(String aid) {
    this.aid = aid;
  }

  /**
    * Set the sub Access Identifier for this class.
    * Since this component can represent several things,
    * a more detailed AID may need to be stored as well.
    * @parm aid 
    */
  public void setSubAID(String aid) {
    subaid = aid;
  }
  /**
    * Get the Access Identifier for this class.
    */
  public String getAID() {
    return aid;
  }

  /**
    * Get the sub Access Identifier for this class.
    */
  public String getSubAID() {
    return subaid;
  }

  /**
   * Change the icon that this alarm displays based on
   * the state parameter.
   */
  public void changeAlarm(String alarm) {
    // The raw state is stored even when it is not displayed, so setEnabled(true) can replay it
    // later.
    alarmState = alarm;
    alarm = RenderUtility.getWarningConstant(alarm);
    // Disabled or removed alarms only record the state and leave the icon unchanged.
    if (enabled == true && removed == false) {
      currentAlarm = location + alarm;
      setImage(currentAlarm);
    }
  }

  /**
   * Override of the removed to now show the
   * alarm
   */
  public void setRemoved(boolean removed) {
    this.removed = removed;
    if (removed == true) {
      // Only the icon is swapped. The preferred size from the last setImage stays, so the cell
      // keeps its size in the layout.
      ImageIcon icon = ImageUtility.getImage(
          "com.telvenix.dci.ot21.ui.dciimages.spacer.gif");
      setIcon(icon);
    } else {
      setImage(currentAlarm);
    }
  }

  /**
   * Set the enabled value 
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled == false) {
      // Disabling overwrites currentAlarm with grey but keeps alarmState, so re-enabling restores
      // the last state.
      currentAlarm = location + "small-warning-grey.gif";
      if (removed == false) {
        setImage(currentAlarm);
      }
    } else {
      changeAlarm(alarmState);
    }
  }

  /**
   * Set the minimum size to the preferred size
   */
  public Dimension getMinimumSize() {
    // Reporting the preferred size as the minimum keeps GridBagLayout from shrinking the label
    // below its icon.
    return getPreferredSize();
  }

  /**
   * set the image 
   */
  protected void setImage(String image) {
    ImageIcon icon = ImageUtility.getImage(image);
    this.setIcon(icon);
    this.setPreferredSize(
                  new Dimension(
                        icon.getIconWidth(),
                        icon.getIconHeight()));
  }
}
