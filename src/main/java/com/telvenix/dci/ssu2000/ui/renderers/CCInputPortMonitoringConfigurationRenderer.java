/*
 * Builds the input-port monitoring view. draw finds the wrapper registered under the
 * IInputPortMonitoringConfigWrapper interface name and stops if there is none. initialize gives
 * the typed wrapper to an error-count configuration panel and a historical-data panel, and adds no
 * refresh panel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicHistoricalDataPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCInputPortMonitorErrorCountsConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

/**
 * Renders the content for configuring input port monitoring.
 *
 */
public class CCInputPortMonitoringConfigurationRenderer extends AbstractRendererPanel implements IRenderer
{

  /**
   * Constructor
   */
  public CCInputPortMonitoringConfigurationRenderer()
  {
  }

  /**
   * The same object as currentMessage, cast once so both panels receive the monitoring interface.
   */
  private IInputPortMonitoringConfigWrapper messageData;

  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    currentMessage = aNodeView.getMessageWrapperByInterface(
        "IInputPortMonitoringConfigWrapper");

    // With no matching wrapper, super.draw is skipped and the renderer stays empty.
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
    // A ClassCastException is thrown if the wrapper found by name does not implement this
    // interface.
    messageData = (IInputPortMonitoringConfigWrapper)currentMessage;

    super.add( new CCInputPortMonitorErrorCountsConfigPanel(nodeView, messageData) );
    super.add( new BasicHistoricalDataPanel (nodeView, messageData) );
  }


}
