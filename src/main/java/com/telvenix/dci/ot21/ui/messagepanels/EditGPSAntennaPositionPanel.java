package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IGPSConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * <B>Description:</B>	EditGPSAntennaPositionPanel is the message panel for
 * changing the GPS antenna position, either automatically by averaging
 * or manually by entering the position.
 * <br><br>
 * <B>This panel uses the following widgets:</B>
 * <ul>
 *  <li>Text       	editable representing the LATITUDE</li>
 *  <li>Text       	editable representing the LONGITUDE</li>
 *  <li>Text       	editable representing the HEIGHT</li>
 *  <li>Text       	editable representing the AVERAGE</li>
 *  <li>Radio Buttons to choose from automatic or manual position</li>
 * </ul>
 */
public class EditGPSAntennaPositionPanel extends AbstractEditPanel implements IEditPanel, ActionListener {

  private static final String TITLE = "Edit Antenna Parameters";

  // Labels for the edit fields
  private static final String LAT = "Latitude: ";
  private static final String LONG = "Longitude: ";
  private static final String HEIGHT = "Height (meters): ";
  private static final String MODE = "Mode: ";
  private static final String AVG = "Number of Averages: ";

  // titles for the panels
  private static final String MODE_TITLE = "Position Mode";
  private static final String AVG_TITLE = "Average Position";
  private static final String POS_TITLE = "Position";
    
  private static final String AVG_BUTTON = "Automatic";
  private static final String MANUAL_BUTTON = "Manual";
  
  // the method for choosing the position
  private static final String SELECTION_TITLE = "Selection Method";
  
  /**
   * These panels are built at construction, before initialize runs, and are filled in later.
   */
  JPanel mainPanel = WidgetFactory.createNormalPanel();
  JPanel mainPositionPanel = WidgetFactory.createTitlePanel(POS_TITLE);
  JPanel avgPanel = WidgetFactory.createNormalPanel();
  JPanel posPanel = WidgetFactory.createNormalPanel();

  JPanel  selectionMethodPanel = WidgetFactory.createTitlePanel(SELECTION_TITLE);
  ButtonGroup selectionGroup = new ButtonGroup();
  
  JRadioButton manualButton;
  JRadioButton automaticButton;
  
  private static IGPSConfigWrapper messageWrapper;

  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
    
    super.setupEditPanelCommon(aNodeView, aMessage);
    
    messageWrapper = (IGPSConfigWrapper)aMessage;
    
