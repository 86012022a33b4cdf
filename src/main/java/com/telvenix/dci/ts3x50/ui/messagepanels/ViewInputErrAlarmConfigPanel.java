/*
 * Shows the error alarm settings of an input alarm message as a two-row table. Six column titles
 * sit above one row of values read from the wrapper's error-alarm getters. Severity values are
 * drawn as warning labels, and a missing severity leaves a blank cell.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewInputErrAlarmConfigPanel extends AbstractDisplayPanel{
	
	IInputAlarmConfigWrapper messageWrapper;
	
    private static final String TITLE = "Error Alarm  Configuration";
    private static final String AID = "AID";
  
    String attrnum = null;
    
    public ViewInputErrAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage, String aName) {

    	super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
   	 	createPanel();
    }

    public ViewInputErrAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditInputErrAlarmConfigPanel");
    }

    private void createPanel(){
        super.add(getAttributePanel());
    }
    
	/**
	 * Title order must stay in step with the value order in getAttributePanel: alarm, time, two
	 * severities, two service-affecting values.
	 */
	private static void addColumnHeaders(JPanel[] columns) {
		columns[0].add(WidgetFactory.my_createDisplayLabel("ALARM"));
		columns[1].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[2].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
		columns[4].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
		columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));
	}

    
	/**
	 * For a null severity an empty display label is returned, so the column keeps one cell in its
	 * value row.
	 */
	private static JComponent makeLevelColumn(String aValue)
	{
		JLabel lResult = null;
		
		if(aValue != null){
			lResult = WidgetFactory.createWarningLabel(aValue);
		}
		else
		{
			lResult = WidgetFactory.createDisplayLabel("");
		}

		return lResult;
	}
    
    @Override
    public String getTitle() {
        return TITLE;

    }
    
    
    private JPanel getAttributePanel(){
		int numberOfColumns = 6;
     	int rowsToCreate = 2;
    	     	
    	        	
    	// Two row slots per column: titles and the single row of values.
    	JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel,columns);
	
		addColumnHeaders(columns);
		
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		// The grid sits inside a plain outer panel, which createPanel adds to this view.
		lReturnPanel.add(lAttributePanel);
			
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getErrAlarm_Alm()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getErrAlarm_Time()));
		// Both severities pass through makeLevelColumn, so present values get warning labels.
		columns[2].add(makeLevelColumn(messageWrapper.getErrAlarm_Sev1()));
		columns[3].add(makeLevelColumn(messageWrapper.getErrAlarm_Sev2()));
		columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getErrAlarm_SerAff1()));
		columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getErrAlarm_SerAff2()));
			
    	
       return lReturnPanel;
    }

}
