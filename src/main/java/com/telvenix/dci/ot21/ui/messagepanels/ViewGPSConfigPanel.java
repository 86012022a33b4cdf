package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * Description: The Class ViewGPSConfigPanel displays the GPS configuration panel.
 *
 */
public class ViewGPSConfigPanel extends AbstractDisplayPanel implements IPanel{
  private static final String COMMAND_NAME = "EditGPSConfigPanel";
  /**
   * The title of this panel instance. The four-argument constructor replaces the default for
   * that instance only. The base constructor reads getTitle before this field is set, so null
   * stands for the default.
   */
  private String title;
  private IGPSConfigWrapper messageWrapper = null;
 
  private static final String LAT = "Latitude";
  private static final String LONG = "Longitude";
  private static final String HEIGHT = "Height";
  private static final String SOURCE = "Source";
  private static final String PDOP = "PDOP";
  private static final String AVERAGE = "Average";
  private static final String POSEL = "Position Elevation Mask";
  private static final String TIMEL = "Time Elevation Mask";
  
  private static final String DEGREES = "degrees";
  private static final String METERS = "meters";

  
  /**
   * Instantiates the panel with the specified view, message and command name.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   * @param aName the command name 
   */
  public ViewGPSConfigPanel(final INodeView aView, 
          final IGPSConfigWrapper aMessage,
          final String aName) {
    super(aView, aMessage, aName);
    messageWrapper = aMessage;
    createPanel();
  }
  
  /**
   * Instantiates the panel with the specified view, message, command name and title.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   * @param aName the command name 
   * @param aTitle the panel title
   */
  public ViewGPSConfigPanel(final INodeView aView, 
          final IGPSConfigWrapper aMessage,
          final String aName,
          final String aTitle) {
    super(aView, aMessage, aName);
    messageWrapper = aMessage;
    // Setting the title here changes the title of this instance only.
    title = aTitle;
    createPanel();
  }
  
  /**
   * Instantiates the panel with the specified view and message.
   * 
   * @param aView the view
   * @param aMessage the message wrapper
   */
  public ViewGPSConfigPanel(final INodeView aView,
          final IGPSConfigWrapper aMessage) {
    this(aView, aMessage, COMMAND_NAME);
  }

  /**
   *  Creates the panel from its top and bottom parts.
   */
  private void createPanel() {
	    // The top panel is added before the bottom panel, so position values come before the
	    // engine settings.
	    super.add(getTopPanel());
	    super.add(getBottomPanel());
  }
  /*
   * Gets the title for this panel.
   */
  @Override
  public String getTitle() {
    return title == null ? "GPS Configuration" : title;
  }
  
  /*
   * Gets the top panel (position values with their units).
   */
  protected JPanel getTopPanel()
  {
	  JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
	  JPanel[] columns;
	  
      // Three columns of four rows: captions, values and units.
      columns = WidgetFactory.createColumns(3, 4);
      WidgetFactory.setColumns(lReturnPanel, columns);
      columns[0].add(WidgetFactory.createDisplayLabel(LAT)); 
      columns[0].add(WidgetFactory.createDisplayLabel(LONG)); 
      columns[0].add(WidgetFactory.createDisplayLabel(HEIGHT));
      columns[0].add(WidgetFactory.createDisplayLabel(SOURCE));
	  
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
              messageWrapper.getLatitude()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		 messageWrapper.getLongitude()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		  messageWrapper.getHeight()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		  messageWrapper.getSource()));
      
      columns[2].add(WidgetFactory.createDisplayLabel(DEGREES)); 
      columns[2].add(WidgetFactory.createDisplayLabel(DEGREES)); 
      columns[2].add(WidgetFactory.createDisplayLabel(METERS));
      // Source has no unit. This blank keeps the unit column at four rows so it stays aligned with
      // the other two.
      columns[2].add(WidgetFactory.createDisplayLabel(""));
	  
	  return lReturnPanel;
  }
  
  /*
   * Gets the bottom panel (PDOP, average and elevation masks).
   */
  protected JPanel getBottomPanel()
  {
	  JPanel lReturnPanel = WidgetFactory.createNormalPanel();
	  JPanel[] columns;
	  
      // Two columns of four rows: captions in column 0 and the matching values, in the same order,
      // in column 1.
      columns = WidgetFactory.createColumns(2, 4);
      WidgetFactory.setColumns(lReturnPanel, columns);
      columns[0].add(WidgetFactory.createDisplayLabel(PDOP)); 
      columns[0].add(WidgetFactory.createDisplayLabel(AVERAGE)); 
      columns[0].add(WidgetFactory.createDisplayLabel(POSEL));
      columns[0].add(WidgetFactory.createDisplayLabel(TIMEL));
	  
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
              messageWrapper.getPdop()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		 messageWrapper.getAverage()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		  messageWrapper.getPosel()));
      columns[1].add(WidgetFactory.createDisplayFieldLabel(
    		  messageWrapper.getTimel()));
      
	  return lReturnPanel;
  }
}
