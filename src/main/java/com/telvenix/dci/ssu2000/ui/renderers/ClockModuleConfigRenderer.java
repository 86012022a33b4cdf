package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ClockConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ClockModuleConfigMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * Class that draws the clock module configuration messages
 */
public class ClockModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	/**
	 * Holds the same object as currentMessage, typed as the clock wrapper so it can be passed on
	 * as IClockConfiguration.
	 */
	private ClockModuleConfigMessageWrapper	messageData;

	/**
	 * This method will be called by the owner of the renderer to inform the renderer
	 * that the data has changed. The renderer should then alter it's internal state
	 * and update the GUI.
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {
		// Simple impl for renderers that draw one message per screen. OVERRIDE for more.
		currentMessage = aNodeView.getMessageWrapperByMessageID("ClockModuleConfigMessage");

		// With no clock configuration message available, return before the base draw so nothing is
		// drawn for it.
		if (currentMessage == null) {
			return;
		}

		super.draw(aNodeView);
	}

	/**
	 * The method responsible for instantiating and laying out all components within
	 * the renderer, it will be called only once during the lifetime of the renderer;
	 * typically from the constructor.
	 *
	 */
	protected void initialize() {
		
		// The one wrapper must implement IAlarmElevation and IModuleStatus and be a
		// ClockModuleConfigMessageWrapper; any other type throws ClassCastException at these
		// casts.
		IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
		IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;
		super.add(new AlarmElevationPanel(nodeView, alarmMessage));
		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));
		
		messageData = (ClockModuleConfigMessageWrapper)currentMessage;
		
		IClockConfiguration clockConfigMessage = messageData;
		super.add(new ClockConfigurationPanel(nodeView, clockConfigMessage));
		// Refresh is added last, below the data panels.
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshClock2EModuleConfig"));
	}

}
