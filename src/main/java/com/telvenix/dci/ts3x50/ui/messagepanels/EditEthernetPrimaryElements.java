/*
 * Edit panel for primary and secondary Ethernet endpoints. initialize stores the
 * IEtherConfigWrapper and builds a column-based form: the four captions are stacked in column 0
 * and the matching editable fields, read from wrapper row 0, are stacked in column 1. A caption
 * and its field pair up only by the order they are added. addColumnHeaders and getAttributePanel
 * must therefore keep the same sequence: primary IP, primary port, secondary IP, secondary port.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditEthernetPrimaryElements extends AbstractEditPanel implements IEditPanel, ITS3X50 {
	private IEtherConfigWrapper messageWrapper;
	
	private static final String TITLE = "Edit Ethernet Elements";
	private static final String PRI_IP = "Primary IP Address";
	private static final String PRI_PORT = "Primary Port";
	private static final String SEC_IP = "Secondary IP Address";
	private static final String SEC_PORT= "Secondary Port";
	
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView,aMessage);
        messageWrapper = (IEtherConfigWrapper)aMessage;
        this.add(getAttributePanel());
    }
	
	private void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(PRI_IP));
        columns[0].add(WidgetFactory.createColumnHeadLabel(PRI_PORT));
        columns[0].add(WidgetFactory.createColumnHeadLabel(SEC_IP));
        columns[0].add(WidgetFactory.createColumnHeadLabel(SEC_PORT));
    }

    /**
     * Returns a warning-style label showing aValue when it is non-null, and an empty display label
     * for null, so callers always get a component.
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;
        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    public String getTitle() {
        return TITLE;
    }

    private JPanel getAttributePanel() {
        int numberOfColumns = 4;
        int rowsInMessage = 2;
        // 2 + 3 gives 5 rows per column, room for the four stacked captions in column 0.
        int rowsToCreate = rowsInMessage + 3;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);
        addColumnHeaders(columns);
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        int row = 0;
        // All four getters read wrapper index 0.
        columns[1].add(WidgetFactory.createEditField("PRIIP", messageWrapper.getPRI_IP(row)));
        columns[1].add(WidgetFactory.createEditField("PRIPORT", messageWrapper.getPRI_PORT(row)));
        
        columns[1].add(WidgetFactory.createEditField("SECIP", messageWrapper.getSEC_IP(row)));
        columns[1].add(WidgetFactory.createEditField("SECPORT", messageWrapper.getSEC_PORT(row)));
        
        return lReturnPanel;
    }
}
