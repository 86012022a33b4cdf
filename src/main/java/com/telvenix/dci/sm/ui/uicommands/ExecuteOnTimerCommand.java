/*
 * Re-fires a click command on a node view at a fixed interval. The constructors start a Clock with
 * the given period in milliseconds, 30000 by default, and register this object as its listener.
 * Each tick runs execute, which fires the command only while the panel is showing. deconstruct
 * detaches the listener.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;

public class ExecuteOnTimerCommand implements IExecuteCommand,IClockChangeListener
{
	AbstractDisplayPanel panel;
	
	INodeView nodeView;
	
	IClickCommand commandToExecute;
	
	private Clock theClock = null;
	
	public static final int DEFAULT_UPDATE_INTERVAL = 30000;//since it's measured in ms, this returns a 30 second clock.
	public ExecuteOnTimerCommand(
									INodeView aView,
									AbstractDisplayPanel aPanel, 
									IClickCommand aCommand,
									int anUpdateInterval)
	{
		initializeCommand(aView,aPanel,aCommand,anUpdateInterval);
	}
	
	public ExecuteOnTimerCommand(INodeView aView,AbstractDisplayPanel aPanel, IClickCommand aCommand )
	{
		initializeCommand(aView,aPanel,aCommand,DEFAULT_UPDATE_INTERVAL);
	}
	
	private void initializeCommand( INodeView aView,
							AbstractDisplayPanel aPanel,
							IClickCommand aCommand,
							int anUpdateInterval)
	{
		nodeView = aView;
		panel = aPanel;
		commandToExecute = aCommand;
		initializeClock(anUpdateInterval);
	}
	
	public void initializeClock(int anUpdateInterval)
	{
		theClock = new Clock(anUpdateInterval);
		theClock.addClockChangeListener(this);
		theClock.run();
	}
	
	public void execute()
	{
		// A tick while the panel is hidden does nothing and is not replayed when the panel shows
		// again.
		if (panel.isShowing()){
			nodeView.fireCommand(commandToExecute);
		}
	}
	
	public void clockChanged( ClockChangeEvent clockChange )
	{
		execute();
	}
	
	public void deconstruct()
	{
		// Until this is called, the clock keeps calling back into this command.
		theClock.removeClockChangeListener(this);
	}
}
