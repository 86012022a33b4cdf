package com.telvenix.dci.prr10.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * Update this to render the default PopUpMenu for the PRR10
 *
 */
public class DefaultPopUpMenu extends AbstractPopUpMenu
{
    /**
     * The base class's start runs first, and the menu-state hook is then applied to the same view.
     */
    @Override
    public void start(INodeView aView)
    {
        super.start(aView);

        setMenuState(aView);
    }

    @Override
    protected void setMenuState(INodeView aNodeView) {
    }
}
