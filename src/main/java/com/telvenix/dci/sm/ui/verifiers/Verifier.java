/*
 * Swing input verifier that never blocks focus: verify always accepts, and shouldYieldFocus runs
 * the supplied command each time focus tries to leave the component, then lets it leave.
 */
package com.telvenix.dci.sm.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class Verifier extends InputVerifier implements ITIMEPROVIDER {
    
    protected INodeView nodeView;
    protected JComponent component;
    protected IExecuteCommand verifierCommand;

    public Verifier(INodeView aNodeView, IExecuteCommand verifierCommand) {
        this.verifierCommand = verifierCommand;
        this.nodeView = aNodeView;
    }
    public boolean verify(JComponent c) {
        return true;
    }

    /**
     * Overriding this means Swing no longer calls verify here, so the command runs on every focus
     * exit and cannot stop the move.
     */
    public boolean shouldYieldFocus(JComponent c) {
        verifierCommand.execute();
        return true;
    }
    public IExecuteCommand getVerifierCommand() {
        return verifierCommand;
    }
}
