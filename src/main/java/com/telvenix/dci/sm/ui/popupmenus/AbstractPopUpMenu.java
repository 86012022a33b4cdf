/*
 * Builds the right-click popup menu for one tree node and serves as the base for concrete menus,
 * which add their own items and fill in setMenuState. start binds the menu to a node view, listens
 * for mouse events on the tree and on the menu itself, plugs it into the manager's bus, and
 * prepares the Expand and Collapse actions. A non-left mouse release on this node selects it and
 * adjusts the items for the connection state and child count. Then setMenuState runs and the menu
 * is shown.
 */
package com.telvenix.dci.sm.ui.popupmenus;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.ui.uicommands.CollapseNodeCommand;
import com.telvenix.dci.sm.ui.uicommands.ExpandNodeCommand;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentMessage;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

abstract public class AbstractPopUpMenu extends JPopupMenu implements IComponent, IPopUpMenu, MouseListener
{
  protected static final String OPEN_FILE   = "Open File";
  protected static final String CLOSE_FILE  = "Close File";

  protected static final String OPEN_CONNECTION    = "Open Connection";
  protected static final String CLOSED_CONNECTION  = "Close Connection";
  protected static final String REFRESH_CONNECTION = "Refresh Connection";

  protected static final String EXPAND_NODE   = "Expand";
  protected static final String COLLAPSE_NODE = "Collapse";
  protected static final String REFRESH_NODE  = "Refresh";

  protected static final String ENABLE_MODULE  = "Enable";
  protected static final String DISABLE_MODULE = "Disable";
  protected static final String REMOVE_MODULE  = "Remove";

  protected static final String ENABLE_PORT  = "Enable Port";
  protected static final String DISABLE_PORT = "Disable Port";

  // reference to a component message for use in subclasses
  protected IComponentMessage componentMessage;

  // reference tree
  private JTree theTree;

  private INodeView theView;

  /**
   * Index of the Collapse item once Expand and Collapse are appended; 0 means they are not in the
   * menu. This sentinel works because Expand always comes before Collapse, so Collapse is never at
   * index 0.
   */
  private int endingNodeMenuItem = 0;

  // true when addGlobalNodeMenuItems put a separator before Expand
  private boolean globalSeparatorAdded = false;

  /**
   * One action pair is reused whenever the items are rebuilt, so enabling or disabling an action
   * updates whichever menu items currently wrap it.
   */
  private Action expandAction;
  private Action collapseAction;

  private IConnectionContext connectionContext;

