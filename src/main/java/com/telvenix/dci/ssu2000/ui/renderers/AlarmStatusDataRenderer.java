package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;

/**
 * This class will render the detailed information about an alarm, draw it on
 * the card, and show its rendered data on the screen.
 *
 * <p>Title: AlarmStatusDataRenderer </p>
 *
 */
public class AlarmStatusDataRenderer extends AbstractRendererPanel implements IRenderer
{

  /**
   * Constructor
   */
  public AlarmStatusDataRenderer()
  {
  }

  /**
   * @param aNodeView
   *
   * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw
   */
  public void draw( final INodeView aNodeView )
  {
    // The wrapper is found by interface name and must be stored before super.draw, because
    // initialize reads currentMessage to pick the card and fill the panels.
    currentMessage = aNodeView.getMessageWrapperByInterface( "IAlarmStatusWrapper" );

    super.draw( aNodeView );  //will call initialize below
  }

  /**
   *
   * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize
   */
  protected void initialize()
  {
    //Get the correct card view.
    final SSU2000ShelfPanel panel = ( SSU2000ShelfPanel )nodeView.getManager().getShelfPanel();
    // The card image is matched by the message's AID, so the picture follows the module the
    // message describes.
    final AbstractSSU2000CardView card = panel.getLargeCardByAID( currentMessage.getAID() );

    //Set the image we'll be using
    super.setCard( card );

    //Add each of the panels into the primary panel
    super.add( new BasicInventorySummaryPanel( nodeView, currentMessage ) );
    // Panels appear in the order added: inventory, module status, then alarms. Status is passed
    // "ReadOnly" here.
    super.add( new BasicModuleStatusPanel( nodeView, currentMessage, "ReadOnly" ) );
    super.add( new AlarmStatusPanel( nodeView, currentMessage ) );
  }


}
