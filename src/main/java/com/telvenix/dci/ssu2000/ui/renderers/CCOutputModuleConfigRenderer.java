/*
 * Builds an output-module configuration view from the wrapper stored under the
 * CCOutputModuleConfigMessage message ID. That one wrapper is read through three interfaces: alarm
 * elevation, module status and module configuration. Each feeds its own panel, and a refresh panel
 * follows.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.ICCModuleConfig;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * Renders the content for configuring a module.
 *
 */
public class CCOutputModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000
{

  /**
   * Constructor
   */
  public CCOutputModuleConfigRenderer()
  {

  }

  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    // The lookup is by message ID, not by interface name, so only that exact message is found.
    currentMessage = aNodeView.getMessageWrapperByMessageID("CCOutputModuleConfigMessage");

    // A missing message ends draw before super.draw, so no panels are built.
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
    // Both casts point at the same object, so the wrapper must implement IAlarmElevation and
    // IModuleStatus, or initialize throws a ClassCastException.
    final IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
    final IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;

    super.add(new AlarmElevationPanel(nodeView, alarmMessage));
    super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));

    // A third view of the same wrapper; it must also implement ICCModuleConfig.
    final  ICCModuleConfig moduleConfigMessage = (ICCModuleConfig) currentMessage;

    super.add(new CCModuleConfigPanel(nodeView, moduleConfigMessage));
    // The refresh panel receives the untyped wrapper together with the "RefreshOutModuleConfig"
    // key.
    super.add( new RefreshPanel( nodeView, currentMessage, "RefreshOutModuleConfig" ) );
  }


}
