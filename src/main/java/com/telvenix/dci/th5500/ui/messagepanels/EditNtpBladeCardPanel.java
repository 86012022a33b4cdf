/*
 * Builds an edit panel for the management port settings of the two NTP card slots tied to the
 * message's AID. A label column on the left names four rows: AID, IP address, subnet mask and
 * gateway. Beside it, one data column per slot holds that slot's AID label and editable IP, mask
 * and gateway fields read from the wrapper. initialize must run before getConfigPanel so that the
 * wrapper is set.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;

public class EditNtpBladeCardPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEHUB5500 {

	private INtpPortStatusWrapper messageWrapper;

	private static final String TITLE = "NTP Management Port Info";

	private static final String AID_TITLE = "Aid";
	private static final String LOCALIP_TITLE = "IP Address";
	private static final String LOCALMASK_TITLE = "Subnet Mask";
	private static final String LOCALGATEWAY_TITLE = "Gateway";
	private static final String NTPCONFIG_TITLE = "NTP Configuration";
	private static final String NTPSLOT_TITLE = "Activate NTP Card";
	private static final String[] NTPSLOT_CHOICES = { "REBOOT", "ACT", "ACTA",
			"ACTB", "" };

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpPortStatusWrapper) aMessage;
		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 3;
		int rowsToCreate = 4;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		
		// The label column and the data columns all have four rows, so each label lines up with
		// the matching widget in every slot column.
		JPanel [] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0,
				1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(LOCALIP_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(LOCALMASK_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(LOCALGATEWAY_TITLE));
		
		String theAid = messageWrapper.getAID();
		// Both slot AIDs stay empty when the AID ends in none of the letters A to H. In that case
		// the lookups below are made with an empty string.
		String aid1 = "";
		String aid2 = "";
		
		// the shelf letter selects the pair of NTP card slots
		if (theAid.endsWith("A")) {
			// Shelf letter n (A=1 up to H=8) maps to slots 2n-1 and 2n, each appended to the first
			// six characters of the AID. For example, an AID ending in C gives that six-character
			// prefix followed by 5C and 6C. The AID must be at least six characters long, or
			// substring throws.
			aid1 = theAid.substring(0, 6) + "1A";
			aid2 = theAid.substring(0, 6) + "2A";
		}
		if (theAid.endsWith("B")) {
			aid1 = theAid.substring(0, 6) + "3B";
			aid2 = theAid.substring(0, 6) + "4B";
		}
		if (theAid.endsWith("C")) {
			aid1 = theAid.substring(0, 6) + "5C";
			aid2 = theAid.substring(0, 6) + "6C";
		}
		if (theAid.endsWith("D")) {
			aid1 = theAid.substring(0, 6) + "7D";
			aid2 = theAid.substring(0, 6) + "8D";
		}
		if (theAid.endsWith("E")) {
			aid1 = theAid.substring(0, 6) + "9E";
			aid2 = theAid.substring(0, 6) + "10E";
		}
		if (theAid.endsWith("F")) {
			aid1 = theAid.substring(0, 6) + "11F";
			aid2 = theAid.substring(0, 6) + "12F";
		}
		if (theAid.endsWith("G")) {
			aid1 = theAid.substring(0, 6) + "13G";
			aid2 = theAid.substring(0, 6) + "14G";
		}
		if (theAid.endsWith("H")) {
			aid1 = theAid.substring(0, 6) + "15H";
			aid2 = theAid.substring(0, 6) + "16H";
		}
		// A slot's column is filled only when getPairNtp returns the slot AID itself; otherwise
		// the column stays empty. Field names carry the slot AID, such as ManageIp followed by it,
		// so the two slots' fields never share a name.
		if (messageWrapper.getPairNtp(aid1).equals(aid1)) {
			columns[0].add(WidgetFactory.createTPDisplayFieldLabel(aid1));
			columns[0].add(WidgetFactory.createEditField("ManageIp"+aid1, messageWrapper
					.getLocalIp(aid1)));
			columns[0].add(WidgetFactory.createEditField("ManageMask"+aid1, messageWrapper
					.getLocalMask(aid1)));
			columns[0].add(WidgetFactory.createEditField("ManageGate"+aid1, messageWrapper
					.getLocalGateway(aid1)));
		}
		if (messageWrapper.getPairNtp(aid2).equals(aid2)) {
			columns[1].add(WidgetFactory.createTPDisplayFieldLabel(aid2));
			columns[1].add(WidgetFactory.createEditField("ManageIp"+aid2, messageWrapper
					.getLocalIp(aid2)));
			
			columns[1].add(WidgetFactory.createEditField("ManageMask"+aid2, messageWrapper
					.getLocalMask(aid2)));
			columns[1].add(WidgetFactory.createEditField("ManageGate"+aid2, messageWrapper
					.getLocalGateway(aid2)));
		}

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}
}
