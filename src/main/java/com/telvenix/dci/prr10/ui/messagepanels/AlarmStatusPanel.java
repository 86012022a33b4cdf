package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Display Active Alarms panel.
 * 
 * Displays: Alarm Description Level Service Affecting Message ISC0 Timing Simcard Event Exceeded 60
 * Day/Unused Major Internal ISC0 has been tripped off. ISC0 Timing Input Bad Event Exceeded AM Input
 * Quality/Unused Major Settings ISC 0 has been tripped off and requires TL1 manual reset.
 * 
 * Timestamp fields are not displayed.
 */
public class AlarmStatusPanel extends AbstractDisplayPanel {
  IAlarmWrapper messageWrapper;

  /**
   * Constructor.
   * 
   * @param aNodeView View to fire commands at.
   * @param aMessage Message to display
   * @param aName type of panel.
   */
  public AlarmStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
    super(aNodeView, aMessage, aName);
    // aMessage must be an IAlarmWrapper; any other wrapper throws ClassCastException during
    // construction.
    messageWrapper = (IAlarmWrapper) aMessage;
    // createPanel reads messageWrapper, so the field must be assigned first.
    createPanel();
  }

  /**
   * Constructor.
   * 
   * @param aNodeView View to fire commands at.
   * @param aMessage Message to display
   */
  public AlarmStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
    this(aNodeView, aMessage, "ReadOnly");
  }

  /**
   * Get the title.
   * 
   * @return the title
   */
  public String getTitle() {
    return "Alarm Status";
  }

  /**
   * Add the two header rows to the columns.
   * 
   * @param columns
   */
  private static void addColumnHeaders(JPanel[] columns) {


    // Each column gets two header rows. The blank first-row labels keep single-word headers
    // aligned with "Service / Affecting".
    columns[0].add(WidgetFactory.createColumnHeadLabel(""));
    columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
    columns[1].add(WidgetFactory.createColumnHeadLabel(""));
    columns[1].add(WidgetFactory.createColumnHeadLabel("Description"));

    columns[2].add(WidgetFactory.createColumnHeadLabel(""));
    columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));

    columns[3].add(WidgetFactory.createColumnHeadLabel("Service"));
    columns[3].add(WidgetFactory.createColumnHeadLabel("Affecting"));

    columns[4].add(WidgetFactory.createColumnHeadLabel(""));
    columns[4].add(WidgetFactory.createColumnHeadLabel("Message"));
  }

  /**
   * Create the message cell, empty when there is no value.
   * 
   * @param aValue
   * @return JComponent
   */
  private static JComponent makeMessageColumn(String aValue) {
    // A null value still adds an empty label, so every column keeps one cell per row and the rows
    // stay aligned.
    JLabel lResult = null;
    if (aValue != null) {
      lResult = WidgetFactory.createDisplayFieldLabel(aValue);
    } else {
      lResult = WidgetFactory.createDisplayLabel("");
    }

    return lResult;
  }

  /**
   * Create the service affecting cell, empty when there is no value.
   * 
   * @param aValue
   * @return JComponent
   */
  private static JComponent makeServiceAffecting(String aValue) {
    JLabel lResult = null;
    if (aValue != null) {
      lResult = WidgetFactory.createDisplayFieldLabel(aValue);
    } else {
      lResult = WidgetFactory.createDisplayLabel("");
    }

    return lResult;
  }


  /**
   * Create the level cell as a warning label, empty when there is no value.
   * 
   * @param aValue
   * @return JComponent
   */
  private static JComponent makeLevelColumn(String aValue) {
    JLabel lResult = null;
    if (aValue != null) {
      // The level is shown as a warning label so that it stands out.
      lResult = WidgetFactory.createWarningLabel(aValue);
    } else {
      lResult = WidgetFactory.createDisplayLabel("");
    }

    return lResult;
  }

  /**
   * Create panel method.
   */
  private void createPanel() {
    int numberOfColumns = 5;

    // A null description in row 0 is treated as having no alarms at all.
    if (messageWrapper.getAlarmStatusDescription(0) != null) {
      int rowsInMessage = messageWrapper.getNumberOfRows();
      // The extra 2 rows are for the headers. For example, 3 alarms give 5 rows per column.
      int rowsToCreate = rowsInMessage + 2;

      JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
      super.setTable(columns);



      addColumnHeaders(columns);

      // The loop stops at the first null description, and later rows are dropped. The columns are
      // still sized for the full row count.
      for (int row = 0; row < rowsInMessage && messageWrapper.getAlarmStatusDescription(row) != null; row++) {
        columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarm(row)));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarmStatusDescription(row)));
        columns[2].add(makeLevelColumn(messageWrapper.getAlarmStatus(row)));
        columns[3].add(makeServiceAffecting(messageWrapper.getServiceEffecting(row)));
        columns[4].add(makeMessageColumn(messageWrapper.getAlarmMessage(row)));
      }
    } else {
      // No table is set in this case, only a single label.
      add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
    }
  }
}
