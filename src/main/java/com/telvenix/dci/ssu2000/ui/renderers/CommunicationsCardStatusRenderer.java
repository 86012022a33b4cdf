package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RadiusPartitionPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemAlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewCommACOPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PartitionMessageWrapper;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Class that draws the Comm module objects.
 */
public class CommunicationsCardStatusRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000 {

	protected Box 								contentContainer;
	private ICOMMStatusWrapper 					currCommStatusMessage = null;
	private ICOMMStatusWrapper 					prevCommStatusMessage = null;
	private PartitionMessageWrapper 			currPartitionMessage = null;
	private PartitionMessageWrapper 			prevPartitionMessage = null;

	/**
	 * This method will be called by the owner of the renderer to inform the renderer that the data has changed. The renderer should then alter it's internal state and update the
	 * GUI.
	 *
	 * @param aNodeView the view that we are working for.
	 */
	public void draw(INodeView aNodeView) {

		// The status wrapper is found by interface, the partition wrapper by message ID.
		currCommStatusMessage = ((ICOMMStatusWrapper) aNodeView.getMessageWrapperByInterface("ICOMMStatusWrapper"));
		currPartitionMessage = ((PartitionMessageWrapper) aNodeView.getMessageWrapperByMessageID("PartitionMessage"));
		
		// Only one change is taken per call, status first, compared by reference. A partition
		// change that arrives together with a status change is picked up on the next call.
		if (currCommStatusMessage != prevCommStatusMessage) {
			prevCommStatusMessage = currCommStatusMessage;
			currentMessage = currCommStatusMessage;
		} else if (currPartitionMessage != prevPartitionMessage) {
			prevPartitionMessage = currPartitionMessage;
			currentMessage = currPartitionMessage;
		}
		
		// Nothing is drawn until the status wrapper has arrived at least once.
		if (currentMessage == null || currCommStatusMessage == null) {
			return;
		}

		super.draw(aNodeView);

	}

	/**
	 * The method responsible for instantiating and laying out all components within the renderer, it will be called only once during the lifetime of the renderer; typically from
	 * the constructor.
	 */
	protected void initialize() {

		// no need to draw the panel if it's removed
		if (currentMessage.getString("Status").equals("RMVD")) {
			// A removed card gets only the remove panel. No card view is bound, and none of the
			// status panels are added.
			super.add(new RemoveCardPanel(nodeView, currentMessage));
			return;
		}
		// The manager's shelf panel must be an SSU2000ShelfPanel, or this cast throws.
		SSU2000ShelfPanel panel = (SSU2000ShelfPanel) nodeView.getManager().getShelfPanel();
		// The large card view is picked by the AID of the current message.
		AbstractSSU2000CardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);

		contentContainer = new Box(BoxLayout.Y_AXIS);

		// No view decorator for this renderer
		super.add(new BasicInventorySummaryPanel(nodeView, currCommStatusMessage));
		super.add(new AlarmStatusPanel(nodeView, currCommStatusMessage));
		super.add(new SystemAlarmStatusPanel(nodeView, currCommStatusMessage));
		super.add(new ViewCommACOPanel(nodeView, currCommStatusMessage));
		
		if (SynCraftConfig.isRadiusEnabled()) {
			// Read-only partition view, present only when RADIUS is enabled.
			super.add(new RadiusPartitionPanel(nodeView, currPartitionMessage, "ReadOnly"));
		}
		
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshCardConfig"));

	}


}
