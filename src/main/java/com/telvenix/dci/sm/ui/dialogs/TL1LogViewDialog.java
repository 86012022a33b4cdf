/*
 * Shows the TL1 log in a scrolling, read-only text area inside its own frame. Data arrives through
 * the UI router: getLogData mails a "GetTL1Log" envelope whose return address is this frame's
 * Address, and the router calls update with the reply. update keeps only envelopes addressed to
 * this frame, then either shows the log text or reports the status in a dialog and disposes the
 * frame. When the window closes, TL1WindowCloser removes the frame from the router's observers.
 * The Refresh button is what triggers getLogData.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.popupmenus.TCPopupEventQueue;
import com.telvenix.dci.sm.ui.widgets.Address;
import com.telvenix.dci.sm.ui.widgets.IAddress;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TL1LogViewDialog extends JFrame implements IObserver, IDCI
{
	  /**
	   * This Runtime is shared by the constructor, the window closer and debugMemory, which use it
	   * for gc requests and memory readings.
	   */
	  public static Runtime rt = Runtime.getRuntime();
	private static final String TITLE = "TL1 Log View";
	private static final String LOADING = "Loading, please wait...";
	private static final String CLOSE = "Close";
	private static final String REFRESH = "Refresh";

	private static final Dimension WINDOW_SIZE = new Dimension(640, 480);

	private IAddress myAddress = null;
	private IUIRouter myRouter = null;
	private IInterfaceManager myUtility = null;
	private JTextArea myTextArea = new JTextArea();

	public TL1LogViewDialog(IInterfaceManager aUtility)
	{
		super(TITLE);
		rt.gc();
		super.setIconImage(DCIImages.getIcon("symmetricom-logo.gif").getImage());
		// Dispose only this frame on close instead of exiting the application
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// The Address wraps this frame. Its value is the return address on outgoing requests, and
		// update checks incoming envelopes against it.
		myAddress = new Address(this);

		myUtility = aUtility;
		myRouter = aUtility.getRouter();
		// Registration happens here, and TL1WindowCloser undoes it when the window closes.
		myRouter.addObserver(this);

		setupComponents();
		addWindowListener(new TL1WindowCloser(myRouter, this));
		displayView();
	}

	/**
	 * Sizes the window and centers it on the screen.
	 */
	private void displayView()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Set size and postion
		setSize(WINDOW_SIZE);
		// Centers the window by subtracting half the window size from half the screen size. On a
		// 1920x1080 screen the 640x480 window goes to (960-320, 540-240) = (640, 300).
		setLocation((int)((screenSize.getWidth() / 2.0) - (WINDOW_SIZE.getWidth() / 2.0 )),
					(int)((screenSize.getHeight() / 2.0) - (WINDOW_SIZE.getHeight() / 2.0)));
	}

	private void setupComponents()
	{
		// Deal with the popup menu bug
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(new TCPopupEventQueue());

		// This placeholder is 23 characters long, which is below updateText's 100-character append
		// threshold. The first log text therefore replaces it rather than being appended to it.
		myTextArea.setText(LOADING);
		myTextArea.setEnabled(true);
		myTextArea.setEditable(false);

		Container contentPane = getContentPane();
		contentPane.setLayout(new java.awt.BorderLayout());

		contentPane.add(getButtonPanel(), BorderLayout.SOUTH);
		contentPane.add(new JScrollPane(myTextArea), BorderLayout.CENTER);
	}

	private JPanel getButtonPanel()
	{
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new FlowLayout(FlowLayout.RIGHT));
		lResult.setOpaque(false);

		// Add the refresh button
		JButton lRefreshButton = new JButton(REFRESH);
		// setAction takes the button text from the action's name. Both use REFRESH, so the label
		// stays the same.
		lRefreshButton.setAction(new TL1LogViewDialog.RefreshCommand(REFRESH, this));
		lResult.add(lRefreshButton);

		// Add the close button
		JButton lCloseButton = new JButton(CLOSE);
		lCloseButton.setAction(new TL1LogViewDialog.CloseCommand(CLOSE, this));
		lResult.add(lCloseButton);

		return lResult;
	}

	public void getLogData()
	{
		// Replies are routed back using the return address, so only this frame's update branch
		// accepts them.
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetTL1Log");
		lEnvelope.setReturnAddress(myAddress.getAddress());
		myRouter.mailEnvelope(lEnvelope);
	}

	@Override
	public void update(IMessageEnvelope changeMessage)
	{
		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");

		// On Windows 9x/Me (os.version starting with "4"), this runs before the address check.
		// Every envelope the router delivers then replaces the text with a warning that names
		// LOGFILEPATH.
		if((osName.startsWith("Windows 9") || osName.equals("Windows Me")) &&
		(osVersion.startsWith("4")))
		{
			IStringMessage lLog = changeMessage.getStringMessage("TL1LogDataMessage");
			String warning = ("The current log file cannot be displayed while the current\n" +
							  "session is in progress. This is a limitation of the operating\n" +
							  "system.\n\n" +
							  "To view the log you must open it in an external program such\n" +
							  "as Write, Wordpad or Notepad.\n\n" +
							  "The name of the file you need to open is:\n\n" +
							  lLog.getString("LOGFILEPATH"));
			updateText(warning);
			return;
		}

		// Envelopes for other observers fall through this test and are ignored.
		if(myAddress.isMyAddress(changeMessage.getAddress()) == true)
		{
			IStringMessage lLog = changeMessage.getStringMessage("TL1LogDataMessage");
			String status = lLog.getString("Status");

			if(status.equals("FILE_OK") == true)
			{
				try
				{
					updateText(lLog.getString("LogData"));
				}
				catch(Error e)
				{
					// Only OutOfMemoryError is handled here; any other Error is rethrown
					// unchanged.
					if(!(e instanceof OutOfMemoryError))
						throw (e);

					String question = ("The log file is too large for SynCraft to Display.\n"+
									   "To view the log you must open it in an external\n"+
									   "program such as Write or Notepad.");
					JOptionPane.showConfirmDialog(this, question, "File Too Large", 
																 JOptionPane.DEFAULT_OPTION);

					// With DISPOSE_ON_CLOSE set, dispose fires windowClosed, so TL1WindowCloser
					// removes this frame from the router.
					dispose();
				}
				return;
			}
			if(status.equals("FILE_NOT_FOUND") == true)
			{
				String message = "The TL1 log file could not be found\n";
				JOptionPane.showMessageDialog(this, message,
														"No File Found", JOptionPane.ERROR_MESSAGE);
				dispose();
				return;
			}

			// Any status other than FILE_OK or FILE_NOT_FOUND ends up here.
			String message = ("An error occurred while trying to\n"+
							  "open theTL1 log file\n");
			JOptionPane.showMessageDialog(this, message,
														   "File Open Error", JOptionPane.ERROR_MESSAGE);
			dispose();
			return;
		}
	}

	/**
	 * Appends only when the current text is at least 100 characters and the new text is no
	 * shorter, treating the new text as an extension of the current one. The appended tail starts
	 * at index currentLength: with 100 characters shown and 150 received, substring(100) is
	 * appended. Otherwise the text is replaced outright.
	 */
	private void updateText(String updateWith)
	{
		// Figure out the change and add it
		if(updateWith.length() >= myTextArea.getText().length() && myTextArea.getText().length() >= 100)
			myTextArea.append(updateWith.substring(myTextArea.getText().length()));
		else
			myTextArea.setText(updateWith);
	}

	/**
	 * windowClosing and windowClosed both remove the observer. Because the fields are set to null
	 * after the first removal, a later callback only requests gc.
	 */
	private static class TL1WindowCloser extends WindowAdapter
	{
		private IUIRouter myRouter = null;
		private IObserver myObserver = null;

		public TL1WindowCloser(IUIRouter aRouter, IObserver observer)
		{
			myRouter = aRouter;
			myObserver = observer;
		}

		@Override
		public void windowClosed(WindowEvent e)
		{
			if(myRouter != null && myObserver != null)
			{
				myRouter.deleteObserver(myObserver);
				myRouter = null;
				myObserver = null;
			}
			rt.gc();
		}

		@Override
		public void windowClosing(WindowEvent e)
		{
			if(myRouter != null && myObserver != null)
			{
				myRouter.deleteObserver(myObserver);
				myRouter = null;
				myObserver = null;
			}
			rt.gc();

		}
	}

	/**
	 * Each click sends a new log request through the dialog's getLogData.
	 */
	private static class RefreshCommand extends AbstractAction
	{
		private TL1LogViewDialog willRefresh = null;

		public RefreshCommand(String name, TL1LogViewDialog aDialog)
		{
			super(name);

			willRefresh = aDialog;
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			willRefresh.getLogData();
		}

	}

	/**
	 * Disposing the frame fires windowClosed, and TL1WindowCloser unregisters the observer there.
	 */
	private static class CloseCommand extends AbstractAction
	{
		private JFrame willClose = null;
		public CloseCommand(String name, JFrame toClose)
		{
			super(name);
			willClose = toClose;
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			willClose.dispose();
			// Release the reference to help cleanup
			willClose = null;
		}
	}

	/**
	 * Prints debugging information on the current state of the memory being used
	 * by the application.
	 *
	 * @param name A label for this dump
	 */
	public static void debugMemory(String name)
	{
		boolean runGc = false;
		boolean showStack = false;

		// Prints the label with the current total and free heap bytes, then the separator line.
		System.out.println( name + ": Total Memory: " +
							rt.totalMemory() + " Free Memory: " + rt.freeMemory());
		if(runGc == true)
		{
			System.out.println("Run GC..");
			rt.gc();
			try
			{
				Thread.sleep(200L);
			}
			catch(InterruptedException e){;}

			System.out.println( name + ": Total Memory: " +
								rt.totalMemory() + " Free Memory: " + rt.freeMemory());
		}
		if(showStack == true)
		{
			Thread.dumpStack();
		}
		System.out.println( "-------------------------------------------------------------------");
	}
}
