/*
 * Builds the detail panel for one output module from the node view's OutputJSWModuleConfigMessage.
 * draw looks the message up and stores it in the inherited currentMessage, and stops when the view
 * has none. initialize then treats that one message as three wrapper types and adds four panels in
 * order: alarm elevation, basic module status, module configuration and refresh.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputJSWModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputJSWModuleConfig;

public class OutputJSWModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000
{
    @Override
    public void draw( INodeView aNodeView )
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID( "OutputJSWModuleConfigMessage" );

        if( currentMessage == null )
        {
            return;
        }
        super.draw( aNodeView );
    }

    @Override
    protected void initialize()
    {
        // All three casts target the same object, so the wrapper behind this message ID must
        // implement IAlarmElevation, IModuleStatus and IOutputJSWModuleConfig, or a
        // ClassCastException is thrown here.
        IAlarmElevation alarmMessage = ( IAlarmElevation ) currentMessage;
        IModuleStatus moduleStatusMessage = ( IModuleStatus ) currentMessage;

        super.add( new AlarmElevationPanel( nodeView, alarmMessage ) );
        super.add( new BasicModuleStatusPanel( nodeView, moduleStatusMessage ) );

        IOutputJSWModuleConfig moduleConfigMessage = ( IOutputJSWModuleConfig )currentMessage;
        super.add( new OutputJSWModuleConfigPanel( nodeView, moduleConfigMessage ) );

        super.add( new RefreshPanel( nodeView, currentMessage, "RefreshOutModuleConfig" ) );
    }
}
