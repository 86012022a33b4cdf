package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/** 
 * This class will set the event format of the system. 
 * */
public class EditEvtFormatPanel extends AbstractEditPanel implements IEditPanel {

	/**
	 * Object of JPanel
	 * 
	 * */
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	/**
	 * Object of JComboBox
	 * 
	 * */
	JComboBox combo;
	/**
	 * String
	 * */
	String tlFormatList[] = {"LEGACY","GR833"};
	String tlFormatLista[] = {"N/A"};
	/**
	 * ISystemConfigWrapper
	 * */
	private static ISystemConfigWrapper messageWrapper;

	
	/**
	 * This method gets the INodeview and IMessageWrapper object as parameter and will get the value of messageWrapper.
	 * */
	@Override
	public void initialize(final INodeView aNodeView,
			final IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// This field is static, so all instances share it and it holds the wrapper from the most
		// recent initialize call.
		messageWrapper = (ISystemConfigWrapper) aMessage;
		// A null message leaves the panel without the format combo.
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * This method will set the list format to center panel.
	 * */
	private void createMainPanel() {
		centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		String tl1format = messageWrapper.getEvtFormat();
		// When the format is "N/A", that is the only choice offered, so the selection below still
		// matches an item. A null format would throw here.
		if(tl1format.equals("N/A"))
			tlFormatList = tlFormatLista;
			
		
		combo = WidgetFactory.createComboBox(tlFormatList);

		combo.setSelectedItem(messageWrapper.getEvtFormat());
    	// The name "SysEvtFormat" is what identifies this value among the panel's widgets.
    	combo.setName("SysEvtFormat");
		centerPanel.add(combo);
		super.add(centerPanel);
	}

	/**
	 * This method will return title
	 * */
	@Override
	public String getTitle() {
		return "Edit Event Format";
	}
}
