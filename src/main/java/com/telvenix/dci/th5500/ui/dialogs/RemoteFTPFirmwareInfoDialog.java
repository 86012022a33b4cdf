/*
 * Edit panel that collects remote FTP settings for a firmware transfer and keeps them once the
 * user confirms. The constructor wraps a RemoteFTPFirmwareInfoPanel and installs an OK action
 * alongside the standard cancel and help actions. On OK, if a file name was chosen, the action
 * copies address, file name, user name, password and destination from the panel into this object's
 * fields and hides the dialog. Otherwise it shows a warning and leaves the dialog open. The
 * getters read those copies, not the panel, so they return "" until a successful OK.
 */
package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * <pre>
 * 
 * Edit panel that collects the remote FTP details for a firmware transfer.
 * </pre>
 */
public class RemoteFTPFirmwareInfoDialog extends AbstractEditPanel
{

  // Private constants used.
  //
  private static final String TITLE = "System Parameters";
  private static final String OK = "OK";
  private static final String CANCEL = "Cancel";

  // Sizes
  
  private static final Dimension DIALOG_SIZE = new Dimension(300,240);


  // Private data memebers used
  //
  private RemoteFTPFirmwareInfoPanel ftpInfo = null;
  private INodeView myNodeView = null;

  private String addressField="";
  private String fileName="";
  private String userField="";
  private String passwordField="";
  private String destination="";

  
  /**
   * connPanel and singleClk are passed straight to the inner panel. The manager is set only after
   * that panel exists, and only then is its content added.
   */
  public RemoteFTPFirmwareInfoDialog(IInterfaceManager aManager,JComboBox connPanel,boolean singleClk)
  {
    ftpInfo = new RemoteFTPFirmwareInfoPanel(connPanel,singleClk);
    

    super.setManager(aManager);

    super.add(ftpInfo.getContentPane());
    // This object is passed twice, once as the parent that receives the copied values and once as
    // the panel to hide.
    super.setOKButtonAction(new RemoteFTPFirmwareAction(OK, this,ftpInfo,this));
    super.setCancelButtonAction();
    super.setDialogHelpButtonAction();
  }

  /**
   * Does nothing; the values come from the user through ftpInfo, not from a node view or message
   * wrapper.
   */
  @Override
  public void initialize(INodeView aNodeView, IMessageWrapper firmwareInfo)
  {
  }

  public String getAddress()
  {
    return addressField;
  }
  public void setAddress(String address)
  {
    addressField=address;
  }
  public String getFileName()
  {
    return fileName;
  }
  public void setFileName(String fname)
  {
    fileName=fname;
  }
  public String getUsername()
  {
    return userField;
  }
  public void setUsername(String username)
  {
    userField=username;
  }

  public String getPassword()
  {
    return passwordField;
  }
  public void setPassword(String password)
  {
    passwordField=password;
  }
  public String getDestination()
  {
    return destination;
  }
  public void setDestination(String desti)
  {
    destination=desti;
  }


  
  /**
   * Action for the OK button. It reads from the panel, writes into the parent dialog, and hides
   * the edit panel it was given.
   */
  private static class RemoteFTPFirmwareAction extends AbstractAction
  {

    private RemoteFTPFirmwareInfoPanel myDelegate = null;
    private RemoteFTPFirmwareInfoDialog myParent = null;
    private AbstractEditPanel toClose = null;
    


    public RemoteFTPFirmwareAction(String name, RemoteFTPFirmwareInfoDialog parent, RemoteFTPFirmwareInfoPanel delegate,
      AbstractEditPanel aPanel)
    {
      super(name);
      this.myParent = parent;
      this.myDelegate = delegate;
      this.toClose = aPanel;
      
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
      // Only the file name is checked, for null or "". An empty address or user name still passes
      // and is copied as "".
      if(myDelegate.getFileName() != null && !myDelegate.getFileName().equals(""))
      {
    	myParent.setAddress(myDelegate.getAddress());
        myParent.setFileName(myDelegate.getFileName());
        myParent.setUsername(myDelegate.getUsername());
        myParent.setPassword(myDelegate.getPassword());
        myParent.setDestination(myDelegate.getDestination());
        
        toClose.hideDialog();
      }
      else
      {
      // A null parent component places the warning on a default frame rather than over this panel.
      JOptionPane.showMessageDialog(null,"Choose your Source file first!","Error",
          JOptionPane.WARNING_MESSAGE);
      }
    }

    
  }

  /**
   * Returns the fixed "System Parameters" text.
   */
  @Override
  public String getTitle()
  {
    return TITLE;
  }

}
