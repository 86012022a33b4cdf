package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IElevationConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * Description: The Class ViewElevationConfigPanel displays the elevation configuration.
 * 
 */

public class ViewElevationConfigPanel extends AbstractDisplayPanel implements IPanel{
  private static final String COMMAND_NAME = "EditElevationConfigPanel";
  private static final String TITLE = "Elevation Configuration";
  private IElevationConfigWrapper messageWrapper = null;
 
  
  
  /**
   * Instantiates the panel with the specified view, message and command name.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   * @param aName the command name 
   */
  public ViewElevationConfigPanel(final INodeView aView, 
          final IElevationConfigWrapper aMessage,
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
  public ViewElevationConfigPanel(final INodeView aView,
          final IElevationConfigWrapper aMessage) {
    this(aView, aMessage, COMMAND_NAME);
  }
  /**
   *  Creates the panel fields and labels.
   */
  private void createPanel() {
    JPanel[] tables;
    
    // Create the parameters table
    tables = WidgetFactory.createColumns(2, 2);
    // Two columns of two rows each: column 0 holds the captions and column 1 the values.
    super.setTable(tables);
    tables[0].add(WidgetFactory.createDisplayLabel("MINOR to MAJOR: "
            )); 
    tables[0].add(WidgetFactory.createDisplayLabel("MAJOR to CRITICAL: "
            ));
    // Values are added in caption order, so getElevationTime1 pairs with "MINOR to MAJOR" and
    // getElevationTime2 with "MAJOR to CRITICAL".
    tables[1].add(WidgetFactory.createDisplayFieldLabel(
            messageWrapper.getElevationTime1()));
    tables[1].add(WidgetFactory.createDisplayFieldLabel(
            messageWrapper.getElevationTime2()));
  }
  @Override
  public String getTitle() {
    return TITLE;
  }
}
