/*
 * Builds a read-only Swing table of up to five alarm codes taken from an alarm-status wrapper. The
 * constructor stores the wrapper and then calls createPanel, which reads the five codes and uses
 * getNumberOfRows to count how many leading slots are filled. It then adds one row per alarm with
 * its title, raw code, severity and description. getAlarmInfo translates each code by writing the
 * shared level and description fields, which createPanel reads right after each call. When the
 * first slot holds "00", a single "No active alarms" label replaces the table.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewAlarmStatusPanel extends AbstractDisplayPanel
{
    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Data
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    protected  IAlarmStatusWrapper messageWrapper;

    private static final String TITLE="Alarm Status";




    /**
     * Row titles indexed by row number; the five entries match the five slots read from the
     * wrapper and the largest row count getNumberOfRows can return.
     */
    private String[] ALARM_TITLE = new String[]{
      "Alarm1:", "Alarm2", "Alarm3", "Alarm4", "Alarm5"};

    /**
     * Scratch results of getAlarmInfo for the alarm currently being laid out; every call
     * overwrites them, so once the panel is built they hold only the last row's values.
     */
    String level = "";
    String description = "";

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Public Methods
    //
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructs the panel for viewing
     */
    public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        // Must be assigned before createPanel runs, since createPanel reads the alarm codes
        // through this field.
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage)
    {
        // The two-argument form defaults the panel name to "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    public String getTitle()
    {
        return TITLE;
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Private Methods
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    private void createPanel() {
        int numberOfColumns = 4;

        String[] alarms =
        { messageWrapper.getAlarm1(), messageWrapper.getAlarm2(),
          messageWrapper.getAlarm3(), messageWrapper.getAlarm4(),
          messageWrapper.getAlarm5()};
        // Rows stop at the first "00" slot. For codes {"08","26","00","13","00"} this yields 2, so
        // only "08" and "26" are shown and the "13" after the gap is ignored.
        int rowsInMessage = getNumberOfRows( alarms );

        if(rowsInMessage == 0)
        {
          add( WidgetFactory.createDisplayFieldLabel( "No active alarms"));
          return;
        }

        // Four columns hold, per row, the title, raw code, severity and description; each column
        // receives exactly rowsInMessage components so the rows line up.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                                                       rowsInMessage);
        super.setTable(columns);

        for(int i=0; i<rowsInMessage; i++)
        {
          columns[0].add( WidgetFactory.createDisplayLabel (ALARM_TITLE[i]));
          columns[1].add(WidgetFactory.createDisplayFieldLabel( alarms[i]));

          // getAlarmInfo reports through the level and description fields, so it must be called
          // before the two labels below read them; for "08" they become "Minor" and "Oscillator
          // control Voltage".
          this.getAlarmInfo( alarms[i]);
          columns[2].add( WidgetFactory.createWarningLabel( level));

          columns[3].add( WidgetFactory.createDisplayFieldLabel(description));
        }

    }


    /**
     * Returns the index of the first "00" entry among the first five, or 5 when none is "00". It
     * expects at least five non-null entries, because each entry it checks is dereferenced with
     * equals.
     */
    private int getNumberOfRows( String[] alarms)
    {
      if( alarms[0].equals("00"))
      {
        return 0;
      }
      else if( alarms[1].equals("00"))
      {
        return 1;
      }
      else if( alarms[2].equals("00"))
      {
        return 2;
      }
      else if( alarms[3].equals("00"))
      {
        return 3;
      }
      else if( alarms[4].equals("00"))
      {
        return 4;
      }
      return 5;
     }

    private void getAlarmInfo( String alarm)
    {
      // Resetting first means a code not listed below, such as "99", shows an empty severity and
      // description instead of the previous row's text.
      level = ""; description = "";
      // Codes are matched as exact two-character strings, so "8" does not match "08"; the first
      // six branches give "Minor" and every later branch gives "Critical".
      if( alarm.equals( "08"))
      {
        level = "Minor";
        description = "Oscillator control Voltage";
      }
      else if( alarm.equals( "18"))
      {
        level = "Minor";
        description = "Primary loop gain near limit";
      }
      else if( alarm.equals( "26"))
      {
        level = "Minor";
        description = "Battery or fuse A fault";
      }
      else if( alarm.equals( "27"))
      {
        level = "Minor";
        description = "Battery or fuse B fault";
      }
      else if( alarm.equals( "30"))
      {
        level = "Minor";
        description = "Date and Time not set";
      }
      else if( alarm.equals( "32"))
      {
        level = "Minor";
        description = "Cesium standard communication fault";
      }
      else if( alarm.equals( "01"))
      {
        level = "Critical";
        description = "Ramsey - background";
      }
      else if( alarm.equals( "02"))
      {
        level = "Critical";
        description = "Rabi-Ramsey error";
      }
      else if( alarm.equals( "03"))
      {
        level = "Critical";
        description = "Rabi-zeeman error";
      }
      else if( alarm.equals( "04"))
      {
        level = "Critical";
        description = "Mass spec voltage drift";
      }
      else if( alarm.equals( "05"))
      {
        level = "Critical";
        description = "C-field current drift";
      }
      else if( alarm.equals( "06"))
      {
        level = "Critical";
        description = "EM HV supply drift";
      }
      else if( alarm.equals( "07"))
      {
        level = "Critical";
        description = "DAC input saturation";
      }
      else if( alarm.equals( "09"))
      {
        level = "Critical";
        description = "High internal temperature";
      }
      else if( alarm.equals( "10"))
      {
        level = "Critical";
        description = "not used";
      }
      else if( alarm.equals( "11"))
      {
        level = "Critical";
        description = "12.6 MHz power out of range";
      }
      else if( alarm.equals( "12"))
      {
        level = "Critical";
        description = "+5 volt supply";
      }
      else if( alarm.equals( "13"))
      {
        level = "Critical";
        description = "+15 volt supply";
      }
      else if( alarm.equals( "14"))
      {
        level = "Critical";
        description = "-15 volt supply";
      }
      else if( alarm.equals( "15"))
      {
        level = "Critical";
        description = "EEPROM write error";
      }
      else if( alarm.equals( "16"))
      {
        level = "Critical";
        description = "Unit restart";
      }
      else if( alarm.equals( "17"))
      {
        level = "Critical";
        description = "Module memory configuration lost";
      }
      else if( alarm.equals( "19"))
      {
        level = "Critical";
        description = "Cesium oven excess heating";
      }
      else if( alarm.equals( "20"))
      {
        level = "Critical";
        description = "Oscillator oven re-entered warm-up mode";
      }
      else if( alarm.equals( "21"))
      {
        level = "Critical";
        description = "Ionizer supply error";
      }
      else if( alarm.equals( "22"))
      {
        level = "Critical";
        description = "Ion pump current error";
      }
      else if( alarm.equals( "23"))
      {
        level = "Critical";
        description = "23 volt supply error";
      }
      else if( alarm.equals( "24"))
      {
        level = "Critical";
        description = "DPM1, driver performance monitor";
      }
      else if( alarm.equals( "25"))
      {
        level = "Critical";
        description = "DPM2, driver performance monitor";
      }
    }
}
