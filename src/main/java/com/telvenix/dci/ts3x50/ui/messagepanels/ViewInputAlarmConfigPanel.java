/*
 * Shows an input alarm configuration table with one row per entry in the wrapped message. Each row
 * gives the entry's AID, alarm, time, two severities and two service-affecting values.
 * getAttributePanel sizes seven columns from the wrapper's row count, adds the headers, then reads
 * each field by row index. Present severities are drawn as warning labels and missing ones as
 * blank cells.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewInputAlarmConfigPanel extends AbstractDisplayPanel{
	
	IInputAlarmConfigWrapper messageWrapper;
	
    private static final String TITLE = "Alarm Configuration";
    private static final String AID = "AID";
  
    String attrnum = null;
    
    public ViewInputAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage, String aName) {

    	super(aNodeView, aMessage, aName);
        this.messageWrapper = aMessage;
   	 	createPanel();
    }

    public ViewInputAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditInputAlarmConfigPanel");
    }

    private void createPanel(){
        super.add(getAttributePanel());
    }
    
	/**
	 * Seven headers, so the columns array must have at least seven entries, which
	 * getAttributePanel supplies through numberOfColumns.
	 */
	private static void addColumnHeaders(JPanel[] columns) {
		columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
		columns[1].add(WidgetFactory.my_createDisplayLabel("ALARM"));
		columns[2].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
		columns[4].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
		columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
		columns[6].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));
	}

    
	/**
	 * Returns a warning label for a present severity and an empty display label for null, so the
	 * column still receives one cell per row.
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
    	int i = 0;
     	int numberOfColumns = 7;
     	int rowsInMessage = messageWrapper.getNumberOfRows();
     	// For example, 3 message rows give 5 row slots per column; the header and three value rows
     	// are then added.
     	int rowsToCreate = rowsInMessage + 2;
    	        	     	
      	JPanel[] columns = null;
     
    	columns = WidgetFactory.createColumns(numberOfColumns,rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel,columns);
		
		//Set Column Headers
		addColumnHeaders(columns);
		
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);
			
		//get column data starting immediately under column header
		for (i = 0; i<messageWrapper.getNumberOfRows(); i++)
		{	
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_AID(i)));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_ALARM(i)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_TIME(i)));
			// Only the two severity columns go through makeLevelColumn; the rest are plain field
			// labels.
			columns[3].add(makeLevelColumn(messageWrapper.getINP_ALARM_ATTR_SEV1(i)));
			columns[4].add(makeLevelColumn(messageWrapper.getINP_ALARM_ATTR_SEV2(i)));
			columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SAFF1(i)));
			columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SAFF2(i)));
		}	
    	
       return lReturnPanel;
    }

}
