package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;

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
 * Modal progress dialog that is spawned to indicate the progress of an
 * ongoing firmware file transfer. The progress is shown as a percentage.
 */
public class UploadProgressDialog extends JDialog
{

	final private static String TITLE = "Firmware File Transfer In Progress";
	
    final private static String MESSAGE = "Please wait while the firmware file is transferred from the computer to the device.";
	
    /**
     * Indicator as to whether or not this slave dialog has been closed by 
     * the user or not.  
     */
    public static boolean dialogClosed = true;
    
    private static final Dimension SIZE = new Dimension( 420, 100 );
    private static final Dimension HALF_SIZE = new Dimension( SIZE.width / 2, SIZE.height / 2 );
    
    /**
     * JProgress Bar used to indicate the progress of the ongoing transfer.
     */
    private JProgressBar myProgressBar = new JProgressBar( JProgressBar.HORIZONTAL, 0, 100 );
    
    /**
     * Label with introductory message that accompanies the progress bar.
     */
    private JLabel msgLabel = null;
    
	/**
	 * Constructor: 
	 * @param owner the parent frame
	 */
    public UploadProgressDialog( Frame owner )
    {
        super( owner, TITLE );
        
        // A modal dialog blocks the thread that shows it until the dialog is disposed. So the
        // command's show() call returns only after the upload has completed.
        super.setModal( true );

        this.setupPanel();
        
        //Set the window icon image
        this.setIconImage( DCIImages.getIcon("symmetricom-logo.gif").getImage() );
        
        // Show the dialog centered on the screen
        final Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This centres the dialog on the screen. On a 1920x1080 screen the corner is at x = 960 -
        // 210 = 750 and y = 540 - 50 = 490.
        super.setBounds( lScreenSize.width / 2 - SIZE.width / 2, 
        				 lScreenSize.height / 2 - SIZE.height / 2,
        				 SIZE.width, SIZE.height );
        
        // The flag is static and shared by every instance. Building a dialog clears it, and a user
        // close sets it again.
        UploadProgressDialog.dialogClosed = false;
    }
    
    private void setupPanel()
    {
        final Container lPane = super.getContentPane();
        JPanel lWorkPanel = new JPanel();
        lWorkPanel.setLayout( new BorderLayout() );
        
        msgLabel = new JLabel( MESSAGE );
        lWorkPanel.add( msgLabel, BorderLayout.CENTER );
        
        lWorkPanel.add( myProgressBar, BorderLayout.SOUTH );
        // The painted text is the value's share of the bar's 0 to 100 range, so a value of 25
        // reads 25%.
        myProgressBar.setStringPainted( true );
        
        lPane.add( lWorkPanel );
    }
    
    public void editMessage( String newmsg )
    {
        msgLabel.setText( newmsg );
    }
    
	/**
	 * Sets the progress level of the graphical progress bar
	 * on this dialog box. Negative values leave the level unchanged.
	 * @param v value to set the progress to.
	 */
    public void setValue( int v )
    {
        // A negative value skips the update, and the command passes -1 when parsing fails. The
        // bar's default model holds values above 100 at the maximum.
        if( v > -1 )
        {
            myProgressBar.setValue( v );
        }
        myProgressBar.repaint();
    }
    
	/**
	 * Handles window events and sets an indicator when the user
	 * closes the dialog.
	 * @param e Window Closing Event plus others.
	 * @see java.awt.Window#processWindowEvent(WindowEvent e)
	 */
    @Override
    protected void processWindowEvent( WindowEvent e )
    {
        // Only the closing event sets the flag. Other events pass straight to the default
        // handling.
        if( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            UploadProgressDialog.dialogClosed = true;
        }
        super.processWindowEvent( e );
    }
} // End class UploadProgressDialog
