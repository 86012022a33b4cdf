package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IEthernetWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * Description: The Class ViewEthernetPanel displays the Ethernet status.
 * 
 */

public class ViewEthernetPanel extends AbstractDisplayPanel implements IPanel{
  /**
   * The default command name used by the two-argument constructor. Unlike the other panels here,
   * it is "ReadOnly" rather than an Edit… name.
   */
  private static final String COMMAND_NAME = "ReadOnly";
  private static final String TITLE = "Ethernet Status";
  private IEthernetWrapper messageWrapper = null;
 
  
  /**
   * Instantiates the panel with the specified view, message and command name.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   * @param aName the command name 
   */
  public ViewEthernetPanel(final INodeView aView, 
          final IEthernetWrapper aMessage,
          final String aName) {
    super(aView, aMessage, aName);
    messageWrapper = aMessage;
    // Must follow the assignment above, because createPanel reads messageWrapper.
    createPanel();
   
  }
  /**
   * Instantiates the panel with the specified view and message.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   */
  public ViewEthernetPanel(final INodeView aView,
          final IEthernetWrapper aMessage) {
    this(aView, aMessage, COMMAND_NAME);
  }
  /**
   *  Creates the panel fields and labels.
   */
  private void createPanel() {
    JPanel[] tables;
    
    // Create the parameters table
    tables = WidgetFactory.createColumns(2, 2);
    super.setTable(tables);
    tables[0].add(WidgetFactory.createDisplayLabel("Ethernet MAC: "
           )); 
    tables[0].add(WidgetFactory.createDisplayLabel("Ethernet Status: "
           ));
    // Values are added in caption order, so the MAC address pairs with "Ethernet MAC" and the
    // connect status with "Ethernet Status".
    tables[1].add(WidgetFactory.createDisplayFieldLabel(
           messageWrapper.getEthAddress()));
    tables[1].add(WidgetFactory.createDisplayFieldLabel(
           messageWrapper.getEthConnectStatus()));
  }
  @Override
  public String getTitle() {
    return TITLE;
  }
}
