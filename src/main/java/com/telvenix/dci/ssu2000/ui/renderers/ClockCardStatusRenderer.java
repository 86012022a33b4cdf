package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ClockModuleInfoPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

/**
 * <p>This class renders information about a Clock module in a card.</p>
 *
 * <p>Title: ClockCardStatusRenderer</p>
 *
 * <p>Description: Draws the status information about a clock if it exists.
 * If the module has no status or has been removed, a removed-card panel is
 * shown instead.</p>
 *
 */
public class ClockCardStatusRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000
{

  /**
   * Constructor
   */
  public ClockCardStatusRenderer()
  {
  }


  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    // The message is found by interface name. Without it, super.draw is skipped.
    currentMessage = aNodeView.getMessageWrapperByInterface("IClockModuleStatusMessageWrapper");

    if (currentMessage == null)
    {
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
    // An exact match on empty or "RMVD" status means the module is absent. Only the removed-card
    // panel is shown, and no card image is set.
    if ( currentMessage.getString("Status").equals( "" ) ||
        currentMessage.getString("Status").equals( "RMVD" ) )
    {
      //The module is absent or removed.
      super.add( new RemoveCardPanel( nodeView, currentMessage ) );
    }
    else
    {
      //Get the correct card view.
      final SSU2000ShelfPanel panel = ( SSU2000ShelfPanel )nodeView.getManager().getShelfPanel();
      // The card image is looked up by AID only when the module is present.
      final AbstractSSU2000CardView card = panel.getLargeCardByAID( currentMessage.getAID() );
      //Set the image we'll be using
      super.setCard( card );

      //Add each of the panels into the primary panel

      super.add( new BasicInventorySummaryPanel( nodeView, currentMessage ) );
      super.add( new BasicModuleStatusPanel( nodeView, currentMessage, "ReadOnly" ) );
      // Clock-specific information sits between module status and alarms.
      super.add( new ClockModuleInfoPanel( nodeView, currentMessage ) );
      super.add( new AlarmStatusPanel( nodeView, currentMessage ) );

      // This is the same "RefreshCardConfig" key the buffer card status view uses.
      super.add( new RefreshPanel( nodeView, currentMessage, "RefreshCardConfig" ) );
    }

  }


}
