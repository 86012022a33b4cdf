/*
 * Builds a read-only two-row table of a PTP output module's status: five column titles over five
 * values read from the message wrapper. The constructor casts the message and fills the grid once,
 * so the panel shows the wrapper's values as they were at construction.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleStatusMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class PtpOutputModuleStatusPanel extends AbstractDisplayPanel {
    PtpOutputModuleStatusMessageWrapper messageWrapper;

    public PtpOutputModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // The cast throws ClassCastException for any other wrapper type, so callers must pass a
        // PtpOutputModuleStatusMessageWrapper.
        messageWrapper = (PtpOutputModuleStatusMessageWrapper) aMessage;
        createcontentContainer(messageWrapper);
    }

    public PtpOutputModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        // With no name given, the panel passes "ReadOnly" as its name.
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createcontentContainer(PtpOutputModuleStatusMessageWrapper messageData) {
        JPanel dataPanel = WidgetFactory.createNormalPanel();
        // GridLayout fills row by row, so the five headers added first take row one and the next
        // five values fall under them in the same order; adding a cell out of order shifts every
        // later value under the wrong header.
        dataPanel.setLayout(new GridLayout(2, 5, 10, 0));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Firmware Image"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Module Status"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Clock Source"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Redundant Status"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Redundant To"));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPtpFwImage()));
        // This is an exact, case-sensitive match: only "ENA" shows ENABLED, and any other state
        // text, such as "ena", shows DISABLED. The state must not be null.
        if (messageData.getPtpState().equals("ENA")) {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel("ENABLED"));
        } else {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel("DISABLED"));
        }
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPtpClockSrc()));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPtpRedundantState()));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPtpRedundantTo()));
        add(dataPanel);
    }

    public String getTitle() {
        return "Module Status";
    }
}
