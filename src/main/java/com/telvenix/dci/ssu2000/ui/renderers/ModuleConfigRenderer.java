package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

/**
 * This class is responsible for rendering the view when the user clicks on the
 * leaf node representing 'LRU Configuration'. ModuleConfigRenderer will draw
 * the panel.
 */

public class ModuleConfigRenderer extends AbstractRendererPanel implements
		IRenderer {

	public ModuleConfigRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {

		super.draw(aNodeView);

	}

	protected void initialize() {
		// currentMessage must implement both IAlarmElevation and IModuleStatus, or one of these
		// casts throws ClassCastException.
		IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
		IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;
		// The alarm elevation panel is added before the module status panel, so it comes first.
		super.add(new AlarmElevationPanel(nodeView, alarmMessage));
		super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));
	}
}
