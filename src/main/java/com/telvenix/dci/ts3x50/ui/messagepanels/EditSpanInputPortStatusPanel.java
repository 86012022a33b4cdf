/*
 * Builds a titled Swing form for one input port status message. The AID and ensembling are shown
 * as text and monitoring as an ALW/INH combo. Framing, SSM quality, signal type and SSM channel
 * rows appear only for values the wrapper returns non-empty. When monitoring is INH those rows are
 * plain text; otherwise each is a combo seeded from the wrapper. No listeners are attached and no
 * combo is kept in a field, so the panel neither reacts to nor reads back the choices.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * This Panel for editing the TS3X50 input port status information.
 */
public class EditSpanInputPortStatusPanel extends AbstractEditPanel
	implements IEditPanel, ITS3X50
{
	/**
	 * Set in initialize. Each optional getter must return a non-null string, because its result is
	 * compared with "" directly.
	 */
	private IInputPortStatusWrapper messageWrapper;

	private static final String TITLE = "Input Port Status Configuration"; 
	private static final String AID_TITLE = "AID: "; 
	private static final String ENSEMBLE_TITLE = "Ensembling: ";
	private static final String MONITOR_TITLE = "Monitoring:"; 
	private static final String SSM_TITLE = "SSM Quality:";
	private static final String SIGNAL_TITLE = "Signal Type:";
	private static final String CHANNEL_TITLE = "SSM Channel:";
	private static final String FRAMING_TITLE = "Framing:";

	/**
	 * Shared by the Monitoring and SSM Quality combos.
	 */
	private static final String[] BASE_CHOICES = {"ALW","INH"};
	private static final String[] SIGNAL_CHOICES = {"DIGITAL","ANALOG"};
	private static final String[] SSMCHANNEL_CHOICES = {"4","5","6","7","8"};
	/**
	 * When the signal is not ANALOG, the framing combo offers these eight values, which exclude
	 * NONE.
	 */
	private static final String[] FRAMING_CHOICES = {"ESF","D4","1544KHZ","CAS4","CCS4","CAS","CCS","2048KHZ"};
	// Analog signals additionally allow the framing NONE
	private static final String[] ANALOG_FRAMING_CHOICES = {"ESF","D4","1544KHZ","CAS4","CCS4","CAS","CCS","2048KHZ","NONE"};

	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView,aMessage);
		messageWrapper = (IInputPortStatusWrapper)aMessage;
		super.add(getConfigPanel());
	}

	/**
	 * Get the configuration panel for the 'Input Port Status Configuration'
	 */
	private JPanel getConfigPanel() 
	{
		final int numberOfColumns = 1;
		// Seven rows: AID, Ensembling and Monitoring always, plus at most four optional rows. With
		// all four optional values empty, only three rows are filled.
		final int rowsToCreate = 7;

		final JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		final JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
		final JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));

		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getEnsembler()));
		// Monitoring stays editable even when it is INH and the rows below are read-only.
		columns[0].add(WidgetFactory.createComboBox("Monitor", BASE_CHOICES, messageWrapper.getMonitor()));

		// An inhibited port shows its settings read-only
		if(messageWrapper.getMonitor().equals("INH"))
		{
			if(!messageWrapper.getFraming().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAMING_TITLE));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getFraming()));
			}
			if(!messageWrapper.getSsm().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsm()));
			}
			if(!messageWrapper.getSignal().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSignal()));
			}
			if(!messageWrapper.getSsmChannel().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsmChannel()));
			}
		}
		else
		{
			// Framing gets the list that adds NONE only when a framing value exists and the signal
			// reads ANALOG in any case. For example, framing ESF with signal DIGITAL, or with no
			// signal, gets FRAMING_CHOICES.
			if(!messageWrapper.getFraming().equals("") && !messageWrapper.getSignal().equals("") && messageWrapper.getSignal().equalsIgnoreCase("ANALOG"))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAMING_TITLE));
				columns[0].add(WidgetFactory.createComboBox("SPANFraming", ANALOG_FRAMING_CHOICES, messageWrapper.getFraming()));
			}
			else if(!messageWrapper.getFraming().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAMING_TITLE));
				columns[0].add(WidgetFactory.createComboBox("SPANFraming", FRAMING_CHOICES, messageWrapper.getFraming()));
			}
			// Each remaining row is added only when its value is non-empty, keeping the order
			// framing, SSM, signal, channel. A caption and its value are always added together, so
			// the two columns stay aligned.
			if(!messageWrapper.getSsm().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
				columns[0].add(WidgetFactory.createComboBox("SSM", BASE_CHOICES, messageWrapper.getSsm()));
			}
			if(!messageWrapper.getSignal().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
				columns[0].add(WidgetFactory.createComboBox("Signal", SIGNAL_CHOICES, messageWrapper.getSignal()));
			}
			if(!messageWrapper.getSsmChannel().equals(""))
			{
				lcolumns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
				// The SSM channel choices are limited to 4 through 8.
				columns[0].add(WidgetFactory.createComboBox("SSMChannel", SSMCHANNEL_CHOICES, messageWrapper.getSsmChannel()));
			}
		}
		return lReturnPanel;
	}

	public String getTitle()
	{
		return TITLE;
	}   
}
