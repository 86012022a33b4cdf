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
 * Non-modal progress dialog that is spawned to indicate the progress of an
 * ongoing firmware upload.
 */
public class UploadSSUProgressDialog extends JDialog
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
     * JProgress Bar used to indicate the progress of the ongoing upload.
     */
    private JProgressBar myProgressBar = new JProgressBar( JProgressBar.HORIZONTAL, 0, 160 );
    
    /**
     * Label with introductory message that accompanies the progress bar.
     */
    private JLabel msgLabel = null;
    
	/**
	 * Constructor: 
	 * @param owner the parent frame
	 */
    public UploadSSUProgressDialog( Frame owner )
    {
        super( owner, TITLE );
        
        // Non-modal, so showing the dialog does not block the caller.
        super.setModal( false );

        this.setupPanel();

        // Show the dialog centered on the screen
        final Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // This centres the dialog on the screen. On a 1920x1080 screen the corner is at x = 750
        // and y = 490.
        super.setBounds( lScreenSize.width / 2 - SIZE.width / 2, 
        				 lScreenSize.height / 2 - SIZE.height / 2,
        				 SIZE.width, SIZE.height );
        
        // The flag is static and shared by every instance. Building a dialog clears it, and a user
        // close sets it again.
        UploadSSUProgressDialog.dialogClosed = false;
    }
    
    private void setupPanel()
    {
        final Container lPane = super.getContentPane();
        JPanel lWorkPanel = new JPanel();
        lWorkPanel.setLayout( new BorderLayout() );
        
        msgLabel = new JLabel( MESSAGE );
        lWorkPanel.add( msgLabel, BorderLayout.CENTER );
        
        lWorkPanel.add( myProgressBar, BorderLayout.SOUTH );
        // The painted text is the value's share of the maximum of 160. For example, a value of 40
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
        // A negative value skips the update. Values above 160 are held at the maximum by the bar's
        // default model.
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
            UploadSSUProgressDialog.dialogClosed = true;
        }
        super.processWindowEvent( e );
    }
    
} // End class UploadSSUProgressDialog
