package com.telvenix.dci.sm.ui.renderers;

import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.renderers.messagepanels.BackgroundPanel_Threshold;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The AbstractRenderer provides a basic framework for creating additional DefaultRenderPanels.
 * It returns the BackPanel object that can be swapped in or out
 * for each treenode that is selected. The class is constructed with the BackgroundPanel_Threshold object
 * so that message panels can reference the Background panel by calling into this object.
 *
 * @see   BackgroundPanel_Threshold
 */
public abstract class AbstractRendererPanel_Threshold implements IRenderer, IPanel {

  /** A reference to the NodeView for this RenderPanel */
  protected INodeView nodeView;

  /** The previous message that has been processed */
  protected IMessageWrapper previousMessageData;

  /** The current message for processing */
  protected IMessageWrapper currentMessage;

  /** Construct the BackgroundPanel, pass "this" */
  private BackgroundPanel_Threshold backPanel = new BackgroundPanel_Threshold(this);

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
    // Same draw cycle as AbstractRendererPanel but on a BackgroundPanel_Threshold. It does not
    // restore tree state or cursors and does not apply a pending selection model.
    nodeView = aNodeView;
    nodeView.getManager().getWhiteBoard().removeAll();
    nodeView.getManager().getWhiteBoard().add(backPanel.getPanel());

    // Enable the help key for this panel
    createHelpButton();

    // Redraws only for a non-null wrapper that is a different object from the last one drawn.
    // Passing the same wrapper again draws nothing.
    if (isValidMessage() && isNewMessage()) {
      // first erase the background panel for the previous message
      backPanel.erase();

      // Set the titled border
      backPanel.setBorder(WidgetFactory.createTitledBorder(this.getTitle()));
      // Subclasses fill the panel here, between erase and redraw. previousMessageData is recorded
      // only after this step.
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

    // Uses the help ID of the view just stored by draw.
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
