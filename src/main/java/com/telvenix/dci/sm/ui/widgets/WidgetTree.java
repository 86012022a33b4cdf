package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.InterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.ErrorCommandHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.ComponentConnectionHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.ResetHandler;
import com.telvenix.dci.sm.ui.renderers.GenericTreeNodeRenderer;
import com.telvenix.dci.sm.ui.renderers.MasterRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.RetrieveConnectionsCommand;
import com.telvenix.dci.sm.ui.uitypes.ProtectedNodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Navigation tree holding the connections and their node views.
 */
public class WidgetTree extends JTree implements IWidgetTree, TreeSelectionListener, TreeExpansionListener, IDCI {

    /**
     * The interface manager this tree registers itself with.
     */
    InterfaceManager utility;
    /**
     * Keeps track of the model that gets applied to this instance.
     */
    DefaultTreeModel model;
    /**
     * The last tracked tree path, if any.
     */
    private TreePath lastKnownTreePath = null;
    /**
     * Static, so one value is shared by every WidgetTree and overwritten on each selection. It
     * stays "" until a node is selected and whenever the selected node has no
     * ConnectionInfoMessage.
     */
    static String selectedHost = "";

    /**
     * Constructor for WidgetTree
     *
     * @param aUtility The interface manager this tree registers itself with.
     */
    public WidgetTree(final InterfaceManager aUtility) {

        utility = aUtility;

        super.setRootVisible(false);

        DefaultTreeSelectionModel select = new DefaultTreeSelectionModel();

        select.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);

        super.setSelectionModel(select);

        super.setExpandsSelectedPaths(true);

        super.setShowsRootHandles(false);

        // A non-positive row height lets each row be as tall as its renderer asks, so rows can
        // differ in height.
        super.setRowHeight(-1);

        // These are application-wide look-and-feel defaults and apply to every tree that reads
        // them, not only this one.
        UIManager.put("Tree.leafIcon", DCIImages.getIcon("treeleaf.gif"));
        UIManager.put("Tree.openIcon", DCIImages.getIcon("treefolderopen.gif"));
        UIManager.put("Tree.closedIcon", DCIImages.getIcon("treefolderclosed.gif"));

        setBackground(WidgetFactory.getStandardBackgroundColor());

        setCellRenderer(new MasterRenderer());

