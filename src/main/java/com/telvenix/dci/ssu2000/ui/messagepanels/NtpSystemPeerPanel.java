/*
 * Shows the NTP system peer as a read-only table of eight columns: a title row followed by one row
 * of values, read once from the wrapper when the panel is built. Leap indicator, precision, delay,
 * dispersion and offset pass through getConversion, which keeps only the text ahead of any
 * parenthesis. The peer IP, reference time and stratum are shown as the wrapper returns them.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.util.StringTokenizer;

import javax.swing.JPanel;

//! Created for the System Peering Display Panel
public class NtpSystemPeerPanel extends AbstractDisplayPanel 
{
  INtpOutputModuleConfigWrapper messageWrapper;
    
  private static final String TITLE = "System Peer";

  private INodeView aView = null;

  private static final String PEERIP_TITLE = "Sys Peer IP";
  private static final String LEAP_TITLE = "Leap Indicator";
  private static final String PRECISION_TITLE = "Precision";
  private static final String DELAY_TITLE = "Delay";
  private static final String DISP_TITLE = "Dispersion";
  private static final String REF_TITLE = "Ref Time";
  private static final String STRATUM_TITLE = "Stratum";
  private static final String OFFSET_TITLE = "Offset";

 
  public NtpSystemPeerPanel( final INodeView aNodeView, final INtpOutputModuleConfigWrapper aMessage, 
                                         final String aName )
  {
     
    super(aNodeView, aMessage, aName);
    messageWrapper = aMessage;
    aView = aNodeView;
    createPanel();

  }

  public NtpSystemPeerPanel( final INodeView aNodeView, final INtpOutputModuleConfigWrapper aMessage )
  {
    // Uses "ReadOnly" as the panel name.
    this(aNodeView, aMessage, "ReadOnly");
  }

  private void createPanel()
  {
    int numOfCols     = 8;

    // Eight columns, one per field; each column gets its title label first and its value label
    // second.
    JPanel [] columns = WidgetFactory.createColumns(numOfCols, 2);
    super.setTable(columns);

    columns[0].add(WidgetFactory.my_createDisplayLabel(PEERIP_TITLE));
    columns[1].add(WidgetFactory.my_createDisplayLabel(LEAP_TITLE));
    columns[2].add(WidgetFactory.my_createDisplayLabel(PRECISION_TITLE));
    columns[3].add(WidgetFactory.my_createDisplayLabel(DELAY_TITLE));
    columns[4].add(WidgetFactory.my_createDisplayLabel(DISP_TITLE));
    columns[5].add(WidgetFactory.my_createDisplayLabel(REF_TITLE));
    columns[6].add(WidgetFactory.my_createDisplayLabel(STRATUM_TITLE));
    columns[7].add(WidgetFactory.my_createDisplayLabel(OFFSET_TITLE));

    // Strips any bracketed part; for example, "3(ms)" becomes "3".
    String strLeap = getConversion(messageWrapper.getNtpLeadIndicator());
    String strPrecision = getConversion(messageWrapper.getNtpPrecision());
    String strDelay = getConversion(messageWrapper.getNtpDelay());
    String strDispersion = getConversion(messageWrapper.getNtpDispersion());
    String strOffset = getConversion(messageWrapper.getNtpSysOffset());

    // The peer IP is shown unconverted.
    columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpSysPeerIp()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel(strLeap));
    columns[2].add(WidgetFactory.createDisplayFieldLabel(strPrecision));
    columns[3].add(WidgetFactory.createDisplayFieldLabel(strDelay));
    columns[4].add(WidgetFactory.createDisplayFieldLabel(strDispersion));
    columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpRefTime()));
    columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpSysStratum()));
    columns[7].add(WidgetFactory.createDisplayFieldLabel(strOffset));
    
  }

  // Returns the text before the first parenthesis
  public String getConversion(String strValue)
  {
      // Splits on '(' and ')' as single delimiter characters and skips leading ones, so "(abc)"
      // gives "abc" rather than an empty string. An input with nothing else, such as "" or "()",
      // returns the empty string.
      StringTokenizer stk = new StringTokenizer(strValue,"()");
      String strNewValue = "";
      if(stk.hasMoreTokens())
      {
          strNewValue = stk.nextToken();
      }
      return strNewValue;
  }
       
  public String getTitle()
  {
    return TITLE; 
  }

  
}
