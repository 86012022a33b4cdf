package com.telvenix.dci.sm.ui.renderers;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.dialogs.TimeHubRetrieveProgressDialog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.BackgroundPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The AbstractRenderer provides a basic framework for creating additional DefaultRenderPanels.
 * It returns the BackPanel object that can be swapped in or out
 * for each treenode that is selected. The class is constructed with the BackgroundPanel object
 * so that message panels can reference the Background panel by calling into this object.
 *
 * @see   BackgroundPanel
 */
public abstract class AbstractRendererPanel implements IRenderer, IPanel {

  /** A reference to the NodeView for this RenderPanel */
  protected INodeView nodeView;

  /** The previous message that has been processed */
  protected IMessageWrapper previousMessageData;

  /** The current message for processing */
  protected IMessageWrapper currentMessage;

  /** Construct the BackgroundPanel, pass "this" */
  private BackgroundPanel backPanel = new BackgroundPanel(this);

  /** The help button widget **/
  private HelpButtonWidget help;

  /**
   * The method for writing new RenderPanels. This will destroy any trash panels
   * containing messages that are no longer used.
   *
   * @param aNodeView     A reference to the NodeView for this RenderPanel.
   * @see   INodeView
   */
  public void draw(INodeView aNodeView) {
    // The white board is cleared and given this panel on every call, even when the message is
    // unchanged and nothing is redrawn.
    nodeView = aNodeView;
    nodeView.getManager().getWhiteBoard().removeAll();
    nodeView.getManager().getWhiteBoard().add(backPanel.getPanel());

    // Enable the help key for this panel
    createHelpButton();

    // Redraws only when currentMessage is set and is a different object from the last one drawn.
    // The check uses reference identity, so passing the same wrapper again draws nothing.
    // previousMessageData is updated only after initialize.
    if (isValidMessage() && isNewMessage()) {
      // first erase the background panel for the previous message
      backPanel.erase();

      // Set the titled border
      backPanel.setBorder(WidgetFactory.createTitledBorder(this.getTitle()));
      /*
      * Re-enable the tree and white board, and apply a pending selection model
      * from the tree map, removing the related entries and the progress dialog.
      */
      nodeView.getManager().getTree().setEnabled(true);
      nodeView.getManager().getJFrame().getContentPane().setCursor(Cursor.getDefaultCursor());
      nodeView.getManager().getWhiteBoard().setEnabled(true);
      nodeView.getManager().getTree().setCursor(Cursor.getDefaultCursor());
      // A selection model waiting in the shared tree map is applied once and then removed,
      // together with AID and the command and card counts, so the next draw does not apply it
      // again.
      if (IDCI.treeMap.get("SelectionModel") != null && IDCI.treeMap.get("SelectionModel") != "") {
        nodeView.getManager().getTree()
            .setSelectionModel((TreeSelectionModel) IDCI.treeMap.get("SelectionModel"));
        nodeView.getManager().getTree().setExpandsSelectedPaths(true);
        nodeView.getManager().getTree().updateUI();
        IDCI.treeMap.remove("SelectionModel");
        IDCI.treeMap.remove("AID");
        if (IDCI.treeMap.get("NoOfCommands") != null) {
          IDCI.treeMap.remove("NoOfCommands");
        }
        if (IDCI.treeMap.get("NoOfCards") != null) {
          IDCI.treeMap.remove("NoOfCards");
        }
        // The progress dialog stored under the same key is closed and removed only when a
        // selection model was pending.
        if (IDCI.PROGRESS_DIALOG.containsKey("SelectionModel")) {
          TimeHubRetrieveProgressDialog dialog = (TimeHubRetrieveProgressDialog)IDCI.PROGRESS_DIALOG.get("SelectionModel");
          dialog.setVisible(false);
          dialog.dispose();
          IDCI.PROGRESS_DIALOG.remove("SelectionModel");
        }
      }

      // draw the new message
      this.initialize();
      // set reference to the previous MessageWrapper
      previousMessageData = currentMessage;

      // redraw all message panels
      backPanel.redraw();

      // destroy trash if it still contains components
      backPanel.destroyTrash();
     }
  }


  private void createHelpButton() {

    HelpAction helpaction = new HelpAction(nodeView);

    // Binds the help key to the background panel with the current view's help ID, so nodeView must
    // already be set.
    HelpSystem.enableHelpKey(this.getPanel(), helpaction.getHelpID());
  }

  /**
   * returns the title for this RenderPanel, the path of the node view.
   *
   * @return the Title for the card panel
   */
  public String getTitle() {
    // Depends on draw having set nodeView first.
    return nodeView.getPathAsString();
  }

  /**
   * protected method for adding a card to the RenderPanel on the WEST side
   * of the panel.
   *
   * @param   aCard The JComponent used as a Card Panel
   * @see   JComponent
   */
  protected void setCard(JComponent aCard) {
    backPanel.setWestComponent(aCard);
  }

  /**
   * protected method for adding a card to the RenderPanel on the NORTH side
   * of the panel.
   *
   * @param   aCard The JComponent used as a Card Panel
   * @see   JComponent
   */
  protected void setCardNorth(JComponent aCard) {
    backPanel.setNorthComponent(aCard);
  }

  /**
   * protected method to determine if a message is valid.
   *
   * @return true if the message is valid, false otherwise
   */
  protected boolean isValidMessage() {
    if (currentMessage != null)
      return true;
    else
      return false;
  }

  /**
   * determines if the MessageWrapper contains a new message
   *
   * @return true if the message is new, false otherwise
   */
  private boolean isNewMessage() {
    // Compares references, not contents.
    if (currentMessage != previousMessageData)
      return true;
    else
      return false;
  }

  /**
   * protected method used add components to the RenderPanel.
   *
   * @param   aPanel the IPanel added to this RenderPanel
   * @see   IPanel
   */
  protected void add(IPanel aPanel) {
    backPanel.add(aPanel);
  }

  /**
   * protected method used add components to the RenderPanel.
   *
   * @param   aPanel the JPanel to be added
   * @see   JPanel
   */
  protected void add(JPanel aPanel) {
    backPanel.add(aPanel);
  }

  /**
   * protected method for adding a button to the panel.
   *
   * @param frameButton the button to be added to the panel
   */
  protected void addFrameButton(JButton frameButton) {
    backPanel.addButton(frameButton);
  }

  /**
   * method invoked by RenderPanel subclasses to initialize containers components
   */
  protected abstract void initialize();

  /**
   * returns the JPanel of the background panel
   *
   * @return the JPanel of the background panel
   */
  public JPanel getPanel() {
    return backPanel.getPanel();
  }
}
