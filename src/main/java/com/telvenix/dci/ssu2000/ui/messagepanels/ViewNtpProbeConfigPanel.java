package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

/**
 * ViewNtpProbeConfigPanel displays NtpOutputModuleConfig Probe specific parameters in a suitable swing
 * panel .
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper
 */
public class ViewNtpProbeConfigPanel extends AbstractDisplayPanel 
{
	INtpOutputModuleConfigWrapper messageWrapper;	//NtpOutputModuleConfig message wrapper
	private static final String TITLE 	= "NTP Service & Probe Status"; //Panel title
	private static final String SERVICE_TITLE = "Service"; //Service title
	private static final String SERVICE_STATE_TITLE = "Service State"; //Service state title
	private static final String PROBE_STATE_TITLE = "Probe State"; //Probe state title

	/**
	 * Constructor for ViewNtpProbeConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName Used to identify this type of rendering. 
	 */
	public ViewNtpProbeConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) 
	{
		super(aNodeView, aMessage, aName);
				
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Alternate constructor for ViewNtpProbeConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 */
	public ViewNtpProbeConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpProbeConfigPanel");
	}
	
	/**
	 * 
	 * Create the Service & Probe Status panel.
	 */
	private void createPanel() 
	{
		int numberOfColumns = 2;
		int rowsToCreate = 3;		
		String strService = "";
		String strProbe = "";
		
		// Three rows: service, service state and probe state, with the title in column 0 and the
		// value in column 1, added in pairs.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate); //create the three rows for Service & Probe Statuses
		super.setTable(columns);			// This is needed for clipboard functionality.
		
		columns[0].add(WidgetFactory.createDisplayLabel(SERVICE_TITLE));	//add Service Title
		// The service value is shown as received, without the ENA/DIS translation used below.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpService()));	//add Service param
		
		// Only an exact "ENA" shows ENABLED; anything else shows DISABLED. The state must not be
		// null.
		if(messageWrapper.getNtpServiceState().equals("ENA"))
		{
			strService = "ENABLED";
		}
		else
		{
			strService = "DISABLED";
		}
		
		columns[0].add(WidgetFactory.createDisplayLabel(SERVICE_STATE_TITLE));	//add Service State title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(strService));	//add Service state param
		
			// The probe uses the same rule: an exact "ENA" shows ENABLED, and anything else shows
			// DISABLED.
			if(messageWrapper.getNtpProbe().equals("ENA"))
			{
				strProbe = "ENABLED";
			}
			else
			{
				strProbe = "DISABLED";
			}

			columns[0].add(WidgetFactory.createDisplayLabel(PROBE_STATE_TITLE));	//add Probe State title
			columns[1].add(WidgetFactory.createDisplayFieldLabel(strProbe));	//add Probe state param
		
		//clear params
		strService = null;
		strProbe = null;
	}
	
	/**
	 * Returns the title of this view.
	 * @return the view title
	 */
	public String getTitle() {
		return TITLE;
	}
}
