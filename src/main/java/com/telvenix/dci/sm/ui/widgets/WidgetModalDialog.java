/*
 * Hosts one message panel at a time in a screen-centered dialog, choosing among a generic panel,
 * an edit panel and one shared error panel. Three flags record which panels are active. The error
 * panel outranks the generic panel, which outranks the edit panel, so a setter displays its panel
 * only when nothing higher is active. hideDialog clears the topmost flag and either redisplays the
 * next panel down or hides the dialog. Since show, hide and setModal do nothing here, visibility
 * and modality change only through these methods, which call the superclass versions.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.ErrorPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IGenericPanel;
import com.telvenix.dci.sm.ui.wrappers.ErrorMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WidgetModalDialog extends JDialog implements IDCI
{
    public static final String DIALOG_HELP_KEY = "HelpKey";
    
    IInterfaceManager theUtility;
    JPanel contentPanel = WidgetFactory.createNormalPanel();
    JPanel centerPanel = WidgetFactory.createNormalPanel();
    JPanel southPanel = WidgetFactory.createNormalPanel();
    LayoutManager centerLayout = new BorderLayout();
    /**
     * Together these flags act as a stack of open panels; hideDialog reads all three to decide
     * what to show next.
     */
    boolean editPanelActive = false;
    boolean genericPanelActive = false;
    boolean errorPanelActive = false;
    /**
     * Created once and reused for every error message.
     */
    ErrorPanel errorPanel = new ErrorPanel (this);
    IEditPanel editPanel;
    IGenericPanel genericPanel;
    
    public WidgetModalDialog ( IInterfaceManager aUtility)
    {
        super (aUtility.getJFrame());
        theUtility = aUtility;
        contentPanel.setLayout( new BorderLayout());
        contentPanel.add (centerPanel, BorderLayout.CENTER);
        contentPanel.add (southPanel, BorderLayout.SOUTH);
		super.getContentPane().add ( contentPanel );
    }

	/**
	 * add a listener so that the dialog can close its view
	 * on the close button
	 */
	public void addCloseListener ( WindowAdapter ad )
	{
		super.addWindowListener ( ad );
	}
		
    public void setGenericPanel( IGenericPanel aGenericPanel)
    {
        genericPanel = aGenericPanel;
        // The flag is set even when an error panel keeps this one hidden, so hideDialog can show
        // it once the error is dismissed.
        genericPanelActive = true;
        if ( ! errorPanelActive )
        {
            centerPanel.removeAll();
            centerPanel.setLayout ( centerLayout );
            centerPanel.add ( aGenericPanel.getPanel() );
            super.setTitle ( aGenericPanel.getTitle() );
            // Generic and edit panels are modal, so the show inside showDialog blocks the caller
            // until the dialog is hidden; the error panel is non-modal.
            super.setModal ( true );
            showDialog();
        }
    }
    
    public void setEditPanel( IEditPanel anEditPanel)
    {
        editPanel = anEditPanel;
        editPanelActive = true;
        // Shown only if neither an error nor a generic panel is on top; otherwise it waits in
        // editPanel until hideDialog brings it back.
        if ( ! errorPanelActive && ! genericPanelActive )
        {
            centerPanel.removeAll();
            centerPanel.setLayout ( centerLayout );
            centerPanel.add ( anEditPanel.getPanel());
            super.setTitle ( anEditPanel.getTitle());
            super.setModal ( true );
            showDialog();
        }
    }
    
    public void setErrorMessage( IErrorMessageWrapper anErrorMessage)
    { 
        if ( anErrorMessage == null)
        {            
            return;
        }
        // When the error panel is already up, later messages only replace its content, and the
        // title stays as the first message set it.
        if ( ! errorPanelActive)
        {
            setVisible(false);
            centerPanel.removeAll();
            centerPanel.setLayout( centerLayout );
            errorPanelActive = true;
            centerPanel.add ( errorPanel );  
            super.setModal (false);
            showDialog();
            // Setting ERROR MESSAGE panel title according to Error category
            String level = anErrorMessage.getErrorLevel();
            String title = "Error!";
            // Levels 1 to 4 map to named titles; any other level leaves Error!.
            if (level.equals("1"))
                title =   "Critical Error";
            else if(level.equals("2"))
                title = "Error";
            else if(level.equals("3"))
                title = "Warning";
            else if(level.equals("4"))
                title = "Information";
            super.setTitle( title );
        }
        errorPanel.setErrorMessage( anErrorMessage);    
        // Resets the main frame's cursor to the default arrow.
        theUtility.getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
      
    }
    
    
    public void processErrorMessages( IMessageEnvelope aMessageEnvelope)
    {
        IStringMessage currentMessage;
        //get an iterator over messages
        Iterator it = aMessageEnvelope.getMessages();
        
        // Each ErrorMessage in the envelope goes through setErrorMessage: the first one opens the
        // error panel, and later ones update its content.
        while ( it.hasNext() )
        {
            // Every message in the envelope is expected to be an IStringMessage, since any other
            // type fails this cast.
            currentMessage = (IStringMessage) it.next();
            //is this an error message
            if ( currentMessage.getMessageID().equalsIgnoreCase( "ErrorMessage" ))
            {
                //wrap it, and set it
                setErrorMessage ( new ErrorMessageWrapper( currentMessage ) );
            }
        }
    }
    
    /**
     * Ignored; the dialog is shown through the panel setters.
     */
    public void show()
    {
    }
    
    /**
     * Ignored; the dialog is hidden through hideDialog.
     */
    public void hide()
    {
    }
    
    private void showDialog()
    {
        Toolkit toolkit = null;
        Dimension screenSize = null;
        int x, y;
      
        theUtility.getJFrame();
      
        // Packing first makes getWidth and getHeight reflect the size from getPreferredSize, which
        // the centering needs.
        super.pack();
      
        toolkit = Toolkit.getDefaultToolkit();
        screenSize = toolkit.getScreenSize();
        // center the dialog on the screen
        x = (int)(screenSize.getWidth())/2 - super.getWidth()/2;
        // Example: a 1920x1080 screen and a 460x300 dialog give x = 960 - 230 = 730 and y = 540 -
        // 150 = 390.
        y =   (int)(screenSize.getHeight())/2 - super.getHeight()/2 ;
        super.setLocation ( new Point (x,y) );
        super.setResizable( true );
      
        // The real show runs only when the dialog is not yet showing; otherwise a new panel is
        // just repacked and recentered.
        if ( ! super.isShowing() )
            super.show();
    }
	/**
	 * determines new size for the dialog
	 */
	public Dimension getPreferredSize() 
	{
		//limit height to the frame height
		
		Dimension lCurrentSize;
		int lHeight;
		JFrame lFrame;
		
		lFrame = theUtility.getJFrame();
		lCurrentSize = super.getPreferredSize ();
		lHeight = (int)lCurrentSize.getHeight();
		if ( lHeight > lFrame.getHeight() )
		{
			lHeight = lFrame.getHeight();
		}
		// Width grows by 15% and height is capped at the frame height: a preferred 400x900 in a
		// 700-high frame becomes 460x700.
		return new Dimension ( (int)(lCurrentSize.getWidth() * 1.15), lHeight);
	} 
    
    /**
     * Hides the top-most panel and shows the one below it, if any.
     */
    public void hideDialog()
    {
        if (  errorPanelActive && ! editPanelActive && ! genericPanelActive)
        {
            errorPanelActive = false;
            super.hide();
        }
        else if ( errorPanelActive && editPanelActive && ! genericPanelActive)
        {
            // With an error over an edit panel, clearing the error flag first lets setEditPanel
            // pass its check and redisplay the edit panel.
            errorPanelActive = false;
            setEditPanel (editPanel);
            pack();
        }
        else if ( ! errorPanelActive && editPanelActive && ! genericPanelActive)
        {
            editPanelActive = false;
            super.hide();
        }
        else if ( ! errorPanelActive && ! editPanelActive && genericPanelActive)
        {
            genericPanelActive = false;
            super.hide();
        }
        else if ( errorPanelActive && ! editPanelActive && genericPanelActive)
        {
            // Whenever a generic panel is active, dismissing the error returns to it, since it
            // outranks the edit panel.
            errorPanelActive = false;
            setGenericPanel ( genericPanel );
            pack();
        }
        else if ( errorPanelActive && editPanelActive && genericPanelActive)
        {
            errorPanelActive = false;
            setGenericPanel ( genericPanel);
            pack();
        }
        else if ( ! errorPanelActive && editPanelActive && genericPanelActive)
        {
            // Closing a generic panel that covered an edit panel brings the edit panel back; with
            // no flag set, nothing happens.
            genericPanelActive = false;
            setEditPanel ( editPanel);   
            pack();
        }
       
    }
    
    
    /*  Ignored; modality is set internally through super.setModal.
     *
     */
    public void setModal ( boolean in )
    {}
}
