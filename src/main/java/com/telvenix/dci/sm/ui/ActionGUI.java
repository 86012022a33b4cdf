package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.il8n.IIL8nPhraseBlock;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.exception.UnimplementedException;
import com.telvenix.dci.th5500.ui.messagepanels.AlarmDisplaySelectionPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This class serves as the default command for all GUI components
 */

public class ActionGUI extends AbstractAction {
    // The selected command
    IGUICommand theCommand;


    /*
     * Creates a new action.
     */
    public ActionGUI(IGUICommand aCommand, String aName) {
        // Create component data..
        theCommand = aCommand;

        // Set up the action
        putValue(Action.NAME, aName);
    }

    /*
     * Creates a new action.
     */
    public ActionGUI(IGUICommand aCommand, IIL8nPhraseBlock aBlockToSet) {
        // Create component data..
        theCommand = aCommand;

        // Set up the action
        putValue(Action.NAME, aBlockToSet.getCaption());
        // The status text stored here is later passed to executeStub.
        putValue(Action.SHORT_DESCRIPTION, aBlockToSet.getToolTip());
        putValue(Action.LONG_DESCRIPTION, aBlockToSet.getStatus());
    }

    /*
     * Creates a new action.
     */
    public ActionGUI(IGUICommand aCommand, IIL8nPhraseBlock aBlockToSet, ImageIcon anIcon) {
        // Create component data..
        theCommand = aCommand;

        // Set up the action
        putValue(Action.NAME, aBlockToSet.getCaption());
        putValue(Action.SHORT_DESCRIPTION, aBlockToSet.getToolTip());
        putValue(Action.LONG_DESCRIPTION, aBlockToSet.getStatus());
        putValue(Action.SMALL_ICON, anIcon);
    }

    public ActionGUI(String name) {
        // The name argument is not stored, and both the command and NAME stay unset.
        super();
    }

    /**
     * Passes the button text to the alarm display panel and executes the command.
     *
     * @param e Event that has been generated
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Assumes the event source is a JButton; any other source throws ClassCastException.
        JButton b = (JButton) e.getSource();
        b.getLabel();

        String text = b.getText();

        AlarmDisplaySelectionPanel ab = new AlarmDisplaySelectionPanel();

        ab.getLabel(text);

        // execute runs before the stub step. An UnimplementedException from the stub is only
        // logged, so the click still completes.
        theCommand.execute();
        // Now implement any stubbed actions associated with this item
        try {
            // LONG_DESCRIPTION is set only by the phrase-block constructors; otherwise null is
            // passed.
            theCommand.executeStub((String) getValue(Action.LONG_DESCRIPTION));
        } catch (UnimplementedException ue) {
            DCILog.debug("ActionGUI:actionPerformed" + ue.getMessage());
        } // end catch
    } // end actionPerformed()


    /** returns the image associated with this action if the action was
     initialized with an iamge*/
    public ImageIcon getIcon() {
        // Returns null if no icon was given or set.
        return (ImageIcon) getValue(Action.SMALL_ICON);
    }

    /** sets the image assocaited with this action to be the parameter
     @param anImage the image to set
     */
    public void setIcon(ImageIcon anImage) {
        putValue(Action.SMALL_ICON, anImage);
    }

    /** gets the name (label) assoicated with this action on the action property NAME entry*/
    public Object getName() {
        // Returns the caption or name given at construction, typed as Object.
        return getValue(Action.NAME);
    }
}
