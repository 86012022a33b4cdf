/*
 * Draws one input port's node in the tree, choosing a status overlay icon and a short label from
 * the port's InputPortStatusMessage. The status text comes from an ordered series of checks on the
 * enable flag, the port name and the input status codes. The label comes from the port name's CLK
 * suffix, which is read differently for local and remote ports.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.th5500.ui.wrappers.InputPortStatusMessageWrapper;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputPortNodeTreeRenderer extends DefaultTreeRenderer {

	/**
	 * Kept between draw calls, so when the remote flag is neither N nor Y the value left by the
	 * previous cell is reused.
	 */
	private boolean isRemote=false;
	
	private boolean ds1Flag = false;

	public void setTreeRendererIcon(String anIconName) {
		
	}

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {

		String labelAppend = "";
		NodeView nodeView = (NodeView) value;
		InputPortStatusMessageWrapper messageData = (InputPortStatusMessageWrapper) nodeView.getMessageWrapperByMessageID("InputPortStatusMessage");
		
		// A node with no status message gets the plain port icon and keeps whatever text the cell
		// already had.
		if (messageData == null) {
			currentCell.setIcon(DCIImages.getIcon("InputPortIcon01.png"));
			return;
		}

		messageData.getHighestAlarm();
		String portName =  messageData.getAid();

		String inpStatus = messageData.getInputStatus(portName);
		String en = messageData.getEnable();

		// "N" marks the port as remote here
		String checkRemote = messageData.getIfRemote();
		if(checkRemote.equalsIgnoreCase("N")){
			isRemote = true;
		}
		else if (checkRemote.equalsIgnoreCase("Y")) {
			isRemote = false;
		}


		String inputStatus;
		
		// Checks run in order and the first match wins. Any name ending in 5 to 8, such as CLK-6,
		// reads as DISABLED whatever its status codes say, and a status ending in SNTRCK reads as
		// ACTIVE even if it also contains INPLOS.
		if(en.equalsIgnoreCase("DISABLE") || portName.endsWith("5")|| portName.endsWith("6")|| portName.endsWith("7")|| portName.endsWith("8")) {
			inputStatus = "DISABLED";
	    }
		else if (inpStatus.endsWith("SNTRCK")) {
			
			inputStatus = "ACTIVE";
		}
		else if (inpStatus.indexOf("INPLOS") >= 0) {
			inputStatus = "INPUT LOS";
		}
		else if (inpStatus.indexOf("INPOOF") >= 0 || inpStatus.indexOf("INPAIS") >= 0
				|| inpStatus.indexOf("INPULL") >= 0
				|| inpStatus.indexOf("MEASRP") >= 0
				|| inpStatus.indexOf("INMEAS") >= 0
				|| inpStatus.indexOf("INEXPH") >= 0) {
			inputStatus = "IMPAIRMENT";
		}
		else if (inpStatus.endsWith("INDISQ")) {
			if (inpStatus.indexOf("INPLOS") >= 0) {
				inputStatus = "INPUT LOS";
			} else {
				inputStatus = "NOT QUALIFIED";
			}
		}
		else
			inputStatus = "QUALIFIED";
		
		
		String portText ="";
		// A local port ending CLK-0 is labelled PRS, and CLK-1 to CLK-8 become Input1 to Input8;
		// any other name leaves the label empty.
		if(!isRemote) {

			if (portName.endsWith("CLK-0")) {
				portText="PRS";
			}
			else if (portName.endsWith("CLK-1")) {
				portText="Input1";
			}
			else if (portName.endsWith("CLK-2")) {
				portText="Input2";
			}
			else if (portName.endsWith("CLK-3")) {
				portText="Input3";
			}
			else if (portName.endsWith("CLK-4")) {
				portText="Input4";
			}
			else if (portName.endsWith("CLK-5")) {
				portText="Input5";
			}
			else if (portName.endsWith("CLK-6")) {
				portText="Input6";
			}
			else if (portName.endsWith("CLK-7")) {
				portText="Input7";
			}
			else if (portName.endsWith("CLK-8")) {
				portText="Input8";
			}
		}
		
		else {

			// Remote ports recognise only CLK-10, CLK-11, CLK-1 and CLK-2; other remote names get
			// an empty label.
			if (portName.endsWith("CLK-10")) {
				portText="CC1";
			}
			else if (portName.endsWith("CLK-11")) {
				portText="CC2";
			}
			else if (portName.endsWith("CLK-1")) {
				portText="SSM1(DS1)";
			}
			else if (portName.endsWith("CLK-2")) {
				portText="SSM2(DS1)";
			}
		}
			String iconName = "InputPortIcon01.png";
			// RenderUtility turns the status text into an overlay constant, which is combined with
			// the base port icon to make the cell's icon.
			String inputIcon = RenderUtility.getInputPortConstant(inputStatus);
			currentCell.setIcon(DCIImages.renderImageIcon(inputIcon, iconName));
			currentCell.setText(portText);

		}

	
}
