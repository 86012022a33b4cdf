package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.DS1OutputModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IDS1OutputModuleConfig;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * Class that draws the DS1 output module configuration messages
 */
public class DS1OutputModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	/**
	 * This method will be called by the owner of the renderer to inform the renderer that the data has changed. The renderer should then alter it's internal state and update the
	 * GUI.
	 *
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {
		// Simple impl for renderers that draw one message per screen. OVERRIDE for more.
		currentMessage = aNodeView.getMessageWrapperByMessageID("DS1OutputModuleConfigMessage");
		// No DS1 output configuration message yet, so the base draw is skipped.
		if (currentMessage == null) {
			return;
		}

		super.draw(aNodeView);
	}

	/**
	 * The method responsible for instantiating and laying out all components within the renderer, it will be called only once during the lifetime of the renderer; typically from
	 * the constructor.
	 */
	protected void initialize() {
		// Add new message panels here
		IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
		// The same wrapper must also implement IModuleStatus and, further down,
		// IDS1OutputModuleConfig; otherwise these casts throw ClassCastException.
		IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;

		// Add the alarm elevation and module status panels should be the first two,otherwise the view decorators might not work as expected.
		super.add(new AlarmElevationPanel(nodeView, alarmMessage));
		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));

		// Add this renderer's standard message panel after the above.
		IDS1OutputModuleConfig moduleConfigMessage = (IDS1OutputModuleConfig) currentMessage;
		// The config panel comes after the alarm elevation and status panels, keeping those two
		// first.
		super.add(new DS1OutputModuleConfigPanel(nodeView, moduleConfigMessage));
		// Uses the same refresh key as the E1 output module renderer.
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshOutModuleConfig"));
	}
}
