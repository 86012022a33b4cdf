/*
 * Shows one clickable shelf icon for each shelf the network element reports, tinted by that
 * shelf's LED alarm value and labelled with the shelf name. The main shelf is always tried.
 * Expansion shelves 1 to 4 are tried only when their type string is non-empty, and any shelf whose
 * LED value is empty is skipped. Clicking an icon selects the widget-tree node whose name equals
 * the trimmed shelf label, through the node view's manager.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.dciimages.RenderUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemStatusMessageWrapper;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * <code>ShelfPanel</code> display all the shelves configure in the SSU-2000
 * network element.
 * 
 */
public class ShelfPanel extends AbstractDisplayPanel
        implements IPanel, ISSU2000 {

    private int                     numberOfColumns;
    private int                     lastHeaderColumn = 0;
    private int                     lastColumn = 0;
    private int                     currentRow;
    private SystemStatusMessageWrapper messageWrapper;
    /**
     * Created at field initialisation, so it already exists when the constructor calls
     * setShelfColumns.
     */
    private JPanel                  shelfPanel = WidgetFactory.createNormalPanel();
    private INodeView           nodeView;

    public ShelfPanel(INodeView view, IMessageWrapper aMessage, String aName) {
        super(view, aMessage, aName);
        nodeView = view;
        // The message must be a SystemStatusMessageWrapper, or this cast throws
        // ClassCastException.
        messageWrapper = (SystemStatusMessageWrapper) aMessage;
        shelfPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        // When rows are set, GridLayout derives the column count as (n + 5) / 6. Up to five
        // shelves therefore give a single column, stacked from top to bottom.
        shelfPanel.setLayout(new GridLayout(6, 2));
        // The leading space shows in the title label, but ShelfButton trims it before the tree
        // lookup.
        setShelfColumns(" Shelf 1-Main", messageWrapper.getMainShelf());
        // The type getters must not return null, since equals is called on the result.
        if (!messageWrapper.getExpansionShelfType1().equals("")) {
            setShelfColumns("Shelf 2-Expansion", messageWrapper.getExpansionShelf1());
        }

        if (!messageWrapper.getExpansionShelfType2().equals("")) {
            setShelfColumns("Shelf 3-Expansion", messageWrapper.getExpansionShelf2());
        }

        if (!messageWrapper.getExpansionShelfType3().equals("")) {
            setShelfColumns("Shelf 4-Expansion", messageWrapper.getExpansionShelf3());
        }

        if (!messageWrapper.getExpansionShelfType4().equals("")) {
            setShelfColumns("Shelf 5-Expansion", messageWrapper.getExpansionShelf4());
        }

        shelfPanel.setOpaque(false);
        super.add(shelfPanel);
    }

    public ShelfPanel(INodeView view, IMessageWrapper aMessage) {
        this(view, aMessage, "ReadOnly");
    }

    @Override
    public String getTitle() {
        return "System Alarms";
    }

    private void setShelfColumns(String rackName, String anLEDvalue) {
        // An empty LED value means nothing is added for this shelf, even when its type was
        // present.
        if (!anLEDvalue.equals("")) {
            JPanel currentShelf = WidgetFactory.createNormalPanel();
            currentShelf.setLayout(new FlowLayout(FlowLayout.LEFT));
            currentShelf.add(createShelf(rackName, anLEDvalue));
            currentShelf.add(WidgetFactory.createTitleLabel(rackName));
            shelfPanel.add(currentShelf);
        }
    }

    private JButton createShelf(String rackName, String anLEDvalue) {
        // The raw LED value is mapped to a warning constant, which picks the tinted variant of the
        // shelf images.
        final String theLED = RenderUtility.getWarningConstant(anLEDvalue);
        return new ShelfButton(rackName, theLED);
    }

    /**
     * This is an inner class so that the click handler can reach the enclosing panel's nodeView.
     */
    class ShelfButton extends JButton implements ActionListener {
        String rack;

        public ShelfButton(String rackName, String anLEDvalue) {
            rack = rackName.trim();

            final ImageIcon shelfImage = DCIImages.renderImageIcon(anLEDvalue, "ssu-48.gif");
            final ImageIcon shelfRolloverImage = DCIImages.renderImageIcon(anLEDvalue, "ssu-48-rollover.gif");

            setFocusPainted(false);
            setContentAreaFilled(false);
            // The normal, pressed and selected states share one image and only rollover differs.
            // No content fill and a 1-pixel empty border leave just the image visible.
            setPressedIcon(shelfImage);
            setRolloverIcon(shelfRolloverImage);
            setSelectedIcon(shelfImage);
            setIcon(shelfImage);
            setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
            addActionListener(this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            IWidgetTree searchTree = nodeView.getManager().getTree();
            searchTree.selectNodeByName(rack);
        }
    }
}
