/*
 * Draws the physical view of a rack shelf on the manager's whiteboard and links shelf clicks back
 * to the tree. The first draw caches the manager, its tree and its shelf panel, and registers this
 * renderer as the shelf's action listener. Each draw maps the node name to a shelf number, builds
 * a new titled back panel, points the shared shelf panel at that shelf and adds it. A shelf
 * action's command string is used as a node address to select in the tree.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class RackNERenderer
implements ActionListener, IRenderer
{
    private JPanel backPanel = WidgetFactory.createNormalPanel();

    private static final String MAIN_SHELF = "Main Shelf";

    private IInterfaceManager manager = null;

    private INodeView currentNode = null;

    private PRR10ShelfPanel shelf = null;

    private IWidgetTree widgetTree = null;

    /**
     * Keeps initialize to the first draw, so the listener is registered only once per renderer.
     */
    private boolean isInitialized = false;

    private void initialize(IInterfaceManager aManager)
    {
        manager = aManager;
        widgetTree = manager.getTree();
        shelf = (PRR10ShelfPanel)manager.getShelfPanel();
        shelf.setActionListener(this);
        isInitialized = true;
    }

    public void draw(INodeView aNodeView)
    {
        currentNode = aNodeView;
        if (!isInitialized)
        {
            initialize(aNodeView.getManager());
        }
        String nodeName = currentNode.toString();
        int shelfNumber = parseShelfNumber(nodeName);

        backPanel = WidgetFactory.createBackPanel();
        backPanel.setBorder(WidgetFactory 
            .createTitledBorder("Physical View: " + nodeName));
        backPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 10)); 
        shelf.setShelf(shelfNumber); 
        // The one shelf panel is reused on every draw; adding it to the new back panel removes it
        // from any earlier Swing parent.
        backPanel.add(shelf);
        manager.getWhiteBoard().add(backPanel);
    }

    /**
     * @param nodeName the name of the shelf node
     * @return 1 for the main shelf, otherwise 2
     */
    public static int parseShelfNumber(String nodeName)
    {
        int lResult = 2;
        // Example: " Main Shelf " trims to "Main Shelf" and gives 1, while "Shelf B" or any other
        // name gives 2; a null name throws NullPointerException.
        if (nodeName.trim().equals(MAIN_SHELF))
            lResult = 1;
        return lResult;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Relies on widgetTree set by initialize, so shelf actions only reach here after a first
        // draw has registered this listener.
        widgetTree.selectNodeByAddress(ae.getActionCommand());
    }
}
