package com.telvenix.dci.sm.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Modal firmware upload dialog that the user cannot close. The bar runs from 0 to 160, so 80 shows
 * 50%.
 */
public class UploadTS3x5xProgressDialog extends JDialog
{
  /*************************************************************************
   *  DATA
   ************************************************************************/
  /**
   * Dialog Title to use. 
   */
  private static final String TITLE = "Firmware Upload";
  /**
   * Dialog Message to use.
   */
  private static final String MESSAGE =
      "Please wait while the firmware upload is in progress.";

  public static boolean dialogClosed = true;

  /**
   * Size of the dialog.
   */
  private static final Dimension SIZE = new Dimension( 420, 100 );
  /**
   * Half of the dialog size.
   */
  private static final Dimension HALF_SIZE = new Dimension( SIZE.width / 2, SIZE.height / 2 );

  /**
   * Progress Bar to use.
   */
  private JProgressBar         myProgressBar   = new JProgressBar( JProgressBar.HORIZONTAL, 0, 160 );
  /**
   * Just a JLabel containing the text message.
   */
  private JLabel               msgLabel        = null;
			
  /**
   * Constructor that takes a parent to use.
   */
  public UploadTS3x5xProgressDialog( Frame aFrame )
  {
    super( aFrame, TITLE );
    // Modal, so show() does not return until dispose(). Progress and completion must arrive
    // through events handled while it is showing.
    super.setModal( true );
    setupPanel();
    
    // The window cannot be closed while the firmware upload is in progress.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE );
    
    // Center it on the screen and set size.
    Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Same centring as a fixed 420x100 box: x = screen width / 2 - 210, y = screen height / 2 -
    // 50.
    super.setBounds( ( lScreenSize.width / 2 ) - ( SIZE.width / 2 ),
            ( lScreenSize.height / 2 ) - ( SIZE.height / 2 ), SIZE.width, SIZE.height );
    
    dialogClosed = false;
  }

  /**
   * Sets up the GUI for progress bar.
   */

  private void setupPanel()
  {
    // Get the ContentPane
    Container lPane = super.getContentPane();
    
    JPanel lWorkPanel = new JPanel();
    lWorkPanel.setLayout( new BorderLayout() );
    
    // Create the Label
    msgLabel = new JLabel( MESSAGE );
    
    // Add the label to the center and the bar below it.
    lWorkPanel.add( msgLabel, BorderLayout.CENTER );
    lWorkPanel.add( myProgressBar, BorderLayout.SOUTH );
    myProgressBar.setStringPainted( true );
    // Put the Panel into the layout
    lPane.add( lWorkPanel );
  }

  /**
   * Method to modify and update the message.
   * 
   * @param newmsg
   */
  public void editMessage( String newmsg )
  {
  	msgLabel.setText(newmsg);
  }
  
  /**
   * Method to set the value of the progressbar.
   * 
   * @param v int with value to set to.
   */
  public void setValue( int v )
  {
  	// Negative values are skipped but the bar is still repainted; values above 160 are clamped by
  	// the range model.
  	if ( v > -1 )
  		myProgressBar.setValue( v );
  	myProgressBar.repaint();
  }
  
	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		// With DO_NOTHING_ON_CLOSE the dialog stays up, yet a title-bar close still sets this
		// shared static flag to true.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			dialogClosed = true;
		}
		
		super.processWindowEvent(e);
	}		

}
