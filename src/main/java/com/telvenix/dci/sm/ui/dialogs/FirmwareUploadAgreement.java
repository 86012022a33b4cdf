package com.telvenix.dci.sm.ui.dialogs;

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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The FirmwareUploadAgreement is a JPanel for the purpose of displaying content in a popup dialog
 * concerning the firmware upload agreement, with accept and decline buttons.
 */
public class FirmwareUploadAgreement extends JPanel implements IGenericPanel, IPanel {

  protected String title;

  /** Flag to indicate when the panel is done. */
  protected boolean done = false;

  /** The message to display. */
  protected String message;

  /** The view contained by this panel, if any */
  protected INodeView nodeView;

  /** The width of the panel. */
  protected int panelWidth;

  /** The heigh of the panel. */
  protected int panelHeight;


  private JButton acceptButton, declineButton;
  /** The UI Utility for this dialog panel. */
  private IInterfaceManager theUtility;

  /** The main panel. */
  private JPanel backPanel = WidgetFactory.createNormalPanel();

  /** The panel to display buttons. */
  private JPanel buttonBar = WidgetFactory.createNormalPanel();

  /** The layout manager for this panel. */
  private LayoutManager theLayout = new BorderLayout();


  /**
   * Shows the message in a read-only scrolling text area with the buttons below it. Both buttons
   * hide the dialog through the interface manager; callers learn which one was pressed through
   * addButtonListeners.
   */
  public FirmwareUploadAgreement( IInterfaceManager theUtility, String title, String message, String acceptValue, String declineValue ) {
    this.title = title;
    this.message = message;
    this.theUtility = theUtility;

    // setSize is overridden to record the size only. This 640x480 is what getPreferredSize and
    // getMinimumSize report, and without it they would report 0x0.
    setSize( 640, 480 );

    WidgetFactory.createTitledBorder(getTitle() );
    BorderFactory.createEmptyBorder(10,10,10,10);
    super.setLayout( theLayout );
    super.setBackground( Color.white );
    // 10-pixel padding on the top, left and right, with none at the bottom.
    super.setBorder( BorderFactory.createEmptyBorder(10,10,0,10) );

    super.add( buttonBar, BorderLayout.SOUTH );

    JTextArea lLicense = new JTextArea(message);
    // The area is left enabled but not editable, so the text stays selectable and is not greyed
    // out.
    lLicense.setEnabled( true );
    lLicense.setEditable(false);

    JScrollPane lScroll = new JScrollPane( lLicense );

    super.add( lScroll, BorderLayout.CENTER );

    createButtons( acceptValue, declineValue );
  }


  @Override
  public JPanel getPanel() {
    return this;
  }


  @Override
  public String getTitle() {
    return title;
  }


  @Override
  public Object getDataObject() {
    // This panel carries no data object.
    return null;
  }


  @Override
  public void hideDialog() {
    // The panel does not own its window. Hiding goes through the dialog held by the interface
    // manager.
    theUtility.getDialog().hideDialog();
  }


  /**
   * Creates the buttons to be added to the view.
   *
   * @param acceptValue The value for the 'Accept' Button
   * @param declineValue The value for the 'Decline' Button
   */
  private void createButtons(String acceptValue, String declineValue) {
    acceptButton = WidgetFactory.createButton(acceptValue);
    declineButton = WidgetFactory.createButton(declineValue);

    // Both buttons close the dialog.
    declineButton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        hideDialog();
      }
    });
    acceptButton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        hideDialog();
      }
    });

    buttonBar.add( acceptButton );
    buttonBar.add( declineButton );
  }

  /** Allows to the user of this class to add action listeners for the two buttons.
  *
  * @param al The action listener to add to the accept and decline buttons.
  */
 public void addButtonListeners( ActionListener al ) {
   // Adds the same listener to both buttons. Tell them apart by event source or action command; a
   // JButton's action command defaults to its text, here acceptValue or declineValue.
   declineButton.addActionListener( al );
   acceptButton.addActionListener(al);
 }

/**
* Standard overridden method to return the preferred size.
*
* @return                the preferred size.
*/
public Dimension getPreferredSize() {
 // Preferred and minimum size are both the stored width and height.
 return getMinimumSize();
}

/** Standard overridden method for the minimum size.
*
* @return  The stored panel width by the stored panel height.
*/
public Dimension getMinimumSize() {
 return new Dimension( panelWidth, panelHeight );
}

/** Stores the size of this panel.
*
* @param width  The width
* @param height The height
*/
@Override
public void setSize(int width, int height) {
 // Only records the size and leaves the component's bounds unchanged. The enclosing layout then
 // sizes the panel from getPreferredSize.
 panelWidth = width;
 panelHeight = height;
}



}
