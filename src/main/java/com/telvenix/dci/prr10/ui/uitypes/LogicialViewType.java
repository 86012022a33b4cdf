package com.telvenix.dci.prr10.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * @cond DOX_FILE 
 */

public class LogicialViewType extends AbstractNodeType {

    /**
     * The constructor assigns the specific, generic, help and menu types.
     * These are used by the framework. The generic type points to the specific 
     * type. The help and menu types are used along with the generic type to 
     * access their respective XML files.
     */
    public LogicialViewType() {
        super();
        // All four types are set to the same string, "LogicalView"; changing one alone breaks the
        // pairing of help and menu with the generic type.
        super.setSpecificType("LogicalView");
        super.setGenericType("LogicalView");
        super.setHelpType("LogicalView");
        super.setMenuType("LogicalView");
    }

    /**
     * Left empty; the node needs nothing beyond the four type strings the constructor sets.
     */
    @Override
    public void initialize() {
    }
}
/**
 * @endcond
 */
