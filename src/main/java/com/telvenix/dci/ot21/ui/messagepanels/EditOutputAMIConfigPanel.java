package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutputAMIConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class implements the IEditPanel interface.
 * It is responsible for representing the Output AMI Config message.
 */
public class EditOutputAMIConfigPanel extends AbstractEditPanel implements IEditPanel
{
  /** Lists of possible values for the combo boxes  */
  private final static String[] AIS_CHOICES       = {"ON","OFF"};
  private final static String[] BIT_CHOICES       = {"4","5","6","7","8"};
  private final static String[] COMP_CHOICES      = {"133","266","399","533","655"};
  private final static String[] CRC_CHOICES       = {"ON","OFF"};
  private final static String[] FRAMING_CHOICES   = {"ESF","D4","CAS","CCS"};
  private final static String[] SSM_CHOICES       = {"ON","OFF"};
  private final static String[] ENABLED_CHOICES   = {"YES","NO"};
  private final static String[] ZS_CHOICES        = {"ON","OFF"};

  private final static String G_ENABLED     = "Enabled";
  private final static String G_COMP        = "Compensation";
  private final static String G_LINESET     = "Line Settings";
  private final static String G_GROUPSET    = "Group Settings";
  private final static String G_AIS         = "AIS";
  private final static String G_FRAME       = "Framing";
  private final static String G_ZS          = "Zero Suppression";
  private final static String G_CRC         = "CRC";
  private final static String G_SSM         = "SSM";
  private final static String G_BIT         = "Bit";

  private final static String TITLE = "Edit Output Configuration";

  private IOutputAMIConfigWrapper messageWrapper;
  private JComboBox framingType;
  private JComboBox ssmCombo;
  private JComboBox bitCombo;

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
    messageWrapper = (IOutputAMIConfigWrapper)aMessage;
    if (messageWrapper != null)
      createMainPanel();
  }

  /**
   * Constructs all of the components for the panel and lays
   * them out.
   */
  private void createMainPanel()
  {
    // These three combos are built before either panel because the group panel places them rather
    // than creating them. Each can be added to only one parent.
    framingType = WidgetFactory.createComboBox(G_FRAME,FRAMING_CHOICES,messageWrapper.getFraming());
    bitCombo = WidgetFactory.createComboBox(G_BIT,BIT_CHOICES,messageWrapper.getBit());
    ssmCombo = WidgetFactory.createComboBox(G_SSM,SSM_CHOICES,messageWrapper.getSsm());


    // The line panel is added before the group panel, which sets their display order.
    super.add(getLinePanel());
    super.add(getGroupPanel());
  }

  /**
   * A inner panel of the main GUI panel which displays the current Output AMI Config group settings.
   *
   * @return a JPanel
   */
  private JPanel getGroupPanel()
  {
    int numberOfColumns     = 6;
    int rowsToCreate        = 3;
    JPanel[] columns        = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    JPanel lReturnPanel     = WidgetFactory.createTitlePanel(G_GROUPSET);
    WidgetFactory.setColumns(lReturnPanel, columns);

    columns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
    columns[1].add(WidgetFactory.createDisplayLabel(G_ZS));
    columns[2].add(WidgetFactory.createDisplayLabel(G_CRC));
    columns[3].add(WidgetFactory.createDisplayLabel(G_SSM));
    columns[4].add(WidgetFactory.createDisplayLabel(G_BIT));
    columns[5].add(WidgetFactory.createDisplayLabel(G_AIS));

    columns[0].add(framingType);
    columns[1].add(WidgetFactory.createComboBox("ZS",ZS_CHOICES,messageWrapper.getZs()));
    columns[2].add(WidgetFactory.createComboBox(G_CRC,CRC_CHOICES,messageWrapper.getCrc()));
    columns[3].add(ssmCombo);
    columns[4].add(bitCombo);
    columns[5].add(WidgetFactory.createComboBox(G_AIS,AIS_CHOICES,messageWrapper.getAis()));

    return(lReturnPanel);
  }

  /**
   * A inner panel of the main GUI panel which displays the current Output AMI Config per line.
   *
   * @return a JPanel
   */
  private JPanel getLinePanel()
  {
    int numberOfColumns     = 3;
    int rowsInMessage       = messageWrapper.getNumberOfOutputPorts();
    // One extra row holds the column headings. For example, 8 output ports give 9 rows, and 0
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
      // Every line offers the same five compensation values whatever framing is selected.
      columns[2].add(WidgetFactory.createComboBox("Comp",COMP_CHOICES,messageWrapper.getComp(row),row));
    }

    return(lReturnPanel);
  }

  protected void toggleCombo()
  {
    String lFrameType = (String)framingType.getSelectedItem();
  }

  private class comboHandler implements ItemListener
  {
    @Override
    public void itemStateChanged(ItemEvent evt)
    {
      // A framing change fires DESELECTED for the old item and SELECTED for the new one. Acting
      // only on SELECTED gives one call per change.
      if( evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() == framingType )
      {
        toggleCombo();
      }
    }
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
