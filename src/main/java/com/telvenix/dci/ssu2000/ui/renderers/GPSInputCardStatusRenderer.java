/*
 * Builds the detail view for a GPS input card from the node's alarm-status wrapper, which draw
 * stores in currentMessage before handing over to the base class's draw. initialize then chooses
 * between a removed-card panel and a full layout tied to the matching large card on the shelf. The
 * full layout puts inventory summary and read-only module status side by side above the GPS port
 * status, followed by a refresh control.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.GPSInputPortStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GPSInputCardStatusRenderer extends AbstractRendererPanel implements IRenderer {

	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByInterface("IAlarmStatusWrapper");
		super.draw(aNodeView);
	}
	
	protected void initialize() {
		AbstractSSU2000CardView card;
		
		// An empty status string is treated the same as RMVD, so a card that reports no status
		// gets only the removal panel and no card binding.
		if (currentMessage.getString("Status").equals("") || currentMessage.getString("Status").equals("RMVD")) {
			super.add(new RemoveCardPanel(nodeView, currentMessage));
		}
		else {
			// Assumes the manager's shelf panel is an SSU2000ShelfPanel; any other type fails here
			// with a ClassCastException. The card is then found by the message's AID.
			SSU2000ShelfPanel panel = (SSU2000ShelfPanel) nodeView.getManager().getShelfPanel();
			card = panel.getLargeCardByAID(currentMessage.getAID());
			super.setCard(card);
			
			JPanel backgroundPanel = WidgetFactory.createNormalPanel();
			backgroundPanel.setLayout(new BorderLayout());
			
			JPanel topPanel = WidgetFactory.createNormalPanel();
			topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
			topPanel.add(new BasicInventorySummaryPanel(nodeView, currentMessage).getPanel());
			topPanel.add(new BasicModuleStatusPanel(nodeView, currentMessage, "ReadOnly").getPanel());
			backgroundPanel.add(topPanel, BorderLayout.NORTH);
			
			backgroundPanel.add(new GPSInputPortStatusPanel(nodeView, currentMessage).getPanel(), BorderLayout.CENTER);
			
			super.add(backgroundPanel);
			super.add(new RefreshPanel(nodeView, currentMessage, "RefreshCardConfig"));
		}
	}
}
