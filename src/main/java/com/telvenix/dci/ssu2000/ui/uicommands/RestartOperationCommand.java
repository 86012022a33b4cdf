/*
 * Sends a "RestartOperation" envelope whose single message carries a TL1 command string. That
 * string is set through setTl1Command before execute is called.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class RestartOperationCommand extends AbstractCommand implements IClickCommand {

	public String getTl1Command() {
		return tl1Command;
	}

	public void setTl1Command(String tl1Command) {
		this.tl1Command = tl1Command;
	}

	@Override
	public void execute(INodeProxy aProxy) {
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("TL1Command", tl1Command);
		super.sendMessage(aProxy, ENVELOPE_ID, lMessage);
	}

	/**
	 * Defaults to empty, so a command that was never configured sends an empty TL1Command field
	 * rather than null.
	 */
	private String tl1Command = "";
	private final static String ENVELOPE_ID = "RestartOperation";
	private final static String MESSAGE_ID = "RestartMessage";

}
