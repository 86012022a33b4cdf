package com.telvenix.dci.ot21.ui.dialogs;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IGenericPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * FTPUploadChoice
 */

public class FTPUploadChoice extends JPanel implements IGenericPanel, IPanel{
	
	/** title for the panel */
	protected String title;
	
	/** message for the panel */
	protected String message;
	
	/** node view for the panel */
	protected INodeView nodeView;
	
	/** width dimension for the panel */
	protected int panelWidth;
	
	/** height dimension for the panel */
	protected int panelHeight;
	
	/** done flag for the panel */
	protected boolean done = false;
	
	/** button for choice one */
	private JButton choiceOne;
	
	/** button for choice two */
	private JButton choiceTwo;	
	
	/** interface manager */
	private IInterfaceManager theUtility;
	
	/** panel for the backgound */
	private JPanel backPanel = WidgetFactory.createNormalPanel();
	
	/** panel for the button bar */
	private JPanel buttonBar = WidgetFactory.createNormalPanel();
	
	/** layout manager */
	private LayoutManager theLayout = new BorderLayout();
	
	/**
	 * Constructor for the panel
	 * 
	 * @param theUtility The utility to be used
	 * @param title The title to be set
	 * @param message The message to be set
	 * @param choiceOneValue The first choice value to be set
	 * @param choiceTwoValue The second choice value to be set
	 */
	public FTPUploadChoice(	IInterfaceManager theUtility,
							String title,
							String message,
							String choiceOneValue,
							String choiceTwoValue) {
		// Builds a message area with a two-button bar below it. Both buttons close the dialog.
		super();
		this.title = title;
		this.message = message;
		this.theUtility = theUtility;
		// setSize is overridden below to record the size only. These 300x100 become the preferred
		// and minimum size, not the current bounds.
		this.setSize(300,100);
		super.setLayout(theLayout);
		super.setBackground(Color.white);
		super.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// The bar is added while still empty and is filled by createButtons at the end of the
		// constructor.
		super.add(buttonBar, BorderLayout.SOUTH);		
		Border lineBorder = BorderFactory.createLineBorder(Color.black);
		Border outlineBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JTextArea textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setText(message);
		textArea.setBorder(BorderFactory.createCompoundBorder(lineBorder,
			outlineBorder));
		super.add(textArea, BorderLayout.CENTER);
		// Must run before addButtonListeners can be used, since the buttons are null until here.
		createButtons(choiceOneValue, choiceTwoValue);
	}
	
	/**
	 * Function to return this panel (JPanel)
	 * 
	 * @return The JPanel which this object represents
	 */
	public JPanel getPanel() {
		return this;
	}
	
	/**
	 * Function to return the title (String) for this panel
	 * 
	 * @return The string which represents this panel's title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Not currently implemented, no data object yet
	 * 
	 * @return null
	 */
	public Object getDataObject() {
		return null;
	}
	
	/** 
	 * Tells the interface manager to hide the dialog
	 */
	public void hideDialog() {
		theUtility.getDialog().hideDialog();
	}
	
	/**
	 * Create the buttons necessary for the dialog box
	 * 
	 * @param choiceOneValue The value of the first choice
	 * @param choiceTwoValue The value of the second choice
	 */
	private void createButtons(	String choiceOneValue,
								String choiceTwoValue) {

		choiceOne = WidgetFactory.createButton(choiceOneValue);
		choiceTwo = WidgetFactory.createButton(choiceTwoValue);
				
		// Both choices close the dialog the same way. Callers tell them apart only through
		// listeners given to addButtonListeners, which are notified alongside these.
		choiceTwo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ev) {
				hideDialog();
			}
		});
		
		choiceOne.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ev) {
				hideDialog();
			}
		});

		buttonBar.add(choiceOne);
		buttonBar.add(choiceTwo);
	}
	
	/**
	 * Add the appropriate ActionListener for the buttons
	 * 
	 * @param  al the ActionListener to add to the buttons
	 * @see ActionListener
	 * 
	 */
	public void addButtonListeners(ActionListener al) {
		// The same listener goes on both buttons, so it has to distinguish them by the event
		// source or command. Each call adds another registration, so calling twice notifies it
		// twice.
		choiceTwo.addActionListener(al);
		choiceOne.addActionListener(al);
		
	}
	/**
	 * Preferred and minimum size are both the pair last passed to setSize.
	 */
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
	
	public Dimension getMinimumSize() {
		return new Dimension(panelWidth, panelHeight);
	}
	
	/**
	 * Records the dimensions without resizing the component, leaving actual bounds to the parent's
	 * layout.
	 */
	public void setSize(int width, int height) {
		panelWidth = width;
		panelHeight = height;
	}
}
