package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.verifiers.EditSystemInfoParamVerifier;
import com.telvenix.dci.prs50.ui.wrappers.SystemConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**

 * Panel that allows the user to edit the System configuration information -
 * Name and Time.
 */
public class EditSystemConfigPanel extends AbstractEditPanel implements IEditPanel
{

  /** Delimit symbol */
  private static final String DELIMIT = "|";

  /** title of the Panel when it appears on the screen */
  private static final String TITLE = "System Information";


  private static final int ROW_COUNT = 2;
  /**
   * Column 0 is the name; hour, minute, day, month and year sit in columns 2, 4, 6, 8 and 10, with
   * separator columns between them. createPanel hard-codes indexes 0 to 10.
   */
  private static final int COLUMN_COUNT = 11;
  private static final int START_YEAR = 2000;
  private static final int END_YEAR = 2099;
  
  /**
   * The finish value is excluded, so hours run 00-23, minutes 00-59, days 01-31, and YEARS holds
   * 2000 to 2098.
   */
  private static final String[] HOURS = getStringRange(0, 24);
  private static final String[] MINUTES = getStringRange(0, 60);
  private static final String[] DAYS = getStringRange(1, 32);
  private static final String[] MONTHS = new String[]{"Jan", "Feb", "Mar", 
    "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
  private static final String[] YEARS = getStringRange(START_YEAR, END_YEAR);

  private JTextField systemName = WidgetFactory.createEditField();
  
  private JComboBox hourBox = WidgetFactory.createComboBox(HOURS);
  private JComboBox minuteBox = WidgetFactory.createComboBox(MINUTES);
  private JComboBox dayBox = WidgetFactory.createComboBox(DAYS);
  private JComboBox monthBox = WidgetFactory.createComboBox(MONTHS);
  private JComboBox yearBox = WidgetFactory.createComboBox(YEARS);
  
  private Clock myClock = null;
  
  private String initialTime = "";

  /**
   * This field is static, so every instance shares it and the latest initialize sets it for all.
   * It is distinct from super.messageWrapper.
   */
  private static SystemConfigMessageWrapper messageWrapper;

  /**
   * Constructor for the edit panel.
   */
  public EditSystemConfigPanel()
  {
    super();
  }

  /**
   * Overrides method to get the modified message as per editing
   * by the user.
   * @return the modified message
   */
  @Override
  public IMessageWrapper getModifiedMessage()
  {
    // The values are written into the superclass's wrapper, not the static field declared here.
    super.messageWrapper.setString("Name",systemName.getText());
    super.messageWrapper.setString("Time",getTimeString());
    
    return super.messageWrapper;
  }

  private String getTimeString()
  {
    // The format is two-digit year, month, day, hour and minute, with seconds fixed at "00",
    // separated by commas. For example, 2024 Mar 5 14:07 gives "24,03,05,14,07,00".
    String ts = ((String)yearBox.getSelectedItem()).substring(2) + "," +
    zeroFill(String.valueOf(monthBox.getSelectedIndex()+1),2) + "," +
    (String)dayBox.getSelectedItem() + "," +
    (String)hourBox.getSelectedItem() + "," +
    (String)minuteBox.getSelectedItem() + "," +
    "00";
    // An unchanged selection yields an empty Time value.
    if (ts.equals(initialTime))
    {
      ts="";
    }
    return ts;
  }

  private void getInitialTimeString()
  {
    // This must build exactly the same format as getTimeString. Otherwise the comparison there
    // never matches.
    initialTime = ((String)yearBox.getSelectedItem()).substring(2) + "," +
        zeroFill(String.valueOf(monthBox.getSelectedIndex()+1),2) + "," +
        (String)dayBox.getSelectedItem() + "," +
        (String)hourBox.getSelectedItem() + "," +
        (String)minuteBox.getSelectedItem() + "," +
        "00";
  }
  
  
  /**
   * Creates the panel for editing the time.
   * @param aMessageData the message data to set to the panel.
   * @return the time value edit panel
   */
  private JPanel createPanel(SystemConfigMessageWrapper aMessageData)
  {
    JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);

    lResult.setLayout(new BorderLayout());

    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
    WidgetFactory.setColumns(centerPanel, columns);
    addColumnHeaders(columns);

    columns[0].add(systemName);
    columns[1].add(WidgetFactory.createColumnHeadLabel(""));
    columns[2].add(hourBox);
    columns[3].add(WidgetFactory.createColumnHeadLabel(""));
    columns[4].add(minuteBox);
    columns[5].add(WidgetFactory.createColumnHeadLabel(""));
    columns[6].add(dayBox);
    columns[7].add(WidgetFactory.createColumnHeadLabel(""));
    columns[8].add(monthBox);
    columns[9].add(WidgetFactory.createColumnHeadLabel(""));
    columns[10].add(yearBox);

    lResult.add(centerPanel, BorderLayout.CENTER);
    
    EditSystemInfoParamVerifier command = new EditSystemInfoParamVerifier
        (nodeView, messageWrapper, systemName, "Name");
    systemName.setInputVerifier(new Verifier(nodeView, command));
    
    // The bound 10 equals COLUMN_COUNT - 1, so every label and editor gets a focus listener.
    for (int j = 0; j <= 10; j++)
    {
      Component[] compArray = columns[j].getComponents();
      for (int i = 0; i < columns[j].getComponentCount(); i++)
      {
        compArray[i].addFocusListener(new TrackFocusTrail());
      }
      
    }

    
    return lResult;
  }