    if (messageWrapper != null) {
    	// Order matters below. createUserPanel must run before createAvgPanel, which copies
    	// posPanel's preferred size. createSelectionMethodPanel must run before the source check,
    	// which selects one of the buttons it creates.
    	super.add(mainPanel);
    	addHelpButtonVerifierListener();
    	createUserPanel();
    	createAvgPanel();
    	createSelectionMethodPanel();
    
    	// Add the components to the dialog.
    	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
      	selectionMethodPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
    	mainPanel.add(selectionMethodPanel);
    
    	// A source of "ENG", in any case, starts in Automatic with the averages panel. Any other
    	// value starts in Manual with the position fields.
    	if(messageWrapper.getSource().equalsIgnoreCase("ENG")) {
    		automaticButton.setSelected(true);
    		// setPositionPanel packs the dialog through nodeView, which setupEditPanelCommon must
    		// already have set.
    		setPositionPanel(avgPanel);
    	} else {
    		manualButton.setSelected(true);
    		setPositionPanel(posPanel);
    	}
		mainPositionPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
    	mainPanel.add(mainPositionPanel);
    }
  }

  
  /**
   * Method createAvgPanel.<br>
   * This is the panel that will allow the user to choose the number of
   * averages that the engine will use when following the algorithm to
   * automatically find the position of the antenna.
   */
  private void createAvgPanel() {
    JPanel[] columns = WidgetFactory.createColumns( 1, 2);

    WidgetFactory.setColumns(avgPanel, columns);
    
    columns[0].add(WidgetFactory.createDisplayLabel(AVG));
    JTextField editField = WidgetFactory.createEditField("Average", messageWrapper.getAverage());
    super.createTextVerifier(editField, "Average");
    columns[0].add(editField);

    // Make the method panels the same size
    avgPanel.setPreferredSize(new Dimension(
    	(int) posPanel.getPreferredSize().getWidth(),
    	(int) posPanel.getPreferredSize().getHeight()));
  }
  
  
  /**
   * Method createUserPanel.<br>
   * This creates the panel for the user to manually enter the position
   * of the antenna.
   */
  private void createUserPanel() {
    JPanel[] columns = WidgetFactory.createColumns( 2, 3);

    WidgetFactory.setColumns(posPanel, columns);
    
    columns[0].add(WidgetFactory.createDisplayLabel(LAT));
    columns[0].add(WidgetFactory.createDisplayLabel(LONG));
    columns[0].add(WidgetFactory.createDisplayLabel(HEIGHT));

    JTextField latEditField = WidgetFactory.createEditField("Latitude", messageWrapper.getLatitude());
    super.createTextVerifier(latEditField, "Latitude");
    columns[1].add(latEditField);
    JTextField longEditField = WidgetFactory.createEditField("Longitude", messageWrapper.getLongitude());
    super.createTextVerifier(longEditField, "Longitude");
    columns[1].add(longEditField);
    JTextField heightEditField = WidgetFactory.createEditField("Height", messageWrapper.getHeight());
    super.createTextVerifier(heightEditField, "Height");
    columns[1].add(heightEditField);
  }


  /**
   * Method createSelectionMethodPanel.<br>
   *  This panel holds the radio button for choosing between the two methods
   *  of selecting the position to be used by the engine for the antenna.
   */
  private void createSelectionMethodPanel() {
    // create the two buttons and add them to the button group
    automaticButton = new JRadioButton(AVG_BUTTON);
    // Both buttons share the name "Mode". Turning off verify-on-focus lets the user switch mode
    // without running the focused text field's InputVerifier first.
    automaticButton.setName("Mode");
    automaticButton.addActionListener(this);
    automaticButton.setOpaque(false);
    automaticButton.addFocusListener(new TrackFocusTrail());
	automaticButton.setVerifyInputWhenFocusTarget(false);

    manualButton = new JRadioButton(MANUAL_BUTTON);
    manualButton.setName("Mode");
    manualButton.setOpaque(false);
    manualButton.addActionListener(this);
    manualButton.setVerifyInputWhenFocusTarget(false);
    manualButton.addFocusListener(new TrackFocusTrail());
    
    // The ButtonGroup keeps only one of the two buttons selected at a time.
    selectionGroup.add(automaticButton);
    selectionGroup.add(manualButton);

    selectionMethodPanel.add(automaticButton);
    selectionMethodPanel.add(manualButton);
  }


  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    JRadioButton button = (JRadioButton)e.getSource();
    // The old position panel is removed first because setPositionPanel only adds. In initialize
    // the position panel is still empty.
    mainPositionPanel.removeAll();
    // The choice is made on the button label. Automatic shows the averages panel, and any other
    // button shows the manual fields.
    if(button.getText().equalsIgnoreCase(AVG_BUTTON) )
    	setPositionPanel(avgPanel);
    else {
    	setPositionPanel(posPanel);
    }
  }
	
	
	/**
	 * Method setPositionPanel.<br>
	 *  This sets the panel to reflect the currently selected position setting.
	 *  Be it manually set or set by the OT-21.
	 * @param currentPanel the panel to show in the position area
	 */
	private void setPositionPanel(JPanel currentPanel) {
		mainPositionPanel.add(currentPanel);
		// After the child swap, revalidate and repaint update the layout. Pack then resizes the
		// dialog to fit the panel now shown.
		mainPositionPanel.revalidate();
		mainPositionPanel.repaint();
    		nodeView.getManager().getDialog().pack();
	}
  
  
  /**
   * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
   */
  public String getTitle() {
    return TITLE;
  }
}
