package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.th5500.ui.wrappers.IAlarmConfigWrapper;

/*
 * AlarmConfigRenderer
 *
 * This class is used to Display the Alarm Configuration info in the display panel of the framework
 */
public class AlarmConfigRenderer extends AbstractRendererPanel implements IRenderer
{
    //Message Data
    private IAlarmConfigWrapper messageData = null;

    @Override
    public void draw(INodeView aNodeView)
    {
        // The only way it knows how to get the wrapper is by the MessageID
        this.currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmConfigMessage");

        // When the node holds no AlarmConfigMessage wrapper, super.draw is skipped and the panel
        // is left as it was.
        if (this.currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize()
    {
        // The wrapper registered under AlarmConfigMessage must implement IAlarmConfigWrapper, or
        // this cast throws ClassCastException.
        this.messageData = (IAlarmConfigWrapper) this.currentMessage;

        ViewAlarmConfigPanel panel = new ViewAlarmConfigPanel(this.nodeView, this.messageData);
        super.add(panel);
    }
}
