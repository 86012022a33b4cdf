/*
 * Shows up to sixteen NTP authentication keys as a display-only grid of two key/value column
 * pairs: keys 1 to 8 on the left and keys 9 to 16 on the right. Each cell is looked up from the
 * wrapper by its key number, once, when the panel is built.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;

public class ViewNtpAuthenticatePanel extends AbstractDisplayPanel {
    INtpPortStatusWrapper messageWrapper;
    private static final String TITLE = "NTP MD5 Authentication";
    private static final String KEY_TITLE = "Key ID";
	private static final String VALUE_TITLE = "Key Value";

    public ViewNtpAuthenticatePanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewNtpAuthenticatePanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "EditNtpAuthenticatePanel");
    }

    private void createPanel() {
        // Four columns of nine rows: a title row followed by eight keys per column.
        JPanel[] columns = WidgetFactory.createColumns(4, 9);
        super.setTable(columns);
        columns[0].add(WidgetFactory.my_createDisplayLabel(KEY_TITLE));
        // Key numbers are passed as decimal strings, so key 1 is looked up as "1". The ID and
        // value loops must use the same range so that each row pairs a key with its own value.
        for (int j = 1; j <= 8; j++) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAuthKey(Integer.toString(j))));
        }

        columns[1].add(WidgetFactory.my_createDisplayLabel(VALUE_TITLE));
        for (int j = 1; j <= 8; j++) {
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAuthValue(Integer.toString(j))));
        }

        columns[2].add(WidgetFactory.my_createDisplayLabel(KEY_TITLE));
        // The right-hand pair continues from key 9 to key 16, in the same row order as the
        // left-hand pair.
        for (int j = 9; j <= 16; j++) {
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAuthKey(Integer.toString(j))));
        }

        columns[3].add(WidgetFactory.my_createDisplayLabel(VALUE_TITLE));
        for (int j = 9; j <= 16; j++) {
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAuthValue(Integer.toString(j))));
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
