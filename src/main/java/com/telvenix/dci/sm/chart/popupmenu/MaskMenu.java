/*
 * Groups the create and edit actions for MTIE and TDEV masks under a "Mask..." submenu.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.SynCraftConfig;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MaskMenu extends JMenu {

	public MaskMenu() {
		        
		setText("Mask...");
		JMenuItem createMTIE = new JMenuItem(new CreateMTIEAction());
		JMenuItem editMTIE = new JMenuItem(new EditMTIEAction());
		JMenuItem createTDEV = new JMenuItem(new CreateTDEVAction());
		JMenuItem editTDEV = new JMenuItem(new EditTDEVAction());
        // In read-only mode all four items are still added but disabled, so they appear greyed out
        // and cannot fire their actions.
        if ( SynCraftConfig.ReadOnly() ) {
            createMTIE.setEnabled(false);
            editMTIE.setEnabled(false);
            createTDEV.setEnabled(false);
            editTDEV.setEnabled(false);
        }
		add(createMTIE);
		add(editMTIE);
		add(createTDEV);
		add(editTDEV);
	}

}
