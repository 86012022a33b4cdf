/*
 * Button that stays hidden until given a non-null HelpAction; it then takes the action, registers
 * the action's help ID with HelpSystem and shows itself.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.HelpSystem;

import javax.swing.JButton;

public class HelpButtonWidget extends JButton {
    public HelpButtonWidget() {
        super();
        setVisible(false);
    }

    public void setHelpAction(HelpAction anAction) {
        if (anAction == null) {
            return;
        }
        super.setAction(anAction);
        HelpSystem.enableHelpOnButton(this,anAction.getHelpID());
        setVisible(true);
    }
}
