/*
 * Shows the GPS configuration as a two-column table, with labels on the left and editable values
 * on the right, filled from an IGPSConfigWrapper. initialize stores the incoming message in the
 * static field, and createMainPanel then builds the table from that stored wrapper, but only when
 * the message is not null.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;

/**
 * <B>Description:</B>	EditGPSConfigPanel is responsible for displaying the message panel for
 * 			editing the GPS configuration.<br><br>
 */
public class EditGPSConfigPanel extends AbstractEditPanel implements IEditPanel {
  
  private static final String TITLE = "Edit GPS Configuration";
  
  // List for the Source drop down options
  private static final String[] SOURCE_CHOICES = new String[]{ "NONE",
      "ENG", "USER" };
  
  /**
   * Static, so all instances share the wrapper most recently passed to initialize; createMainPanel
   * reads it right after that assignment.
   */
  private static IGPSConfigWrapper messageWrapper;
  
 
  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage){
    
    super.setupEditPanelCommon(aNodeView, aMessage);
    
    // A null message passes the cast and leaves the panel empty; a wrapper of any other type
    // throws ClassCastException here.
    messageWrapper = (IGPSConfigWrapper)aMessage;
    
    if (messageWrapper != null) {
      createMainPanel();
    }
  }
  
  
  private void createMainPanel(){
    
    // Two columns of eight rows each; the eight label adds and the eight field adds below must
    // stay in the same order so each label lines up with its value.
    JPanel[] columns = WidgetFactory.createColumns( 2, 8);

    super.setTable(columns);
    
    columns[0].add(WidgetFactory.createDisplayLabel("Average: "));
    columns[0].add(WidgetFactory.createDisplayLabel("Height: "));  
    columns[0].add(WidgetFactory.createDisplayLabel("Latitude: "));
    columns[0].add(WidgetFactory.createDisplayLabel("Longitude: ")); 
    columns[0].add(WidgetFactory.createDisplayLabel("PDOP: "));    
    columns[0].add(WidgetFactory.createDisplayLabel("POSEL: "));
    columns[0].add(WidgetFactory.createDisplayLabel("Source: "));
    columns[0].add(WidgetFactory.createDisplayLabel("TIMEL: "));

    columns[1].add(WidgetFactory.createEditField("Average",
      messageWrapper.getAverage()));
    columns[1].add(WidgetFactory.createEditField("Height",
      messageWrapper.getHeight()));
    columns[1].add(WidgetFactory.createEditField("Latitude",
    	messageWrapper.getLatitude()));
    columns[1].add(WidgetFactory.createEditField("Longitude",
    	messageWrapper.getLongitude()));
    columns[1].add(WidgetFactory.createEditField("PDOP",
      messageWrapper.getPdop()));
    columns[1].add(WidgetFactory.createEditField("Posel",
      messageWrapper.getPosel()));
    // Source is the only drop-down, offering NONE, ENG and USER, with the wrapper's current source
    // passed in as the starting value.
    columns[1].add(WidgetFactory.createComboBox("Source", SOURCE_CHOICES,
      messageWrapper.getSource()));
    columns[1].add(WidgetFactory.createEditField("Timel",
      messageWrapper.getTimel()));
  }
  
  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
   */
  public String getTitle() {
    return TITLE;
  }
}
