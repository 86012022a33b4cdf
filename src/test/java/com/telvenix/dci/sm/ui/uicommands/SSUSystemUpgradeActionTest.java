/*
 * Checks that an upgrade action built around a menu command opens a dialog titled System Upgrade,
 * owned by the frame of that command's interface manager. The router is a dynamic proxy that
 * answers null to every call.
 */
package com.telvenix.dci.sm.ui.uicommands;

import static org.junit.Assert.assertNotNull;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.ui.InterfaceManager;
import com.telvenix.dci.ssu2000.ui.uicommands.SSUSystemUpgradeMenuCommand;

import java.awt.Window;
import java.lang.reflect.Proxy;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

public class SSUSystemUpgradeActionTest
{
    @Test
    public void theActionBuiltFromACommandOpensTheDialogOnThatCommandsWindow()
    {
        InterfaceManager manager = new InterfaceManager();
        // The test only needs the manager to hold some router, so every router call returns null.
        manager.setRouter((IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IUIRouter.class }, (p, m, a) -> null));
        JFrame frame = new JFrame();
        manager.setJFrame(frame);
        SSUSystemUpgradeAction action =
                new SSUSystemUpgradeAction(new SSUSystemUpgradeMenuCommand(manager));

        action.actionPerformed(null);

        JDialog dialog = null;
        // The action does not return the dialog, so the frame's owned windows are searched by type
        // and title. If several match, the last one wins.
        for (Window window : frame.getOwnedWindows())
            if (window instanceof JDialog && "System Upgrade".equals(((JDialog) window).getTitle()))
                dialog = (JDialog) window;
        assertNotNull(dialog);
        // Disposing the frame also disposes the windows it owns, so the dialog goes with it.
        frame.dispose();
    }
}
