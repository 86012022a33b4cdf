/*
 * Builds a form for an input port's status from an IInputPortStatusWrapper, with a column of
 * labels beside a column of values. initialize casts the message and then calls getConfigPanel.
 * getConfigPanel reads the device type and the Monitor value to decide how many rows appear and
 * whether each value is an editable combo box or a fixed label.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * A view to the InputPortStatusWrapper.
 *
 */
public class EditSpanInputPortStatusPanel extends AbstractEditPanel 
											implements IEditPanel,ITIMESOURCE
{

	/**
	 * Assigned in initialize before getConfigPanel runs; getConfigPanel reads every value from it.
	 */
	private IInputPortStatusWrapper messageWrapper;

	private static final String TITLE = "Input Port Status Configuration";

	private static final String     AID_TITLE = "AID: ";
	private static final String ENSEBMLE_TITLE = "Ensembling: ";
	private static final String MONITOR_TITLE = "Monitoring:";
	private static final String     SSM_TITLE = "SSM Quality:";
	private static final String  SIGNAL_TITLE = "Signal Type:";
	private static final String SSMCHANNEL_TITLE = "SSM Channel:";
	private static final String FREQUENCY_TITLE = "Frequency:";
	/**
	 * Shared choice list for the Ensembler, Monitor and SSM combo boxes.
	 */
	private static final String[] BASE_CHOICES = {"ALW", "INH"};
	private static final String[] SIGNAL_CHOICES = { "DIGITAL", "ANALOG" };
	private static final String[] SSMCHANNEL_CHOICES = {"4", "5", "6", "7", "8"}; 
	private static final String[] FREQ_CHOICES = {"5MHZ", "10MHZ"};
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		
		// The cast throws ClassCastException for any other wrapper type, and it must come before
		// getConfigPanel, which dereferences this field.
		messageWrapper = (IInputPortStatusWrapper) aMessage;
		
		super.add(getConfigPanel());
	}


	private JPanel getConfigPanel() {
		int numberOfColumns = 1;
		// Six rows cover AID, Ensembling, Monitoring, SSM, Signal and SSM Channel; TS3500 and
		// TS3000 drop the last two, leaving four.
		int rowsToCreate = 6;
		
		if(messageWrapper.getDeviceType().equals("TS3500") || messageWrapper.getDeviceType().equals("TS3000"))
		{
			rowsToCreate = 4;
		}
		
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		
		// Labels go in lcolumns and values in columns; both are built with the same row count, so
		// each label has a row for its value.
		JPanel lcolumns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,1);		
		JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,0);
		
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);
		
		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(ENSEBMLE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
		// With four rows only SSM Quality follows Monitoring; Signal Type and SSM Channel are
		// labelled only in the six-row layout.
		if(rowsToCreate == 6)
		{
			lcolumns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(SSMCHANNEL_TITLE));
		}
		else
		{
			lcolumns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
		}
		
		
		   columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));
	
		// When monitoring is inhibited ("INH") the ensembler value is shown as a fixed label; any
		// other Monitor value makes it an editable combo box.
		if (messageWrapper.getMonitor().equals("INH"))
			columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getEnsembler()));
		else
			columns[0].add(WidgetFactory.createComboBox("Ensembler", BASE_CHOICES, messageWrapper.getEnsembler()));
		
		// Monitor is an editable combo box whatever its current value.
		columns[0].add(WidgetFactory.createComboBox("Monitor", BASE_CHOICES, messageWrapper.getMonitor()));
		
		if (messageWrapper.getMonitor().equals("INH")){
			columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsm()));
			
			// Signal and SSM Channel values appear only for TS3100 and TS3600, and are read-only
			// here because monitoring is inhibited.
			if (messageWrapper.getDeviceType().equals("TS3100") || messageWrapper.getDeviceType().equals("TS3600")){
				
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSignal()));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsmChannel()));
			}
		}
		else{
			columns[0].add(WidgetFactory.createComboBox("SSM", BASE_CHOICES, messageWrapper.getSsm()));
			
			// Same device check as the inhibited branch, but here Signal and SSM Channel are
			// editable combo boxes.
			if (messageWrapper.getDeviceType().equals("TS3100") || messageWrapper.getDeviceType().equals("TS3600")){
				
				columns[0].add(WidgetFactory.createComboBox("Signal", SIGNAL_CHOICES, messageWrapper.getSignal()));
				columns[0].add(WidgetFactory.createComboBox("SSMChannel", SSMCHANNEL_CHOICES, messageWrapper.getSsmChannel()));
			}
		}
		
		return lReturnPanel; 
	}

	/** @see IEditPanel#getTitle() */
	public String getTitle() {
		return TITLE;
	}

}
