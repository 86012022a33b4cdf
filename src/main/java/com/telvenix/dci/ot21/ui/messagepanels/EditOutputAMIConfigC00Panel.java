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
public class EditOutputAMIConfigC00Panel extends AbstractEditPanel implements IEditPanel
{
  /** Lists of possible values for the combo boxes  */
  private final static String[] AIS_CHOICES       = {"ON","OFF"};
  private final static String[] BIT_CHOICES       = {"4","5","6","7","8"};
  private final static String[] DS1COMP_CHOICES      = {"133","266","399","533","655"};
  private final static String[] E1COMP_CHOICES      = {"75","120"};
  private final static String[] CRC_CHOICES       = {"ON","OFF"};
  private final static String[] FRAMING_CHOICES   = {"ESF","D4","CAS","CCS"};
  private final static String[] SSM_CHOICES       = {"ON","OFF"};
  private final static String[] ENABLED_CHOICES   = {"YES","NO"};
  private final static String[] ZS_CHOICES        = {"ON","OFF"};
  private final static String[] SQUELCH_CHOICES   = {"ON","OFF"};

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
  private final static String G_SQUELCH     = "Squelch";

  private final static String TITLE = "Edit Output Configuration";

  private IOutputAMIConfigWrapper messageWrapper;
  private JComboBox framingType;
  private JComboBox ssmCombo;
  private JComboBox bitCombo;
  private JComboBox[] compCombos;
  /**
   * Set by getLinePanel and read by toggleCombo. It must equal the length of compCombos, or the
   * refill loop goes out of bounds.
   */
  int rowsInMessage = 0;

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
    // The framing combo must exist before getLinePanel runs, because the line panel reads its
    // selection to pick each line's compensation choices.
    framingType = WidgetFactory.createComboBox(G_FRAME,FRAMING_CHOICES,messageWrapper.getFraming());
    // Changing the framing refills every compensation combo with the list that matches the new
    // framing.
    framingType.addItemListener(new comboHandler());
    bitCombo = WidgetFactory.createComboBox(G_BIT,BIT_CHOICES,messageWrapper.getBit());
    ssmCombo = WidgetFactory.createComboBox(G_SSM,SSM_CHOICES,messageWrapper.getSsm());


    // The line panel is built first so that compCombos is filled before any framing change can
    // reach toggleCombo. Add order also sets display order.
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

    // These combos were created in createMainPanel and are only placed here. A Swing component has
    // one parent, so each is added once.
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
    int numberOfColumns     = 4;
    // Kept in a field so toggleCombo walks the same number of lines that were built here.
    rowsInMessage       = messageWrapper.getNumberOfOutputPorts();
    int rowsToCreate        = rowsInMessage+1;
    JPanel[] columns        = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    JPanel lReturnPanel     = WidgetFactory.createTitlePanel(G_LINESET);
    WidgetFactory.setColumns(lReturnPanel, columns);

    columns[0].add(WidgetFactory.createDisplayLabel(""));
    columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));
    columns[2].add(WidgetFactory.createDisplayLabel(G_COMP));
    columns[3].add(WidgetFactory.createDisplayLabel(G_SQUELCH));

    String lEnabledState = "";
    // One compensation combo per line. They are kept so toggleCombo can replace their items later.
    compCombos = new JComboBox[rowsInMessage];
    for (int row=0; row<rowsInMessage; row++)
    {
      columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));
      lEnabledState = messageWrapper.getEnabled(row);
      columns[1].add(WidgetFactory.createComboBox(G_ENABLED,ENABLED_CHOICES,lEnabledState,row));

      // DS1 framings use DS1 compensation values, all others use E1 values
      String lFrameType = (String)framingType.getSelectedItem();
      // ESF and D4 get the five DS1 values. CAS, CCS or any other selection gets the two E1
      // values.
      if("ESF".equals(lFrameType) || "D4".equals(lFrameType))
      {
        compCombos[row] = WidgetFactory.createComboBox("Comp",DS1COMP_CHOICES,messageWrapper.getComp(row),row);
      } else
      {
        compCombos[row] = WidgetFactory.createComboBox("Comp",E1COMP_CHOICES,messageWrapper.getComp(row),row);
      }
      columns[2].add(compCombos[row]);
      columns[3].add(WidgetFactory.createComboBox(G_SQUELCH,SQUELCH_CHOICES,messageWrapper.getSquelch(row),row));
    }

    return(lReturnPanel);
  }

  /**
   * Replaces the items in every line's compensation combo with the list for the selected framing.
   * The previous choice is dropped, and the first value added becomes the selection, for example
   * "133" or "75".
   */
  protected void toggleCombo()
  {
    String lFrameType = (String)framingType.getSelectedItem();
    if("ESF".equals(lFrameType) || "D4".equals(lFrameType))
    {
      for(int i=0;i<rowsInMessage;i++)
      {
        compCombos[i].removeAllItems();
        // The bound 5 matches the length of DS1COMP_CHOICES and must change with it.
        for(int j=0;j<5;j++)
        {
          compCombos[i].addItem(DS1COMP_CHOICES[j]);
        }
      }


    } else
    {
      for(int i=0;i<rowsInMessage;i++)
      {
        compCombos[i].removeAllItems();
        // The bound 2 matches the length of E1COMP_CHOICES and must change with it.
        for(int j=0;j<2;j++)
        {
          compCombos[i].addItem(E1COMP_CHOICES[j]);
        }
      }
    }
  }

  private class comboHandler implements ItemListener
  {
    @Override
    public void itemStateChanged(ItemEvent evt)
    {
      // A framing change fires DESELECTED for the old item and SELECTED for the new one. Acting
      // only on SELECTED rebuilds the combos once per change.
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
