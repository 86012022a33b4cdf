/*
 * Help action whose ID is built from the node's hardware part number and the class of the panel or
 * renderer it sits in. Each constructor does the same for a different container type: getKey joins
 * getHardwareKey and getClassNameKey, then ".edit.help" is appended.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class HelpButtonAction extends AbstractAction {
    String currentHelpID;


    public HelpButtonAction(INodeView aNodeView, IPanel parentContainer) {
        super("Help");
        // For example, a part number that parseNumber turns into P with a container class
        // a.b.PortPanel gives "P.PortPanel.edit.help".
        currentHelpID = new StringBuilder(getKey(aNodeView,parentContainer)).
                            append(".edit.help").toString();
    }

    public HelpButtonAction(INodeView aNodeView, IEditPanel parentContainer) {
        super("Help");
        currentHelpID = new StringBuilder(getKey(aNodeView,parentContainer)).
                            append(".edit.help").toString();
    }

    public HelpButtonAction(INodeView aNodeView, IRenderer parentContainer) {
        super("Help");
        currentHelpID = new StringBuilder(getKey(aNodeView,parentContainer)).
                            append(".edit.help").toString();
    }

    /**
     * Builds the help key from the hardware part number and the container's class name.
     */
    private String getKey(INodeView aNodeView, Object container) {
        return getHardwareKey(aNodeView) +
                            getClassNameKey(container);
    }
    
    private String getHardwareKey(INodeView aNodeView) {
        // Requires the node view to hold an InitialConfigInfoMessage wrapper with a HardwarePart
        // string.
        return WrapperUtility.parseNumber(aNodeView.getMessageWrapperByMessageID("InitialConfigInfoMessage").getString("HardwarePart"));
    }

    private String getClassNameKey(Object aContainer) {
        return parseKey(aContainer.getClass().getName());
    }

    /**
     * Returns the simple class name including its leading dot.
     */
    private String parseKey(String aKeyToParse) {
        // The substring starts at the last dot and keeps it, so "a.b.PortPanel" becomes
        // ".PortPanel"; the class must sit in a named package for a dot to exist.
        return aKeyToParse.substring(aKeyToParse.lastIndexOf("."));
    }

    public void actionPerformed(ActionEvent e) {
    }
}
