package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.util.StringTokenizer;

import javax.swing.JPanel;

/**
 * ViewNtpTODConfigPanel displays NtpOutputModuleConfig message in a suitable swing
 * panel .
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper
 */
public class ViewNtpTODConfigPanel extends AbstractDisplayPanel 
{
	INtpOutputModuleConfigWrapper messageWrapper;	//NtpOutputModuleConfig message wrapper
	private static final String TITLE 	= "TOD"; //Panel title
	private static final String TOD_TITLE 	= "Preferred TOD"; //TOD title
	private static final String PRIOR_TITLE	= "Priority"; //Priority title
	private static final String WEIGHT_TITLE = "Weight (-1 - 100)";	//Weight title
	private static final String COMP_TITLE	= "Compensation (0 - 250)";	//Compensation title
	private static final String TOD_TIMEOUT_TITLE	= "TOD Timeout (60 - 10000 m)";	//TOD Timeout title
	private static final String BYPASS_TITLE	= "Bypass";	//Bypass title

	/**
	 * Constructor for ViewNtpTODConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName Used to identify this type of rendering. 
	 */
	public ViewNtpTODConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) 
	{
		super(aNodeView, aMessage, aName);
				
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Alternate constructor for ViewNtpTODConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 */
	public ViewNtpTODConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpTODConfigPanel");
	}
	
	/**
	 * Create the TOD Configuration panel.
	 */
	private void createPanel() 
	{
		int numberOfColumns = 2;
		int rowsToCreate = 5;
		
		// Five rows: preferred TOD, weight, compensation, TOD timeout and bypass. Each title and
		// its value are added together so the rows stay paired.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate); //create the five rows for TOD stuff
		super.setTable(columns);			// This is needed for clipboard functionality.
		// the weight is shown without any parenthesised part
		java.util.StringTokenizer stk=new java.util.StringTokenizer(messageWrapper. getWeight(),"()");
		String wt="";
		if(stk.hasMoreTokens())
			wt=stk.nextToken();
		
		columns[0].add(WidgetFactory.createDisplayLabel(TOD_TITLE));	//add preferred TOD title
		// The remaining values are shown as received. The ranges in the titles are not checked
		// here.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));	//add preferred TOD param
				
		columns[0].add(WidgetFactory.createDisplayLabel(WEIGHT_TITLE));	//add Weight title
        columns[1].add(WidgetFactory.createDisplayFieldLabel(wt));	//add Weight param

		columns[0].add(WidgetFactory.createDisplayLabel(COMP_TITLE));	//add Compensation title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpCompensation()));	//add Compensation param
		
		columns[0].add(WidgetFactory.createDisplayLabel(TOD_TIMEOUT_TITLE));	//add TOD Timeout title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpTodtimeout()));	//add TOD Timeout param

		columns[0].add(WidgetFactory.createDisplayLabel(BYPASS_TITLE));	//add Bypass title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpByPass()));//add Bypass param
	}
	
	/**
	 * Returns the title of this view.
	 * @return the view title
	 */
	public String getTitle() {
		return TITLE;
	}
}
