package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Shows the message as HTML with an OK button that hides the utility's dialog.
 */
public class InformationPanel
	extends javax.swing.JPanel
	implements
		IGenericPanel,
		IPanel {

	protected String title;

	protected boolean done = false;

	protected String message;

	protected INodeView nodeView;

	protected int panelWidth;

	protected int panelHeight;

	private IInterfaceManager theUtility;

	private JPanel backPanel = WidgetFactory.createNormalPanel();

	/**
	 * The panel to hold the buttons
	 */
	private JPanel buttonBar = WidgetFactory.createNormalPanel();

	/**button to close the dialog*/
	private JButton okButton = WidgetFactory.createButton("OK");

	/**The layout manager that will be used by this panel*/
	private LayoutManager theLayout = new BorderLayout();

	/**
	 * Constructor for InformationPanel.
	 * @param title
	 * @param message
	 * @param theUtility
	 */
	public InformationPanel(
		String title,
		String message,
		IInterfaceManager theUtility) {

		super();

		this.title = title;
		this.message = message;

		this.theUtility = theUtility;

		// The overridden setSize only records the numbers, so this sets the 640x480 that
		// getMinimumSize and getPreferredSize return.
		setSize(640, 480);

		//set up some useful borders
		Border lineBorder =
			BorderFactory.createLineBorder(Color.black);

		Border outlineBorder =
			BorderFactory.createEmptyBorder(10, 10, 10, 10);

		//set up the background panel
		super.setLayout(theLayout);
		super.setBackground(java.awt.Color.white);

		// No bottom padding, so the button bar sits at the lower edge.
		super.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// Construct the UI components
		super.add(buttonBar, BorderLayout.SOUTH);

		HTMLEditorKit htmlKit = new HTMLEditorKit();
		JEditorPane htmlPane = new JEditorPane();
		htmlPane.setEditorKit(htmlKit);
		htmlPane.setEditable(false);

		// message must not be null; StringReader throws NullPointerException on null.
		BufferedReader in = new BufferedReader(new StringReader(message));

		try{
			htmlKit.read(in, htmlPane.getDocument(), 0);
		}catch(Exception e){
			//exception can be safely overlooked.
		}


		htmlPane.setBorder(
			BorderFactory.createCompoundBorder(lineBorder, outlineBorder));
		super.add(htmlPane, BorderLayout.CENTER);

		createButtonBar();

	}

	/**
	 * Method getPanel.
	 * @return JPanel
	 */
	public JPanel getPanel() {

		return this;

	}

	/**
	 * Method getTitle.
	 * @return String
	 */
	public String getTitle() {

		return title;

	}

	/**
	 * Method getDataObject.
	 */
	public Object getDataObject() {

		return null;
	}

	/**
	 * theUtility must be non-null by the time OK is pressed.
	 */
	public void hideDialog() {
		theUtility.getDialog().hideDialog();
	}

	/**
	 * Create the button bar
	 */
	private void createButtonBar() {

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				hideDialog();
			}
		});

		buttonBar.add(okButton);

	}

	/**
	 * Method addButtonListeners.
	 * @param al
	 */
	public void addButtonListeners(ActionListener al) {

		// Added listeners run alongside the one that hides the dialog, not instead of it.
		okButton.addActionListener(al);

	}

	/**
	 * Method getPreferredSize.
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {

		return getMinimumSize();
	}

	/**
	 * Method getMinimumSize.
	 * @return Dimension
	 */
	public Dimension getMinimumSize() {

		return new Dimension(panelWidth, panelHeight);

	}

	/**
	 * @see java.awt.Component#setSize(int, int)
	 */
	public void setSize(int width, int height) {

		// Does not resize the component; only the stored values for getMinimumSize change.
		panelWidth = width;

		panelHeight = height;

	}

}
