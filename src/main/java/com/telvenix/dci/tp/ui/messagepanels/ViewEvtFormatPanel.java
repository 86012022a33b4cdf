package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ViewEvtFormatPanel extends AbstractDisplayPanel implements ITIMEPROVIDER {

	/**
	 * ViewEvtFormatPanel // Creates a new instance of a View EvtFormatPanel.
	 * 
	 * @param aNodeView
	 *            - INodeView: The view under which the panel is used.
	 * @param messageData
	 *            - ISystemConfigWrapper: The message wrapper whose data is to
	 *            be shown.
	 */
	public ViewEvtFormatPanel(INodeView aNodeView, ISystemConfigWrapper messageData,String aName) {
		super(aNodeView, messageData, aName);
		
		createcontentContainer(messageData);
	}

	/**
	 * Builds a one-row table with the "Mode" heading beside the event format value, then adds an
	 * empty panel after it.
	 */
	private void createcontentContainer(ISystemConfigWrapper messageData) {
		JPanel tablePanel = WidgetFactory.createNormalPanel();
		// GridLayout(1,2) gives the heading and the value two equal cells side by side.
		tablePanel.setLayout(new GridLayout(1,2));
		tablePanel.setOpaque(false);
		JPanel refPanel = WidgetFactory.createNormalPanel();
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Mode"));
		tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getEvtFormat()));
		super.add(tablePanel);
		super.add(refPanel);

	}
	@Override
	public String getTitle() {
		return "Event Format";
	}

}
