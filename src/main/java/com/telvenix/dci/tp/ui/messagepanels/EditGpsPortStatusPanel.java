/*
 * Builds a titled form for one GPS port's status from an IGpsPortStatusWrapper. AID, status and
 * highest alarm are read-only labels; quality level (1 to 9) and priority (1 to 4) are combo
 * boxes. The choices and enabled state of the input-state combo depend on the wrapper's
 * "GpsSysMode" string. A single port-name field is added only when CommonUtils.isFirmwareGE
 * accepts getIMCFW against "1.03.03". initialize must run first to store the wrapper that
 * getConfigPanel reads.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IGpsPortStatusWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class will Edit The Gps Status Panel edit table.
 * */

public class EditGpsPortStatusPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEPROVIDER {

	/**
	 * Object of IgpsPortStatusWrapper interface.
	 * */
	private IGpsPortStatusWrapper messageWrapper;
	
	/**
	 * Object of JComboBox.
	 * */

	private JComboBox instateCombo;

	/**
	 * String
	 * */

	private static final String TITLE = "GPS Port Status Configuration";
	/**
	 * String
	 * */
	private static final String AID_TITLE = "AID: ";
	/**
	 * String
	 * */
	private static final String STATE_TITLE = "State: ";
	/**
	 * String
	 * */
	private static final String STATUS_TITLE = "Status: ";
	/**
	 * String
	 * */
	private static final String QUALITY_LEVEL_TITLE = "Quality Level: ";
	/**
	 * String
	 * */
	private static final String PRIORITY_TITLE = "Priority:";
	/**
	 * String
	 * */	
	private static final String HI_ALARM_TITLE = "Highest Alarm: ";
	/**
	 * String
	 * */	
	private static final String PORT_NAME_TITLE = "Port Name:";
	/**
	 * String[]
	 * */	
	private static final String[] STATE_CHOICES = { "ENABLE", "DISABLE",
			"MONITOR" };
	/**
	 *  STATE_CHOICES_NOENABLE  
	 * */
	private static final String[] STATE_CHOICES_NOENABLE = { "DISABLE",
			"MONITOR" };

	/**
	 * QUALITY_LEVEL_CHOICES
	 * */
	private static final String[] QUALITY_LEVEL_CHOICES = { "1", "2", "3",
			"4", "5", "6", "7", "8", "9" };

	/**
	 * PRIORITY_CHOICES
	 * */
	private static final String[] PRIORITY_CHOICES = { "1", "2", "3", "4" };

	/**
	 * This method gets the Parameter of INodeView and IMessageWrapper. Then
	 * typecast the IMessageWrapper to IgpsPortStatusWrapper.
	 * */
	@Override
	public void initialize(final INodeView aNodeView,
			final IMessageWrapper aMessage) {
		// Common setup runs before the cast; a wrapper of another type throws ClassCastException
		// and no form is added.
		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (IGpsPortStatusWrapper) aMessage;
		super.add(getConfigPanel());
	}

	/**
	 * Add the Value to EditPanelTable
	 * @return JPanel
	 * */
	private JPanel getConfigPanel() {
		
		// The firmware check decides whether the port-name row exists: 7 rows per column when it
		// passes, 6 when it fails.
		int numPortNames = 1;
		boolean imcOk = CommonUtils.isFirmwareGE(this.messageWrapper.getIMCFW(), "1.03.03");
		if(!imcOk)
			numPortNames = 0;
		
		final int numberOfColumns = 2;
		final int rowsToCreate = 6 + numPortNames;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);

		WidgetFactory.setColumns(lReturnPanel, columns);
		// Captions go to column 0 and values to column 1 in the same order; both port-name
		// additions are guarded by imcOk so the columns stay the same length.
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
		
		if(imcOk)
			columns[0].add(WidgetFactory.createDisplayLabel(PORT_NAME_TITLE));

		columns[1].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getAid()));
		
		// For a "SUB" system mode the choices omit "ENABLE". For "PRR" all three choices are
		// listed but the combo is disabled, so the state cannot be changed. For any other mode the
		// combo has all three choices and stays enabled. getString must not return null here.
		if (this.messageWrapper.getString("GpsSysMode").equals("SUB")) {
			this.instateCombo = WidgetFactory.createComboBox("GpsInputState",
					STATE_CHOICES_NOENABLE, this.messageWrapper.getState());
		} else {
			this.instateCombo = WidgetFactory.createComboBox("GpsInputState",
					STATE_CHOICES, this.messageWrapper.getState());
			if (this.messageWrapper.getString("GpsSysMode").equals("PRR")){
				this.instateCombo.setEnabled(false);
			}
		}
		
		columns[1].add(this.instateCombo);

		
		columns[1].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getStatus()));
		columns[1].add(WidgetFactory.createComboBox("GpsQualityLevel",QUALITY_LEVEL_CHOICES, this.messageWrapper.getQualityLevel()));
		columns[1].add(WidgetFactory.createComboBox("GpsPriority",PRIORITY_CHOICES, this.messageWrapper.getPriority()));
		columns[1].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getHighestAlarm()));
		
		if(imcOk)
			columns[1].add(WidgetFactory.createEditField("IocCktid", this.messageWrapper.getPortName()));

		return lReturnPanel;
	}

	/**
	 * Returns the Title
	 * @return String
	 * */
	@Override
	public String getTitle() {
		// The same TITLE also labels the bordered panel built in getConfigPanel.
		return TITLE;
	}
}
