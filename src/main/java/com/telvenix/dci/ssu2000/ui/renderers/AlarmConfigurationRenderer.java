/*
 * Shows alarm configuration for a node view when the view holds a wrapper registered under the
 * interface name "IAlarmConfigurationWrapper". draw looks that wrapper up and stops if there is
 * none; otherwise it passes on to the base draw. initialize adds an AlarmConfigurationPanel over
 * that wrapper, followed by a RefreshPanel tagged "RefreshAlarmConfig".
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper;

public class AlarmConfigurationRenderer extends AbstractRendererPanel implements IRenderer
{

	public AlarmConfigurationRenderer()
	{
		super();
	}

	public void draw( INodeView aNodeView )
	{
		// On a null result draw returns before calling the base draw, so currentMessage is left
		// null and no panels are added.
		currentMessage = aNodeView.getMessageWrapperByInterface( "IAlarmConfigurationWrapper" );
		if( currentMessage == null )
		{
			return;
		}
		super.draw( aNodeView );
	}

	/**
	 * Method is responsible to build up the specific panel
	 */
	protected void initialize()
	{
		// The cast relies on the lookup in draw using this interface name; a wrapper of another
		// type would throw ClassCastException here.
		IAlarmConfigurationWrapper alarmConfigMessage = (IAlarmConfigurationWrapper) this.currentMessage;

		super.add( new AlarmConfigurationPanel( nodeView, alarmConfigMessage ) );
		super.add( new RefreshPanel( nodeView, currentMessage, "RefreshAlarmConfig" ) );
 	}

}
