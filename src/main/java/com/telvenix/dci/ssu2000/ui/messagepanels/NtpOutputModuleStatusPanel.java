/*
 * Shows a read-only summary of an NTP output module's status as a two-row grid: five column
 * headings above the matching five values from the status wrapper. The constructor casts the
 * generic wrapper to the NTP status type, so any other wrapper type fails with a
 * ClassCastException before anything is built.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleStatusWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class NtpOutputModuleStatusPanel extends AbstractDisplayPanel {
    INtpOutputModuleStatusWrapper messageWrapper;

    public NtpOutputModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = (INtpOutputModuleStatusWrapper) aMessage;
        createcontentContainer(messageWrapper);
    }

    public NtpOutputModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createcontentContainer(INtpOutputModuleStatusWrapper messageData) {
        JPanel dataPanel = WidgetFactory.createNormalPanel();

        // GridLayout fills row by row, so the five headings form the first row and the five values
        // added next line up beneath them. The 10 is the horizontal gap in pixels.
        GridLayout layout = new GridLayout(2, 5, 10, 0); 
        dataPanel.setLayout(layout);

        dataPanel.add(WidgetFactory.createColumnHeadLabel("Module Status"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Firmware Image"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Preferred TOD"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Redundant Status"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Redundant To"));

        // Show NTP State as either Enable or Disable 
        if (messageData.getNtpState().equals("ENA")) {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel(("ENABLED")));
        } else {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel(("DISABLED")));
        }

        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getFwImage()));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getPrefTOD()));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getNtpRedundantState()));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getNtpRedundantTo()));

        // The finished grid is added to this panel as its only content built here.
        add(dataPanel);
    }

    @Override
    public String getTitle() {
        return("Module Status");
    }
}
