/*
 * Edit panel for Ethernet administration settings. initialize stores the IEtherConfigWrapper and
 * adds a four-column form with a header row above a row of editable fields: inactivity timer,
 * network element IP, default gateway IP and subnetwork IP, each read from wrapper row 0.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class EditEthernetElement extends AbstractEditPanel implements IEditPanel, ITS3X50 {
	private IEtherConfigWrapper messageWrapper;
	
	private static final String TITLE = "Edit Ethernet Administration";
	private static final String INAVTIV_TIMER = "Inactivity Timer";
	private static final String NE_IP= "Network Element IP";
	private static final String DEFAULT_GATEWAY_IP = "Default Gateway IP";
	private static final String SUB_NE_IP = "Subnetwork IP";
	
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView,aMessage);
        // The cast throws ClassCastException for any other wrapper type, before the form is built.
        messageWrapper = (IEtherConfigWrapper)aMessage;
        this.add(getAttributePanel());
    }
	
	private void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(INAVTIV_TIMER));
        columns[1].add(WidgetFactory.createColumnHeadLabel(NE_IP));
        columns[2].add(WidgetFactory.createColumnHeadLabel(DEFAULT_GATEWAY_IP));
        columns[3].add(WidgetFactory.createColumnHeadLabel(SUB_NE_IP));
    }

    public String getTitle() {
        return TITLE;
    }

    private JPanel getAttributePanel() {
        int numberOfColumns = 4;
        int rowsInMessage = 2;
        // 2 + 3 gives 5 rows per column; this method fills the header and one field row.
        int rowsToCreate = rowsInMessage + 3;
        
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        // The casts assume createColumns gives each column a GridLayout and throw
        // ClassCastException otherwise; only the first two columns get the 1-pixel vertical gap.
        GridLayout glo = (GridLayout) columns[0].getLayout();
        glo.setVgap(1);

        glo = (GridLayout) columns[1].getLayout();
        glo.setVgap(1);
        // Hands the columns to the base class before any header or field is added.
        super.setTable(columns);
        
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);
        addColumnHeaders(columns);
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        // Every getter below reads index 0, and each field's column matches its header's position
        // in addColumnHeaders (0 timer, 1 NE IP, 2 gateway, 3 subnetwork).
        int row = 0;
        columns[0].add(WidgetFactory.createEditField("TIMER", messageWrapper.getINAVTIV_TIMER(row)));
        columns[1].add(WidgetFactory.createEditField("NE", messageWrapper.getNE_IP(row)));
        columns[2].add(WidgetFactory.createEditField("GATE", messageWrapper.getDEFAULT_GATEWAY_IP(row)));
        columns[3].add(WidgetFactory.createEditField("SUB", messageWrapper.getSUB_NE_IP(row)));
        
        return lReturnPanel;
    }
}
