package com.telvenix.dci.prr10.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * @cond DOX_FILE 
 */

public class RackNodeType extends AbstractNodeType {
    /**
     * The constructor assigns the specific, generic, help and menu types.
     * These are used by the framework. All four types are "Rack". 
     * The help and menu types are used along with the generic type to 
     * access their respective XML files.
     */
    public RackNodeType() {
        super();
        super.setSpecificType("Rack");
        super.setGenericType("Rack");
        super.setHelpType("Rack");
        super.setMenuType("Rack");
    }

    /**
     * Left empty; the node needs nothing beyond the four "Rack" type strings the constructor sets.
     */
    @Override
    public void initialize() {
    }
}
/**
 * @endcond
 */
