/*
 * Draws a card node's tree cell from the node's alarm-status wrapper, and leaves the cell
 * untouched when there is none. The label is the module name plus a suffix for removed or
 * out-of-service cards, and the icon combines an alarm image with a card image. For nodes whose
 * address starts with IOC, it also swaps the click command and renderer. It disables them when the
 * card is removed, and restores the IOC status pair when a present card still has a NullCommand.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.renderers.NullRenderer;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.uicommands.UIIOCStatusCommand;
import com.telvenix.dci.tp.ui.wrappers.IAlarmStatusIndicatorWrapper;
import com.telvenix.dci.tp.ui.wrappers.IIocStatusWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CardNodeTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer {

   String iconName;

   /**
    * @see com.telvenix.dci.sm.ui.renderers.ITreeRenderer#draw()
    */
   public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded,
         boolean leaf, int row, boolean hasFocus) {

      NodeView nodeView = (NodeView) value;
      IAlarmStatusIndicatorWrapper messageData = (IAlarmStatusIndicatorWrapper) nodeView
               .getMessageWrapperByInterface("IAlarmStatusIndicatorWrapper");

      if (messageData == null) {
         return;
      }

      String currentStatus = messageData.getModuleStatus();

      String highestAlarm = messageData.getHighestAlarm();
      String labelAppend = "";

      iconName = "datum-card.gif";

      String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
  	  String cardState = "";

      if (currentStatus != null && currentStatus.equalsIgnoreCase("Removed")) { // Card removed
         alarmIcon = "small-warning-black.gif";
         iconName = "datum-card-rmvd.gif";
         labelAppend = " - Removed";

         // A removed IOC node is set to NullCommand and NullRenderer
         if (nodeView.getAddress().startsWith("IOC")) {
            nodeView.setClickCommand(new NullCommand());
            nodeView.setRenderer(new NullRenderer());
         }

      } else {

         // The class name is matched by suffix, so any command class whose name ends in
         // NullCommand counts as disabled and is replaced.
         if (nodeView.getAddress().startsWith("IOC")
               && nodeView.getClickCommand().getClass().getName().endsWith("NullCommand")) {

            nodeView.setClickCommand(new UIIOCStatusCommand());
            nodeView.setRenderer(new IOCStatusRenderer());
         }

      }

      if (nodeView.getAddress().startsWith("IOC")) {
         IIocStatusWrapper IOCData = (IIocStatusWrapper) nodeView.getMessageWrapperByInterface("IIocStatusWrapper");
         
         if (IOCData != null) {
        	   cardState = IOCData.getState();
         }
      } 
	  
	  // This runs after the removed branch and overrides its label and alarm icon but not its card
	  // image; for example, a removed IOC whose state is OOSRV shows the removed-card image, the
	  // grey warning and " - Out of Service". cardState stays empty for non-IOC nodes or when no
	  // IOC wrapper exists, so then only a Disabled status applies.
	  if (cardState.equalsIgnoreCase("OOSRV") || (currentStatus != null && currentStatus.equalsIgnoreCase("Disabled"))) {
          alarmIcon = "small-warning-grey.gif";
		  labelAppend = " - Out of Service";
		}

      currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));
      currentCell.setText(messageData.getModuleName() + labelAppend);
   }

}
