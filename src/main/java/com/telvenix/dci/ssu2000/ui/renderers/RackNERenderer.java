/*
 * Shows the physical shelf view for a rack node and turns clicks on the shelf into tree
 * selections. On the first draw it captures the manager, its widget tree and its shared
 * SSU2000ShelfPanel, and registers itself as the shelf's action listener. Each draw then builds a
 * new titled back panel, points the shared shelf at the shelf number parsed from the node name,
 * and adds the result to the manager's white board.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class RackNERenderer
        implements ActionListener, IRenderer {

    /**
     * Replaced with a fresh back panel on every draw.
     */
    private JPanel backPanel = WidgetFactory.createNormalPanel();

    private static final String MAIN_SHELF = "Shelf 1-Main";

    private IInterfaceManager manager = null;
    private INodeView currentNode = null;
    private SSU2000ShelfPanel shelf = null;
    private IWidgetTree widgetTree = null;

    /**
     * Guards initialize, so the manager, tree and shelf are captured only from the first node view
     * drawn.
     */
    private boolean isInitialized = false;

    private void initialize(IInterfaceManager aManager) {
        this.manager = aManager;
        this.widgetTree = manager.getTree();
        this.shelf = (SSU2000ShelfPanel) manager.getShelfPanel();
        shelf.setActionListener(this);
        isInitialized = true;
    }

    @Override
    public void draw(INodeView aNodeView) {
        this.currentNode = aNodeView;

        if (!isInitialized) {
            initialize(aNodeView.getManager());
        }

        HelpAction helpaction = new HelpAction(aNodeView);

        HelpSystem.enableHelpKey(backPanel, helpaction.getHelpID());
        String nodeName = currentNode.toString();
        int shelfNumber = parseShelfNumber(nodeName);

        backPanel = WidgetFactory.createBackPanel();
        backPanel.setBorder(WidgetFactory.createTitledBorder("Physical View: " + nodeName));
        backPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 10));

        // A single shelf panel instance is reused across draws; it is re-pointed to this shelf
        // number and placed in the new back panel.
        shelf.setShelf(shelfNumber);

        backPanel.add(shelf);

        manager.getWhiteBoard().add(backPanel);
    }

    /**
     * Returns 1 for the main shelf name, compared after trimming. Any other name must hold a
     * single digit at index 6: "Shelf 2" gives the substring "2" and so 2. Only one character is
     * read. A null name becomes empty, so it, like any name shorter than seven characters, throws
     * StringIndexOutOfBoundsException, and a non-digit at that index throws NumberFormatException.
     */
    public static int parseShelfNumber(String nodeName) {
        int lResult = 1;
        String lCompare = nodeName;
        if (lCompare == null)
            lCompare = "";
        if (!MAIN_SHELF.equals(lCompare.trim())) {
            lResult = Integer.parseInt(lCompare.substring(6, 7)); // take the shelf
            // number from the node
            // name
        }
        return lResult;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The action command coming from the shelf is used as a node address to select in the
        // tree.
        widgetTree.selectNodeByAddress(ae.getActionCommand());
    }

}
