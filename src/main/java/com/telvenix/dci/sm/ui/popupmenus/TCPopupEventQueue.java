/*
 * Event queue that adds a Cut, Copy and Paste menu to every text component. dispatchEvent first
 * lets the event go through normal dispatch. Then, on a popup-trigger mouse event, it finds the
 * deepest component under the pointer. If that component is a text component, it builds a new menu
 * and shows it there.
 */
package com.telvenix.dci.sm.ui.popupmenus;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * An event queue that gives every text component a Cut, Copy and Paste popup menu on the
 * platform's popup trigger. The TL1 windows push it onto the system event queue.
 */
public class TCPopupEventQueue extends EventQueue
{
    protected void dispatchEvent(AWTEvent anEvent)
    {
        // Normal dispatch happens first, so the component's own mouse handling runs before the
        // menu appears.
        super.dispatchEvent(anEvent);
        if (!(anEvent instanceof MouseEvent))
        {
            return;
        }
        MouseEvent lEvent = (MouseEvent) anEvent;
        // Whether press or release is the trigger depends on the platform; isPopupTrigger covers
        // both.
        if (!lEvent.isPopupTrigger())
        {
            return;
        }
        // The event source may be a container, so the actual component under the pointer is looked
        // up.
        Component lComponent = SwingUtilities.getDeepestComponentAt(lEvent.getComponent(),
                lEvent.getX(), lEvent.getY());
        if (!(lComponent instanceof JTextComponent))
        {
            return;
        }
        JTextComponent lText = (JTextComponent) lComponent;
        JPopupMenu lMenu = new JPopupMenu();
        // Cut and Paste are disabled on read-only text; Copy is always enabled.
        lMenu.add(new DefaultEditorKit.CutAction()).setEnabled(lText.isEditable());
        lMenu.add(new DefaultEditorKit.CopyAction());
        lMenu.add(new DefaultEditorKit.PasteAction()).setEnabled(lText.isEditable());
        // The editor kit actions act on the focused text component, so focus must move to the
        // clicked component first.
        lText.requestFocusInWindow();
        // The click is in the source's coordinates; the menu is placed in the text component's
        // coordinates.
        Point lPoint = SwingUtilities.convertPoint(lEvent.getComponent(), lEvent.getPoint(), lText);
        lMenu.show(lText, lPoint.x, lPoint.y);
    }
}
