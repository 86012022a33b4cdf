/*
 * Logical view node whose specific, generic, help and menu types are all "LogicalView", and whose
 * initialize does nothing.
 */
package com.telvenix.dci.tsg3800.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class LogicialViewType extends AbstractNodeType {
    public LogicialViewType() {
        super();
        super.setSpecificType("LogicalView");
        super.setGenericType("LogicalView");
        super.setHelpType("LogicalView");
        super.setMenuType("LogicalView");
    }

    public void initialize() {
    }
}
