/*
 * Edit panel for one PTP VLAN record. It embeds the content of a NewVlanInfoDialog, prefills it
 * from the given command's index, ID, priority and IP settings, and wires the OK button to a
 * CommitEditVlanDialogAction.
 */
package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.dialogs.commands.CommitEditVlanDialogAction;
import com.telvenix.dci.th5500.ui.dialogs.commands.VlanTransportMessageCommand;

import javax.swing.Action;

/**
 * Handles interaction with the panel used when editing an PTP VLAN
 * transport record.
 */
public class EditVlanDialog extends AbstractEditPanel
{
  private NewVlanInfoDialog vlanInfo = null;
  private INodeView nodeView = null;

  private static final String TITLE            = "Edit PTP VLAN";

  private static final String OK = "Ok";

  /**
   * Creates an instance of EditVlanDialog
   * 
   * @param aNodeView The node view calling this object.
   * @param aCommand The command associated with this object
   */    
  public EditVlanDialog(INodeView aNodeView,
                           VlanTransportMessageCommand aCommand)
  {
    this.nodeView = aNodeView;

    this.vlanInfo = new NewVlanInfoDialog(this.nodeView, TITLE);

    // The commit action receives the info dialog, the original command and this panel, and becomes
    // the OK button's action below.
    Action editVlanAction = new CommitEditVlanDialogAction(OK, this.vlanInfo, aCommand, this);

    super.setManager(this.nodeView.getManager());
      
    // Copies the record's current values into the form so editing starts from them.
    this.vlanInfo.setVlanIndex(aCommand.getIndex());
    this.vlanInfo.setVlanId(aCommand.getId());
    this.vlanInfo.setVlanPrty(aCommand.getPrty());
    this.vlanInfo.setVlanIpAddress(aCommand.getipAddr());
    this.vlanInfo.setVlanIpMask(aCommand.getipMask());
    this.vlanInfo.setVlanIpGateway(aCommand.getipGateway());
      
    super.add(this.vlanInfo.getContentPane());

    super.setCancelButtonAction();
    super.setOKButtonAction(editVlanAction);
    super.setDialogHelpButtonAction();
  }

  public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
  {
  }

  /**
   * The same fixed title that is passed to the info dialog above.
   */
  public String getTitle()
  {
    return TITLE;
  }
}
