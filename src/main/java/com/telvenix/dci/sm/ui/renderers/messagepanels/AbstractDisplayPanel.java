/*
 * Display-side panel base built around a BackgroundPanel that holds the titled border, the content
 * stack and a button bar. Subclasses use protected add, setTable and button methods, all of which
 * forward to that panel. The constructor stores the node view, message and edit class name, then
 * adds an Edit button running an EditCommand built from those three values, unless editing is
 * blocked.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.uicommands.ExecuteOnTimerCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractDisplayPanel implements IPanel {
	protected INodeView nodeView;
	protected IMessageWrapper message;
	protected String editClassName;
	/**
	 * Built in the field initializer, so it exists before the constructor body sets its border and
	 * buttons.
	 */
	BackgroundPanel backPanel = new BackgroundPanel(this);
	protected JButton editButton = null;

	/**
	 * Constructor for setting the messagewrapper variable as well as the name
	 * of the class that should be called when the Edit button is pressed.
	 * 
	 * @param aNodeView
	 *            INodeView
	 * @param aMessage
	 *            IMessageWrapper
	 * @param aClassName
	 *            String
	 */
	public AbstractDisplayPanel(INodeView aNodeView, IMessageWrapper aMessage,
			String aClassName) {
		nodeView = aNodeView;
		message = aMessage;
		editClassName = aClassName;
		backPanel.setBorder(WidgetFactory.createTitledBorder(getTitle()));
		// The Edit button is created only when the class name is not the literal "ReadOnly" and
		// the global configuration is not read-only; otherwise editButton stays null, so
		// subclasses must check it before use.
		if (!"ReadOnly".equals(editClassName) && !SynCraftConfig.ReadOnly()) {
			EditCommand eCommand = new EditCommand(nodeView, editClassName,
					message);
			Action editAction = WidgetFactory.createWidgetAction("Edit",
					eCommand);
			editButton = WidgetFactory.createButton(editAction);
			backPanel.addButton(editButton);
		}
	}

	public JPanel getPanel() {
		return backPanel.getPanel();
	}

	public void addBackPanelToPanel(JPanel aPanel) {
		aPanel.add(backPanel.getPanel());
	}

	public boolean isShowing() {
		return backPanel.getPanel().isShowing();
	}

	/**
	 * Both overloads pass this panel along with the click command; the second also passes a time
	 * value.
	 */
	public ExecuteOnTimerCommand executeOnTimer(INodeView aNodeView,
			IClickCommand aCommand) {
		return new ExecuteOnTimerCommand(aNodeView,
				this, aCommand);
	}

	public ExecuteOnTimerCommand executeOnTimer(INodeView aNodeView,
			IClickCommand aCommand, int aTimeValue) {
		return new ExecuteOnTimerCommand(aNodeView,
				this, aCommand, aTimeValue);
	}

	protected void add(JPanel aPanel) {
		backPanel.add(aPanel);
	}

	protected void add(IPanel aPanel) {
		backPanel.add(aPanel);
	}

	/**
	 * BackgroundPanel only stacks JPanels, so the label is first wrapped in a plain panel.
	 */
	protected void add(JLabel aLabel) {
		JPanel labelPanel = WidgetFactory.createNormalPanel();
		labelPanel.add(aLabel);
		backPanel.add(labelPanel);
	}

	protected void setTable(JPanel[] columns) {
		backPanel.setTable(columns);
	}

	protected void addFrameButton(JButton frameButton) {
		backPanel.addButton(frameButton);
	}

	protected void addRefreshButton(JButton frameButton) {
		backPanel.addRefreshButton(frameButton);
	}
	
	
	public void publicAddFrameButton(JButton frameButton){
		addFrameButton(frameButton);
	}

	/**
	 * Adds a panel directly to the backPanel and removes the backPanel's
	 * border.
	 * 
	 * @param aPanel
	 * @param name
	 */
	protected void add(JPanel aPanel, String name) {
		backPanel.add(aPanel);
		// Replacing the border drops the titled border set in the constructor for the whole panel.
		backPanel.setBorder(BorderFactory.createEmptyBorder());
	}

}
