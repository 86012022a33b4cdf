package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.CCInputStatusDataRendererSubPanel;

import javax.swing.JComponent;

/**
 *
 * <p>Title: Control and Communications Input Status Data Renderer.</p>
 *
 * <p>Description: Renders panel with all Input Status data in Control and Communications NodeView</p>
 *
 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel
 */

public class CCInputStatusDataRenderer extends AbstractRendererPanel implements IRenderer, IPanel,ISSU2000
{

  /**
   * This field shadows the inherited nodeView and is what getNodeView returns.
   */
  private INodeView nodeView;

  /**
   * Store the message wrapper
   */
  private IMessageWrapper messageWrapper = null;

  private CCInputStatusDataRendererSubPanel subPanel = null;

  /**
   * Constructor for the Input Status Data renderer
   */
  public CCInputStatusDataRenderer()
  {
  }

  /**
   * Draws the data renderer for the CCInputStatusDataRenderer.
   */
  public void draw( final INodeView aNodeView )
  {
    // Only the first view is kept. Later calls use aNodeView just for the message lookup, while
    // super.draw always receives the kept view.
    if (nodeView == null)
    {
      nodeView = aNodeView;
    }

    if (subPanel == null)
    {
      // The sub-panel is created once, with this renderer as its IPanel host, and reused across
      // draws.
      subPanel = new CCInputStatusDataRendererSubPanel( this );
    }

    messageWrapper = aNodeView.getMessageWrapperByInterface( "IInputModuleStatusWrapper" );

    if (messageWrapper != null)
    {
      currentMessage = messageWrapper;

      // This draw runs only when an input module status message exists.
      super.draw( nodeView );  //will call initialize below
    }
  }

  public INodeView getNodeView()
  {
    return nodeView;
  }

  public void setCard( JComponent aCard )
  {

    super.setCard( aCard );
  }

  public void refreshContents()
  {

    // The sub-panel is added here, not in initialize, which only asks it to draw.
    super.add( subPanel );
  }

  public void initialize()
  {
    subPanel.draw();
  }

}
