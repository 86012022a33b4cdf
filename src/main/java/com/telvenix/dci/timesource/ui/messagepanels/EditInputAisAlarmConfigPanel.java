/*
 * Edits one AIS alarm row: a fixed label, an hour and minute pair, two severities and two
 * service-affecting choices. initialize stores the wrapper, then getAttributePanel calls setup to
 * preselect each combo from the wrapper's current values and record them. It then lays out seven
 * columns with a header row and one widget row. getModifiedMessage later reads the current
 * selections back and writes them under "Ais"-prefixed keys, with the time sent as hours, "-",
 * minutes.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.ui.wrappers.IInputAlarmConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditInputAisAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
    private IInputAlarmConfigWrapper messageWrapper;

    private static final String TITLE = "Ais Alarm Configuration";
    private static final String[] LEVEL_CHOICES = { "CRITICAL", "MAJOR", "MINOR", "EVENT", "NOT ALARMED" };
    private static final String[] SERAFF_CHOICES = { "SA", "NSA" };
    /**
     * HRS holds "0" to "999" and MINS "0" to "59", so each entry's text equals its index, which
     * lets setup select a value by parsing it as an index.
     */
    private static final String[] HRS = EditInputAisAlarmConfigPanel.getStringRange(0, 1000);
    private static final String[] MINS = EditInputAisAlarmConfigPanel.getStringRange(0, 60);
    
    /**
     * The widgets are built when the object is constructed, so they exist before setup selects
     * values in them.
     */
    private JLabel AlmBox = WidgetFactory.createTPDisplayFieldLabel("AIS");
    private JComboBox HourBox = WidgetFactory.createComboBox(HRS);
    private JComboBox MinBox = WidgetFactory.createComboBox(MINS);
    private JComboBox Sev1Box = WidgetFactory.createComboBox(LEVEL_CHOICES);
    private JComboBox Sev2Box = WidgetFactory.createComboBox(LEVEL_CHOICES);
    private JComboBox Serf1Box = WidgetFactory.createComboBox(SERAFF_CHOICES);
    private JComboBox Serf2Box = WidgetFactory.createComboBox(SERAFF_CHOICES);
    
    /**
     * Filled by getInitialData with the selections made in setup.
     */
    private String initialAlm = "";
    private String initialTime = "";
    private String initialSev1 = "";
    private String initialSev2 = "";
    private String initialSerf1 = "";
    private String initialSerf2 = "";
    private CommonUtils utils = new CommonUtils();
    private JButton factoryBtn = null;

    public void initialize(INodeView aNodeView,
    					   IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper	 = (IInputAlarmConfigWrapper) aMessage;
        super.add(getAttributePanel());
        
    }
   
    /**
     * Hours are everything before the first '-', so "12-30" gives "12", and the minutes come from
     * token 1 of the same string. A string with no '-' makes substring throw, a non-numeric part
     * throws NumberFormatException, and an hour above 999 or a minute above 59 is out of range for
     * setSelectedIndex.
     */
    private void setup(IMessageWrapper aMessage)
    {
        String almTime = messageWrapper.getAisAlarm_Time();
		int npos = almTime.indexOf("-");
		String almHr = almTime.substring(0,npos);
		String almMin = utils.getToken(1, almTime, "-");
		HourBox.setSelectedIndex(Integer.parseInt(almHr));
		MinBox.setSelectedIndex(Integer.parseInt(almMin));
        
		// Matching is exact and follows LEVEL_CHOICES order. A value that matches nothing leaves
		// the current selection unchanged, and a null value throws NullPointerException.
		String almSev1 = messageWrapper.getAisAlarm_Sev1();
		if (almSev1.equals("CRITICAL"))
		   Sev1Box.setSelectedIndex(0);
		if (almSev1.equals("MAJOR"))
		   Sev1Box.setSelectedIndex(1);
		if (almSev1.equals("MINOR"))
		   Sev1Box.setSelectedIndex(2);
		if (almSev1.equals("EVENT"))
		   Sev1Box.setSelectedIndex(3);
		if (almSev1.equals("NOT ALARMED"))
		   Sev1Box.setSelectedIndex(4);
		
		String almSev2 = messageWrapper.getAisAlarm_Sev2();
		if (almSev2.equals("CRITICAL"))
		   Sev2Box.setSelectedIndex(0);
		if (almSev2.equals("MAJOR"))
		   Sev2Box.setSelectedIndex(1);
		if (almSev2.equals("MINOR"))
		   Sev2Box.setSelectedIndex(2);
		if (almSev2.equals("EVENT"))
		   Sev2Box.setSelectedIndex(3);
		if (almSev2.equals("NOT ALARMED"))
		   Sev2Box.setSelectedIndex(4);
		
		// Anything other than exactly "SA", including "NSA" or an unknown value, selects NSA.
		String almSerf1 = messageWrapper.getAisAlarm_SerAff1();
		if (almSerf1.equals("SA"))
		   Serf1Box.setSelectedIndex(0);
		else
		   Serf1Box.setSelectedIndex(1); 
		
		String almSerf2 = messageWrapper.getAisAlarm_SerAff2();
		if (almSerf2.equals("SA"))
		   Serf2Box.setSelectedIndex(0);
		else
		   Serf2Box.setSelectedIndex(1);
		   
		// The snapshot is taken only after every box has been set from the wrapper.
		getInitialData();
    }
    
    private void getInitialData()
    {
      initialAlm = AlmBox.getText();
      initialTime = (String)HourBox.getSelectedItem() + "-" + (String)MinBox.getSelectedItem();
	  initialSev1 = (String)Sev1Box.getSelectedItem();
	  initialSev2 = (String)Sev2Box.getSelectedItem();
	  initialSerf1 = (String)Serf1Box.getSelectedItem();
	  initialSerf2 = (String)Serf2Box.getSelectedItem();
    }
    
    /**
     * Header positions must match the column each widget is added to in getAttributePanel.
     */
    private void addColumnHeaders(JPanel[] columns)
    {
    	
        columns[0].add( WidgetFactory.createColumnHeadLabel( "ALARM" ) );
        columns[1].add( WidgetFactory.createColumnHeadLabel( "HRS" ));
        columns[2].add( WidgetFactory.createColumnHeadLabel( "MINS"));
        columns[3].add( WidgetFactory.createColumnHeadLabel( "SEVERITY1"));
        columns[4].add( WidgetFactory.createColumnHeadLabel( "SEVERITY2"));
        columns[5].add( WidgetFactory.createColumnHeadLabel( "SERAFF1"));
        columns[6].add( WidgetFactory.createColumnHeadLabel( "SERAFF2"));
        
    }
    

    
    
    /**
     * Writes go through the inherited messageWrapper field, while the return value is this class's
     * cast field. For example, 5 hours and 7 minutes are stored under "AisTime" as "5-7", with no
     * zero padding.
     */
    public IMessageWrapper getModifiedMessage()
    {
        super.messageWrapper.setString("Ais", getAlarm());
        super.messageWrapper.setString("AisTime", getTime());
        super.messageWrapper.setString("AisSeverity1", getSeverity1());
        super.messageWrapper.setString("AisSeverity2", getSeverity2());
        super.messageWrapper.setString("AisSerAffect1", getSerAff1());
        super.messageWrapper.setString("AisSerAffect2", getSerAff2());
        return messageWrapper;
    }
   
    private String getAlarm()
    {
    	return AlmBox.getText();
    }
    
    private String getTime()
    {
    	return (String) HourBox.getSelectedItem()+"-"+ (String) MinBox.getSelectedItem();
    }
    
    private String getSeverity1()
    {
    	return (String) Sev1Box.getSelectedItem();
    }
    
    private String getSeverity2()
    {
    	return (String) Sev2Box.getSelectedItem();
    }
    
    private String getSerAff1()
    {
    	return (String) Serf1Box.getSelectedItem();
    }
    
    private String getSerAff2()
    {
    	return (String) Serf2Box.getSelectedItem();
    }
    
    public String getTitle()
    {
        return TITLE;
    }

    
    /**
     * setup runs before layout so the combos already hold the wrapper's values. The GridLayout
     * casts assume WidgetFactory gives columns that layout, and they throw ClassCastException
     * otherwise. Only the first two columns have their gaps changed.
     */
    private JPanel getAttributePanel()
    {
        int numberOfColumns = 7;
        int rowsToCreate 	= 2;
        int row = 0;
    
        setup(messageWrapper);
       	JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate+row);
        GridLayout glo = (GridLayout)columns[0].getLayout();
 	    glo.setVgap(1);
 	    glo = (GridLayout)columns[1].getLayout();
	    glo.setVgap(0);
	    glo.setHgap(0);

        super.setTable(columns);
    	JPanel lAttributePanel = WidgetFactory.createNormalPanel();

    	WidgetFactory.setColumns(lAttributePanel, columns);
    	// Headers are added before the widgets so they fill the first of the two grid rows.
    	addColumnHeaders(columns);
    	        
        
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        row = 2;
        
        columns[0].add(AlmBox);
        columns[1].add(HourBox);
        columns[2].add(MinBox);
        columns[3].add(Sev1Box);
        columns[4].add(Sev2Box);
        columns[5].add(Serf1Box);
        columns[6].add(Serf2Box);
      
        return lReturnPanel;
    }
    
   
    /**
     * finish is exclusive, so (0, 60) gives 60 entries, "0" to "59", each stored at index i -
     * start. finish equal to start gives an empty array, and finish below start throws
     * NegativeArraySizeException.
     */
    private static String[] getStringRange(int start, int finish)
    {
        String end = String.valueOf(finish);
        String st = end.length() + "";
        String[] lResult = new String[finish - start];
        for (int i = start; i < finish; i++)
        {
            lResult[i - start] = String.valueOf(i);
        }
        return lResult;
    }
  }
