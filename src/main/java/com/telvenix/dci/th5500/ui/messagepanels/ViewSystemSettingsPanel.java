package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.IInputPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Description: <br>
 * This class shows the system settings display panel. 
 */

public class ViewSystemSettingsPanel extends AbstractDisplayPanel

{
	/**
	 * Assigned in the constructor. The rows below read it only once, at construction.
	 */
	IInputPortsSummaryWrapper messageWrapper;
	
	// this command string is used to render panels on events in the
    // ui processor tree view.
    private static final String COMMAND_NAME   = "EditSystemSettingsPanel";
    // define strings used to render the user interface panel.
    private static final String TITLE          = "System Settings";
    private static final String ACTSSM_TITLE    = "Currently used SSM value:";
    private static final String SELMDE_TITLE    = "Input Selection Mode:";
    private static final String MANCHAN_TITLE    = "Manual Channel:";
    private static final String REMOTE_MANCHAN_TITLE    = "Force/Manual Channel:";
    private static final String SYNCMDE_TITLE    = "SSM Support:";
    private static final String REFCLK_TITLE    = "Active Clock:";
    private static final String SNGCLK_TITLE    = "Set Single Clock:";
    private static final String CCALIGN_TITLE           = "Align CC Outputs to CC Input:";
    /**
     * Decides which rows appear. When set, the manual channel row uses the force/manual title, and
     * the SSM support and CC alignment rows are left out.
     */
    private boolean isRemote = false;
    
    
    
    /**
     * This constructor is used to render panels in the ui processor tree view.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     * @param aName The name to register this object under.
     */

    public ViewSystemSettingsPanel (INodeView           aNodeView,
                                      IInputPortsSummaryWrapper    messageData,
                                      String                    aName) {

      super(aNodeView, messageData, aName);

      messageWrapper = messageData;
      
      JPanel myPanel = new JPanel();
      // Two columns, title then value, one pair per row. That gives seven rows when isRemote is
      // false and five when it is true.
      myPanel.setLayout(new GridLayout(0, 2, 5, 5));
      myPanel.setBackground (Color.WHITE);
     
      // getIfRemote must not return null, since equalsIgnoreCase is called on its result. The
      // comparison ignores letter case, so "n" and "N" act alike.
      String checkRemote = messageData.getIfRemote();
      if(checkRemote.equalsIgnoreCase("N"))
    	  isRemote = true;
      else
    	  isRemote = false;
      
      // Create the actssm label and value
      JLabel title = new JLabel(ACTSSM_TITLE);
      Font titleFont = new Font("Arial", Font.BOLD, 12);
      title.setFont(titleFont);
      
      JLabel value = new JLabel(messageData.getACTSSM());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      
      // Create the selmode label and value
      title = new JLabel(SELMDE_TITLE);
      titleFont = new Font("Arial", Font.BOLD, 12);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getSELMDE());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      
      // Create the manchan label and value
      if(!isRemote)
          title = new JLabel(MANCHAN_TITLE);
      else
          title = new JLabel(REMOTE_MANCHAN_TITLE);
      
      // Only the title changes with isRemote; the value always comes from getMANCHAN.
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getMANCHAN());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the SyncMode label and value
      if(!isRemote){
      // Present only when isRemote is false. Each pair fills a whole grid row, so leaving it out
      // moves no other title into the value column.
      title = new JLabel(SYNCMDE_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getSYNCMDE());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      }
      
      // Create the RefClk label and value
      title = new JLabel(REFCLK_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getREFCLK());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Create the SngClk label and value
      title = new JLabel(SNGCLK_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getSNGCLK());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);

      // Same condition as the SSM support row; both rows appear or neither does.
      if(!isRemote){
      // Create the CCAlign label and value
      title = new JLabel(CCALIGN_TITLE);
      title.setFont(titleFont);
      
      value = new JLabel(messageData.getCCALIGN());
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      }
      
      super.add(myPanel);
      
    }

 
    /**
     * This constructor registers the panel under the default command name.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     */
    
    public ViewSystemSettingsPanel(INodeView          aNodeView,
                                    IInputPortsSummaryWrapper   messageData) {
     
    	// Both constructors build the same panel and differ only in the registered name.
    	this(aNodeView, messageData, COMMAND_NAME);
    }

  
  /**
   * This method returns the panel's title.
   *
   * @return The title of the panel.
   */
  
  
  
  @Override
  public String getTitle () { return (TITLE); }
} // end class ViewSystemSettingsPanel
