package com.telvenix.dci.ts3x50.ui.widgets;

import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 *This class is an implementation of the JLabel object that knows how to format
 *clock change events.
 *
 *It's basic purpose is to act as a wrapper of a JLabel that should show the
 *current time and respond to time changes.
 *
 */
public class SystemClockLabel extends JLabel implements IClockChangeListener
{
    /**
     * This or myText must be set before clockChanged runs. The default and JTextField constructors
     * leave it null.
     */
    private JLabel myLabel = null;
    private JTextField  myText = null;
    private JLabel dateLabel = null;
    private JLabel timeLabel = null;
    private JLabel datetimeLabel = null;
    
    /**
     * Default constructor
     */
    public SystemClockLabel()
    {
    }
    
    /**
     *This constructor wraps a JLabel that knows how to format time events as 
     *text on the JLabel
     */
    public SystemClockLabel(JLabel aLabel)
    {
        myLabel = aLabel;
    }
    /**
     *This constructor wraps a JTextField.
     */
    public SystemClockLabel(JTextField atext)
    {
        myText = atext;
    }

    
    public void setWrappedLabel(JLabel aLabel)
    {
        myLabel = aLabel;
    }

    /**
     * Sets the JLabel that will report the date.
     */
    public void setDateLabel(JLabel aLabel)
    {
        dateLabel = aLabel;
    }
    
    public void setTimeLabel(JLabel aLabel)
    {
        timeLabel = aLabel;
    }
    
    /**
     * Sets the JLabel that will act as the Label that will report the date with 
     * time.
     */
    public void setdateTimeLabel(JLabel aLabel)
    {
        datetimeLabel = aLabel;
    }
    
    public JLabel getWrappedLabel()
    {
        return myLabel;
    }


    /**
     *  This routine is called by a producer of time change information when 
     *  time changes.
     *  
     */
    public void clockChanged(ClockChangeEvent clockChange)
    {
        //format wrapped label text here....
        String dateTime = TimeUtil.formatTime(clockChange.getTime());
        // A wrapped label named "SSU2000" formats the time itself with the given pattern, then
        // applies the date offset.
        if(myLabel!=null && "SSU2000".equals(myLabel.getName()))
        {
            SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd,HH-mm-ss" );
            dateTime = df.format(new Date(clockChange.getTime() ));
            dateTime = CommonUtils.getNewTimeStamp(dateTime,CommonUtils.getDateOffset());
        }
        // The wrapped label or text field shows the full text, padded with one space on each side.
        String text = " " +
                dateTime +
                " ";
        if(myLabel!=null)
            myLabel.setText(text);
        if(myText!=null)
            myText.setText(text);
        // The date and the time are split at the first space; for example, "D T" gives "D" and
        // "T". Whenever any of the three labels below is set, the text must contain a space, since
        // substring(0, -1) throws.
        int i = dateTime.indexOf(' ');
        if(dateLabel!=null)
            dateLabel.setText(
        		" " +
        		dateTime.substring(0,i) +
        		" ");
        if(timeLabel!=null)
            timeLabel.setText(
            	" " +
                dateTime.substring(i+1) +
                " ");
        // The date-time label joins the date and the time with a comma and has no padding.
        if(datetimeLabel!=null)
            datetimeLabel.setText(
            	dateTime.substring(0,i) +
                   "," +
                   dateTime.substring(i+1));
    }
}
