/*
 * Shows one output port's status. It takes the wrapper found under the IOutputPort interface name,
 * casts it, and adds a port panel and a refresh panel for it.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCOutputPortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

/**
 * Renders the status of an output port.
 *
 */
public class CCOutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer
{

  /**
   * @param aNodeView
   *
   */
  public void draw( final INodeView aNodeView )
  {
    currentMessage = aNodeView.getMessageWrapperByInterface("IOutputPort");

    // A null wrapper returns early, so super.draw and the panels are skipped.
    if ( currentMessage==null)  return;
    //will call initialize below.
    super.draw( aNodeView );
  }

  /**
   *
   * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize
   */
  protected void initialize()
  {
    // The cast relies on the lookup by interface name; any other object type throws a
    // ClassCastException.
    final  IOutputPort moduleConfigMessage = (IOutputPort) currentMessage;

    super.add(new CCOutputPortPanel(nodeView, moduleConfigMessage) );
    super.add( new RefreshPanel( nodeView, currentMessage, "RefreshOutputPortConfig" ) );
  }


}
