package com.telvenix.dci.sm.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

/** Button UI whose listener only requests focus on a mouse press and
 *  arms and presses the button once the focus is gained.
 * 
 */
public class VerifierButtonListenerUI extends BasicButtonUI
{
    /**
     * Replaces the standard listener, so a press only requests focus and the press happens on
     * focus gain.
     */
    protected BasicButtonListener createButtonListener ( AbstractButton b)
    {
        return new VerifierButtonListener(b);
    }
    
    /** Button listener that remembers the model of a pressed, enabled
     *  button and presses it when the button gains the focus.
     */
    public class VerifierButtonListener extends BasicButtonListener
    {
        /**
         * Set by mousePressed; cleared once focusGained has used it.
         */
        ButtonModel model = null;
        
        public VerifierButtonListener (AbstractButton b)
        {
            super(b);
        }
        
        /**
         * Does not call the base handler. If the button already has the focus, no focusGained
         * follows, so the button is not pressed.
         */
        public void mousePressed (MouseEvent e)
        {
            if ( ! SwingUtilities.isLeftMouseButton ( e ) ) return;
            AbstractButton b = (AbstractButton) e.getSource();
            // Ignores presses outside the button's shape.
            if ( ! b.contains(e.getX(),e.getY()) ) return;
            model = b.getModel();
            if ( ! model.isEnabled() || b.hasFocus() ) { model = null; return; }
            // focusGained then arms and presses the button
            b.requestFocus();
        }
        
        public void focusGained ( FocusEvent e)
        {
            if ( model != null )
            {
                // The model must be armed as well as pressed for the release to fire the action.
                if ( ! model.isArmed() )
                    model.setArmed ( true);
                model.setPressed ( true);
                model = null;
            }
        }
    }
}
