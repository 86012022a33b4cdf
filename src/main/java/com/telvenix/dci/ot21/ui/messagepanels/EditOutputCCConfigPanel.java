package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutputCCConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class implements the IEditPanel interface.
 * It is responsible for representing the Output CC Config message.
 */
public class EditOutputCCConfigPanel extends AbstractEditPanel implements IEditPanel
{
  /** List of possible values for a combo box where the user selects if the value is to be enabled  */
  private final static String[] ENABLED_CHOICES    = {"YES","NO"};
  private final static String[] COMP_CHOICES    = {"0","1","2","3","4","5","6","7"};

  private final static String G_LINESET     = "Line Settings";
  private final static String G_GROUPSET    = "Group Settings";
  private final static String G_COMP        = "Compensation";
  private final static String G_ENABLED     = "Enabled";
  private final static String G_FRAME       = "Framing";

  private final static String TITLE = "Edit Output Configuration";

  private IOutputCCConfigWrapper messageWrapper;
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
    messageWrapper = (IOutputCCConfigWrapper)aMessage;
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
   * A inner panel of the main GUI panel which displays the current Output CC Config per line.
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
    columns[2].add(WidgetFactory.createDisplayLabel(G_COMP));

    String lEnabledState = "";
    // Each column must receive exactly one cell per row, in row order, or the rows shift out of
    // line.
    for (int row=0; row<rowsInMessage; row++)
    {
      columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));
      lEnabledState = messageWrapper.getEnabled(row);
      columns[1].add(WidgetFactory.createComboBox(G_ENABLED,ENABLED_CHOICES,lEnabledState,row));
      // Compensation here is one of the eight levels "0" to "7", the same for every line, and
      // takes the row index like the Enabled combo.
      columns[2].add(WidgetFactory.createComboBox("Comp",COMP_CHOICES,messageWrapper.getComp(row),row));
    }

    return(lReturnPanel);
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
