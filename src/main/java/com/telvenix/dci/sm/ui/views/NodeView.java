/*
 * A Swing tree node that stands for one element reached through an INodeProxy and carries the UI
 * behavior attached to it: a name and string properties, a click command, two renderers, a node
 * type that may install a pop-up menu, and update observers. The constructor caches the proxy's
 * manager, bus and widget tree and registers itself with the proxy, so the proxy must already have
 * a manager. Updates enter through notifyViewOfUpdate, which refreshes or restores the tree
 * selection and then runs every update handler; clicks go from executeClickCommand to the proxy.
 * emptyNodeViewVariables nulls every reference, so it should run only once the view is no longer
 * used.
 */
package com.telvenix.dci.sm.ui.views;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.TimeHubRetrieveProgressDialog;
import com.telvenix.dci.sm.ui.popupmenus.IPopUpMenu;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.renderers.NullRenderer;
import com.telvenix.dci.sm.ui.renderers.NullTreeRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.uitypes.nullType;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class NodeView extends DefaultMutableTreeNode
    implements INodeView, IView, IComponent {

  public static final String POP_UP_MENU = "PopUpMenu";

  /**
   * Shared null-object command; the setters substitute it for null so click handling need not test
   * for null.
   */
  public static final IClickCommand NULL_CLICK_COMMAND = new NullCommand();

  public static final String NO_NAME = "No Name";

  public static final IRenderer NULL_RENDERER = new NullRenderer();

  public static final ITreeRenderer NULL_TREE_RENDERER = new NullTreeRenderer();

  private IClickCommand clickCommand = NULL_CLICK_COMMAND;

  private IRenderer renderer = NULL_RENDERER;

  /**
   * String properties keyed by name; the constructor seeds "Name" with NO_NAME, and toString
   * returns that entry, which DefaultTreeCellRenderer shows as the node label.
   */
  private HashMap properties = new HashMap();

  // Objects that will respond to this view's NotifyOfUpdate command
  private HashMap updateHandlers = new HashMap();

  private Vector storedChildren = new Vector();

  // components registered for this view and plugged into the component bus
  private Vector componentHandler = new Vector();

  private ITreeRenderer treeRenderer = NULL_TREE_RENDERER;

  private IInterfaceManager manager;

  private WidgetTree widgetTree;

  private INodeProxy nodeProxy;

  private int currentNode = 0;

  private IComponentBus componentBus;

  private TreePath currentPath;

  private INodeType myType = new nullType();

  boolean debug = false;

  /**
   * When false, executeClickCommand clears the command after one run, so each command fires once;
   * only the two-argument setClickCommand changes it.
   */
  boolean repeatable = false;

  public NodeView(INodeProxy aProxy) {
    debug = false;
    if (debug)
      DCILog.debug("NodeView:NodeView: " + aProxy);
    nodeProxy = aProxy;
    manager = nodeProxy.getManager();
    componentBus = manager.getBus();
    widgetTree = manager.getTree();
    nodeProxy.addViewer(this);
    properties.put("Name", NO_NAME);
  }

  /**
   * The method getMessageWrapperByInterface gets a message wrapper connected to
   * a particular interface
   * 
   * @param interfaceName
   * @return the wrapper
   */
  public IMessageWrapper getMessageWrapperByInterface
      (String interfaceName) {
    if (debug)
      DCILog.debug("NodeView:getMessageWrapperByInterface: "
          + interfaceName);

    return nodeProxy.getMessageWrapperByInterface(interfaceName);
  }

  public IMessageWrapper getMessageWrapperByMessageID(String aMessageID) {
    if (debug)
      DCILog.debug("NodeView:getMessageWrapperByMessageID: "
          + aMessageID);
    return nodeProxy.getMessageWrapperByMessageID(aMessageID);
  }

  public void setTreeRenderer(ITreeRenderer aTreeRenderer) {
    if (debug)
      DCILog.debug("NodeView:setTreeRenderer: " + aTreeRenderer);
    treeRenderer = aTreeRenderer;
  }

  public ITreeRenderer getTreeRenderer() {
    if (debug)
      DCILog.debug("NodeView:getTreeRenderer: " + treeRenderer);
    return treeRenderer;
  }

  public void setRenderer(IRenderer aRenderer) {
    if (debug)
      DCILog.debug("NodeView:setRenderer: " + aRenderer);
    renderer = aRenderer;
    // Setting a renderer also hands this view to the current type through setNodeView.
    myType.setNodeView(this);
  }

  public IRenderer getRenderer() {
    if (debug)
      DCILog.debug("NodeView:getRenderer: " + renderer);
    return renderer;
  }

  public boolean isValidTreeRenderer() {
    if (debug)
      DCILog.debug("NodeView:isValidTreeRenderer: "
          + treeRenderer.isValidTreeRenderer());
    return treeRenderer.isValidTreeRenderer();
  }

  public void notifyViewOfUpdate() {
    if (debug)
      DCILog.debug("NodeView:notifyViewOfUpdate: ");
    // Reads the AID field from the wrapper for the proxy's own message ID; this runs before either
    // branch below.
    String tempAid = nodeProxy.getMessageWrapperByMessageID(
        nodeProxy.getMessageID()).getWrapperMessage().getString("AID").toString();
    String aid = "";
    if (SynCraftConfig.getNeType()
        .equalsIgnoreCase("TIMEHUB") && IDCI.treeMap.get("AID") != null) {
      // Keeps the first six characters plus the last one, e.g. "SLOT-1-12" gives "SLOT-1" + "2" =
      // "SLOT-12"; a shorter AID leaves aid empty, which cannot match a stored non-empty AID.
      if (tempAid.length() >= 6) {
        aid = tempAid.substring(0, 6)
            + tempAid.substring(tempAid.length() - 1, tempAid.length());
      }
    }
    // The stored selection is restored only for a TIMEHUB element whose derived AID equals the
    // stored one and whose stored command count is zero or below; otherwise only this node is
    // refreshed.
    if (SynCraftConfig.getNeType().equalsIgnoreCase("TIMEHUB")
        && IDCI.treeMap.get("AID") != null
        && IDCI.treeMap.get("NoOfCommands") != null
        && IDCI.treeMap.get("AID").equals(aid)
        && ((Integer) IDCI.treeMap.get("NoOfCommands")).intValue() <= 0) {
      if (IDCI.treeMap.get("SelectionModel") != null
          && IDCI.treeMap.get("SelectionModel") != "") {

        // Reinstates the saved selection model, expands to and redraws the last selected node,
        // then hides, disposes and removes the progress dialog kept under the same key.
        widgetTree.setSelectionModel((TreeSelectionModel) IDCI.treeMap
            .get("SelectionModel"));
        widgetTree.setExpandsSelectedPaths(true);
        // The cast requires the last selected tree component to be a NodeView.
        NodeView lastSelCmp = (NodeView) widgetTree
            .getLastSelectedPathComponent();
        widgetTree
            .expandAndSelectPath(widgetTree.getNodePath(lastSelCmp));
        widgetTree.nodeChanged(lastSelCmp);
        lastSelCmp.setSelected();
        widgetTree.updateUI();
        if (IDCI.PROGRESS_DIALOG.containsKey("SelectionModel")) {
          TimeHubRetrieveProgressDialog dialog = (TimeHubRetrieveProgressDialog) IDCI.PROGRESS_DIALOG
              .get("SelectionModel");
          dialog.setVisible(false);
          dialog.dispose();
          IDCI.PROGRESS_DIALOG.remove("SelectionModel");
        }
      }
    } else {
      // nodeChanged repaints this node's label; the renderer draw only happens when this node is
      // the tree's current selection.
      widgetTree.nodeChanged(this);
      if (isMyNode()) {
        this.setSelected();
      }
    }
    // Handlers run after the tree work in both branches.
    executeUpdateHandler();
  }

  public IClickCommand getClickCommand() {
    if (debug)
      DCILog.debug("NodeView:getClickCommand: " + clickCommand);
    return clickCommand;
  }

  public void setClickCommand(IClickCommand aCommand) {
    if (debug)
      DCILog.debug("NodeView:setClickCommand: " + aCommand);
    clickCommand = aCommand;
    if (clickCommand == null)
      clickCommand = NULL_CLICK_COMMAND;
  }

  /**
   * Same as the one-argument form but also sets whether the command survives execution; the
   * one-argument form leaves that flag as it was.
   */
  public void setClickCommand(IClickCommand aCommand, boolean arepeatable) {
    if (debug)
      DCILog.debug("NodeView:setClickCommand: " + aCommand);
    repeatable = arepeatable;
    clickCommand = aCommand;
    if (clickCommand == null)
      clickCommand = NULL_CLICK_COMMAND;
  }

  public void setClickCommand(String aCommand) {
    if (debug)
      DCILog.debug("NodeView:setClickCommand: " + aCommand);
    // Cleared first, so if loading, casting or initialize fails the old command is gone and the
    // node keeps the null command, with the failure only logged.
    clickCommand = NULL_CLICK_COMMAND;

    try {
      // Needs a fully qualified class name with a public no-argument constructor, and the instance
      // is initialized with this view before it is installed.
      IClickCommand newCommand = (IClickCommand) Class
          .forName(aCommand).newInstance();
      newCommand.initialize(this);
      setClickCommand(newCommand);
    } catch (Exception e) {
      DCILog.debug("UI command not found: " + e.getMessage());
    }
  }

  public void executeClickCommand() {
    if (debug)
      DCILog.debug("NodeView:executeClickCommand: ");
    if (clickCommand.isValidClickCommand()) {
      IClickCommand executeCommand = getClickCommand();
      if (debug)
        DCILog.debug("     executeCommand: " + executeCommand);
      // The command is cleared before it is fired, so a non-repeatable command is consumed even if
      // firing throws, and later clicks do nothing until a new command is set.
      if (!repeatable)
        setClickCommand(NULL_CLICK_COMMAND);
      nodeProxy.fireCommand(executeCommand);
    }
  }

  public void fireCommand(IClickCommand fireCommand) {
    if (debug)
      DCILog.debug("NodeView:fireCommand: " + fireCommand);
    nodeProxy.fireCommand(fireCommand);
  }

  public void setType(INodeType aType) {
    if (debug)
      DCILog.debug("NodeView:setType: " + aType);
    myType = aType;
    // Each type change tries to build and start the type's pop-up menu.
    setTriggerMenu();
  }

  public INodeType getType() {
    if (debug)
      DCILog.debug("NodeView:getType: " + myType);
    return myType;
  }

  public boolean isType(String theTypeToCheck) {
    if (debug)
      DCILog.debug("NodeView:isType: " + theTypeToCheck);
    return myType.isType(theTypeToCheck);
  }

  public void setName(String aName) {
    if (debug)
      DCILog.debug("NodeView:setName: " + aName);
    properties.put("Name", aName);
  }

  public String toString() {
    return (String) properties.get("Name");
  }

  public void draw() {
    if (debug)
      DCILog.debug("NodeView:draw1: " + renderer);
    // The wait cursor is shown on the frame only while the renderer draws.
    getManager().getJFrame().getContentPane().setCursor(
        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    if (renderer != null)
      renderer.draw(this);
    getManager().getJFrame().getContentPane().setCursor(
        Cursor.getDefaultCursor());
  }

  public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value,
      boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    if (debug)
      DCILog.debug("NodeView:draw2: " + currentCell);
    // Cell drawing is delegated only when the tree renderer reports itself valid; otherwise the
    // cell keeps the default renderer's look.
    if (treeRenderer.isValidTreeRenderer())
      treeRenderer.draw(currentCell, tree, value, selected, expanded, leaf, row,
          hasFocus);
  }

  public String getAddress() {
    String addr = "No Address";
    // Returns "No Address" when there is no proxy, as after emptyNodeViewVariables.
    if (nodeProxy != null)
      addr = nodeProxy.getAddress();
    if (debug)
      DCILog.debug("NodeView:getAddress: " + addr);
    return addr;
  }

  public void setSelected() {
    if (debug)
      DCILog.debug("NodeView:setSelected: ");
    this.draw();
  }

  public boolean isMyNode() {
    if (debug)
      DCILog.debug("NodeView:isMyNode: ");
    // Compares by identity with the manager's tree selection.
    if (manager.getTree().getLastSelectedPathComponent() == this) {
      return true;
    } else {
      return false;
    }
  }

  public void removeUpdateHandler(IViewHandler aHandler) {
    if (debug)
      DCILog.debug("NodeView:removeUpdateHandler: " + aHandler);
    // Removes by class name, so it drops whichever handler of that class is registered, not
    // necessarily this instance.
    updateHandlers.remove(aHandler.getClass().getName());
  }

  /**
   * The method setUpdateHandler add an observer for this view.
   * 
   * @param aHandler
   * IViewHandler - the observer to add
   */
  public void setUpdateHandler(IViewHandler aHandler) {
    if (debug)
      DCILog.debug("NodeView:setUpdateHandler: " + aHandler);
    // Keyed by class name, so at most one handler per class is kept; registering a second instance
    // of the same class replaces the first.
    updateHandlers.put(aHandler.getClass().getName(), aHandler);
  }

  /**
   * Method executeUpdateHandler. Execute all registered observers handlers
   */
  public void executeUpdateHandler() {
    if (debug)
      DCILog.debug("NodeView:executeUpdateHandler: ");
    // Iterates a snapshot array, so a handler that adds or removes handlers during execute does
    // not disturb this loop; the order follows the HashMap and is unspecified.
    Object[] handlers = updateHandlers.values().toArray();
    for (int i = 0; i < handlers.length; i++) {
      IViewHandler handler = (IViewHandler) handlers[i];
      if (debug)
        DCILog.debug("handler: " + handler);
      handler.execute(nodeProxy, this);
    }
  }

  public void setProperty(String key, String aValue) {
    if (debug)
      DCILog.debug("NodeView:setProperty:key " + key + "   aValue: " + aValue);
    properties.put(key, aValue);
  }

  public String getProperty(String aKey) {
    if (debug)
      DCILog.debug("NodeView:getProperty: " + aKey);
    // Returns null for an unknown key; the cast holds because setProperty and setName store only
    // strings.
    return (String) properties.get(aKey);
  }

  /**
   * The method setPopupMenu adds a popup menu to the view
   * 
   * @param thePopupMenu
   * IPopUpMenu - the menu to set
   */
  public void setPopupMenu(IPopUpMenu thePopupMenu) {
    if (debug)
      DCILog.debug("NodeView:setPopupMenu: " + thePopupMenu);
    // The menu attaches itself through start; the view keeps no reference to it.
    thePopupMenu.start(this);
  }

  private void setTriggerMenu() {
    if (debug)
      DCILog.debug("NodeView:setTriggerMenu: ");
    // Types whose generic type is "Generic" get no trigger menu, and neither does an empty menu
    // type.
    if (myType.getGenericType().equals("Generic"))
      return;
    try {
      String lMenuType = myType.getMenuType();
      if (!lMenuType.equals("")) {
        // The class name is the menu type plus "PopUpMenu", e.g. "Card" gives
        // "ui.popupmenus.CardPopUpMenu" resolved by WidgetFactory, then the full com.telvenix
        // package path if the first cannot be loaded.
        String menuName = WidgetFactory
            .resolveUIPath("ui.popupmenus." + lMenuType
                + POP_UP_MENU);
        Class triggerMenuToInstance = getClass(menuName);
        if (triggerMenuToInstance == null) {
          menuName = WidgetFactory
              .resolveUIPath("com.telvenix.dci.sm.ui.popupmenus." + lMenuType
                  + POP_UP_MENU);
          triggerMenuToInstance = getClass(menuName);
        }

        // If neither name loads, the class is null and the call throws; the catch below leaves the
        // view without a menu.
        IPopUpMenu startMenu = (IPopUpMenu) triggerMenuToInstance
            .newInstance();
        startMenu.start(this);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Overloads Object.getClass by its String parameter and returns null instead of throwing when
   * the class cannot be loaded.
   */
  private Class getClass(String classToGet) {
    if (debug)
      DCILog.debug("NodeView:getClass: " + classToGet);
    Class classToReturn = null;
    try {
      classToReturn = Class.forName(classToGet);
    } catch (Exception e) {
      return null;
    }
    return classToReturn;
  }

  public IInterfaceManager getManager() {
    if (debug)
      DCILog.debug("NodeView:getManager: " + manager);
    return manager;
  }

  public void reset() {
    if (debug)
      DCILog.debug("NodeView:reset: ");
    // Swaps in the shared null renderer and draws with it at once.
    renderer = NULL_RENDERER;
    renderer.draw(this);
  }

  public void setComponentHandler(IComponent aHandler) {
    if (debug)
      DCILog.debug("NodeView:setComponentHandler: " + aHandler);
    // No duplicate check: the same handler added twice appears twice in the vector and is passed
    // to plug twice.
    componentHandler.add(aHandler);
    componentBus.plug(aHandler);
  }

  public DefaultMutableTreeNode getTreeNode() {
    if (debug)
      DCILog.debug("NodeView:getTreeNode: " + this);
    return this;
  }

  /**
   * Joins trimmed node names below the root with "-", e.g. root, "Shelf 1", " Card 2 " gives
   * "Shelf 1-Card 2"; a root node gives an empty string.
   */
  public String getPathAsString() {
    if (debug)
      DCILog.debug("NodeView:getPathAsString: ");
    StringBuffer lReturn = new StringBuffer();
    // Index 0 is the tree root, which the loop skips.
    TreeNode[] nodes = super.getPath();
    for (int i = 1; i < nodes.length; i++) {
      //NEED TO TRIM OUT THE SPACES
      lReturn.append(nodes[i].toString().trim());
      if ((i + 1) < nodes.length) {
        lReturn.append("-");
      }
    }
    return lReturn.toString();
  }

  public void emptyNodeViewVariables() {
    if (debug)
      DCILog.debug("NodeView:emptyNodeViewVariables: ");
    // After this, most methods dereference a null field and throw NullPointerException.
    componentHandler = null;
    clickCommand = null;
    renderer = null;
    treeRenderer = null;
    properties = null;
    storedChildren = null;
    updateHandlers = null;
    manager = null;
    nodeProxy = null;
    currentPath = null;
    myType = null;
    widgetTree = null;
  }

  public void redrawTree() {
    if (debug)
      DCILog.debug("NodeView:redrawTree: ");
    // The cast requires the widget tree's model to be a DefaultTreeModel; reload signals a
    // structure change from the root, which collapses expanded paths.
    DefaultTreeModel lModel = (DefaultTreeModel) widgetTree.getModel();
    lModel.reload();
    widgetTree.revalidate();
    widgetTree.repaint();
  }

  public void removeNodeViewParent() {
    if (debug)
      DCILog.debug("NodeView:removeNodeViewParent: ");
    // Detaches this node from its parent without firing any model event, so the tree shows the
    // change only after a reload such as redrawTree.
    super.removeFromParent();
  }

  @Override
  public Vector getComponentHandler() {
    if (debug)
      DCILog.debug("NodeView:getComponentHandler: " + componentHandler);
    // Returns the live vector, so callers' changes alter this view's handler list.
    return componentHandler;
  }

}
