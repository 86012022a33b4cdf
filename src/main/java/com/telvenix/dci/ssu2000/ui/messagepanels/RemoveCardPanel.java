package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.ExecuteCommandAction;
import com.telvenix.dci.ssu2000.ui.uicommands.RemoveModuleCommand;

import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Class RemoveCardPanel.
 */
public class RemoveCardPanel extends AbstractDisplayPanel implements ISSU2000 {

    /** The message wrapper. */
    IMessageWrapper messageWrapper;

    /**
     * Instantiates a new remove card panel.
     * 
     * @param aNodeView the node view
     * @param aMessage the message
     */
    public RemoveCardPanel(INodeView aNodeView, IMessageWrapper aMessage) {

        // Always named "ReadOnly"; the remove button is the only action on this panel.
        super(aNodeView, aMessage, "ReadOnly");

        messageWrapper = aMessage;

        JPanel myPanel = WidgetFactory.createNormalPanel();
        super.add(myPanel);

        // Two single-cell rows: the caption above the button.
        myPanel.setLayout(new GridLayout(2, 1));
        // Add the parts in a particular format
        myPanel.add(WidgetFactory.createDisplayLabel("Logically Remove Card"));
        // Button that runs the remove-module command.
        final JButton removeButton = new JButton();
        // The command is built from the node view alone, so the message wrapper plays no part in
        // the removal.
        final Action executeAction = new ExecuteCommandAction(new RemoveModuleCommand(aNodeView));
        // The button takes its text from the action's NAME, so it reads "Remove".
        executeAction.putValue(Action.NAME, "Remove");
        removeButton.setAction(executeAction);
        myPanel.add(removeButton);
        // Re-adding the same panel moves it to the end rather than showing it twice, because Swing
        // first removes a component from its current parent.
        super.add(myPanel);
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
     */
    public String getTitle() {
        return "Remove Card";
    }

}
