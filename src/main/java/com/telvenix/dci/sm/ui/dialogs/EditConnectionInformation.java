/*
 * Panel that collects a user name and password for the message passed to its constructor.
 * createMainPanel builds a two-by-two form, a button bar and a help action keyed by the class
 * name. It also registers a close listener on the manager's dialog that hides it and, when the
 * dialog's title matches this panel's title text, runs CloseConnectionCommand. showDialog places
 * the panel in the manager's dialog, and getContents writes the typed values back into the same
 * message.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IGenericPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class EditConnectionInformation extends JPanel implements IGenericPanel, IPanel{
    
    private JTextField userName;

    
    private JPasswordField password;
    
    private IInterfaceManager theUtility;
    
    IStringMessage message;
    
    /**
     * These are created during field initialization, before the constructor body runs, so
     * createButtonBar can add them directly.
     */
    private JButton okButton = WidgetFactory.createButton("OK");
    private JButton cancelButton = WidgetFactory.createButton("Cancel");
    private HelpButtonWidget helpButton = new HelpButtonWidget();
    private JPanel buttonBar = WidgetFactory.createNormalPanel();
    
    private static final String TITLE = "Enter User Information";
    private static final String DIALOG_USERNAME_BLOCK = "Username : ";
    private static final String DIALOG_PASSWORD_BLOCK = "Password :";

    
    private static final Dimension MAX_FIELD_SIZE = new Dimension(128, 24);
    
    /**
     * theUtility must be assigned before createMainPanel, which calls getDialog on it.
     */
    public EditConnectionInformation(IInterfaceManager Utility, IStringMessage theMessage) {
        theUtility = Utility;       
        this.message = theMessage;
        createMainPanel();
    }
    
    private void createMainPanel() {
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	
	JPanel connectionInfo = WidgetFactory.createNormalPanel();

	connectionInfo.setBorder(WidgetFactory.createTitledBorder(getTitle()));
	
	
	// Labels and fields alternate row by row: user name on the first row, password on the second.
	connectionInfo.setLayout(new GridLayout(2, 2));

	connectionInfo.add(new JLabel(DIALOG_USERNAME_BLOCK));

	userName = WidgetFactory.createEditField();
	userName.setMaximumSize(MAX_FIELD_SIZE);
	connectionInfo.add(userName);
	

	connectionInfo.add(new JLabel(DIALOG_PASSWORD_BLOCK));
	
	password = new JPasswordField();
	// The password field is not made by WidgetFactory, so its text color is set here.
	password.setForeground(SystemColor.controlText);
	password.setMaximumSize(MAX_FIELD_SIZE);
	connectionInfo.add(password);

	
	//Cancel Action
	
	theUtility.getDialog().addCloseListener(new WindowAdapter()
	{
	    // The close command runs only when the dialog title equals "Enter User Information"
	    // ignoring case, the same text as TITLE. Other panels shown in that dialog only hide it.
	    public void windowClosing(WindowEvent e)
	    {
		theUtility.getDialog().hideDialog();
		if(theUtility.getDialog().getTitle().equalsIgnoreCase("Enter User Information"))
		{
		    new CloseConnectionCommand(theUtility).execute();    
		}
		
	    }
	});
	
	super.add(connectionInfo);
	
	createButtonBar();

	String thisType = getPanelType();

	setHelpButtonAction(thisType);

	super.setBackground(Color.white);
    }

    public void setHelpButtonAction(String aKey) {
	HelpAction helpAction = new HelpAction(aKey);
	helpButton.setHelpAction(helpAction);
    }

    /**
     * The substring keeps the leading dot, e.g. ".EditConnectionInformation", and that string
     * becomes the help key.
     */
    private String getPanelType() {
	String current = getClass().getName();

	return current.substring(current.lastIndexOf("."));
    }
        
    public void setOKButton(Action action) {
	okButton.setAction(action);
    }

    public void setCancelButton(Action action) {
	cancelButton.setAction(action);
    }
    
 
    private void createButtonBar() {
	buttonBar.add(okButton);
	buttonBar.add(cancelButton);
	buttonBar.add(helpButton);        
	super.add(buttonBar);
    }
    
    public void showDialog(){
    	theUtility.getDialog().setGenericPanel(this);
    }
    
    public String getTitle() {
	return TITLE;
    }
    
    
    /**
     * Changes and returns the same message given to the constructor rather than a new one. The
     * password char array is copied into a String, and each call overwrites both values.
     */
    public IStringMessage getContents() {
	//needed info: password, username.
	message.setString("Password", new String(password.getPassword()));
	message.setString("UserName", userName.getText());
	return message;
    }

	public JPanel getPanel() {
		return this;
	}
	
	/**
	 * Always null; the data travels through getContents instead.
	 */
	public Object getDataObject() {
		return null;
	} 
	
	public void hideDialog(){
		theUtility.getDialog().hideDialog();
		
	}

}
