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
 * This class shows the system identification display panel.  
 */
public class ViewSystemIdentificationPanel extends AbstractDisplayPanel
{
	// This command string is used to render panels on events in the
    // ui processor tree view.
    private static final String COMMAND_NAME = "EditSystemIdentificationPanel";
    // define strings used to render the user interface panel.
    private static final String TITLE        = "System Identification";
    
    
    
    /**
     * This constructor is used to render panels in the ui processor tree view.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     * @param aName The name to register this object under.
     */

    public ViewSystemIdentificationPanel (INodeView           aNodeView,
                                      ISystemConfigWrapper    messageData,
                                      String                    aName) {

      super(aNodeView, messageData, aName);

      JPanel myPanel = new JPanel();
      // With a non-zero row count GridLayout ignores the column count. This grid therefore stays
      // one row, and any further component would add a third column rather than wrap.
      myPanel.setLayout(new GridLayout(1, 2, 5, 5));
      myPanel.setBackground (Color.WHITE);
      
      JLabel title = new JLabel("Name: ");
      Font titleFont = new Font("Arial", Font.BOLD, 12);
      title.setFont(titleFont);
      
      // The name is read once, here. The label does not follow later changes in the wrapper, and a
      // null name gives an empty label.
      JLabel value = new JLabel(messageData.getNAME());
      // Gray line with 2 pixels of vertical and 5 pixels of horizontal padding inside it, the same
      // as the other panels in this package.
      value.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));
      
      myPanel.add(title);
      myPanel.add(value);
      super.add(myPanel);
     
    }

    /**
     * This constructor registers the panel under the default command name.
     *
     * @param aNodeView The node view that will own this panel.
     * @param messageData The message data to use to initialize the panel.
     */
    
    public ViewSystemIdentificationPanel(INodeView          aNodeView,
                                     ISystemConfigWrapper   messageData) {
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
} // end class ViewSystemIdentificationPanel