  /**
   * Lifecycle method for the IComponent LifeCycle Interface.
   */
  public void start(INodeView aView)
  {
    this.theView = aView;
    // theView must be assigned first because the tree is reached through its manager;
    // setupGlobalNodeMenuItems below also needs theView to build its commands.
    this.theTree = this.theView.getManager().getTree();
    this.theTree.addMouseListener(this);
    this.addMouseListener(this);

    this.theView.getManager().getBus().plug(this);
    setupGlobalNodeMenuItems();
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  private void setupGlobalNodeMenuItems()
  {
    IExecuteCommand lCommand = new ExpandNodeCommand(theView);
    expandAction = WidgetFactory.createWidgetAction(EXPAND_NODE, lCommand);

    lCommand = new CollapseNodeCommand(theView);
    collapseAction = WidgetFactory.createWidgetAction(COLLAPSE_NODE, lCommand);
  }

  /**
   * Adds, removes or disables the node menu items depending on the
   * connection state and whether the node has children.
   */
  protected void toggleGlobalNodeMenuItems()
  {
    boolean lHasChildren = (this.theView.getChildCount() >= 1);

    // With an open connection, a node that is not the connection and has no children gets the
    // disabled connection entries, and a node with children gets Expand and Collapse. A connection
    // node without children is left as is. With no connection, or a closed one, Expand and
    // Collapse are removed.
    if (this.theView.getManager().getConnection() != null && connectionContext.isConnectionOpen())
    {
        if(this.theView.getManager().getConnection() != this.theView && !lHasChildren)
        {
          disablePopUpMenuItem();
        }
        else
        {
          if (lHasChildren)
            addGlobalNodeMenuItems();
        }
    }
    else
      removeGlobalNodeMenuItems();
  }

  private void removeGlobalNodeMenuItems()
  {
    // Example: separator at 2, Expand at 3, Collapse at 4 gives endingNodeMenuItem 4, so indexes
    // 4, 3 and then 2 are removed. Removing from the end keeps the lower indexes valid.
    if (this.endingNodeMenuItem != 0)
    {
      this.remove(this.endingNodeMenuItem--);
      this.remove(this.endingNodeMenuItem--);
      if (this.globalSeparatorAdded)
        this.remove(this.endingNodeMenuItem);
      this.endingNodeMenuItem = 0;
    }
  }

  private void addGlobalNodeMenuItems()
  {
    if (this.endingNodeMenuItem == 0)
    {
      JMenuItem lExpandItem = new JMenuItem(expandAction);
      JMenuItem lCollapseItem = new JMenuItem(collapseAction);

      String strView = this.theView.toString();
      this.globalSeparatorAdded = false;
      // No separator for nodes whose text starts with "Shelf" or "Buffer" or is exactly
      // "Communication"; globalSeparatorAdded records this so that removal takes out two items or
      // three.
      if (!strView.startsWith("Shelf") && !strView.startsWith("Buffer")
          && !strView.equals("Communication")) {
      this.addSeparator();
      this.globalSeparatorAdded = true;
      }

      this.add(lExpandItem);
      this.add(lCollapseItem);

      this.endingNodeMenuItem = getComponentIndex(lCollapseItem);
    }

    // This runs on every show, even when the items already exist, so they match the node's current
    // state: a collapsed node enables only Expand and an expanded one enables only Collapse. The
    // cast requires the tree to be a WidgetTree.
    TreePath lPath = ((WidgetTree)this.theTree).getNodePath(this.theView);
    if (this.theTree.isCollapsed(lPath))
    {
      expandAction.setEnabled(true);
      collapseAction.setEnabled(false);
    }
    else
    {
      expandAction.setEnabled(false);
      collapseAction.setEnabled(true);
    }
  }


  /**
   * The method for adding menu items to the popup menu.
   */
  public void setPopupMenuItem(Action anAction)
  {
    this.add(new JMenuItem(anAction));
  }

  /**
   * Method to check a mouse click on the tree.  The popup is displayed at
   * the upper left corner of the x,y coordinates of e.
   * @param MouseEvent e
   * @return void
   */
  private void checkMouseClick(MouseEvent e)
  {
    TreePath currentPath = this.theTree.getPathForLocation(e.getX(), e.getY());

    // flag becomes false only inside the first branch, so the else branch runs for any click that
    // does not hit this node, including empty space.
    boolean flag = true;

    try
    {
	    // Every menu registered on the same tree gets the event, and only the menu whose view is
	    // the clicked node passes this identity check and shows itself.
	    if (currentPath != null && currentPath.getLastPathComponent() == this.theView)
	    {
	    	flag = false;
            theTree.setSelectionPath(currentPath);
            toggleGlobalNodeMenuItems();
            setMenuState(this.theView);
            super.show(e.getComponent(), e.getX() - 1, e.getY() - 1);
          }
	    
	   else if (flag && this.theView.getManager().getConnection() != this.theView 
				   && connectionContext.isConnectionOpen() && this.theView.getChildCount()<1)
		  	  disablePopUpMenuItem();

    } catch (Exception exc)
    {
    }
  }

  /**
   * Mouse listener code
   */
  public void mouseClicked(MouseEvent e) { }

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e) {}

  public void mouseReleased(MouseEvent e)
  {
    // Any release whose modifier mask is not exactly BUTTON1_MASK, such as a right click or a left
    // click with Shift, goes on to the popup check.
    if (e.getModifiers() != InputEvent.BUTTON1_MASK)
    {
      this.checkMouseClick(e);
    }
  }

  /**
   * Utility method for getting a reference to the local node (e.g.
   * BufferView, ChannelView, etc.) for use by subclasses.
   * @return INodeView
   */
  protected INodeView getNodeView()
  {
    return this.theView;
  }

  // sets the menu state for the node; must be implemented by the subclasses
  abstract protected void setMenuState(INodeView aNodeView);

  /**
   * Returns the simple class name of this popup menu
   * @return String
   */
  protected String getClassName()
  {
    String lFullyQualifiedName = this.getClass().getName();
    // For "a.b.Menu", lastIndexOf gives 3 and the substring starts at 4, giving "Menu"; a name
    // with no dot gives -1 + 1 = 0 and is returned whole.
    int lLast = lFullyQualifiedName.lastIndexOf(".") + 1;
    return lFullyQualifiedName.substring(lLast);
  }

  /**
   * Clears every item, including the ones subclasses added, and resets the Expand/Collapse index.
   * It then adds disabled Open, Close and Refresh Connection entries bound to a NullCommand, so
   * the menu still shows but nothing in it can run.
   */
  private void disablePopUpMenuItem()
  {
	  removeAll();
	  this.endingNodeMenuItem = 0;
	  IExecuteCommand lCommand = new NullCommand();
	  Action lAction = WidgetFactory.createWidgetAction(OPEN_CONNECTION, lCommand);
	  lAction.setEnabled(false);
	  setPopupMenuItem(lAction);
	  
	  lAction = WidgetFactory.createWidgetAction(CLOSED_CONNECTION, lCommand);
	  lAction.setEnabled(false);
	  setPopupMenuItem(lAction);
	  
	  lAction = WidgetFactory.createWidgetAction(REFRESH_CONNECTION, lCommand);
	  lAction.setEnabled(false);
	  setPopupMenuItem(lAction);
	  
	  lCommand = null;
  }
}
