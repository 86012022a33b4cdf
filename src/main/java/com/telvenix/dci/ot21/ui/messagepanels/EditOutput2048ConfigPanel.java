package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutput2048ConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class implements the IEditPanel interface.
 * It is responsible for representing the Output2048 Config message.
 */
public class EditOutput2048ConfigPanel extends AbstractEditPanel implements IEditPanel
{
  /** List of possible values for a combo box where the user selects if the value is to be enabled  */
  private final static String[] ENABLED_CHOICES = {"YES","NO"};

  private final static String G_LINESET     = "Line Settings";
  private final static String G_GROUPSET    = "Group Settings";
  private final static String G_ENABLED     = "Enabled";
  private final static String G_FRAME       = "Framing";

  private final static String TITLE = "Edit Output Configuration";

  private IOutput2048ConfigWrapper messageWrapper;
  private JComboBox framingType;

  /**
   * Initializes the panel with the two supplied parameters.
   * <p>
   * When this method is called, it lays down the general 'environment' in which the
   * panel is displayed. The aNodeView passed in specifies the node that
   * the panel is being displayed for.
   *
   * @param aNodeView the node that the panel is being displayed for
   * @param aMessage the message wrapper object corresponding to the panel
   */
  @Override
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
  {
    super.setupEditPanelCommon(aNodeView, aMessage);
    // A null message passes this cast and leaves the panel empty. A wrapper of any other type
    // throws ClassCastException here, after the common setup has already run.
    messageWrapper = (IOutput2048ConfigWrapper)aMessage;
    if (messageWrapper != null)
      createMainPanel();
  }

  /**
   * Constructs all of the components for the panel and lays
   * them out.
   */
  private void createMainPanel()
  {
    super.add(getLinePanel());
  }

  /**
   * A inner panel of the main GUI panel which displays the current Output2048 Config per line.
   *
   * @return a JPanel
   */
  private JPanel getLinePanel()
  {
    int numberOfColumns     = 3;
    int rowsInMessage       = messageWrapper.getNumberOfOutputPorts();
    // One extra row holds the column headings. For example, 4 output ports give 5 rows, and 0
    // ports give only the heading row.
    int rowsToCreate        = rowsInMessage+1;
    JPanel[] columns        = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    JPanel lReturnPanel     = WidgetFactory.createTitlePanel(G_LINESET);
    WidgetFactory.setColumns(lReturnPanel, columns);

    // The blank heading over the line-name column keeps each column's cells in step, so row N
    // lines up across all columns.
    columns[0].add(WidgetFactory.createDisplayLabel(""));
    columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));

    String lEnabledState = "";
    // Cells are added column by column in row order. Every column must receive exactly one cell
    // per row or the rows shift out of line.
    for (int row=0; row<rowsInMessage; row++)
    {
      columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));
      lEnabledState = messageWrapper.getEnabled(row);
      // The row index is passed along with the line's current state, so each line gets its own
      // Enabled combo box.
      columns[1].add(WidgetFactory.createComboBox(G_ENABLED,ENABLED_CHOICES,lEnabledState,row));
    }

    return (lReturnPanel);
  }

  /**
   * Returns a String with the title of the panel that's displayed in the application
   *
   * @return a String
   */
  @Override
  public String getTitle()
  {
    return TITLE;
  }

}
