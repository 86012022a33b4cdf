/*
 * Builds a read-only Swing table of alarm and event records from an ISystemEventsWrapper, with one
 * row per record and six columns: date, time, alarm code, status, level and description. The
 * constructor stores the wrapper and then calls createPanel, which adds headers and rows. For each
 * row, createPanel calls getAlarmInfo, which writes the level and description fields that the same
 * loop pass reads straight after. When the wrapper reports no rows, one message label is shown
 * instead of a table.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.ISystemEventsWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemEventsPanel extends AbstractDisplayPanel
{
    /**
     * Set in the constructor before createPanel runs, because every cell value in createPanel is
     * read through it.
     */
    protected ISystemEventsWrapper messageWrapper;
    private static final String TITLE = "Alarms and Events";
    /**
     * Scratch results of getAlarmInfo for the current row; they are overwritten for each row and
     * mean something only right after that call.
     */
    String level = "";
    String description = "";

    public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Must follow the assignment above, since createPanel reads messageWrapper.
        createPanel();
    }

    public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage)
    {
        // Delegates with the fixed name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    @Override
    public String getTitle()
    {
        return TITLE;
    }

    private void createPanel()
    {
        // Must match the six header labels below and the six labels added for each row.
        int numberOfColumns = 6;
        int rowsInMessage = messageWrapper.countRows();
        if(rowsInMessage == 0)
        {
            // With no rows, this single label is added and setTable is never called.
            add(WidgetFactory.createDisplayFieldLabel("No active events"));
            return;
        }
        // One extra row per column holds the header; for example, 3 events give 6 columns of 4
        // rows.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsInMessage + 1);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createColumnHeadLabel("Date"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Time"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Alarm"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Status"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Level"));
        columns[5].add(WidgetFactory.createColumnHeadLabel("Description"));

        for(int i = 0; i < rowsInMessage; i++)
        {
            columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDate(i)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTime(i)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarm(i)));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus(i)));
            // Must run before columns 4 and 5 are filled, because those cells read the level and
            // description fields that this call sets.
            getAlarmInfo(messageWrapper.getAlarm(i));
            // Only the level cell uses a warning label; the other cells use plain display labels.
            columns[4].add(WidgetFactory.createWarningLabel(level));
            columns[5].add(WidgetFactory.createDisplayFieldLabel(description));
        }
   }

    /**
     * Maps an alarm code to a level and description by exact string comparison; for example, "26"
     * yields "Minor" with a battery or fuse A description, while a code not listed, such as "28",
     * leaves both values empty.
     */
    private void getAlarmInfo(String alarm)
    {
        // Reset first so that an unmatched code does not keep the previous row's values.
        level = "";
        description = "";
        //Minor Events
        if(alarm.equals("08")){level = "Minor";description = "Oscillator control Voltage";}
        else if(alarm.equals("18")){level = "Minor";description = "Primary loop gain near limit";}
        else if(alarm.equals("26")){level = "Minor";description = "Battery or fuse A fault";}
        else if(alarm.equals("27")){level = "Minor";description = "Battery or fuse B fault";}
        else if(alarm.equals("30")){level = "Minor";description = "Date and Time not set";}
        else if(alarm.equals("32")){level = "Minor";description = "Cesium standard communication fault";}
        //Critical Events
        else if(alarm.equals("01")){level = "Critical";description = "Ramsey - background";}
        else if(alarm.equals("02")){level = "Critical";description = "Rabi-Ramsey error";}
        else if(alarm.equals("03")){level = "Critical";description = "Rabi-zeeman error";}
        else if(alarm.equals("04")){level = "Critical";description = "Mass spec voltage drift";}
        else if(alarm.equals("05")){level = "Critical";description = "C-field current drift";}
        else if(alarm.equals("06")){level = "Critical";description = "EM HV supply drift";}
        else if(alarm.equals("07")){level = "Critical";description = "DAC input saturation";}
        else if(alarm.equals("09")){level = "Critical";description = "High internal temperature";}
        else if(alarm.equals("10")){level = "Critical";description = "not used";}
        else if(alarm.equals("11")){level = "Critical";description = "12.6 MHz power out of range";}
        else if(alarm.equals("12")){level = "Critical";description = "+5 volt supply";}
        else if(alarm.equals("13")){level = "Critical";description = "+15 volt supply";}
        else if(alarm.equals("14")){level = "Critical";description = "-15 volt supply";}
        else if(alarm.equals("15")){level = "Critical";description = "EEPROM write error";}
        else if(alarm.equals("16")){level = "Critical";description = "Unit restart";}
        else if(alarm.equals("17")){level = "Critical";description = "Module memory configuration lost";}
        else if(alarm.equals("19")){level = "Critical";description = "Cesium oven excess heating";}
        else if(alarm.equals("20")){level = "Critical";description = "Oscillator oven re-entered warm-up mode";}
        else if(alarm.equals("21")){level = "Critical";description = "Ionizer supply error";}
        else if(alarm.equals("22")){level = "Critical";description = "Ion pump current error";}
        else if(alarm.equals("23")){level = "Critical";description = "23 volt supply error";}
        else if(alarm.equals("24")){level = "Critical";description = "DPM1, driver performance monitor";}
        else if(alarm.equals("25")){level = "Critical";description = "DPM2, driver performance monitor";}
    }
}
