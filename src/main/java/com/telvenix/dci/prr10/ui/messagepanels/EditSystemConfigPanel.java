package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.verifiers.EditSystemInfoParamVerifier;
import com.telvenix.dci.prr10.ui.wrappers.SystemConfigMessageWrapper;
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
 * EditSystemConfigPanel displays SystemInfo data and allows it to be edited.
 * The user is allowed to enter a name for the node and edit the current time and/or date. The name
 * entered is checked by an input verifier.
 *
 */
public class EditSystemConfigPanel extends AbstractEditPanel implements IEditPanel {
  //
  //******************************************************************************************************
  // PRIVATE CONSTANTS
  //******************************************************************************************************
  //
  /**
   * Delimiter for Special Command String
   */
  private static final String DELIMIT = "|";

  private static final String TITLE = "System Information";
  /**
   * A header row plus one row of edit fields.
   */
  private static final int ROW_COUNT = 2;
  /**
   * Eleven columns: name, spacer, hour, ":", minute, spacer, day, "/", month, "/", year.
   * addColumnHeaders and createPanel both depend on this order.
   */
  private static final int COLUMN_COUNT = 11;
  private static final int START_YEAR = 2000;
  /**
   * Because END_YEAR is exclusive, YEARS runs from "2000" to "2050", which is 51 entries.
   */
  private static final int END_YEAR = 2051; // This is exclusive
  /**
   * Each list is padded to the digit count of its upper bound. For example, HOURS runs "00".."23",
   * MINUTES "00".."59" and DAYS "01".."31".
   */
  private static final String[] HOURS   = getStringRange(0, 24);
  private static final String[] MINUTES = getStringRange(0, 60);
  private static final String[] DAYS    = getStringRange(1, 32);
  private static final String[] MONTHS  = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
    "Sep", "Oct", "Nov", "Dec"};
  private static final String[] YEARS   = getStringRange(START_YEAR, END_YEAR);
  //
  //******************************************************************************************************
  // PRIVATE MEMBER VARIABLES
  //******************************************************************************************************
  //
  private JTextField systemName = WidgetFactory.createEditField();

  private JComboBox hourBox = WidgetFactory.createComboBox(HOURS);
  private JComboBox minuteBox = WidgetFactory.createComboBox(MINUTES);

  private JComboBox dayBox   = WidgetFactory.createComboBox(DAYS);
  private JComboBox monthBox = WidgetFactory.createComboBox(MONTHS);
  private JComboBox yearBox  = WidgetFactory.createComboBox(YEARS);

  private Clock myClock = null;
  private String initialTime = "";
  /**
   * Being static, this field is shared by every instance and holds whatever the most recent
   * initialize set.
   */
  private static SystemConfigMessageWrapper messageWrapper;

  //
  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  /**
   * Places the user changes into the IMessageWrapper passed to the initialize method.
   * @return the original IMessageWrapper with the user changes embedded.
   */
  public IMessageWrapper getModifiedMessage() {
    super.messageWrapper.setString("Name", systemName.getText());
    // Time is sent as "" when the user left the date and time as loaded.
    super.messageWrapper.setString("Time", getTimeString());
    return super.messageWrapper;
  }

  // Returns the selected time, or an empty string if it was not changed
  private String getTimeString() {
    // Builds a string like "24-03-05 14-07-00" from year 2024, March (index 2 + 1, zero-filled to
    // "03"), day 05, 14:07. Seconds are always "00". The format must match getInitialTimeString
    // exactly, or an unchanged time would no longer compare equal.
    String ts = ((String)yearBox.getSelectedItem()).substring(2) + "-"
        + zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2)
        + "-" + (String)dayBox.getSelectedItem()
        + " " + (String)hourBox.getSelectedItem()
        + "-" + (String)minuteBox.getSelectedItem() + "-00";

    if (ts.equals(initialTime)) {
      return "";
    }
    return ts;
  }

  private void getInitialTimeString() {
    // Records the starting value for getTimeString to compare against. It must run after the boxes
    // are set from the clock.
    initialTime = ((String)yearBox.getSelectedItem()).substring(2) + "-"
        + zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2)
        + "-" + (String)dayBox.getSelectedItem()
        + " " + (String)hourBox.getSelectedItem()
        + "-" + (String)minuteBox.getSelectedItem() + "-00";
  }
  //
  //******************************************************************************************************
  // PRIVATE METHODS
  //******************************************************************************************************
  //
  private JPanel createPanel(SystemConfigMessageWrapper messageData) {
    JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
    lResult.setLayout(new BorderLayout());
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
    WidgetFactory.setColumns(centerPanel, columns);
    // Add the Column Headers
    addColumnHeaders(columns);

    columns[0].add(systemName);
    // Blank filler cells. They give every column one header cell and one data cell, which keeps
    // the grid rows aligned.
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
    // verifiers on add
    EditSystemInfoParamVerifier command = new EditSystemInfoParamVerifier(nodeView, messageWrapper, systemName, "Name");
    systemName.setInputVerifier(new Verifier(nodeView,command));

    // The bound 10 is the last index of COLUMN_COUNT. Every header, filler and edit widget gets a
    // focus listener.
    for (int j = 0; j <= 10; j++) {
      Component[] compArray = columns[j].getComponents();
      for (int i = 0; i < columns[j].getComponentCount(); i++) {
        compArray[i].addFocusListener(new TrackFocusTrail());
      }
    }
    return lResult;
    }

  private static void addColumnHeaders(JPanel[] columns) {
    columns[0].add(WidgetFactory.createColumnHeadLabel("Name"));
    columns[1].add(WidgetFactory.createColumnHeadLabel(""));
    columns[2].add(WidgetFactory.createColumnHeadLabel("Hour"));
    columns[3].add(WidgetFactory.createColumnHeadLabel(":"));
    columns[4].add(WidgetFactory.createColumnHeadLabel("Min"));
    columns[5].add(WidgetFactory.createColumnHeadLabel(""));
    columns[6].add(WidgetFactory.createColumnHeadLabel("Day"));
    columns[7].add(WidgetFactory.createColumnHeadLabel("/"));
    columns[8].add(WidgetFactory.createColumnHeadLabel("Mon"));
    columns[9].add(WidgetFactory.createColumnHeadLabel("/"));
    columns[10].add(WidgetFactory.createColumnHeadLabel("Year"));
}

