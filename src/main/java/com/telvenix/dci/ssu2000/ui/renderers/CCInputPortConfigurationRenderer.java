/*
 * Builds the input-port configuration view. draw looks up the node view's wrapper by the
 * IInputPortConfigurationWrapper interface name and keeps it in the inherited currentMessage;
 * initialize casts it once and passes it to the general, signal and quality panels and a refresh
 * panel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCInputPortGeneralConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCInputPortQualityConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCInputPortSignalConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

/**
 * Renders the content for configuring an input port.
 *
 */
public class CCInputPortConfigurationRenderer extends AbstractRendererPanel implements IRenderer
{

  /**
   * Constructor
   */
  public CCInputPortConfigurationRenderer()
  {
  }

  /**
   * The same object as currentMessage, typed for the configuration panels, and reassigned on every
   * initialize call.
   */
  private IInputPortConfigurationWrapper messageData;

  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    currentMessage = aNodeView.getMessageWrapperByInterface(
        "IInputPortConfigurationWrapper");

    // Returning before super.draw means a view without this wrapper gets no panels at all.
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
    // The cast assumes the lookup by interface name returned an object implementing that
    // interface; if not, a ClassCastException is thrown.
    messageData = (IInputPortConfigurationWrapper)currentMessage;

    super.add( new CCInputPortGeneralConfigPanel(nodeView, messageData) );
    super.add( new CCInputPortSignalConfigPanel(nodeView, messageData) );
    super.add( new CCInputPortQualityConfigPanel(nodeView, messageData) );
    super.add(new RefreshPanel(nodeView, currentMessage,"RefreshInputPortConfig"));
  }


}
