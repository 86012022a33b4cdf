/*
 * Shows the current time in Swing labels whenever a clock-change event arrives. The wrapped label
 * gets the whole text, and the optional date and time labels get the parts before and after the
 * first space or comma. For a wrapped label named SSU2000, the time is rendered as
 * yyyy-MM-dd,HH-mm-ss. It is then shifted by the negated base offset and by the date offset
 * through CommonUtils.getNewTimeStamp, and reparsed to normalize it. The wrapped label's name is
 * read on every event, so that label must be set before the first one.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JLabel;

public class SystemClockLabel implements IClockChangeListener
{  
  private JLabel myLabel = null;
  private JLabel dateLabel = null;
  private JLabel timeLabel = null;
 
  private String dateOffset = null;
  /**
   * Hours and minutes separated by ':'; a negative value carries a '-' on both parts, as in
   * -5:-45.
   */
  private String baseOffset =null;
  /**
   * Leaves the wrapped label null, so setWrappedLabel must be called before clockChanged runs.
   */
  public SystemClockLabel ()
  {}  
  public SystemClockLabel ( JLabel aLabel)
  {
    myLabel = aLabel;
  }  
  public SystemClockLabel ( JLabel aLabel, String doff, String baseOff)
  {
    myLabel = aLabel;
    dateOffset = doff;
    baseOffset = baseOff;
  }  
  public void setWrappedLabel ( JLabel aLabel)
  {
    myLabel = aLabel;
  }  
  public void setDateLabel ( JLabel aLabel)
  {
    dateLabel = aLabel;
  }  
  
  public void setTimeLabel ( JLabel aLabel)
  {
    timeLabel = aLabel;
  }
  
  public JLabel getWrappedLabel ()
  {
    return myLabel;
  }
  
  public void clockChanged ( ClockChangeEvent clockChange) 
  {
    
    String dateTime = TimeUtil.formatTime ( clockChange.getTime());
    String tempDateTime = dateTime;
    // Other labels show TimeUtil's text unchanged.
    if ("SSU2000".equals(myLabel.getName()))
    {
      
      // With a null or empty base offset, neither offset is applied, only this reformatting.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
      dateTime = df.format (new Date(clockChange.getTime()));
       // Apply the inverted base offset first, then the date offset.
      
      if(baseOffset != null && !baseOffset.equals(""))
      {
          StringTokenizer st = new  StringTokenizer(baseOffset,":");
          String hoffStr = st.nextToken();
          int hoff = Integer.valueOf(hoffStr);
          
          // When the hour part is 0, only the date offset is applied, in the else branch below.
          if(hoff != 0)
          {
          if(baseOffset.startsWith("-"))
          {   
              // invert the offset, e.g. "-5:-45" becomes "+5:45"
              
              StringTokenizer minuteTokens = new  StringTokenizer(baseOffset,":");
              String hrTemp = minuteTokens .nextToken();
              hrTemp = "+"+hrTemp.substring(1);

              String mnTemp = minuteTokens .nextToken();
              // Drops the minute token's leading character, so a negative offset is expected to
              // sign its minutes as well.
              mnTemp = mnTemp.substring(1);

              String tempBaseOffset = hrTemp +":"+mnTemp;
              tempDateTime = CommonUtils.getNewTimeStamp(dateTime , tempBaseOffset);
              dateTime = CommonUtils.getNewTimeStamp(tempDateTime, dateOffset);
          }
          else
          {
              // invert the offset, e.g. "5:45" becomes "-5:-45"
              StringTokenizer minuteTokens = new  StringTokenizer(baseOffset,":");
              String hrTemp = minuteTokens .nextToken();
              hrTemp = "-"+hrTemp;
              String mnTemp = minuteTokens .nextToken();
              mnTemp = "-" + mnTemp;
              
              String tempBaseOffset = hrTemp +":"+mnTemp;
              tempDateTime = CommonUtils.getNewTimeStamp(dateTime , tempBaseOffset);
              dateTime = CommonUtils.getNewTimeStamp(tempDateTime, dateOffset);
          }
          }
          else
          {
            dateTime = CommonUtils.getNewTimeStamp(dateTime, dateOffset);
          }
      }
      // SimpleDateFormat parses leniently by default, so out-of-range fields roll over: an hour of
      // 25 comes back as hour 01 of the next day.
      try
      {
        //normalize the dateTime by parsing and formatting it again
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
        java.util.Date d = formatter.parse(dateTime);
        formatter = new SimpleDateFormat("yyyy-MM-dd,HH-mm-ss");
        dateTime  = formatter.format(d);
    }
    catch (ParseException e)
    {
      // On failure, dateTime keeps its unnormalized text and is still displayed.
      e.printStackTrace();
    } 
    }

    //We need a space on either side so that border is 
    //not tight up to the text   
    myLabel.setText ( " " + dateTime + " ");
    // The date labels split on the first space, or on the comma when there is no space: the date
    // is the text before it, the time the text after.
    int spaceIndex = dateTime.indexOf((int)' ');
    // The SSU2000 text yyyy-MM-dd,HH-mm-ss has no space, so the comma at index 10 gives the date
    // yyyy-MM-dd and the time HH-mm-ss.
    if(spaceIndex < 0)
      spaceIndex = dateTime.indexOf((int)',');
    
    // The date and time labels are optional; each is updated only when it has been set.
    if(dateLabel != null)
       dateLabel.setText( " " + dateTime.substring(0,spaceIndex) + " ");
    
    if(timeLabel != null )
      timeLabel .setText( " " + dateTime.substring(spaceIndex+1) + " ");
 }
}
