/*
 * Listens for clock change events and writes the formatted time into a wrapped label, not into
 * itself. When they are set, it also fills separate date, time and combined labels. The wrapped
 * label must be set before the first event, because its name is read on every change.
 */
package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class SystemClockLabel extends javax.swing.JLabel 
        implements IClockChangeListener
{
    
    private JLabel myLabel = null;
    private JTextField myText = null;
    private JLabel dateLabel = null;
    private JLabel timeLabel = null;
    private JLabel datetimeLabel = null;
    
    public SystemClockLabel()
    {
    }
    
    public SystemClockLabel(JLabel aLabel)
    {
        myLabel = aLabel;        
    }
    
    public SystemClockLabel(JTextField atext){
        myText = atext;
    }
    
    public void setWrappedLabel(JLabel aLabel)
    {
        myLabel = aLabel;
    }
    
    public void setDateLabel(JLabel aLabel){
        dateLabel = aLabel;
    }
    
    public void setTimeLabel(JLabel aLabel){
        timeLabel = aLabel;
    }
    
    public void setdateTimeLabel(JLabel aLabel){
        datetimeLabel = aLabel;
    }
    
    public JLabel getWrappedLabel()
    {
        return myLabel;
    }
    
    public void clockChanged(ClockChangeEvent clockChange)
    {

            // The text normally comes from TimeUtil. A wrapped label named "SSU2000" instead gets
            // its own pattern, shifted by the offset that CommonUtils supplies.
            String dateTime = TimeUtil.formatTime(clockChange.getTime());

            if("SSU2000".equals(myLabel.getName())){

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
                dateTime = df.format(new Date(clockChange.getTime()));

                // shift the timestamp by the configured date offset
                dateTime = CommonUtils.getNewTimeStamp(dateTime, CommonUtils.getDateOffset());
            }

            myLabel.setText(" " + dateTime + " ");
            // The date and time split relies on a space separating the date part from the time
            // part in the final text.
            int i = dateTime.indexOf(' ');

            if(dateLabel != null)
                dateLabel.setText(" " + dateTime.substring(0, i) + " ");
            if(timeLabel != null)
                timeLabel.setText(" " + dateTime.substring(i + 1) + " ");

            // The combined form drops the first two characters of the date part and joins the rest
            // to the time part with a comma.
            if(datetimeLabel != null)
                datetimeLabel.setText(dateTime.substring(2, i) + "," + dateTime.substring(i + 1));
    }
}
