package com.telvenix.dci.sm.ui.views;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.popupmenus.IPopUpMenu;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.MutableTreeNode;

/**
 * A tree node that also renders itself and gives access to its message wrappers and the interface
 * manager. MutableTreeNode arrives both directly and through ITreeNode. notifyViewOfUpdate and
 * isMyNode come from several parents, and one implementation serves them all.
 */
public interface INodeView extends ITreeRenderer, IView, MutableTreeNode, ITreeNode, IDCI  {
    public static final String CONNECTION_STATUS = "ConnectionStatus";
    public static final String OPEN = "Open";
    public static final String PROCESSING = "Processing";
    public static final String ANOTHER_OPENED = "Another Opened";
    public static final String CLOSED = "Closed";
    public static final String NAME = "Name";
    
    /**
     * Returns the address associated with this Node
     * 
     * @return String The address string for this node
     */
    public String getAddress();
    
    public IMessageWrapper getMessageWrapperByInterface(String anInterface);
    /**
     * THAbstractVerifier looks up "InitialConfigInfoMessage" here and reads HardwarePart,
     * SoftwarePart and SoftwareRevision from the result without a null check. For that ID this
     * must return a wrapper whose HardwarePart and SoftwarePart are not null.
     */
    public IMessageWrapper getMessageWrapperByMessageID(String messageID);
    
    /**
     * Sets the tree renderer of this node.
     * 
     * @param renderer Defines how the node should be displayed in the tree.
     */
    public void setTreeRenderer(ITreeRenderer renderer);

    public ITreeRenderer getTreeRenderer();

    public void setRenderer(IRenderer renderer);

    public IRenderer getRenderer();

    /**
     * Sets up the communications between the message update and the view. This method should execute all or some
     * of this view's clickCommands. Also what happens if deleteNotify is true and this messageUpdate is deleted.
     * This viewer should remove itself as an notifyViewOfUpdate and delete the messageUpdate.
     */
    public void notifyViewOfUpdate();

    /**
     * gets the default click command associated with this node
     * 
     * @return IClickCommand the click command to execute if the node is clicked
     */
    public IClickCommand getClickCommand();

    /**
     * sets the click command associated with this node
     */
    public void setClickCommand(IClickCommand clickCommand);

    /**
     * sets the click command associated with this node and
     * indicates if we are to clear out the current click command and
     * have the view reset go back to the default command
     * 
     * @param clearCurrentCommand
     */
    public void setClickCommand(IClickCommand clickCommand, boolean clearCurrentCommand);

    /**
     * sets the click command associated with this node by string
     */
    public void setClickCommand(String clickCommand);

    /**
     * the default method for a node. Derived nodes should override this method if it requires specific behavior
     * for a specific node
     */
    public void executeClickCommand();

    /**
     * Will fire the specified command for the current node immediately
     * 
     * @param clickCommand Represent the command to execute immediately
     */
    public void fireCommand(IClickCommand clickCommand);

    public void setUpdateHandler(IViewHandler anUpdateHandler);

    public void removeUpdateHandler(IViewHandler aViewHandler);

    public void executeUpdateHandler();

    public void setName(String name);

    public String toString();

    public void draw();

    /**
     * Verifiers show their panels through getManager().getDialog(), so this must be usable while a
     * verifier is active.
     */
    public IInterfaceManager getManager();

    public Enumeration breadthFirstEnumeration();
    
    /**
     * The arguments after renderer match those of TreeCellRenderer.getTreeCellRendererComponent,
     * so a cell renderer can pass its call straight through.
     */
    public void draw(DefaultTreeCellRenderer renderer, JTree aTree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus);
    public boolean isMyNode();
    public void setSelected();
    
    /**
     * Determines if the type of the INodeView is the same as the given value.
     */
    boolean isType(String value);

    public void setType(INodeType aType);

    public INodeType getType();

    public void setProperty(String key, String value);

    public String getProperty(String string);
    
    public DefaultMutableTreeNode getTreeNode();
    public void setComponentHandler(IComponent component);
    
    public void reset();
    
    public String getPathAsString();
    
    public void emptyNodeViewVariables();
    public void redrawTree();
    public void removeNodeViewParent();
    
    public Vector getComponentHandler();
    public void setPopupMenu(IPopUpMenu popup);
    
}
