package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.th5500.ui.wrappers.StatusBarMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * This class extends JPanel and implements IObserver and IComponent.
 * <p>This is the <code>IObserver</code> for status bar messages,
 * shown through a StatusBarMessageWrapper object. 
 * 
 */
public class StatusBarPanel extends JPanel implements IObserver, IComponent
{

  /**
   * Holds the system name, clock and status labels, and is rebuilt on every status bar message.
   */
  private JPanel backPanel;
  private IInterfaceManager utility;
  private StatusBarMessageWrapper messageData;
  private BorderLayout layout = new BorderLayout();
  private ISystemStatusBar statusPanel = null;
  private Timer acoTimer;
  private boolean audio = false;
  private boolean firstTime = true;

  /**
   * This constructor constructs the panel.
   */
  public StatusBarPanel(IInterfaceManager aUtility)
  {
    utility = aUtility;
    // The status bar has to exist before getSystemStatusBar is read on the next line.
    if (utility.getSystemStatusBar() == null)
    {
      // The status bar may have not been added so add it now.
      utility.setSystemStatusBar(new StatusPanel(utility));
    }

    statusPanel = utility.getSystemStatusBar();
    this.setLayout(layout);
    // Registers with the router so that update receives status bar and close connection messages.
    utility.getRouter().addObserver(this);
    statusPanel.add(this);
    if (SynCraftConfig.AUDIO())
    {
      audio = true;
    }
    int delay = 1000; //milliseconds
    ActionListener taskPerformer = new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // Beeps once per tick, and repeats every second while the timer runs.
        Toolkit.getDefaultToolkit().beep();
      }
    };
    acoTimer = new Timer(delay, taskPerformer);
    // Leaves the beep timer idle after construction.
    acoTimer.stop();
  }

  /**
   * This method is invoked when a message is received by the router
   * containing subjects of interest to this <code>IObserver</code>.
   * @param changeMessage The message envelope containing messages with
   * the subjects of interest.
   */
  public void update(IMessageEnvelope changeMessage)
  {
    // A new wrapper is built for each message, so the labels always show the latest values.
    if (changeMessage.getStringMessage("StatusBarMessage") != null)
    {
      messageData = new StatusBarMessageWrapper();
      messageData.setWrapperMessage(
          changeMessage.getStringMessage("StatusBarMessage"));
      initialize();
    }
    // Checked after the status message, so if both are in one envelope the bar ends up hidden.
    if (changeMessage.getStringMessage("CloseConnectionReturn") != null)
    {
      this.hideStatusBar();
    }
  }

  public void hideStatusBar()
  {
    this.removeAll();
    statusPanel.hideStatusBar();
    audio = false;
    // With repeats turned off, a later start sounds only one beep.
    acoTimer.setRepeats(false);
    acoTimer.stop();
  }

  public void initialize()
  {
    // Clears the old content so that repeated messages do not stack back panels.
    this.removeAll();
    backPanel = StatusPanel.createBackPanel(480, 28);
    backPanel.add(StatusPanel.createTitleLabel("System:"));
    backPanel.add(StatusPanel.createBoxedLabel(messageData.getSystemName(), 
        130, 17, false));
    backPanel.add(StatusPanel.createTitleLabel("Clock:"));
    backPanel.add(StatusPanel.createBoxedLabel(messageData.getRefClk(), 
        50, 17, false));
    backPanel.add(StatusPanel.createTitleLabel("Status:"));
    backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(), 
        75, 17, true));
    this.add(backPanel);
    // Revalidate and repaint are needed because children change on a component that may already be
    // on screen.
    this.revalidate();
    this.repaint();
    statusPanel.showStatusBar();
  }
}
