package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import javax.swing.JLabel;

/**
 * 
 * 
 * 
 *         Provides a visual time down counter that will execute a call back to
 *         a command value that will maintain a last state of the label object.
 * 
 * 
 */
public abstract class AbstractLabelTimeDownCommand extends AbstractCommand
		implements IClickCommand {

	/** Normal Constructor */
	public AbstractLabelTimeDownCommand(JLabel aRefreshLabel,
			int secondsToElapse) {
		super();
		refreshLabel = aRefreshLabel;
		maxElapse = secondsToElapse;
	}

	/** The label Object that is affected */
	JLabel refreshLabel;

	/** The number of elapsed cycles */
	private int elapsedSeconds = 0;

	/** The time to elapse before refreshing, in milliseconds */
	private int maxElapse;

	/**
	 * Each call counts one second. For example, with maxElapse 5000 the label shows 4, 3, 2, 1, 0.
	 * The sixth call resets the count, runs the refresh and shows 5.
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		// Does this exceed the allowable bounds, yes? then run the refresh
		// command
		elapsedSeconds += 1;
		if (elapsedSeconds > (maxElapse / 1000)) {
			elapsedSeconds = 0;
			executeRefreshCommand(aProxy);
		}
		// Next update the label characteristics
		int lRemaining = (maxElapse - elapsedSeconds * 1000) / 1000;
		refreshLabel.setText(String.valueOf(lRemaining));
		refreshLabel.revalidate();
		refreshLabel.repaint();
	}

	/**
	 * Override this command to gain access to the elapsed timer
	 * 
	 */
	public void executeRefreshCommand(INodeProxy aProxy) {
		// Override this method
	}

}
