package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.dialogs.commands.CommitEditVlanIPv6DialogAction;
import com.telvenix.dci.th5500.ui.dialogs.commands.VlanIPv6TransportMessageCommand;

import javax.swing.Action;

/**
 * Handles interaction with the panel used when editing an PTP IPv6 VLAN
 * transport record.
 */
public class EditVlanIPv6Dialog extends AbstractEditPanel
{
  private NewVlanIPv6InfoDialog vlanInfo = null;
  private INodeView nodeView = null;

  private static final String TITLE            = "Edit PTP IPv6 VLAN";

  private static final String OK = "Ok";

  /**
   * Creates an instance of EditVlanIPv6Dialog
   * 
   * @param aNodeView The node view calling this object.
   * @param aCommand The command associated with this object
   */    
  public EditVlanIPv6Dialog(INodeView aNodeView,
                           VlanIPv6TransportMessageCommand aCommand)
  {
    this.nodeView = aNodeView;

    // The embedded editor is given the same title that getTitle returns.
    this.vlanInfo = new NewVlanIPv6InfoDialog(this.nodeView, TITLE);

    // The OK action receives the editor, the command being edited and this panel.
    Action editVlanAction = new CommitEditVlanIPv6DialogAction(OK, this.vlanInfo, aCommand, this);

    super.setManager(this.nodeView.getManager());
      
    // The IPv6 record has no VLAN id or priority, so only the index and the address fields are
    // preloaded.
    this.vlanInfo.setVlanIndex(aCommand.getIndex());
    this.vlanInfo.setVlanIpAddress(aCommand.getipAddr());
    this.vlanInfo.setVlanIpMask(aCommand.getipMask());
    this.vlanInfo.setVlanIpGateway(aCommand.getipGateway());
      
    // Only the editor's content pane is placed in this panel.
    super.add(this.vlanInfo.getContentPane());

    super.setCancelButtonAction();
    super.setOKButtonAction(editVlanAction);
    super.setDialogHelpButtonAction();
  }

  /**
   * Left empty: all setup happens in the constructor from the command.
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
  {
  }

  public String getTitle()
  {
    return TITLE;
  }
}
