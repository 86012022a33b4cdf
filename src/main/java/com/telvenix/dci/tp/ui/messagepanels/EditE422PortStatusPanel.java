/*
 * Builds a titled form for one port's status configuration from an IE422PortStatusWrapper. AID,
 * status and highest alarm are shown as labels; state, frame type, freerun fault and holdover
 * fault are combo boxes. When CommonUtils.isFirmwareGE accepts the wrapper's getIMCFW value
 * against "1.03.03", eight editable port-name fields are added as well. initialize must run first:
 * it calls setupEditPanelCommon, stores the cast wrapper, then adds the panel from getConfigPanel,
 * which reads only that stored wrapper. Captions and values sit in two parallel one-column panels,
 * so row i of each lines up.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper;

import javax.swing.JPanel;

/**
* This class will set the value to Panel table.
* */ 
public class EditE422PortStatusPanel extends AbstractEditPanel	implements IEditPanel, ITIMEPROVIDER {
	
	/**
	 * IE422PortStatusWrapper
	 * */
	private IE422PortStatusWrapper messageWrapper;
	
	/**
	 * String
	 * */
	private static final String TITLE           = "E422 Port Status Configuration";

	/**
	 * String
	 * */
	private static final String AID_TITLE       = "AID: ";
	
	/**
	 * String
	 * */
	private static final String STATE_TITLE     = "State: ";
	
	/**
	 * String
	 * */
	private static final String STATUS_TITLE    = "Status: ";
	
	/**
	 * String
	 * */
	private static final String FRAME_TYPE_TITLE      = "Frame Type: ";
	
	/**
	 * String
	 * */
	private static final String FREEFLT_TITLE   = "Freerun Fault:";
	
	/**
	 * String
	 * */
	private static final String HOLDFLT_TITLE   = "Holdover Fault:";

	/**
	 * String
	 * */
	private static final String HI_ALARM_TITLE  = "Highest Alarm: ";
	
	/**
	 * String
	 * */
	private static final String PORT_NAME_TITLE ="Port Name";
	
	/**
	 * String[]
	 * */
	private static final String[] STATE_CHOICES = { "ENABLE", "DISABLE" };
	
	/**
	 * String[]
	 * */
	private static final String[] FRAME_TYPE_CHOICES = { "1.544M", "2M" };
	
	/**
	 * String[]
	 * */
	private static final String[] FREE_FAULT_CHOICES = { "ON", "SQUELCH" };
	
	/**
	 * String[]
	 * */
	private static final String[] HOLD_FAULT_CHOICES = { "ON", "SQUELCH" };

	/**
	 * This method gets the param of INodeView and IMessageWrapper and then will
	 * typecast the IMessageWrapper.
	 * */
	@Override
	public void initialize(	final INodeView aNodeView, final IMessageWrapper aMessage) {
		// The common setup runs before the cast, so an aMessage that is not an
		// IE422PortStatusWrapper throws ClassCastException only after that setup, and no form is
		// added.
		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (IE422PortStatusWrapper) aMessage;

		super.add(getConfigPanel());
	}

	/**
	 * This method will set the value to Panel table.
	 * */
	private JPanel getConfigPanel() {
		// The seven fixed rows plus up to eight port-name rows give 15 rows per column when the
		// firmware check passes, and 7 when it fails.
		final int numberOfColumns = 1;
		final int rowsToCreate = 7;
		final int numPortNamesIfImcisFW103 = 8;
		int numPortNames = numPortNamesIfImcisFW103;
		
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		String imcFirm = this.messageWrapper.getIMCFW();
		boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");
		// With the check failed, numPortNames is 0, so both port-name loops below add nothing.
		if(!imcOk)
			numPortNames = 0;

		// lcolumns holds the captions and columns holds the values; both get the same row count so
		// each caption stays beside its value, and both are attached to lReturnPanel captions
		// first.
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate + numPortNames, 0, 1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate + numPortNames, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Captions are added in the same order as the value widgets further down; adding or moving
		// a row in one list without the other shifts every later caption against the wrong value.
		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));

		lcolumns[0].add(WidgetFactory.createDisplayLabel(FREEFLT_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(HOLDFLT_TITLE));

		lcolumns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
		
		// Produces the captions "Port Name 1:" through "Port Name 8:".
		for (int i = 1; imcOk && i <= numPortNames; i++) {
			lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE + " " + String.valueOf(i) + ":"));
		}

		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getAid()));
		columns[0].add(WidgetFactory.createComboBox("IocOutState", STATE_CHOICES, this.messageWrapper.getState()));
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getStatus()));
		
		// A frame type of "2.048M" is rewritten to "2M" so it matches an entry of
		// FRAME_TYPE_CHOICES; any other value is passed unchanged. getFrameType must not return
		// null here, since equals is called on its result.
		String strFrameType = this.messageWrapper.getFrameType();
		if(strFrameType.equals("2.048M"))
			strFrameType = "2M";
		columns[0].add(WidgetFactory.createComboBox("IocOutFrameType", FRAME_TYPE_CHOICES, strFrameType));
		columns[0].add(WidgetFactory.createComboBox("IocOutFreeFault", FREE_FAULT_CHOICES,this.messageWrapper.getFreeFault()));
		columns[0].add(WidgetFactory.createComboBox("IocOutHoldFault", HOLD_FAULT_CHOICES,this.messageWrapper.getHoldoverFault()));
		
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getHighestAlarm()));

		// paid joins the AID and the port index; for an AID of "3" it runs "3-1" to "3-8". It is
		// used both in the field name and as the key passed to getPortName.
		for(int j=1;imcOk && j <= numPortNames; j++){
			String paid = String.valueOf(this.messageWrapper.getAid())+"-"+ String.valueOf(j);
			
			columns[0].add(WidgetFactory.createEditField("IocCktid"+paid, this.messageWrapper.getPortName(paid)));
		}
		
		return lReturnPanel;
	}

	/**
	 * This method will return TItle
	 * */
	@Override
	public String getTitle() {
		// The same TITLE also labels the bordered panel built in getConfigPanel.
		return TITLE;
	}

}
