package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.th5500.ui.widgets.SystemClockLabel;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Description: <br>
 * This class shows the system date and time display panel. 
 *   */


public class ViewSystemDateTimePanel extends AbstractDisplayPanel
{
	// This command string is used to render panels on events in the
    // ui processor tree view.
    private static final String COMMAND_NAME   = "EditSystemDateTimePanel";
    // define strings used to render the user interface panel.
    private static final String TITLE          = "System Date & Time";
    private static final String DATETIME_TITLE = "TimeHub Date and Time: ";
    
    // This variable maintains the instance of the user interface message wrapper.
    private ISystemConfigWrapper messageWrapper;
    
    


  /**
   * This constructor is used to render panels in the ui processor tree view.
   *
   * @param aNodeView The node view that will own this panel.
   * @param aMessage The message data to use to initialize the panel.
   * @param aName The name to register this object under.
   */


  public ViewSystemDateTimePanel (INodeView           aNodeView,
 		                    ISystemConfigWrapper  aMessage,
                            String                    aName) {

    // The name passed here is what the panel is registered under; the two-argument constructor
    // supplies COMMAND_NAME.
    super(aNodeView, aMessage, aName);
    
    messageWrapper      = aMessage;
    Font titleFont = new Font("Arial", Font.BOLD, 12);
    
    JPanel myPanel = new JPanel();
    // Zero rows lets GridLayout add rows as cells arrive while keeping two columns with 5 pixel
    // gaps. Each title must be added before its value so titles stay in the left column.
    myPanel.setLayout(new GridLayout(0, 2, 5, 5));
    myPanel.setBackground (Color.WHITE);
    
 // Get handles to the date and time labels on the panel.
    
    SystemClockLabel clockProxy = new SystemClockLabel(new JLabel());
    

    JLabel dateLabel = WidgetFactory.createDisplayFieldLabel("");
    clockProxy.setDateLabel(dateLabel);
    clockProxy.getText();

   JLabel timeLabel = WidgetFactory.createDisplayFieldLabel("");
   clockProxy.setTimeLabel(timeLabel);
   clockProxy.getText();
	  
   // Register the clock proxy to be notified of clock changes.
   Clock theClock = aNodeView.getManager().getClock();
   // The proxy is registered as a clock change listener, so after this constructor returns the
   // proxy is what updates the labels it holds.
   theClock.addClockChangeListener(clockProxy);

   JLabel datetimeLabel = WidgetFactory.createDisplayFieldLabel("");
   // Of the three labels handed to the proxy, only this one is placed on the panel below.
   clockProxy.setdateTimeLabel(datetimeLabel);

    JLabel title = new JLabel(DATETIME_TITLE);
    title.setFont(titleFont);
    
    // The gray line is the outer border. The empty border inside it pads the text by 2 pixels top
    // and bottom and 5 pixels left and right.
    datetimeLabel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 5, 2, 5)));

    myPanel.add(title);
    myPanel.add(datetimeLabel);
    super.add(myPanel);
    
  }

  /**
   * This constructor registers the panel under the default command name.
   *
   * @param aNodeView The node view that will own this panel.
   * @param messageData The message data to use to initialize the panel.
   */

  public ViewSystemDateTimePanel(INodeView           aNodeView,
                           ISystemConfigWrapper    messageData) {
    // Delegates so both constructors build the same panel and differ only in the registered name.
    this(aNodeView, messageData, COMMAND_NAME);
  }
  
  /**
   * This method returns the panel's title.
   *
   * @return The title of the panel.
   */

  @Override
  public String getTitle () { return (TITLE); }
} // end class ViewSystemDateTimePanel
