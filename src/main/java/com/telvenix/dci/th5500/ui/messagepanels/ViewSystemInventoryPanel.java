package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.SystemInventoryMessageWrapper;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Description: <br>
 * This class shows the system inventory display panel. 
 *   */



	public class ViewSystemInventoryPanel extends AbstractDisplayPanel
	                                      implements ActionListener
	{

	  /**
	   * Assigned in the constructor before createPanel runs, because the table is built straight
	   * from it.
	   */
	  SystemInventoryMessageWrapper messageWrapper;
	  

	  
	  
	  // define strings used to render the user interface panel.
	  private static final String TITLE               = "System Inventory";
	  private static final String AID_TITLE           = "AID";
	  private static final String FIRMWARE_TITLE      = "Firmware#";
	  private static final String MODEL_TITLE         = "Model#";
	  private static final String SERIAL_TITLE        = "Serial#";
	  private static final String CLEI_TITLE          = "CLEI";
	  private static final String ECI_TITLE           = "ECI#";

	  
	 
	  
	  
	  
	  
	  /**
	   * This constructor is used to render panels in the ui processor tree view.
	   *
	   * @param aNodeView The node view that will own this panel.
	   * @param aMessage The message data to use to initialize the panel.
	   * @param aName The name to register this object under.
	   */
	 
	  public ViewSystemInventoryPanel(INodeView                          aNodeView,
		                              SystemInventoryMessageWrapper aMessage,
	                                  String                             aName) {
	    
		  super(aNodeView, aMessage, aName);
	    // Must be assigned before createPanel, which reads every column from this wrapper.
	    messageWrapper = aMessage;
	    
	    createPanel();
	    
	  }


	  /**
	   * This constructor registers the panel under the name "ReadOnly".
	   *
	   * @param aNodeView The node view that will own this panel.
	   * @param aMessage The message data to use to initialize the panel.
	   */

	  public ViewSystemInventoryPanel(INodeView                          aNodeView,
		                              SystemInventoryMessageWrapper aMessage) {

	    // Both constructors build the same panel and differ only in the registered name.
	    this(aNodeView, aMessage, "ReadOnly");

	  }


	  /**
	   * This method creates the system inventory display panel.
	   */

	  
	  private void createPanel() {

		  // The refresh button goes into the frame button area through addFrameButton, not into
		  // the table.
		  JButton button = getRefreshButton();
		  button.addActionListener(this);
	   
		  getAttributePanel();
		  super.addFrameButton(button);
	  }
	  
	  /**
	   * Builds a six-column table with one heading row, then one row per non-empty model number.
	   * Despite its name it returns nothing and adds the table to this panel.
	   */
	  private void getAttributePanel()
	  {
		  String[] colHeading = new String[6];
		  colHeading[0] = AID_TITLE;
		  colHeading[1] = FIRMWARE_TITLE;
		  colHeading[2] = MODEL_TITLE;
		  colHeading[3] = SERIAL_TITLE;
		  colHeading[4] = CLEI_TITLE;
		  colHeading[5] = ECI_TITLE;
		  
		  
		  
		  
		  String[] aid       	    = messageWrapper.getinvAID();
	      String[] firmware         = messageWrapper.getFirmwareNo();
	      String[] modelno          = messageWrapper.getModelNo();
	      String[] serialno         = messageWrapper.getSerialNO();
	      String[] clei             = messageWrapper.getClei();
	      String[] eci              = messageWrapper.getEci();
	      
	      //Count the non-empty model numbers to decide the count of rows
	      int counter = 0;
	      // The row count comes from model numbers alone, and null or empty strings are not
	      // counted. For example, {"A", "B", "", null} gives counter 2, so rows 0 and 1 are shown.
	      for(int i=0;i<modelno.length;i++)
	      {
	    	
	    	  if(modelno[i] != null && !modelno[i].equals(""))
	    		counter++;
	      	
	      }
	  
	      JPanel panel = WidgetFactory.createNormalPanel();
	      // Zero rows with six columns: GridLayout starts a new row after every six cells.
	      panel.setLayout(new GridLayout(0,6));
	      
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[0]));
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[1]));
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[2]));
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[3]));
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[4]));
	      panel.add(WidgetFactory.my_createDisplayLabel(colHeading[5]));
	      
	      
	      // Rows are read from index 0 up to counter, so non-empty model numbers are expected
	      // first. Every other array needs at least counter entries, or the lookup throws
	      // ArrayIndexOutOfBoundsException.
	      for(int row=0;row<counter;row++)
	      {
	    	  // Each row adds exactly six cells in heading order; leaving one out would shift
	    	  // every later cell into the wrong column. Null entries become empty labels.
	    	  String temp = aid[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	    	  temp = firmware[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	    	  temp = modelno[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	    	  temp = serialno[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	    	  temp = clei[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	    	  temp = eci[row];
	    	  if(temp == null)
	    	      temp = "";
	    	  panel.add(WidgetFactory.createDisplayFieldLabel(temp));
	    	  
	      }

	      this.add(panel);
	  }
	  
	  
	  private JButton getRefreshButton()
	    {
	    
	    	return WidgetFactory.createButton("Refresh");
	  	}
	  
	  
	  
	  @Override
	  public void actionPerformed(ActionEvent ev)
	  {
	    	//create and send the envelope
	    	
	    	IMessageEnvelope  lEnvelope    = new MessageEnvelope("RefreshInventory");
	    	// The envelope carries this view's address as its return address, so the reply is
	    	// routed back to this view.
	    	String returnAddress = nodeView.getAddress();
	    	lEnvelope.setReturnAddress(returnAddress);
	    	// The string message is taken from the pool by its type name and is added without any
	    	// content set here.
	    	IStringMessage linv_msg = MessagePool.getStringMessage ("TL1CommandMessage");
	    	
	    	 lEnvelope.addMessage(linv_msg);
	    	 // The panel is not rebuilt here; the table keeps the rows built at construction.
	    	 nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	          
	    }
	  
	  
	  /**
	   * This method returns the panel's title.
	   *
	   * @return The title of the panel.
	   */

	  @Override
	  public String getTitle() { return(TITLE); }
	} // end class ViewSystemInventoryPanel
