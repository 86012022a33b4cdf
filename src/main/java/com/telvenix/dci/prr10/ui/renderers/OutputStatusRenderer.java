/*
 * Shows a node's output status message as an output status panel and an alarm status panel, tied
 * to the matching card on the PRR10 shelf. draw looks up the node's "OutputStatusMessage" wrapper
 * and hands over to the base renderer only when one exists. initialize reads that stored wrapper
 * and finds the large card whose AID matches the message. It sets that card before adding the two
 * panels, both built on the same wrapper.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewOutputStatusPanel;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.AbstractPRR10CardView;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.prr10.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.prr10.ui.wrappers.IOutputStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * OutputStatusRenderer.java
 * <pre>Renders the Output Status message panels (Output Status Panel and Alarm Status Panel).</pre>
 */
public class OutputStatusRenderer 
    extends AbstractRendererPanel implements IRenderer 
{
    private IOutputStatusWrapper messageData;

    public OutputStatusRenderer()
    {
        super();
    }

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("OutputStatusMessage");
        if (currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }
    
    @Override
    protected void initialize()
    {
        messageData = (IOutputStatusWrapper)currentMessage;
        PRR10ShelfPanel panel = (PRR10ShelfPanel) nodeView.getManager().getShelfPanel();
        AbstractPRR10CardView card = panel.getLargeCardByAID(currentMessage.getAID());
        super.setCard(card);
        super.add(new ViewOutputStatusPanel(nodeView, messageData));
        // The same wrapper object is also cast to IAlarmStatusWrapper, so the message wrapper must
        // implement both interfaces or this cast throws ClassCastException.
        super.add(new ViewAlarmStatusPanel(nodeView, (IAlarmStatusWrapper)messageData));
    }

}
