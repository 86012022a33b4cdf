/*
 * Declares no members. Every method comes from InputModuleConfigurationWrapper or from the
 * interfaces it lists.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.InputModuleConfigurationWrapper;

public class JCCInputModuleConfigMessageWrapper extends InputModuleConfigurationWrapper implements IModuleStatus, IAlarmElevation, ISSU2000,
        IMessageWrapper {

}