private void setup(SystemConfigMessageWrapper aMessage) {
    Dimension dim = new Dimension(); // set up minimum size dimensions
    // The name field is 15 font sizes wide and one font size high. For example, a 12-point font
    // gives 180 x 12.
    int fSize = systemName.getFont().getSize();
    int sze = fSize * 15;
    dim.setSize(sze, fSize);
    systemName.setMinimumSize(dim);
    systemName.setPreferredSize(dim);

    systemName.setText(aMessage.getName());
    // Now set up the edit fields
    long lTime = myClock.getTime();
    // Hour and minute lists start at 0, so those values are used directly as indexes.
    hourBox.setSelectedIndex    (TimeUtil.getHour(lTime));
    minuteBox.setSelectedIndex  (TimeUtil.getMinutes(lTime));
    // DAYS starts at "01", so day 1 is index 0.
    dayBox.setSelectedIndex     (TimeUtil.getDay(lTime)-1);
    // The month is used directly as an index into MONTHS, so a zero-based month is expected, with
    // 0 meaning Jan.
    monthBox.setSelectedIndex   (TimeUtil.getMonth(lTime));
    // Years outside 2000..2050 fall outside the YEARS list. JComboBox throws
    // IllegalArgumentException for an index below -1 or past the end.
    yearBox.setSelectedIndex    (TimeUtil.getYear(lTime) - START_YEAR);
    getInitialTimeString();
}


  /**
   * Initializes the panel with the node view and the message to be edited.
   * Calls setupEditPanelCommon, from the AbstractEditPanel class to perform shared functionality.
   * @param aNodeView the INodeView from which the edits are being made.
   * @param aMessage the IMessageWrapper to be edited.
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
    super.setupEditPanelCommon(aNodeView, aMessage);
    messageWrapper = (SystemConfigMessageWrapper)aMessage;
    if(messageWrapper != null) {
      createMainPanel();
    }
  }
  //
  //******************************************************************************************************
  // PRIVATE METHODS
  //******************************************************************************************************
  //
  //******************************************************************************************************
  // Primary panel
  //******************************************************************************************************
  //
  /**
   * Builds the EditSystemConfigPanel content within the
   * subclass of AbstractEditPanel.
   */
  private void createMainPanel() {
    // The clock must be fetched before setup, which reads the time from it.
    myClock = nodeView.getManager().getClock();

    // setup fills the fields and records initialTime before the widgets are placed, so the
    // baseline reflects the loaded values.
    setup(messageWrapper);

    JPanel contentPanel = WidgetFactory.createNormalPanel();
    contentPanel.setLayout(new BorderLayout());
    super.add(contentPanel);
    contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
    addHelpButtonVerifierListener();
    }

  /**
   * finish is exclusive, and every entry is padded to the digit count of finish. For example, (0,
   * 10) gives "00".."09", and (2000, 2051) gives "2000".."2050".
   */
  private static String[] getStringRange(int start, int finish) {
    // determine the max size of any member
    int lMaxSize = String.valueOf(finish).length();
    // build the result
    String[] lResult = new String[finish - start];
    for (int i = start; i < finish; i++) {
      lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
    }
    return lResult;
  }

  // Fills a string with leading zeros until the correct length has been reached
  private static String zeroFill(String toFill, int length) {
    // A string already at or beyond the requested length comes back unchanged. For example,
    // zeroFill("7", 2) gives "07", and zeroFill("123", 2) gives "123".
    StringBuffer lResult = new StringBuffer(length);
    lResult.insert(0, toFill);
    while (lResult.length() < length) {
      lResult.insert(0, '0');
    }
    return lResult.toString();
  }
  //
  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  public String getTitle() {
    return "Edit System Settings - System Information";
  }

  }
