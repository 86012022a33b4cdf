/*
 * Picks one of two commands by the security setting. execute reads SynCraftConfig.SECURITY() on
 * each call and runs securityOn when it is true, otherwise securityOff, so a changed setting takes
 * effect on the next execute.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityCheckCommand extends AbstractCommand implements IExecuteCommand, IBusEvent {

    IExecuteCommand securityOff;

    IExecuteCommand securityOn;

    public SecurityCheckCommand(IExecuteCommand securityOff, IExecuteCommand securityOn) {
	this.securityOff = securityOff;
	this.securityOn = securityOn;
    }

    public void execute() {
	if (!isSecurityOn()) {
	    securityOff.execute();
	} else {
	    securityOn.execute();
	}
    }

    /**
     * Returns whether security is turned on in the configuration.
     **/
    private boolean isSecurityOn() {
	return SynCraftConfig.SECURITY();
    }

}
