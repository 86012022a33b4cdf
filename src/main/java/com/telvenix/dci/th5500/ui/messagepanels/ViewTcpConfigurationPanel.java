package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Description: <br>
 * This class shows the TCP/IP configuration display panel.
 *  */


public class ViewTcpConfigurationPanel extends AbstractDisplayPanel

{

	  
	//this command string is used to render panels on events in the
    // ui processor tree view.
    private static final String COMMAND_NAME   = "EditTcpConfigurationPanel";
    // define strings used to render the user interface panel.
    private static final String TITLE          = "TCP/IP Configuration";
    private static final String IPNE_TITLE           = "IPNE:";
    private static final String IPSUBNET_TITLE       = "IPSUBNET:";
    private static final String IPGATE_TITLE         = "IPGATE:";
    private static final String IPEM1_TITLE          = "IPEM1:";
    private static final String IPEM2_TITLE          = "IPEM2:";
    private static final String IPLM1_TITLE          = "IPLM1:";
    private static final String IPLM2_TITLE          = "IPLM2:";
    private static final String PORTCMDS_TITLE       = "PORTCMDS:";
    private static final String PORTAO_TITLE         = "PORTAO:";
    private static final String INACTTIME_TITLE      = "INACTTIME:";
    private static final String AOMERGE_TITLE        = "AOMERGE:";
    private static final String SCRAMBLE_TITLE       = "SCRAMBLE:";
    private static final String LCLBAUDRATE_TITLE    = "Local Baud Rate:";
    
    
    
    /**
     * This constructor is used to render panels in the ui processor tree view.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     * @param aName The name to register this object under.
     */

    public ViewTcpConfigurationPanel (INodeView           aNodeView,
                                      ISystemConfigWrapper    messageData,
                                      String                    aName) {

      // The wrapper passed to super is the only source read below; this class keeps no field of
      // its own for it.
      super(aNodeView, messageData, aName);

      JPanel myPanel = new JPanel();
      // Two columns with 5 pixel gaps. Each of the eleven title and value pairs below fills one
      // row, giving 22 cells.
      myPanel.setLayout(new GridLayout(0, 2, 5, 5));
      myPanel.setBackground (Color.WHITE);
     
      // Create the ipne label and box
      JLabel title = new JLabel(IPNE_TITLE);
      // One bold 12 point Arial font is shared by every title. If Arial is not installed, Java
      // substitutes a default font.
      Font titleFont = new Font("Arial", Font.BOLD, 12);
      title.setFont(titleFont);
      
      // Values are read once, at construction, and a null getter result leaves the value label
      // empty.
      JLabel value = new JLabel(messageData.getIPNEX());
      // Gray outer line with 2 pixels of vertical and 5 pixels of horizontal padding inside it,
      // repeated for every value.
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      // The title must be added before its value to keep titles in the left column. A single extra
      // or missing cell would shift every later pair.
      myPanel.add(title);
      myPanel.add(value);
      
      
      // Create the ipsubnet label and box
      title = new JLabel(IPSUBNET_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPSUBNETX());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // Create the ipgate label and box
      title = new JLabel(IPGATE_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPGATEX());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the ipem1 label and box
      title = new JLabel(IPEM1_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPEM1X());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the ipem2 label and box
      title = new JLabel(IPEM2_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPEM2X());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the iplm1 label and box
      title = new JLabel(IPLM1_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPLM1X());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the iplm2 label and box
      title = new JLabel(IPLM2_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getIPLM2X());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      

      // Create the portcmds label and box

      title = new JLabel(PORTCMDS_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getPORTCMDSX());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // Create the portao label and box
      title = new JLabel(PORTAO_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getPORTAOX());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // Create the inacttime label and box
      title = new JLabel(INACTTIME_TITLE);
      title.setFont(titleFont);
      
      // Unlike the address and port getters above, the getters from here on have no X suffix.
      value = new JLabel(messageData.getINACTTIME());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // Create the aomerge label and box
      title = new JLabel(AOMERGE_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getAOMERGE());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);



      // Create the scramble label and box
      title = new JLabel(SCRAMBLE_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getSCRAMBLE());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // The grid is added to this panel once and is not rebuilt if the wrapper changes.
      super.add(myPanel);
    }

 
    /**
     * This constructor registers the panel under the default command name.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     */
    
    public ViewTcpConfigurationPanel(INodeView           aNodeView,
                                       ISystemConfigWrapper    messageData) {
     
    	// Registers under COMMAND_NAME; the three-argument form accepts any name.
    	this(aNodeView, messageData, COMMAND_NAME);
    }

  
  /**
   * This method returns the panel's title.
   *
   * @return The title of the panel.
   */
  
  @Override
  public String getTitle () { return (TITLE); }
} // end class ViewTcpConfigurationPanel
