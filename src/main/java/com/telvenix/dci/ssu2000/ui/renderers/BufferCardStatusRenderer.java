package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BufferInventoryPanel;

/**
 * Renders the status of a buffer module card.
 *
 */
public class BufferCardStatusRenderer extends AbstractRendererPanel implements IRenderer,ISSU2000
{
  /**
   * This field shadows the inherited nodeView. draw sets it, and initialize uses both this one and
   * super.nodeView.
   */
  private INodeView nodeView;

  /**
   * Constructor
   */
  public BufferCardStatusRenderer()
  {
  }

  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    // The lookup is by exact message ID, not by interface, so only that message type renders this
    // view.
    currentMessage = aNodeView.getMessageWrapperByMessageID("BufferModuleStatusMessage");
    // The view is stored before the null check, so the field tracks the latest view even when
    // nothing is drawn.
    nodeView = aNodeView;
    if (currentMessage == null)
    {
      // Without a buffer status message, super.draw is skipped and no panels are built.
      return;
    }
    super.draw( aNodeView );  //will call initialize below
  }

  /**
   *
   * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize
   */
  protected void initialize()
  {
    //Get the correct card view.
    final SSU2000ShelfPanel panel = ( SSU2000ShelfPanel )super.nodeView.getManager().getShelfPanel();
    final AbstractSSU2000CardView card = panel.getLargeCardByAID( currentMessage.getAID() );

    //Set the image we'll be using
    super.setCard( card );

    //Add each of the panels into the primary panel
    super.add( new BufferInventoryPanel(nodeView,currentMessage).createPanel() );

    super.add(new AlarmStatusPanel( nodeView, currentMessage ));

    // This is the same "RefreshCardConfig" key the clock card status view uses.
    super.add( new RefreshPanel( super.nodeView, currentMessage, "RefreshCardConfig" ) );
  }

}
