/*
 * Builds the alarm and event display selection panel: a label, a storage-location combo box, and
 * three buttons bound to static Swing actions for the last ten, next ten and all rows. setCommand
 * must run before createPanel or getLabel, because both use those actions. createPanel enables or
 * disables the Next action from the row count recorded by setRows. getLabel, given one of the
 * three action names, records the requested row count and toggles the Next action, and getRowCount
 * returns that count plus one. All of this state is static, so every instance shares the same
 * actions and counts.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.ActionGUI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.EventDataMessageWrapper;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class  AlarmDisplaySelectionPanel
        extends AbstractCommand
        implements IClickCommand, ITIMEHUB5500, ActionListener
    {

        /* mode type , query type and Query Selectors are used for query*/
        public static final String ALARMS_AND_EVENTS = "Alarm";
        /**
         * Query type string returned by getQueryType when the second query selector entry is
         * chosen.
         */
        public static final String ALARMS_ONLY = "Alm";
        
        /**
         * Last count passed to setValue; getLabel compares it with 10 when Next10 is chosen.
         */
        public static int rowValue =0;
        /**
         * Row count from the last setRows call; createPanel reads it to set the Next action's
         * starting state.
         */
        public static int rows =0;
        
        public static final String ACTIVE= "Active";
        public static final String Clock1= "CLK1";
        public static final String Clock2= "CLK2";
        private static final String LAST10="Last10";
        private static final String Next10="Next10";
        private static final String All="ALL";       
 
        /**
         * Row count chosen by getLabel, one of 10, 20 or 500, starting at 0; getRowCount adds one
         * to it.
         */
        static int value=0;
      /**
       * Starts true and is set to false once getLabel handles the All choice; getLabel never sets
       * it back to true.
       */
      public static boolean flag=true;
        JButton jb1= new JButton(LAST10);
        JButton jb2= new JButton(Next10);
        JButton jb3= new JButton(All);

    private static final String TITLE = "Display Selection";
    private static final String  SELECT = "Select";
    private static final String[] ROW_SELECTORS = { "Last 10", "Next 10", "All" };
    /**
     * Parallel to MODE_SELECTOR by index, so picking the displayed "ACTIVE" entry makes
     * getModeType return "Active".
     */
    private static final String[] MODE_TYPES = { "Active", "CLK1","CLK2" };
    private static final String[] MODE_SELECTOR = { "ACTIVE", "CLK1","CLK2" };
    private static final int[] ROW_COUNTS = { 10, 20, 500 };
    /**
     * Parallel to QUERY_SELECTORS by index: "Events" maps to ALARMS_AND_EVENTS and "Alarms" to
     * ALARMS_ONLY.
     */
    private static final String[] QUERY_TYPES = {  ALARMS_AND_EVENTS, ALARMS_ONLY };
    private static final String[] QUERY_SELECTORS = { "Events", "Alarms"};
    /* Variables Below */
    private JComboBox rowSelector = WidgetFactory.createComboBox(ROW_SELECTORS) ;
    private JComboBox querySelector = WidgetFactory.createComboBox(QUERY_SELECTORS);
    private JLabel qryLabel = WidgetFactory.createDisplayLabel("Events and Alarms Stored in");
    private JComboBox modeSelector = WidgetFactory.createComboBox(MODE_SELECTOR);
    /**
     * These actions stay null until setCommand runs, and they are shared by every panel instance.
     */
    static         Action theAction;
    static         Action theAction1;
    static         Action theAction2;
        public AlarmDisplaySelectionPanel()
    {
        super();
    }

     /**
      * All three actions forward to the same command and differ only by their name.
      */
     public void setCommand(IGUICommand aCommand)
      {
       theAction = new ActionGUI(aCommand,LAST10);   
       theAction1 = new ActionGUI(aCommand,Next10);
       theAction2 = new ActionGUI(aCommand,"ALL");
     }
    public int getRowCount()
    {
        int lResult = 0;
       
       // Example: after getLabel("Next10") sets value to 20, this returns 21; before any getLabel
       // call it returns 1.
       return value+1;
      
    }
    public String getQueryType()
    {
        // This default is kept when no entry is selected, which the combo box reports as index -1.
        String lResult = ALARMS_AND_EVENTS;
        int lIndex = querySelector.getSelectedIndex();
        if (lIndex > -1)
            lResult = QUERY_TYPES[lIndex];
        return lResult;
    }
    public String getModeType()
    {
        String lResult ="";
        int lIndex = modeSelector.getSelectedIndex();
        if (lIndex > -1)
            lResult = MODE_TYPES[lIndex];
        return lResult;
    }
    public JPanel createPanel() {
        JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
    
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 20));
        lResult.add(qryLabel);
       
        lResult.add(modeSelector);
     
        lResult.add(new JButton(theAction));
       
        // Both branches add the Next button and differ only in its enabled state. For example, 8
        // stored rows leave it disabled, and 25 stored rows enable it.
        if(rows <=10)
        {
            lResult.add(new JButton(theAction1));
            theAction1.setEnabled(false);
        }
        else
        {
            lResult.add(new JButton(theAction1));
            theAction1.setEnabled(true);
        }
        lResult.add(new JButton(theAction2));
        return lResult;
    }
    public void execute(INodeProxy aProxy) {
    }
    
    public void actionPerformed(ActionEvent e){
        }
     public String getLabel(String name)
    {
        // Names are matched ignoring case. Last10 selects 10 rows and turns the Next action back
        // on.
        if(name.equalsIgnoreCase(LAST10))
        {
            value=10;
            if(theAction1.isEnabled() != true)
            theAction1.setEnabled(true);
        }
        else if(name.equalsIgnoreCase(Next10))
        {
            value=20;
            // Next10 selects 20 rows and disables Next again when the last count given to setValue
            // is 10 or fewer.
            if(rowValue <=10)
            {
               theAction1.setEnabled(false);
            }
        }
        else if(name.equalsIgnoreCase("All"))
        { 
            // All selects 500 rows, clears flag and disables Next.
            value=500;
            flag=false;
            theAction1.setEnabled(false);
        }
        return name;
    } 
   /**
    * Stores the count and disables Next when it is 10 or fewer; it never re-enables Next and
    * always returns 0.
    */
   public int setValue(int value)
    {
       rowValue=value;
      if(value <=10)
      {
          theAction1.setEnabled(false);
      }
       
      return 0;
    }
    public void setRows(EventDataMessageWrapper messageData)
    {
     int i=messageData.countRows();
     rows=i;
       }
}
