/*
 * Shows the wrapper's alarm elevation value as a single labelled field: a two-row grid with a
 * caption above the value, built once in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class AlarmElevationPanel extends AbstractDisplayPanel implements ISSU2000
{
    IAlarmElevation messageWrapper;
    public AlarmElevationPanel (INodeView aNodeView, IAlarmElevation aMessage, String aName)
    {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;

        JPanel myPanel = WidgetFactory.createNormalPanel();
        myPanel.setLayout( new GridLayout( 2, 1 ) );
        myPanel.add( WidgetFactory.createDisplayLabel( "Alarm Elevation Time" ) );
        // The value is read once here as a string, so the label does not follow later changes to
        // the wrapper.
        myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getAlarmElevation() ) );
        super.add( myPanel );
    }

    public AlarmElevationPanel (INodeView aNodeView, IAlarmElevation aMessage)
    {
        this( aNodeView, aMessage, "EditAlarmElevationPanel" );
    }

    public String getTitle()
    {
        return "Alarm Elevation";
    }
}
