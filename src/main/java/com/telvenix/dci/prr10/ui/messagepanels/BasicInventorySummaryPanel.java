/*
 * Builds a read-only two-column display of the software and hardware revision and part values read
 * from the message passed to the constructor. The constructor stores the message as an
 * IAlarmStatusWrapper and builds the widgets at once. The panel therefore shows the wrapper's
 * values as they were at construction; nothing in this class refreshes them later.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;

import javax.swing.JPanel;

/**
 * Read only panel that shows current software and hardware revisions and parts.
 *
 */
public class BasicInventorySummaryPanel extends AbstractDisplayPanel {
  //
  //******************************************************************************************************
  // PRIVATE MEMBER VARIABLES
  //******************************************************************************************************
  //
  IAlarmStatusWrapper messageWrapper;
  //
  //******************************************************************************************************
  // CONSTRUCTORS
  //******************************************************************************************************
  //
  public BasicInventorySummaryPanel(INodeView aNodeView,
                                    IMessageWrapper aMessage,
                                    String aName) {
    super(aNodeView, aMessage, aName);
    // The cast throws ClassCastException for any message that is not an IAlarmStatusWrapper. It
    // must run before createPanel, which reads every value through this field. A null message
    // passes the cast, but createPanel then throws NullPointerException on its first getter call.
    messageWrapper = (IAlarmStatusWrapper)aMessage;
    createPanel();
  }

  public BasicInventorySummaryPanel(INodeView aNodeView,
                                    IMessageWrapper aMessage) {
    // Supplies the fixed name "ReadOnly" so both constructors share a single build path through
    // the three-argument constructor.
    this(aNodeView, aMessage, "ReadOnly");

  }
  //
  //******************************************************************************************************
  // PRIVATE METHODS
  //******************************************************************************************************
  //
  private void createPanel() {
    // Two columns are created. Column 0 holds the revisions and column 1 holds the matching parts,
    // so each row pairs a revision with its part.
    JPanel[] columns = WidgetFactory.createColumns(2, 2);
    // The column array is handed to the superclass table before it is filled. The fields added
    // below go into these same column panels afterwards.
    super.setTable(columns);
    // Rows follow the order of the add calls in each column: row 0 is software revision beside
    // software part, and row 1 is hardware revision beside hardware part. Swapping one add without
    // its partner would misalign the pairs.
    columns[0].add(WidgetFactory.createFieldDisplayPanel("Software Revision: "
                                                        , messageWrapper.getSoftwareRevision()));
    columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: "
                                                        , messageWrapper.getSoftwarePart()));
    columns[0].add(WidgetFactory.createFieldDisplayPanel("Hardware Revision: "
                                                        , messageWrapper.getHardwareRevision()));
    columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: "
                                                        , messageWrapper.getHardwarePart()));
  }
  //
  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  /**
   * Returns the Title of the Panel.
   * @return The Title of the Panel.
   */
  public String getTitle() {
    // Fixed title, independent of the message content.
    return "Inventory Summary";
  }

}
