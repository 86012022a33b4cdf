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
 * Tree renderer for an NTP card node: alarm colour icon and module name, with " - Removed" or " -
 * Disabled" appended.
 */
public class NtpCardNodeTreeRenderer extends DefaultTreeRenderer implements
		ITreeRenderer, ISSU2000 {

	/**
	 * An instance field, so it is rewritten on every draw for each cell this renderer paints.
	 */
	String iconName; 
	/*
	 * Overriding method draws the tree with the following logic alarm color, module name, with logic of removed and disabled
	 * 
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw(javax.swing.tree.DefaultTreeCellRenderer, javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */ 
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		NodeView nodeView = (NodeView) value;
		IAlarmStatusIndicatorWrapper messageData = (IAlarmStatusIndicatorWrapper) nodeView
				.getMessageWrapperByInterface("IAlarmStatusIndicatorWrapper");
		
		String labelAppend = ""; // extra text appended to the node's label to display DISABLED status
		
		// Without alarm status the cell keeps the icon and text it already had.
		if (messageData == null) {
			// messages never arrived, nothing to draw
			return;// we're done
		}

		String highestAlarm = messageData.getHighestAlarm();

		iconName = "datum-card.gif"; // set a default for no alarm
		
		/*
		 * get an instance of the proper warning icon for the given alarm level
		 * pass in the alarm level at the MODULE level (i.e., in this case, highestAlarm
		 */
		String alarmIcon = RenderUtility.getWarningConstant(highestAlarm);
		
		// The module status message gives the card status and the NTP module state
		IMessageWrapper modMsg = nodeView.getMessageWrapperByInterface("INtpOutputModuleStatusWrapper");
		String cardStatus = null;
		String currentStatus = null;
		// Without the module status message both values stay null. Neither removed nor disabled
		// then applies unless STATUS_TABLE holds the AID.
		if(modMsg!=null)
		{
			cardStatus = modMsg.getString("Status");
			currentStatus = modMsg.getString("NtpModState");
		}
		
		String moduleName = messageData.getModuleName();
		String aid = messageData.getAID();
		// A STATUS_TABLE entry for this AID replaces the card status from the message. The module
		// name then comes from DESCRIPTION_TABLE.
		if((aid!=null) && (ISSU2000.STATUS_TABLE.containsKey(aid))){
			cardStatus = ISSU2000.STATUS_TABLE.get(aid);
			moduleName = ISSU2000.DESCRIPTION_TABLE.get(aid);
		}
		// Removed is checked before disabled, so a removed card never shows " - Disabled".
		if (cardStatus!=null && (cardStatus.equalsIgnoreCase("RMVD"))) {
			alarmIcon = "small-warning-black.gif";
			iconName = "datum-card-rmvd.gif"; // set a default for removed card
			labelAppend = " - Removed";
		} else if (currentStatus!=null && (currentStatus.equalsIgnoreCase("DIS"))) {
			// if there is no alarm than the 'available' icon should simply be
			// gray,
			// otherwise, just draw the current icon as is (black, red, or
			// orange).
			if (alarmIcon.equalsIgnoreCase("small-warning-green.gif"))
				alarmIcon = "small-warning-grey.gif";
			// Disabled is read from NtpModState ("DIS"), not from the card Status.
			labelAppend = " - Disabled";
		}
		currentCell.setIcon(DCIImages.renderImageIcon(alarmIcon, iconName));		
		currentCell.setText(moduleName + labelAppend);
	}
}
