/*
 * Shows the PRS50's name and status inside the interface manager's shared system status bar. The
 * constructor creates that bar if the manager has none, then registers this panel as a router
 * observer and adds itself to the bar. Each StatusBarMessage rebuilds the contents and shows the
 * bar, and a CloseConnectionReturn clears them and hides it. The two checks are independent, so an
 * envelope carrying both messages rebuilds first and then hides.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.StatusBarMessageWrapper;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

/**

 * The status bar panel.  This bar will show the name and status of the 
 * PRS50.
 */
public class StatusBarPanel extends JPanel implements IObserver, IComponent
{

  public static final String NAME = "Name:";

  public static final String STATUS = "Status:";

  private JPanel backPanel;

  private IInterfaceManager manager;
  
  private StatusBarMessageWrapper messageData;




  private BorderLayout layout = new BorderLayout();

  private ISystemStatusBar statusPanel = null;
  public StatusBarPanel(IInterfaceManager aManager)
  {
    manager = aManager;
    // The bar is created lazily and stored on the manager, so later panels reuse the same one.
    if (manager.getSystemStatusBar() == null)
    {
      manager.setSystemStatusBar(new StatusPanel(manager));
    }
    statusPanel = manager.getSystemStatusBar();
    this.setLayout(layout);
    this.manager.getRouter().addObserver(this);
    statusPanel.add(this);
  }

  @Override
  public void update(IMessageEnvelope changeMessage)
  {
    // A fresh wrapper is built on each message, so only the latest name and status are shown.
    if(changeMessage.getStringMessage("StatusBarMessage") != null)
    {
      messageData = new StatusBarMessageWrapper();
      messageData.setWrapperMessage(changeMessage.getStringMessage(
          "StatusBarMessage"));
      initialize();
    }
    
    if(changeMessage.getStringMessage("CloseConnectionReturn") != null)
    {
      hideStatusBar();
    }

  }

  public void hideStatusBar()
  {
    removeAll(); //get rid of all components
    statusPanel.hideStatusBar();
  }
  
  public void initialize()
  {
    // Clearing first keeps repeated updates from stacking several back panels.
    removeAll(); //get rid of all components
    backPanel = StatusPanel.createBackPanel(480,22);

    backPanel.add(StatusPanel.createTitleLabel(NAME));
    backPanel.add(StatusPanel.createBoxedLabel(messageData.getName(),130,17,false));
    backPanel.add(Box.createHorizontalStrut(5));
    backPanel.add(StatusPanel.createTitleLabel(STATUS));
    backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(),75,17,true));
    
    add(backPanel);
    // Revalidate and repaint are needed because components change after the panel may already be
    // visible.
    revalidate();
    
    repaint();
    statusPanel.showStatusBar();

  }

}