  /**
   * Add column headers
   * @param columns the columns to add column headers to
   */
  private static void addColumnHeaders(JPanel[] columns)
  {
    //Add column headers here.
    columns[0].add(WidgetFactory.
      createColumnHeadLabel("Name"));
    columns[1].add(WidgetFactory.
      createColumnHeadLabel(""));
    columns[2].add(WidgetFactory.
      createColumnHeadLabel("Hour"));
    columns[3].add(WidgetFactory.
      createColumnHeadLabel(":"));
    columns[4].add(WidgetFactory.
      createColumnHeadLabel("Min"));
    columns[5].add(WidgetFactory.
      createColumnHeadLabel(""));
    columns[6].add(WidgetFactory.
      createColumnHeadLabel("Day"));
    columns[7].add(WidgetFactory.
      createColumnHeadLabel("/"));
    columns[8].add(WidgetFactory.
      createColumnHeadLabel("Mon"));
    columns[9].add(WidgetFactory.
      createColumnHeadLabel("/"));
    columns[10].add(WidgetFactory.
      createColumnHeadLabel("Year"));

    return ;
  }

  

  /**
   * Setup the Panel
   * @param aMessage the message to set to the panel
   */
  private void setup(SystemConfigMessageWrapper aMessage)
  {
    Dimension dim = new Dimension();
    // The name field is fifteen font sizes wide and one high; a 12 pt font gives 180 x 12.
    int fSize = systemName.getFont().getSize();
    int sze = fSize*15;
    dim.setSize(sze,fSize);
    systemName.setMinimumSize(dim);
    systemName.setPreferredSize(dim);

    systemName.setText(aMessage.getName());
    
    long lTime = myClock.getTime();
    // For hour and minute the index equals the value. Day is 1-based, hence the minus 1. Month is
    // used unchanged while getTimeString adds 1, so it is taken as zero-based. The year index is
    // the year minus 2000. JComboBox throws IllegalArgumentException for an index outside the
    // list.
    hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
    minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
    dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1);
    monthBox.setSelectedIndex(TimeUtil.getMonth(lTime));
    yearBox.setSelectedIndex(TimeUtil.getYear(lTime) - START_YEAR);
    // This must follow the selections above so that initialTime records the clock time as first
    // shown.
    getInitialTimeString();

  }

  /**
   * Initialization method as required by the IEditable interface to
   *get the initial message to be displayed.
   * @param aNodeView the NodeView to which this panel belongs via its
   * message
   * @param aMessage the initial message
   */
  @Override
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
  {
    super.setupEditPanelCommon(aNodeView, aMessage);

    messageWrapper = (SystemConfigMessageWrapper)aMessage;
    // A null message leaves the panel empty.
    if ( messageWrapper != null )
    {
      createMainPanel();
    }
  }

  private void createMainPanel()
  {
    // myClock must be set before setup, which reads it.
    myClock = nodeView.getManager().getClock();
    setup(messageWrapper);

    JPanel contentPanel = WidgetFactory.createNormalPanel();
    contentPanel.setLayout(new BorderLayout());

    super.add(contentPanel);
    contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);

    addHelpButtonVerifierListener();
  }
  
  /**
   * Returns a list of Strings representing a range of numerals from a
   * starting to finishing value.  If the underlying numbers are multiple
   * digits, the strings will be zerofilled on the left to make the same
   * length.
   * (eg returns "01, 02, 03, 04, 05, 06, 07, 08, 09, 10, 11, 12" )
   * @param start the starting number (inclusive)
   * @param finish the finishing number (exclusive)
   * @return a list of strings in the range specified
   */
  private static String[] getStringRange(int start, int finish)
  {
    // The width comes from the finish value: (1,32) gives "01".."31", and (0,24) gives "00".."23".
    int lMaxSize = String.valueOf(finish).length();
    String[] lResult = new String[finish - start];
    for (int i = start; i < finish; i++)
    {
      lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
    }
    return lResult;
  }
  
  private static String zeroFill(String toFill, int length)
  {
    StringBuffer lResult = new StringBuffer(length);
    lResult.insert(0, toFill);
    
    // Padding only adds zeros on the left; a string already longer than length is returned
    // unchanged.
    while ( lResult.length() < length )
    {
      lResult.insert(0, '0');
    }
    return lResult.toString();
  }

  /**
   * Get the title
   * @return the title of the panel
   */
  @Override
  public String getTitle()
  {
    return "Edit System Settings - System Information";
  }

}
