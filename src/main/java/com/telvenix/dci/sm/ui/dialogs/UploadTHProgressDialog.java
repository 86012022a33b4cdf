package com.telvenix.dci.sm.ui.dialogs;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPReply;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Non-modal progress dialog for an FTP firmware transfer. The bar runs from 0 to 100, and the
 * Abort button asks for confirmation before it quits the given client.
 */
public class UploadTHProgressDialog extends JDialog implements ActionListener
{
  /*************************************************************************
   *  DATA
   ************************************************************************/
  /**
   * Dialog Title to use. 
   */
  private static final String TITLE = "Firmware File Transfer In Progress";
  /**
   * Dialog Message to use.
   */
  private static final String MESSAGE =
      "Please wait while the firmware file is transferred from the computer to the device.";

  /**
   * Static, so every instance shares it. The constructor sets it false; only a title-bar close
   * sets it back to true.
   */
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
  private JProgressBar         myProgressBar   = new JProgressBar( JProgressBar.HORIZONTAL, 0, 100 );
  /**
   * Just a JLabel containing the text message.
   */
  private JLabel               msgLabel        = null;

  FTPClient client;
  FTPReply reply;

  private JButton abort = new JButton( "Abort" );
  /*************************************************************************
   *  METHODS
   ************************************************************************/
  /**
   * Constructor that takes a parent to use.
   */
  public UploadTHProgressDialog( Frame aFrame, FTPClient ftp )
  {
    super( aFrame, TITLE );
    // Non-modal, so show() returns at once and the caller can keep transferring while the dialog
    // is visible.
    super.setModal( false );
    setupPanel();

    client = ftp;

    // Center it on the screen and set size.
    Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the fixed size on the screen; a 1920x1080 screen gives x = 960 - 210 = 750 and y =
    // 540 - 50 = 490.
    super.setBounds( ( lScreenSize.width / 2 ) - ( SIZE.width / 2 ),
                     ( lScreenSize.height / 2 ) - ( SIZE.height / 2 ), SIZE.width, SIZE.height );

    abort.addActionListener( this );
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
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.PAGE_AXIS) );
    lWorkPanel.setLayout( new BorderLayout() );

    // Create the Label
    msgLabel = new JLabel( MESSAGE );
    
    // Add the label on top, the bar in the center and the abort button below.
    abort.setAlignmentX( JButton.CENTER_ALIGNMENT );
    lWorkPanel.add( msgLabel, BorderLayout.NORTH );
    lWorkPanel.add( myProgressBar, BorderLayout.CENTER );
    buttonPanel.add( abort );
    lWorkPanel.add( buttonPanel, BorderLayout.SOUTH );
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
    msgLabel.setText( newmsg );
  }

  /**
   * Method to set the value of the progressbar.
   * 
   * @param v int with value to set to.
   */
  public void setValue( int v )
  {
    // Negative values leave the bar where it is but still repaint it. Values above 100 are clamped
    // by the bar's range model.
    if ( v > -1 )
      myProgressBar.setValue( v );
    myProgressBar.repaint();
  }

  @Override
  protected void processWindowEvent( WindowEvent e )
  {
    // Only a title-bar close arrives here; dispose() from Abort does not set the flag.
    if ( e.getID() == WindowEvent.WINDOW_CLOSING )
    {
      dialogClosed = true;
    }

    // Passing the event on keeps the default close handling.
    super.processWindowEvent( e );
  }

	@Override
	public void actionPerformed(ActionEvent event)
	{
  	// A null parent centres the confirmation on the screen rather than over this dialog.
  	int choice = JOptionPane.showConfirmDialog( null,
        "Firmware Transfer will be aborted. Do you want to continue?", "Confirmation",
        JOptionPane.YES_NO_OPTION );
		
  	if ( choice == JOptionPane.YES_OPTION )
    {
      // The dialog is disposed before the quit, so it is gone even if quit() throws.
      // Any exception is swallowed, leaving reply unchanged.
      this.dispose();
      try
			{
				client.quit();
				reply = client.getLastValidReply();
			} catch (Exception e)
			{
			}
    }
		
	}

}
