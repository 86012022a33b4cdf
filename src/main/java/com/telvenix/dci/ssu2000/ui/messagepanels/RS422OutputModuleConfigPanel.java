/*
 * Displays an RS422 output module's three settings as a fixed header row over a value row. All of
 * it is built in the constructor from the config wrapper, so the panel shows the values as they
 * were at construction.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class RS422OutputModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000 {
    IRS422OutputModuleConfig messageWrapper;

    public RS422OutputModuleConfigPanel(INodeView aNodeView, IRS422OutputModuleConfig aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;

        JPanel myPanel = WidgetFactory.createNormalPanel();
        super.add(myPanel);

        // Two rows of three cells with a 5-pixel horizontal gap and no vertical gap. The three
        // captions fill row one, so the three values added after must follow the same order to sit
        // under them.
        GridLayout glo = new GridLayout(2, 3);
        glo.setHgap(5);

        myPanel.setLayout(glo);
        // Add the parts in a particular format
        myPanel.add(WidgetFactory.createDisplayLabel("Mode"));
        myPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
        myPanel.add(WidgetFactory.createDisplayLabel("FLTMode"));

        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClockBypass()));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFLTMode()));

    }

    public RS422OutputModuleConfigPanel(INodeView aNodeView, IRS422OutputModuleConfig aMessage) {
        // The short constructor supplies "EditRS422OutputModuleConfigPanel" as the panel name.
        this(aNodeView, aMessage, "EditRS422OutputModuleConfigPanel");
    }

    public String getTitle() {
        return "Module Parameters";
    }

}
