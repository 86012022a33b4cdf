package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusIndicatorWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <p>Title: CardNodeTreeRenderer</p>
 * <p>Description: Renders a card object for the tree.</p>
 *
 */
public class CardNodeTreeRenderer extends DefaultTreeRenderer
    implements ITreeRenderer, ISSU2000
{
  /**
   * iconName is reset on every draw, so it carries nothing between cells.
   */
  String iconName;

  /**
   * <p>Draws a node on the tree.</p>
   *
   * @param currentCell The DefaultTreeCellRenderer this method will render.
   * @param tree The JTree that's drawing this.
   * @param value The object we're drawing
   * @param selected Is this node currently selected?
   * @param expanded Is this node currently expanded?
   * @param row What row number is the current node being drawn?
   * @param hasFocus Is this node currently part of the tree-view's focus.
   * @param leaf Is this a terminating leaf? (T = no children; F = children)
   */
  public void draw( DefaultTreeCellRenderer currentCell, JTree tree,
                    Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean hasFocus )
  {
    // The tree value must be a NodeView, or this cast throws.
    NodeView nodeView = (NodeView)value;
    IAlarmStatusIndicatorWrapper messageData = (IAlarmStatusIndicatorWrapper)
        nodeView.getMessageWrapperByInterface(
        "IAlarmStatusIndicatorWrapper");

    // Cells without an alarm indicator message are left untouched by this method.
    if ( messageData ==null ) return;

    String currentStatus = messageData.getModuleStatus();
    final String highestAlarm = messageData.getHighestAlarm();
    String labelAppend = "";

    iconName= "datum-card.gif";
    // The icon starts from the highest alarm. Removed or disabled states below may override it.
    String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);

    String outputCardStatus = null;
    // For these output module names, compared case-insensitively, status comes from a separate
    // output status message.
    if (messageData.getModuleName().equalsIgnoreCase("Output E1") ||
        messageData.getModuleName().equalsIgnoreCase("Output RS422") ||
        messageData.getModuleName().equalsIgnoreCase("Output DS1") ||
        messageData.getModuleName().equalsIgnoreCase("Output 2048 kHz") ||
        messageData.getModuleName().equalsIgnoreCase("Output E1/2048 kHz") ||
        messageData.getModuleName().equalsIgnoreCase("J/CC Output") ||
        messageData.getModuleName().equalsIgnoreCase("J/SW Output") ||
        messageData.getModuleName().equalsIgnoreCase("Output Comp Clock"))
    {
      final IMessageWrapper messageData1 = nodeView.
          getMessageWrapperByInterface("IOutputModuleStatusWrapper");

      if (messageData1 != null)
      {
        outputCardStatus = messageData1.getString("Status");

        // The output message's ModuleStatus replaces the indicator's value. A STATUS_TABLE entry
        // for the AID then takes precedence over both.
        currentStatus = messageData1.getString("ModuleStatus");

         final String aid = messageData.getAID();
        if (aid != null && ISSU2000.STATUS_TABLE.containsKey(aid))
          currentStatus = ISSU2000.STATUS_TABLE.get(aid);
      }
      else
      {
        //No output status message means the card is not present
        outputCardStatus = "RMVD";
      }
    }

    // The module name may be replaced below by the cached description.
    String moduleName = messageData.getModuleName();

    final String aid = messageData.getAID();

    //Locally cached status and description override the message values
    if (aid != null && ISSU2000.STATUS_TABLE.containsKey(aid))
    {
      // The cached status and description are applied together, keyed by the same AID.
      currentStatus = ISSU2000.STATUS_TABLE.get(aid);
      moduleName = ISSU2000.DESCRIPTION_TABLE.get(aid);
    }

    // RMVD from the output status is checked first. Removed wins over disabled and forces the
    // black warning and the removed card image.
    if ( (outputCardStatus != null) && outputCardStatus.equalsIgnoreCase("RMVD"))
    {
      alarmIcon = "small-warning-black.gif";
      iconName = "datum-card-rmvd.gif";
      labelAppend = " - Removed";
    }
    else if ( (currentStatus != null) &&currentStatus.equalsIgnoreCase("RMVD"))
    {
      alarmIcon = "small-warning-black.gif";
      iconName = "datum-card-rmvd.gif";
      labelAppend = " - Removed";
    }
    else if ( (currentStatus != null) &&currentStatus.equalsIgnoreCase("DISABLED"))
    {
      // A disabled module with no alarm turns the green marker grey. Any other colour is kept.
      if (alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
        alarmIcon = "small-warning-grey.gif";
      labelAppend = " - Disabled";
    }

    // The icon combines the alarm marker with the card image.
    currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
    // For example, "Output E1" with RMVD status reads "Output E1 - Removed".
    currentCell.setText(moduleName + labelAppend);
  }


}
