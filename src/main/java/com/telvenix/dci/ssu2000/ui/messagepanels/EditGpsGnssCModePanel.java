/*
 * Lets the user pick the constellation mode from three fixed choices in a single combo box. The
 * combo box starts on the wrapper's "gpsGnssCMode" value, and it is named with that same key.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings({ "serial", "unchecked" })
public class EditGpsGnssCModePanel extends AbstractEditPanel implements IEditPanel {

    JPanel centerPanel = WidgetFactory.createNormalPanel();
    // Assigned only in createMainPanel, so it stays null when initialize gets a null message.
    JComboBox combo;
	
	private static IMessageWrapper messageWrapper;

	@Override
	public String getTitle() {
		return "Edit CMode";
	}
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = aMessage;
		// A null message leaves the panel empty, because nothing is added.
		if ( messageWrapper != null ) createMainPanel();
	}
	
	private void createMainPanel() {
		centerPanel.setLayout( new FlowLayout(FlowLayout.CENTER) );
		String[] mtieCalcList = { "GPS", "GLONASS", "GPS_GLONASS" };
		combo  = WidgetFactory.createComboBox( mtieCalcList );
    	// The initial selection comes from the stored string, so it must match one of the three
    	// listed names exactly.
    	combo.setSelectedItem( messageWrapper.getString("gpsGnssCMode") );
    	combo.setName( "gpsGnssCMode" );
    	JLabel cModeLbl = WidgetFactory.createDisplayLabel("Constellation Mode : ");
    	centerPanel.add( cModeLbl );
    	centerPanel.add( combo );
		super.add(centerPanel);
	}

}
