/*
 * Collects firmware upload settings through a dialog panel built around a FirmwareInfoPanel. The
 * constructor adds the panel's content and wires the OK button to FirmwareAction, with cancel and
 * help actions left to the superclass. When OK is pressed with a source file chosen, the action
 * copies every setting from the panel into this dialog's fields and hides the dialog. Callers then
 * read the settings through the getters.
 */
package com.telvenix.dci.timesource.ui.dialogs;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class FirmwareInfoDialog extends AbstractEditPanel {
  private static final String TITLE = "TimeSource Firmware Upload";
  private static final String OK = "OK";
  private static final String CANCEL = "Cancel";

  private static final Dimension DIALOG_SIZE = new Dimension(300, 240);
  private FirmwareInfoPanel ftpInfo = null;
  private INodeView myNodeView = null;
  /**
   * These fields keep their empty-string or zero defaults until OK succeeds, so reading them after
   * a cancel returns those defaults.
   */
  private String fileName = "";
  private String userField = "";
  private String passwordField = "";
  private String baudRate = "";
  private String comPort = "";
  private int numChecks = 0;
  private String ipValue = "";
  private String connType = "";
  private String portValue = "";

  public FirmwareInfoDialog(IInterfaceManager aManager) {

    // The panel has to exist before its content pane is added and before FirmwareAction is given
    // it, because the action reads from this same panel instance.
    ftpInfo = new FirmwareInfoPanel();
    super.setManager(aManager);
    super.add(ftpInfo.getContentPane());

    // The dialog is passed twice: once as the parent that receives the copied values, and once as
    // the panel that the action hides.
    super.setOKButtonAction(new FirmwareAction(OK, this, ftpInfo,this));
    super.setCancelButtonAction();
    super.setDialogHelpButtonAction();
  }

  /**
   * Does nothing here; values arrive only through the OK action and the setters.
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
  }
  public String getFileName() {
             return fileName;
  }
  public void setFileName(String fname ) {
          fileName = fname;
   }
  public String getUsername() {
          return userField;
     }
  public void setUsername(String username) {
           userField = username;
  }
  public String getPassword() {
      return passwordField;
  }
  public void setPassword(String password) {
    passwordField = password;
  }
  public String getBaudRate() {
    return baudRate;
  }
  public void setBaudRate(String baudValue) {
    baudRate = baudValue;
  }

  public String getComPort() {
       return comPort;
  }
  public void setComPort(String com1) {
    comPort = com1;
  }
  public int getNumChecks(){
     return numChecks;
  }
  public void setNumChecks (int num) {
      numChecks = num;
  }
  public String getIPAddress() {
    return ipValue;
  }
  public void setIPAddress(String ipVal) {
    ipValue = ipVal;
  }
  public String getPort() {
    return portValue;
  }
  public void setPort(String portVal) {
    portValue = portVal;
  }
   public String getConnType() {
     return connType;
  }
  public void setConnType(String type) {
      connType = type;
   }
  public String getTitle() {
    return TITLE;
  }

  private static class FirmwareAction extends AbstractAction {

    private FirmwareInfoPanel myDelegate = null;
    private FirmwareInfoDialog myParent = null;
    private AbstractEditPanel toClose;

    public FirmwareAction(String name, FirmwareInfoDialog parent, FirmwareInfoPanel delegate, AbstractEditPanel aPanel) {
      super(name);
      myParent = parent;
      myDelegate = delegate;
      toClose = aPanel;
    }

    public void actionPerformed(ActionEvent ae) {
      // A null or empty file name blocks the whole copy, so none of the other settings are stored
      // without a source file.
      if(myDelegate.getFileName() != null && !myDelegate.getFileName().equals("")) {
        myParent.setFileName(myDelegate.getFileName());
        myParent.setUsername(myDelegate.getUsername());
        myParent.setPassword(myDelegate.getPassword());
        myParent.setBaudRate(myDelegate.getBaudRate());
        myParent.setComPort(myDelegate.getComPort());
        myParent.setConnType(myDelegate.getConnType());
        myParent.setNumChecks(myDelegate.getNumOfChecks());
        myParent.setIPAddress(myDelegate.getIpAddress());
        myParent.setPort(myDelegate.getPort());
        // The dialog is hidden only after all nine values have been copied, so getters called
        // afterwards see a complete set.
        toClose.hideDialog();
      } else {
          // On this branch the dialog stays open, which lets the user choose a file and press OK
          // again.
          JOptionPane
                                .showMessageDialog(null,
                                                   "Choose the Source file first!",
                                                   "Error",JOptionPane.WARNING_MESSAGE);

      }

    }
  }
}
