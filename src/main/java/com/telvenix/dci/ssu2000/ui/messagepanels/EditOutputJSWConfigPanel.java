/*
 * Builds the module-parameter editor for the JSW output module. It is a two-by-two grid holding a
 * frequency combo box from freqList and a Clock C bypass combo box from enableList. initialize
 * stores the wrapper and creates the panel only when the wrapper is not null. Each combo's name
 * matches the getString key used to preset its selection.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditOutputJSWConfigPanel extends AbstractEditPanel
	implements IEditPanel {
	
	/**
	 * The choices offered by the Frequency combo. The wrapper's "Frequency" string is selected
	 * against these exact texts.
	 */
	protected final static String[] freqList = {"6.312", "1.544"};

	JPanel contentPanel= WidgetFactory.createTitlePanel ("Module Parameters");
	JPanel centerPanel= WidgetFactory.createNormalPanel();
	JPanel editPanel= WidgetFactory.createNormalPanel();
	IMessageWrapper messageWrapper;
	
	@Override
	public void initialize (INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon (aNodeView, aMessage);
		messageWrapper = aMessage;
		if (messageWrapper != null){
			createMainPanel();
		}
	}	

    private void createMainPanel() {		
		super.add (contentPanel);
		contentPanel.add (centerPanel);
		centerPanel.setLayout (new GridLayout (2, 2));
		centerPanel.add (WidgetFactory.createDisplayLabel ("Frequency"));
		JComboBox combo = WidgetFactory.createComboBox (freqList);
		combo.setName ("Frequency");
		// The component name and the lookup key are both "Frequency", which ties the widget to the
		// wrapper value.
		combo.setSelectedItem (messageWrapper.getString("Frequency"));
		centerPanel.add (combo);
		centerPanel.add (WidgetFactory.createDisplayLabel ("Clk C Bypass"));
		combo = WidgetFactory.createComboBox (enableList);
		combo.setName ("ClockCBypass");
		combo.setSelectedItem (messageWrapper.getString("ClockCBypass"));
		centerPanel.add (combo);
	}

    public String getTitle () {
		return "Edit Output Module Parameters";
	}	
}
