/*
 * Builds the 2E clock configuration view from the wrapper stored under the
 * ClockModuleConfigMessage message ID. The same wrapper is viewed as alarm elevation, module
 * status and clock configuration data, and each view drives its own panel. A refresh panel is
 * added last.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.Clock2EConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ClockModuleConfigMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * <p>Title: Clock2EModuleConfigRenderer</p>
 * <p>Description: Renders all of the pertinent data to a 2E clock configuration.</p>
 *
 */
public class Clock2EModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000
{

  /**
   * Constructor
   */
  public Clock2EModuleConfigRenderer()
  {

  }

  /**
   * Holds the wrapper cast to its concrete class. It is set in initialize, so it stays null until
   * a message has been drawn.
   */
  private ClockModuleConfigMessageWrapper messageData;

  /**
   * @param aNodeView The node-view this module is supposed to be rendered for.
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    // The lookup is by message ID. A different message that implements the same interfaces is not
    // picked up.
    currentMessage = aNodeView.getMessageWrapperByMessageID("ClockModuleConfigMessage");

    // Returning here leaves the renderer empty and keeps initialize from working on a null
    // message.
    if (currentMessage == null)
    {
      return;
    }

    super.draw( aNodeView );  //will call initialize below
  }

  /**
   * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize
   */
  protected void initialize()
  {
    // Both casts refer to one object, so the clock wrapper must implement IAlarmElevation and
    // IModuleStatus, or a ClassCastException is thrown.
    final IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
    final IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;

    super.add(new AlarmElevationPanel(nodeView, alarmMessage));
    super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));

    // This cast to the concrete ClockModuleConfigMessageWrapper is stricter than the interface
    // casts: only that class or a subclass passes. IClockConfiguration is then taken from the
    // field without another cast.
    messageData = ( ClockModuleConfigMessageWrapper) currentMessage;
    final IClockConfiguration clockConfigMessage = messageData;

    super.add(new Clock2EConfigurationPanel(nodeView, clockConfigMessage));

    // The refresh panel gets the untyped wrapper and the "RefreshClock2EModuleConfig" key.
    super.add(new RefreshPanel(nodeView, currentMessage, "RefreshClock2EModuleConfig"));
  }

}
