/*
 * Builds the module-parameter editor for the JCC output module. It is a two-by-two grid with 400
 * Hz BPV and Clock C bypass combo boxes, both drawn from enableList. initialize stores the wrapper
 * and builds the panel only when the wrapper is not null. Each combo is named after the wrapper
 * key it reads, and its selection is preset from messageWrapper.getString with that key.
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

public class EditOutputJCCConfigPanel extends AbstractEditPanel implements IEditPanel {
	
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
		// Two rows of label and combo pairs fill the grid exactly.
		centerPanel.setLayout (new GridLayout (2, 2));
		centerPanel.add (WidgetFactory.createDisplayLabel ("400 Hz BPV"));
		JComboBox combo = WidgetFactory.createComboBox (enableList);
		combo.setName ("BPV400Hz");
		// The same string serves as the component name and as the getString key, so renaming one
		// without the other breaks the link to the wrapper value.
		combo.setSelectedItem (messageWrapper.getString("BPV400Hz"));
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