        utility.setTree(this);
    }

    /**
     * Builds the root and connections nodes and installs the tree model.
     *
     * @param retrieveConnections whether to retrieve the connections right away.
     */
    public void initialize(boolean retrieveConnections) {
        NodeProxy errorProxy = new NodeProxy(utility);
        errorProxy.setAddress("ErrorCommand");
        errorProxy.setComponentHandler(new ResetHandler(errorProxy));
        errorProxy.setUpdateHandler(new ErrorCommandHandler());

        NodeProxy rootProxy = new NodeProxy(new StringMessage("Root"), utility);
        rootProxy.setAddress("Root");
        rootProxy.setComponentHandler(new ResetHandler(rootProxy));
        NodeView root = new NodeView(rootProxy);
        root.setName("Root");
        root.setType(new ProtectedNodeType());
        root.setComponentHandler(new ResetHandler(root));

        NodeProxy connectionProxy = new NodeProxy(new StringMessage("Connections"), utility);
        connectionProxy.setAddress("Connections");
        connectionProxy.setComponentHandler(new ResetHandler(connectionProxy));
        NodeView connection = new NodeView(connectionProxy);
        utility.setConnectionsNodeView(connection);
        connection.setName("Connections");
        connection.setTreeRenderer(new GenericTreeNodeRenderer());
        connection.setComponentHandler(new ResetHandler(connection));
        connection.setComponentHandler(new ComponentConnectionHandler(connection));

        root.add(connection);

        model = new DefaultTreeModel(root);

        super.setModel(model);

        // Listeners are attached only after the model is in place.
        addTreeSelectionListener(this);
        addTreeExpansionListener(this);

        if (retrieveConnections) {
            IClickCommand retrieve = new RetrieveConnectionsCommand();
            // Runs last, against the finished tree with its listeners attached.
            retrieve.execute(connectionProxy);
        }
    }

    /**
     * Takes care of updating the view when a new Node is expanded and selected.
     *
     * @param event The TreeExpansionEvent that was captured.
     */
    @Override
    public void treeExpanded(final TreeExpansionEvent event) {
        // Reacts only while something is selected. It then selects the path that was just expanded
        // instead of keeping the old selection.
        if ((event.getSource() != null) && (super.getLastSelectedPathComponent() != null)) {
            expandAndSelectPath(event.getPath());
        }
    }

    @Override
    public void treeCollapsed(final TreeExpansionEvent event) {
    }

    /**
     * Returns a String representing the path that is traveled before reaching
     * the specified INodeView.
     *
     * @param aNodeView The node you want the path for.
     * @return String A String representing the path to the provided
     *         INodeView.
     */
    public String getNavigationPath(final INodeView aNodeView) {
        String lPathString = getNodePath(aNodeView).toString();

        // TreePath.toString gives "[Root, Connections, X]". Splitting on brackets and commas
        // yields "Root", " Connections" and " X". The root is skipped and the rest joined with the
        // leading spaces kept, giving " Connections -  X". A name holding a comma or bracket
        // splits into extra parts.
        StringTokenizer lPathTokenizer = new StringTokenizer(lPathString, "[],");

        StringBuffer lReturn = new StringBuffer();

        lPathTokenizer.nextToken();

        while (lPathTokenizer.hasMoreTokens()) {
            lReturn.append(lPathTokenizer.nextToken());

            if (lPathTokenizer.hasMoreTokens()) {
                lReturn.append(" - ");
            }
        }

        return (lReturn.toString());
    }

    /**
     * Returns a TreePath representing the path from the root to the given
     * INodeView.
     *
     * @param aNode The node you want the path for.
     * @return TreePath The path to the provided INodeView.
     */
    @Override
    public TreePath getNodePath(final TreeNode aNode) {
        return (new TreePath(model.getPathToRoot(aNode)));
    }

    /**
     * Marks the newly selected node as selected.
     *
     * @param e the selection event.
     */
    @Override
    public void valueChanged(final TreeSelectionEvent e) {
        if (super.getLastSelectedPathComponent() != null) {
            setNodeSelected();
        }
    }

    /**
     * Notifies the model that the structure below the node changed.
     *
     * @param aNode the changed node.
     */
    @Override
    public void nodeStructureChanged(final TreeNode aNode) {
        model.nodeStructureChanged(aNode);
    }

    /**
     * Notifies the model that the node changed.
     *
     * @param aNode the changed node.
     */
    public void nodeChanged(final TreeNode aNode) {
        model.nodeChanged(aNode);
    }

    /**
     * Expands and selects the given path.
     *
     * @param aPath the path to select.
     */
    @Override
    public void setSelection(final TreePath aPath) {
        // As in expandAndSelectPath, the listener runs setNodeSelected for a changed selection.
        boolean lAlreadySelected = aPath.equals(super.getSelectionPath());
        super.expandPath(aPath);
        super.setSelectionPath(aPath);
        if (lAlreadySelected) {
            setNodeSelected();
        }
    }

    /**
     * Returns a Collection of DefaultMutableTreeNodes, if any.
     *
     * @param aNodeType the type of node being searched for.
     * @return Collection A Collection of DefaultMutableTreeNodes which are of
     *         type aNodeType.
     */
    public Collection getNodesOfType(final String aNodeType) {
        INodeView rootNode = (INodeView) model.getRoot();
        Enumeration e = rootNode.breadthFirstEnumeration();
        // Only the requested type is trimmed. Every node in the tree must be an INodeView or the
        // cast throws, and the root itself is included.
        String nodeType = aNodeType.trim();
        Collection theNodes = new LinkedList();

        while (e.hasMoreElements()) {
            Object obj = e.nextElement();

            if (obj != null) {
                INodeView node = (INodeView) obj;

                if (node.isType(nodeType)) {
                    theNodes.add(node);
                }
            }
        }

        return (theNodes);
    }

    /**
     * Returns the first INodeView with the given name, or null
     *
     * @param aNodeName The name of the node requested.
     * @return INodeView Returns the first INodeView object with the same name.
     */
    @Override
    public INodeView getNodeViewByName(final String aNodeName) {
        return ((INodeView) getNodeByName(aNodeName));
    }

    /**
     * Returns the first node whose name matches, ignoring case, or null.
     *
     * @param aNodeName The name of the node requested.
     * @return DefaultMutableTreeNode
     */
    public DefaultMutableTreeNode getNodeByName(final String aNodeName) {
        INodeView rootNode = (INodeView) model.getRoot();
        Enumeration e = rootNode.breadthFirstEnumeration();
        // Matches on the node's toString, trimmed and ignoring case. The search is breadth-first
        // from the root, so among duplicate names the shallowest match wins. A null name throws
        // NullPointerException.
        String nodeName = aNodeName.trim();

        while (e.hasMoreElements()) {
            Object obj = e.nextElement();

            if (obj != null) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;

                if (nodeName.equalsIgnoreCase(obj.toString().trim())) {
                    return (node);
                }
            }
        }

        return (null);
    }

    /**
     * Returns a DefaultMutableTreeNode with the given AID, if any.
     *
     * @param anAID The AID of the requested node.
     * @return DefaultMutableTreeNode The node that matches the give AID.
     */
    public DefaultMutableTreeNode getNodeByAddress(final String anAID) {
        INodeView rootNode = (INodeView) model.getRoot();
        Enumeration e = rootNode.breadthFirstEnumeration();

        while (e.hasMoreElements()) {
            Object obj = e.nextElement();

            if (obj != null) {
                INodeView nodeView = (INodeView) obj;

                // Addresses compare ignoring case. A node with a null address never matches, and a
                // null anAID throws NullPointerException.
                if (anAID.equalsIgnoreCase(nodeView.getAddress())) {
                    return ((DefaultMutableTreeNode) obj);
                }
            }
        }

        return (null);
    }

    /**
     * Removes the specified node and all of its children if they exist.
     * Updates the tree at the parent node location.
     *
     * @param aName Name of the node to remove.
     */
    public void removeNodeByName(final String aName) {
        DefaultMutableTreeNode lNode = getNodeByName(aName);

        // Throws NullPointerException when no node has that name.
        TreeNode lParentNode = lNode.getParent();

        DefaultTreeModel lModel = (DefaultTreeModel) getModel();

        lNode.removeFromParent();

        lModel.nodeStructureChanged(lParentNode);
    }

    /**
     * Removes the last node in breadth-first order unless its parent is the root.
     */
    public void removeNode() {
        DefaultTreeModel lModel = (DefaultTreeModel) getModel();

        INodeView rootNode = (INodeView) lModel.getRoot();

        Enumeration e = rootNode.breadthFirstEnumeration();
        DefaultMutableTreeNode childNode = null;

        // Ends on the last node in breadth-first order, which lies at the deepest level.
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();

            if (obj != null) {
                childNode = (DefaultMutableTreeNode) obj;
            }
        }

        DefaultMutableTreeNode lParentNode = (DefaultMutableTreeNode) childNode.getParent();


        // Direct children of the root, such as the Connections node, are never removed here.
        if (lParentNode != rootNode) {
            childNode.removeFromParent();
            lModel.nodeStructureChanged(lParentNode);
        }
    }

    /**
     * Prunes the children of the parent of the node with the given AID.
     *
     * @param anAID The AID of the node.
     */
    public void pruneTreeByAddress(final String anAID) {
        DefaultMutableTreeNode lNode = getNodeByAddress(anAID);

        // Removes every child of the matched node's parent, the matched node included. Throws
        // NullPointerException when no node has that address.
        pruneParentNode(lNode);
    }

    /**
     * Removes the specified nodes children if it does exist.
     * Updates the tree at that node.
     *
     * @param theNodeName Name of the node to get the children of.
     */
    public void pruneChildrenOfName(final String theNodeName) {
        DefaultMutableTreeNode lNode = getNodeByName(theNodeName);

        // An unknown name is ignored here, since pruneChildrenNodes returns on null.
        // pruneTreeByName throws in the same case.
        pruneChildrenNodes(lNode);
    }

    /**
     * Prunes the children of the parent of the node with the given name.
     *
     * @param aName Name of the node.
     */
    public void pruneTreeByName(final String aName) {
        DefaultMutableTreeNode lNode = getNodeByName(aName);

        pruneParentNode(lNode);
    }

    /**
     * Removes the children of the named node without notifying the model.
     *
     * @param aName Name of the node.
     */
    public void pruneTreeByNameWithoutNotification(final String aName) {
        DefaultMutableTreeNode lNode = getNodeByName(aName);

        pruneParentNodeWithoutNotification(lNode);
    }

    /**
     * Selects the node with the specified name.
     *
     * @param aNodeName The name of the node to be selected.
     */
    @Override
    public void selectNodeByName(final String aNodeName) {
        DefaultMutableTreeNode lNode = getNodeByName(aNodeName);

        // Throws NullPointerException when no node has that name.
        TreePath lPath = new TreePath(lNode.getPath());

        expandAndSelectPath(lPath);
    }

    /**
     * Selects the node with the specified AID.
     *
     * @param anAID The AID of the node to be selected.
     */
    @Override
    public void selectNodeByAddress(final String anAID) {
        DefaultMutableTreeNode lNode = getNodeByAddress(anAID);

        // Throws NullPointerException when no node has that address.
        TreePath lPath = new TreePath(lNode.getPath());

        expandAndSelectPath(lPath);
    }

    /**
     * Makes the path visible, expands and selects it, and scrolls to it.
     *
     * @param aPath the path to select.
     */
    public void expandAndSelectPath(final TreePath aPath) {
        // setSelectionPath fires valueChanged, which calls setNodeSelected, only when the
        // selection changes, so the call below runs only for a path that was selected already.
        boolean lAlreadySelected = aPath.equals(super.getSelectionPath());
        // makeVisible expands the ancestors, and expandPath then opens the node itself. Scrolling
        // comes last so it uses the expanded layout.
        super.makeVisible(aPath);
        super.expandPath(aPath);
        super.setLeadSelectionPath(aPath);
        super.setSelectionPath(aPath);
        if (lAlreadySelected) {
            setNodeSelected();
        }
        super.scrollPathToVisible(aPath);
    }

    /**
     * Prunes all children of the given node's parent.
     *
     * @param aParentNode the node whose parent gets pruned.
     */
    public void pruneParentNode(final DefaultMutableTreeNode aParentNode) {
        DefaultMutableTreeNode lParentsParent = (DefaultMutableTreeNode) aParentNode.getParent();

        pruneChildrenNodes(lParentsParent);
    }

    /**
     * Removes all children of the node, clears its renderer and selects it.
     *
     * @param aNodeToPruneFrom the node to prune; nothing happens if null.
     */
    public void pruneChildrenNodes(final DefaultMutableTreeNode aNodeToPruneFrom) {
        if (aNodeToPruneFrom == null) {
            return;
        }

        TreePath aNodeToPruneFromPath = new TreePath(aNodeToPruneFrom.getPath());

        aNodeToPruneFrom.removeAllChildren();

        INodeView lParentView = (INodeView) aNodeToPruneFrom;

        lParentView.setRenderer(null);

        DefaultTreeModel lModel = (DefaultTreeModel) getModel();

        // Notified before selecting so the tree drops the removed rows first.
        lModel.nodeStructureChanged(aNodeToPruneFrom);

        expandAndSelectPath(aNodeToPruneFromPath);
    }

    /**
     * Removes all children of the node without notifying the model.
     *
     * @param aParentNode the node to prune.
     */
    public void pruneParentNodeWithoutNotification(final DefaultMutableTreeNode aParentNode) {
        DefaultMutableTreeNode lParentsParent = (DefaultMutableTreeNode) aParentNode.getParent();

        TreePath lParentPath = new TreePath(lParentsParent);

        // The model is not notified, so the tree's view stays out of step with this node until
        // nodeStructureChanged is called for it.
        aParentNode.removeAllChildren();
    }

    /**
     * Sets the selected node.
     */
    private void setNodeSelected() {
        INodeView selectedNode = (INodeView) super.getLastSelectedPathComponent();

        if (selectedNode != null) {
            selectedNode.setSelected();

            // Runs once for each selection, and again when a selected path is selected anew.
            selectedNode.executeClickCommand();

            IMessageWrapper connectionWrapper = selectedNode.getMessageWrapperByMessageID("ConnectionInfoMessage");

            if (connectionWrapper != null) {
                IStringMessage connectionInfo = connectionWrapper.getWrapperMessage();

                String host = connectionInfo.getString("Host");

                this.selectedHost = host;
            } else {
                this.selectedHost = "";
            }
        }
    }

    /**
     * Returns the host name of the currently selected node, if any.
     *
     * @return String The name of the currently selected host Node; an empty
     *         String otherwise.
     */
    public static String getSelectedHost() {
        return (selectedHost);
    }

    /**
     * Sets the lastKnownTreePath by reference. Sets to null if TreePath passed
     * in is null.
     *
     * @param aPath The path to track.
     */
    public void setLastTreePath(final TreePath aPath) {
        lastKnownTreePath = aPath;
    }

    /**
     * Returns a TreePath representing the last known selected path (if any;
     * null otherwise).
     *
     * @return TreePath The last tracked path.
     */
    public TreePath getLastTreePath() {
        return (lastKnownTreePath);
    }

    /**
     * Inserts the card before the first slot node whose address is bigger.
     *
     * @param aCardToInsert the card node to insert.
     */
    public void insertCardNodeView(final INodeView aCardToInsert) {
        DefaultMutableTreeNode connectionNode = (DefaultMutableTreeNode) utility.getConnection();
        Enumeration nodes = connectionNode.breadthFirstEnumeration();

        while (nodes.hasMoreElements()) {
            INodeView currentNode = (INodeView) nodes.nextElement();

            // Only nodes whose address starts with "S" are compared, and every node under the
            // connection must have a non-null address. Breadth-first order checks shallower slots
            // before deeper ones.
            if (currentNode.getAddress().startsWith("S")) {
                INodeView biggerNode = compareNodesByAddress(currentNode, aCardToInsert);

                // Only a strictly bigger slot takes the card's place, because equal addresses
                // return the card. If no slot under the connection is bigger, the card is not
                // inserted at all.
                if (biggerNode == currentNode) {
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) currentNode.getParent();
                    int indexOf = parent.getIndex(currentNode);

                    parent.insert(aCardToInsert, indexOf);
                    nodeStructureChanged(parent);
                    break;
                }
            }
        }
    }

    /**
     * Returns the first node if its address is bigger, the second otherwise.
     *
     * @param firstNode
     * @param secondNode
     * @return INodeView
     */
    private INodeView compareNodesByAddress(final INodeView firstNode, final INodeView secondNode) {
        int[] firstValue = getValues(firstNode);
        int[] secondValue = getValues(secondNode);

        // Compares the first number, then the second. Equal addresses return the second node.
        if (firstValue[0] > secondValue[0]) {
            return (firstNode);
        } else if ((firstValue[0] == secondValue[0]) && (firstValue[1] > secondValue[1])) {
            return (firstNode);
        } else {
            return (secondNode);
        }
    }

    /**
     * Parses the two numbers of the node's address; both are 0 if missing.
     *
     * @param aNode
     * @return int[]
     */
    private int[] getValues(final INodeView aNode) {
        // The delimiters are each of the characters S, comma and A, not the string "S,A". So
        // "S3A12" splits into "3" and "12" and gives {3, 12}, and "S3,A12" gives the same. Tokens
        // after the second are ignored, and a non-numeric token throws NumberFormatException.
        StringTokenizer tokens = new StringTokenizer(aNode.getAddress(), "S,A");

        int[] values = new int[2];

        // An address with fewer than two numbers, such as "S3", counts as {0, 0} and so sorts
        // before every two-number address.
        if (tokens.countTokens() > 1) {
            values[0] = Integer.parseInt(tokens.nextToken());
            values[1] = Integer.parseInt(tokens.nextToken());

            return (values);
        } else {
            values[0] = 0;
            values[1] = 0;

            return (values);
        }
    }
}
