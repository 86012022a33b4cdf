package com.telvenix.dci.timesource.ui.widgets;

import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/** 
* This class implements the IClockChangeListener interface and is a JLabel
* which wraps another JLabel.
*/
public class SystemClockLabel extends JLabel implements IClockChangeListener
{
    private JLabel myLabel = null;
    private JTextField myText = null;
    private JLabel dateLabel = null;
	private JLabel timeLabel = null;
	private JLabel dateTimeLabel = null;
    
    public SystemClockLabel()
    {
    	super();
    }
    
	public SystemClockLabel( JLabel aLabel )
	{
		super();
		
		myLabel = aLabel;
	}// End of public SystemClockLabel( JLabel aLabel )
	
	public SystemClockLabel( JTextField atext )
	{
		super();
		
		myText = atext;
	}// End of public SystemClockLabel( JTextField aText )
	
	public void setWrappedLabel( JLabel aLabel )
	{		
		myLabel = aLabel;
	}// End of public void setWrappedLabel( JLabel aLabel )
	
	public void setDateLabel(JLabel aLabel) 
	{		
	   dateLabel = aLabel;
	}// End of public void  setDateLabel( JLabel aLabel )
	 
	public void setTimeLabel(JLabel aLabel)
	{		
	   timeLabel = aLabel;
	}// End of public void  setTimeLabel( JLabel aLabel )
	
	public void setdateTimeLabel(JLabel aLabel)
	{		
	   dateTimeLabel = aLabel;
	}// End of public void setdateTimeLabel(JLabel aLabel)
	
	public JLabel getWrappedLabel()
	{
		return myLabel;
	}// End of public JLabel getWrappedLabel()

	/**
	 * Updates myLabel and myText when they are set, either by the JLabel or JTextField
	 * constructor or by setWrappedLabel. The no-argument constructor leaves both null.
	 */
	public void clockChanged(ClockChangeEvent clockChange) 
	{	
		String dateTime = TimeUtil.formatTime(clockChange.getTime());
		//to display Time stamp with date and offset applied 
		
		if (myLabel != null && "SSU2000".equals(myLabel.getName())) 
		{			
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
            dateTime = df.format(new Date(clockChange.getTime()));
            dateTime = CommonUtils.getNewTimeStamp(dateTime,CommonUtils.getDateOffset());
		}
		
		if( myLabel != null )
		{
			myLabel.setText( " " + dateTime + " " );
		}
		if( myText != null )
		{
			myText.setText( " " + dateTime + " " );
		}
		// The text before the first space is the date and the text after it is the time, so the
		// optional labels need dateTime to contain a space.
		int i = dateTime.indexOf(' ');
		if( dateLabel != null )
		{
			dateLabel.setText( " " + dateTime.substring(0, i) + " ");
		}
		if( timeLabel != null )
		{			
			timeLabel.setText( " " + dateTime.substring(i+1) + " ");
		}
		if( dateTimeLabel != null )
		{
			// Joins date and time with a comma and, unlike the other labels, adds no padding
			// spaces.
			dateTimeLabel.setText
				(dateTime.substring(0, i)+","+dateTime.substring(i+1) );
		}	
	}// End of public void clockChanged(ClockChangeEvent clockChange)
}// End of public class SystemClockLabel extends JLabel implements IClockChangeListener
