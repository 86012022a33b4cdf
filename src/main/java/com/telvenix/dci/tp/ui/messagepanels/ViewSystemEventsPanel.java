package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.TableSorter;
import com.telvenix.dci.tp.ui.widgets.AlarmTable;
import com.telvenix.dci.tp.ui.widgets.AlarmTableModel;
import com.telvenix.dci.tp.ui.wrappers.IEventsAndAlarmsWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * ViewSystemEventsPanel displays the list of retrieved alarms and events.
 *
 */
public class ViewSystemEventsPanel extends AbstractDisplayPanel{

    IEventsAndAlarmsWrapper messageWrapper;

    public ViewSystemEventsPanel(INodeView aNodeView, IEventsAndAlarmsWrapper aMessage, String aName){
        super(aNodeView, aMessage, aName);

        messageWrapper = aMessage;
        createPanel();
    }

   /**
     * Constructor.  Assigns a default command name to use to
     * re-retrieve the data when a refresh occurs.
     * @param aNodeView the view containing this panel
     * @param aMessage the message wrapper containing the
     *                 data
     */
   public ViewSystemEventsPanel(INodeView aNodeView, IEventsAndAlarmsWrapper aMessage){
       // This default name is what a refresh uses to re-retrieve the alarms and events.
       this(aNodeView, aMessage, "ReadOnly");
   }

    /**
     * returns the title for this panel
     * @return the title
     */
    public String getTitle(){
        return "Alarms And Events";
    }

    // Create the top level panel that contains the panel with the sub-components.
    private void createPanel(){
        // A non-null first condition is taken to mean the list has entries; otherwise a plain
        // message replaces the table.
        if (messageWrapper.getCondScr(0) != null){
            // There are entries in the table.
            super.add(this.getAlarmPanel());
        }else{
            // Table is empty; display empty panel.
            this.add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
        }

    }

    // Create the table full of alarms.
    private JTable createAlarmTable() {

        // The sorter wraps the model, and the table is given both the sorter and the underlying
        // model.
        AlarmTableModel tableModel = new AlarmTableModel(messageWrapper);
        TableSorter sorter = new TableSorter(tableModel);
        AlarmTable alarmTable = new AlarmTable(sorter, tableModel);
        // Attaches the sorter's mouse listener to this table's header, so clicks on the header
        // reach the sorter.
        sorter.addMouseListenerToHeaderInTable(alarmTable);
     
        return alarmTable;
    }

    // Create the panel containing the table and the number of entries label.
    private JPanel getAlarmPanel(){
       JPanel lReturnPanel = new JPanel();
       lReturnPanel.setBackground(Color.WHITE);
       lReturnPanel.setLayout(new BorderLayout());

       // Add the alarm table panel
       JPanel tablePanel = new JPanel();
       tablePanel.setBackground(Color.WHITE);
       tablePanel.setLayout(new BorderLayout());
       JTable table = createAlarmTable();
       // The table is not in a JScrollPane, which is what normally shows a JTable header. So the
       // header is added separately, above the table.
       JTableHeader header = table.getTableHeader();
       tablePanel.add(header, BorderLayout.NORTH);
       tablePanel.add(table, BorderLayout.CENTER);

       // Add the entries count label
       JPanel countPanel = new JPanel();
       countPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
       countPanel.setBackground(Color.WHITE);
       String entries = " Entries";
       // Singular only for exactly one row; zero rows still reads "0 Entries".
       if (table.getRowCount() == 1){
           entries = " Entry";
       }
       JLabel countLabel = new JLabel(table.getRowCount()
                                + entries);
       Font f = new Font("Arial", Font.BOLD, 12);
       countLabel.setFont(f);
       countLabel.setBorder(BorderFactory.createCompoundBorder(
               BorderFactory.createLineBorder(Color.GRAY, 1),
               BorderFactory.createEmptyBorder(3, 3, 3, 3)));
       countPanel.add(countLabel);

       // Add the panels.
       lReturnPanel.add(countPanel, BorderLayout.NORTH);
       lReturnPanel.add(tablePanel, BorderLayout.CENTER);

       return lReturnPanel;
   }
}
