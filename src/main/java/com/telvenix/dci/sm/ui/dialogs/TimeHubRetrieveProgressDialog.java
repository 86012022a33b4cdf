/*
 * Shows a modal "please wait" dialog with an indeterminate progress bar for a firmware file
 * transfer. The static dialogClosed flag turns false when a dialog is constructed and true when
 * the user tries to close one. The window itself stays open, so other code can poll the flag while
 * the dialog stays up until it is disposed.
 */
package com.telvenix.dci.sm.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class TimeHubRetrieveProgressDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Information";
	private static final String MESSAGE = "Please wait while the firmware file is transferred from the computer to the device.";
	/**
	 * The flag is static, so every instance shares it and the most recent construction or close
	 * attempt sets its value.
	 */
	public static boolean dialogClosed = true;

	private static final Dimension SIZE = new Dimension(420, 100);

	private JProgressBar myProgressBar = new JProgressBar();
	private JLabel msgLabel = null;
	

	public TimeHubRetrieveProgressDialog(Frame owner)
	{
		super(owner, TITLE);

		// Because the dialog is modal, making it visible blocks the calling thread until it is
		// hidden or disposed.
		super.setModal(true);
		setupPanel();

		Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog. On a 1920x1080 screen the 420x100 dialog goes to (960-210, 540-50) =
		// (750, 490).
		super.setBounds(
			lScreenSize.width / 2 - SIZE.width / 2,
			lScreenSize.height / 2 - SIZE.height / 2,
			SIZE.width,
			SIZE.height);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Closing requests are ignored here, and processWindowEvent only records them in
		// dialogClosed.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		dialogClosed = false;
	}

	private void setupPanel()
	{
		Container lPane = super.getContentPane();

		JPanel lWorkPanel = new JPanel();
		lWorkPanel.setLayout(new BorderLayout());
		msgLabel = new JLabel(MESSAGE);
		lWorkPanel.add(msgLabel, BorderLayout.CENTER);

		lWorkPanel.add(myProgressBar, BorderLayout.SOUTH);
		// Indeterminate mode animates the bar without a value, since no progress figure is fed in.
		myProgressBar.setIndeterminate(true);
		lPane.add(lWorkPanel);
	}
	
	/**
	 * This method will edit the message displayed
	 */
	public void editMessage(String newmsg)
	{
		// Each call sets the new text and switches the label to bold 12-point SansSerif.
		// revalidate then relays out the label for the new text size.
		msgLabel.setText(newmsg);
		Font fb = new Font("SansSerif", Font.BOLD, 12);
		msgLabel.setFont(fb);
		msgLabel.revalidate();
		
	}

	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dialogClosed = true;
		}
		// The event is still passed on, so window listeners see the closing attempt.
		super.processWindowEvent(e);
	}
}
