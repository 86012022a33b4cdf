/*
 * Adds nothing to AbstractCommand; it only gives this command its own type.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;

public class RetrieveCardDataCommand extends AbstractCommand {

}
