/*
 * Shows one module-status message as a small two-row grid: a header row of three column titles,
 * with a value row beneath it. Each value is read from the message wrapper and placed in the same
 * column as its title. The grid is built once in the constructor, and nothing rebuilds it
 * afterwards.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleStatusWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LRUModuleStatusPanel extends AbstractDisplayPanel {

    /**
     * One constraints object is reused for every cell, with gridx and gridy changed between adds.
     * This works because GridBagLayout.setConstraints stores a copy, so later changes do not move
     * cells already placed.
     */
    private GridBagConstraints c = new GridBagConstraints();
    ILRUModuleStatusWrapper messageWrapper;


    /**
     * Constructor for the LRUModuleStatusPanel object
     */
    public LRUModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        GridBagLayout aBag = new GridBagLayout();

        // The message must implement the module-status wrapper interface. Any other message type
        // fails here with a ClassCastException.
        messageWrapper = (ILRUModuleStatusWrapper) aMessage;

        JPanel panel = WidgetFactory.createNormalPanel();
        panel.setLayout(aBag);
        c.insets = new Insets(1, 1, 6, 6);

        c.fill = GridBagConstraints.HORIZONTAL;

        c.gridy = 0;
        c.gridx = 0;
        JLabel aLabel = WidgetFactory.createColumnHeadLabel("Module Status");
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);

        c.gridx = 1;
        aLabel = WidgetFactory.createColumnHeadLabel("Clock Source");
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);

        c.gridx = 2;
        aLabel = WidgetFactory.createColumnHeadLabel("CTAID");
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);

        // Values go in row 1, each under its title in the same column order.
        c.gridy = 1;
        c.gridx = 0;

        aLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getModuleStatus());
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);

        c.gridx = 1;
        aLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getClksrc());
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);

        c.gridx = 2;
        aLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getCtaid());
        aBag.setConstraints(aLabel, c);
        panel.add(aLabel);
        super.add(panel);
    }


    public LRUModuleStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        // Supplies the default panel name when the caller gives none.
        this(aNodeView, aMessage, "EditModuleStatusPanel");
    }

    public String getTitle() {
        return "Module Status";
    }

}
