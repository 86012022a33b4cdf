/*
 * Builds a white BorderLayout panel that shows an HTML message, read-only and inside a titled
 * border, in its centre region, with a button bar along the bottom. Its size is stored in
 * panelWidth and panelHeight through an overridden setSize, and reported as both the preferred and
 * minimum size. The buttons close the dialog reached through the IInterfaceManager.
 */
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
 * A panel implementation for providing an HTML message to the user.
 * The panel must be wrapped within a Dialog
 * 
 */
public class OptionPanel extends JPanel implements IGenericPanel, IPanel {
	protected String title;
	protected boolean done = false;
	protected String message;
	protected INodeView nodeView;
	/**
	 * Set only through the overridden setSize, and read by getMinimumSize.
	 */
	protected int panelWidth;
	protected int panelHeight;

	private JButton buttonOne, buttonTwo;
	private IInterfaceManager theUtility;
	private JPanel backPanel = WidgetFactory.createNormalPanel();
	/**
	 * Field initializers run before the constructor body, so buttonBar already exists when it is
	 * added to the south region.
	 */
	private JPanel buttonBar = WidgetFactory.createNormalPanel();
	private LayoutManager theLayout = new BorderLayout();

	/**
	 * constructor method
	 * @param title
	 * @param message
	 * @param theUtility
	 */
	public OptionPanel(String title, String message, IInterfaceManager theUtility) {
		this.title = title;
		this.message = message;
		this.theUtility = theUtility;
		// Calls the overridden setSize, which only records 640 by 480 as the reported preferred
		// and minimum size. It does not resize the component itself.
		this.setSize(640, 480);
		// getTitle reads the title field, so this line must come after title is assigned above.
		Border lineBorder = WidgetFactory.createTitledBorder(getTitle());
		Border outlineBorder = BorderFactory.createEmptyBorder(10,10,10,10);

		super.setLayout(theLayout);
		super.setBackground(Color.white);
		super.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		super.add(buttonBar, BorderLayout.SOUTH);
		
		//create a JEditorPane with message as content
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		JEditorPane htmlPane = new JEditorPane();
		htmlPane.setEditorKit(htmlKit);
		htmlPane.setEditable(false);
		BufferedReader in = new BufferedReader(new StringReader(message));
		try {
			// Parses the message text into the pane's document, starting at offset 0.
			htmlKit.read(in, htmlPane.getDocument(), 0);
		} catch(Exception e) {
		    //a message that cannot be read leaves the pane as it is
		}
		// The titled border sits outside a 10-pixel empty margin around the text.
		htmlPane.setBorder(BorderFactory.createCompoundBorder(lineBorder,outlineBorder));
		super.add(htmlPane, BorderLayout.CENTER);
	}
	public JPanel getPanel() {
		return this;
	}
	public String getTitle() {
		return title;
	}
	public Object getDataObject() {
		return null;
	}
	public void hideDialog() {
		theUtility.getDialog().hideDialog();
	}
	private void createButtons(String buttonName1, String buttonName2) {
		buttonOne = WidgetFactory.createButton(buttonName1);
		buttonTwo = WidgetFactory.createButton(buttonName2);

		buttonOne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				hideDialog();
			}
		});
		buttonTwo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				hideDialog();
			}
		});
		buttonBar.add(buttonOne);
		buttonBar.add(buttonTwo);
	}
	/**
	 * buttonOne and buttonTwo are null until createButtons runs, so this must be called after it.
	 * Each button then fires both its hiding listener and al.
	 */
	public void addButtonListeners(ActionListener al) {
		buttonOne.addActionListener(al);
		buttonTwo.addActionListener(al);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public Dimension getMinimumSize() {
		return new Dimension(panelWidth,panelHeight);
	}
	public void setSize(int width, int height) {
		this.panelWidth = width;
		this.panelHeight = height;
	}

}
