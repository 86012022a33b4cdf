package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class SSULegacyUploadProgressDialog extends JDialog {

	private final String MESSAGE = "Legacy firmware upload started, it may take few minutes to complete.";

	/**
	 * Static and shared. It is false once a dialog is built and becomes true when the user asks to
	 * close the window.
	 */
	public static boolean dialogClosed = true;

	/**Determines the height and width of the dialog*/
	private static final Dimension SIZE = new Dimension(310, 200);

	private JProgressBar myProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);

	private JLabel msgLabel = null;

	private JButton okBtn = null;

	private JPanel cardsPanel = null;

	JScrollPane cardScrollPane = null;


	/**
	 * Constructs a progress dialog centered on the screen
	 *
	 * @param owner the frame to show the dialog relative to
	 * @param title the title of the dialog
	 * @param modal true for modal dialogs.
	 *
	 */
	public SSULegacyUploadProgressDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.setIconImage(DCIImages.getIcon("symmetricom-logo.gif").getImage());
		setupPanel();
		Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog and replaces the packed size, e.g. a 1280x1024 screen gives bounds
		// (485, 412, 310, 200).
		super.setBounds(
			(lScreenSize.width / 2) - (SIZE.width / 2),
			(lScreenSize.height / 2) - (SIZE.height / 2),
			SIZE.width,
			SIZE.height);
		// Set last, after the dialog is fully built.
		dialogClosed = false;
	}

	/**
	 * Utility method for setting up the GUI
	 */
	private void setupPanel() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());

		cardsPanel = new JPanel();
		// A single column with as many rows as there are card components.
		cardsPanel.setLayout(new GridLayout(0,1));
		cardScrollPane = new JScrollPane();  //scroll pane
		cardScrollPane.setViewportView(cardsPanel);
		northPanel.add(cardScrollPane, BorderLayout.CENTER);

		northPanel.setPreferredSize(new Dimension(300,100));

		JPanel southPanel = new JPanel();
		southPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		okBtn = WidgetFactory.createButton("OK");
		southPanel.add(okBtn);
		// OK starts disabled; the caller enables it through getOkBtn() when the upload ends.
		okBtn.setEnabled(false);
		okBtn.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		centerPanel.add(myProgressBar);
		myProgressBar.setStringPainted(true);

		mainPanel.add(northPanel, BorderLayout.NORTH);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		pack();
		setResizable(false);

		// The close box never hides the dialog. processWindowEvent still records the request in
		// dialogClosed.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		System.out.println("dialog size....." + getPreferredSize());

	}

	/**
	 * Sets the progress value; negative values are ignored.
	 * @param v
	 */
	public void setValue(int v) {
		// The bar runs from 0 to 100; negative values leave it unchanged, but it is still
		// repainted.
		if (v > -1) {
			myProgressBar.setValue(v);
		}
		myProgressBar.repaint();
	}


	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			dialogClosed = true;
		super.processWindowEvent(e);

	}

	/**
	 * Getter for okBtn
	 * @return the okBtn.
	 */
	public final JButton getOkBtn() {
		return okBtn;
	}

	/**
	 * Getter for cardsPanel
	 * @return the cardsPanel.
	 */
	public final JPanel getCardsPanel() {
		return cardsPanel;
	}

	/**
	 * Getter for cardScrollPane
	 * @return the cardScrollPane.
	 */
	public final JScrollPane getCardScrollPane() {
		return cardScrollPane;
	}
}
