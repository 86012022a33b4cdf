/*
 * Builds an edit panel with two ENABLED/DISABLED combo boxes, one for the NTP service state and
 * one for the probe, preselected from the module-config message. initialize must run first: it
 * runs the base setup, keeps a typed reference to the message and creates both combos.
 * getModifiedMessage then writes the chosen texts back into the base class's message and returns
 * it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditNtpProbeConfigPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	/**
	 * Used only for reading; writes in getModifiedMessage go through the base class field
	 * super.messageWrapper, which this field hides.
	 */
	private INtpOutputModuleConfigWrapper messageWrapper;
	private static final String TITLE = "NTP Service & Probe Configuration";
	private static final String SERVICE_TITLE = "NTP State";
	private static final String PROBE_TITLE = "Probe";
	private JComboBox serviceCombo;
	private JComboBox probeCombo;

	/**
	* Default constructor for a Edit Panel
	* 
	*/
	public EditNtpProbeConfigPanel() {
	}

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		JPanel panel = getConfigPanel();
		super.add(panel);
	}

	/**
	 * Stores each combo's display text, for example "ENABLED", under NtpServiceState and NtpProbe.
	 * It relies on initialize having already created the combos.
	 */
	public IMessageWrapper getModifiedMessage() {

		super.messageWrapper.setString( "NtpServiceState", serviceCombo.getSelectedItem().toString());
		super.messageWrapper.setString( "NtpProbe", probeCombo.getSelectedItem().toString());

		return super.messageWrapper;
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 2;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0,0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		String strService = messageWrapper.getNtpServiceState();
		// Only "ENA", in any letter case, shows as ENABLED; any other value, such as "DIS" or an
		// empty string, shows as DISABLED.
		if (strService.equalsIgnoreCase("ENA")) {
			strService = "ENABLED";
		}
		else {
			strService = "DISABLED";
		}
		String strProbe = messageWrapper.getNtpProbe();
		if (strProbe.equalsIgnoreCase("ENA")) {
			strProbe = "ENABLED";
		}
		else {
			strProbe = "DISABLED";
		}

	    // Both combos offer STATE_CHOICES from ISSU2000 and start on the mapped string.
	    serviceCombo = WidgetFactory.createComboBox("NtpByPass", STATE_CHOICES, strService);
	    probeCombo = WidgetFactory.createComboBox("NtpByPass", STATE_CHOICES, strProbe);


		 // The labels are added in the same order as the combos in columns[0], which pairs each
		 // label with its combo by row.
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( SERVICE_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( PROBE_TITLE ) );

	     columns[0].add(serviceCombo);
	     columns[0].add(probeCombo);

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}

}
