package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ICommConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * 
 * Description: The Class ViewCommConfigPanel displays the Comm Configuration
 *         panel.
 */
public class ViewCommConfigPanel extends AbstractDisplayPanel implements IPanel {
  private static final String COMMAND_NAME =
          "EditCommConfigPanel";
  private static final String TITLE = "Comm Configuration";
  private ICommConfigWrapper messageWrapper = null;

  private static final String G_ANSI = "ANSI";
  private static final String G_BAUD = "Baud";
  private static final String G_ECHO = "Echo";
  private static final String G_EOL = "EOL";
  private static final String G_HARD = "Hard";
  private static final String G_SOFT = "Soft";
  private static final String G_HANDSHAKE = "Handshake";
  private static final String G_MODE = "Mode";



  /**
   * Instantiates a new view comm config panel with the specified view,
   * message wrapper and name.
   * 
   * @param aView
   *          the view
   * @param aMessage
   *          the message wrapper
   * @param aName
   *          the command name
   */
  public ViewCommConfigPanel(final INodeView aView,  
          ICommConfigWrapper aMessage, 
          String aName) {

    super(aView, aMessage, aName);
    messageWrapper = aMessage;
    // Must follow the assignment above, because createPanel reads messageWrapper.
    createPanel();
  }

  /**
   * Instantiates a new view comm config panel with the specified view and
   * message wrapper.
   * 
   * @param aView
   *          the view
   * @param aMessage
   *          the message wrapper
   */
  public ViewCommConfigPanel(final INodeView aView,  
          ICommConfigWrapper aMessage) {
    this(aView, aMessage, COMMAND_NAME);
  }

  /**
   * Creates the table with its column headers and one row per entry.
   */
  private void createPanel() {
    
    // Read once; the getters below are called with indices 0 to rowsInMessage - 1.
    int rowsInMessage = messageWrapper.getNumberOfRows();
    JPanel[] columns;
    // Two rows beyond the entries hold the two header rows from addColumnHeaders, so 3 entries
    // give 5 rows per column and 0 entries give only the headers.
    columns = WidgetFactory.createColumns(8,rowsInMessage+2); // 8 columns 
    super.setTable(columns);
    // Headers go in before the entries so they come first in each column's add order.
    addColumnHeaders(columns);
    
    // Add one row per entry
    for( int i =0; i < rowsInMessage ; i++)
     {
     // The column index must match the header column in addColumnHeaders: 0 is the AID, then ANSI,
     // Baud, Echo, EOL, Hard handshake, Soft handshake and Mode.
     columns[0].add(WidgetFactory.createDisplayLabel( // AID Identifier
             messageWrapper.getAid(i)));
     columns[1].add(WidgetFactory.createDisplayFieldLabel( // ANSI
             messageWrapper.getAnsi(i)));
     columns[2].add(WidgetFactory.createDisplayFieldLabel( // Baud
             messageWrapper.getBaud(i)));
     columns[3].add(WidgetFactory.createDisplayFieldLabel( // Echo
             messageWrapper.getEcho(i)));
     columns[4].add(WidgetFactory.createDisplayFieldLabel( // EOL
             messageWrapper.getEol(i)));
     columns[5].add(WidgetFactory.createDisplayFieldLabel( // Hard handshake
             messageWrapper.getHardHandshake(i)));
     columns[6].add(WidgetFactory.createDisplayFieldLabel( // Soft handshake
             messageWrapper.getSoftHandshake(i)));
     columns[7].add(WidgetFactory.createDisplayFieldLabel( // Mode
             messageWrapper.getMode(i)));
     }
  } 

  
  @Override
  public String getTitle() {
    return TITLE;
  }

  /**
   * Adds the two header rows to the columns.
   * 
   * @param columns the table columns
   */
  private static void addColumnHeaders(final JPanel[] columns)
  {
    // Every column gets exactly two header labels so the entry rows line up across all eight
    // columns. Column 0 (the AID) has both rows blank.
    columns[0].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[0].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[1].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[1].add(WidgetFactory.createColumnHeadLabel(
            G_ANSI));       // ANSI
    columns[2].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[2].add(WidgetFactory.createColumnHeadLabel(
            G_BAUD));       // BAUD
    columns[3].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[3].add(WidgetFactory.createColumnHeadLabel(
            G_ECHO));       // Echo
    columns[4].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[4].add(WidgetFactory.createColumnHeadLabel(
            G_EOL));       // EOL
    // The handshake headings span both rows ("Hard" over "Handshake"). Single-word headings sit on
    // the second row under a blank first row.
    columns[5].add(WidgetFactory.createColumnHeadLabel(
            G_HARD));       // Hard
    columns[5].add(WidgetFactory.createColumnHeadLabel(
            G_HANDSHAKE));       // Handshake
    columns[6].add(WidgetFactory.createColumnHeadLabel(
            G_SOFT));       // Soft
    columns[6].add(WidgetFactory.createColumnHeadLabel(
            G_HANDSHAKE));       // Handshake
    columns[7].add(WidgetFactory.createColumnHeadLabel(
            ""));
    columns[7].add(WidgetFactory.createColumnHeadLabel(
            G_MODE));       // Mode
  }

}
