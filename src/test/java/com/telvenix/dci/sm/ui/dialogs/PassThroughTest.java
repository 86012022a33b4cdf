/*
 * Drives the PassThrough terminal dialog as a user would, through its combo box and Send button,
 * and records what it mails through a proxy router. A first command carries its own CTAG, 7, and a
 * bare command follows it. The test collects the CTAG of every mailed PassThroughMessage and
 * expects the second to be empty, so one command's tag does not carry over to the next. The NE
 * type is set to TIMEPROVIDER for the dialog and restored afterwards.
 */
package com.telvenix.dci.sm.ui.dialogs;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

public class PassThroughTest
{
    /**
     * Depth-first search for the first component of a type, optionally matched by button text; the
     * text is read through a JButton cast, so a non-null text only suits type JButton.
     */
    private static Component find(Container c, Class type, String text)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void aBareCommandAfterOneWithACtagIsSentWithoutThatCtag() throws Exception
    {
        List<IMessageEnvelope> mailed = new ArrayList<>();
        IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IUIRouter.class },
                (p, m, a) -> { if (m.getName().equals("mailEnvelope")) mailed.add((IMessageEnvelope) a[0]); return null; });
        IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IInterfaceManager.class }, (p, m, a) -> m.getName().equals("getRouter") ? router : null);
        StringMessage info = new StringMessage("ConnectionInfoMessage");
        info.setString("ConnectionName", "TPTEST");
        ConnectionInfoMessageWrapper connection = new ConnectionInfoMessageWrapper();
        connection.setWrapperMessage(info);
        String neType = SynCraftConfig.getNeType();
        SynCraftConfig.setNeType("TIMEPROVIDER");
        PassThrough terminal = new PassThrough(manager, connection);
        // The dialog is disposed and the global NE type restored even if a lookup or click fails.
        try {
            JComboBox combo = (JComboBox) find(terminal.getContentPane(), JComboBox.class, null);
            JButton send = (JButton) find(terminal.getContentPane(), JButton.class, "Send");
            combo.setSelectedItem("RTRV-ALM-ALL:TPTEST::7;");
            // doClick runs the button's listeners on this thread before it returns, so this
            // envelope is mailed before the next selection.
            send.doClick();
            combo.setSelectedItem("RTRV-HDR");
            send.doClick();
        } finally {
            terminal.dispose();
            SynCraftConfig.setNeType(neType);
        }
        List<String> ctags = new ArrayList<>();
        // Envelopes that carry no PassThroughMessage are skipped.
        for (IMessageEnvelope e : mailed) {
            if (e.getStringMessage("PassThroughMessage") != null)
                ctags.add(e.getStringMessage("PassThroughMessage").getString("CTAG"));
        }
        // List.toString separates items with a comma and a space, so an empty second CTAG prints
        // as nothing after them.
        assertEquals("[7, ]", ctags.toString());
    }
}
