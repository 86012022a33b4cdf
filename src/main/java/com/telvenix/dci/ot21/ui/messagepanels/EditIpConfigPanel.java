/*
 * Shows IP address, mask and gateway as editable text fields filled from an IIpConfigWrapper, with
 * a verifier attached to each field by name. When the wrapper is null, initialize skips building
 * the fields. The OK button is rebuilt so that OkClickCommand runs a ChangeDataCommand for this
 * panel, with TCPIPCommandVerifier passed to the action.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.verifiers.TCPIPCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.IIpConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditIpConfigPanel extends AbstractEditPanel implements IEditPanel {
	private static final String TITLE = "Edit IP Configuration";
	private IIpConfigWrapper messageWrapper;

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IIpConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		super.add(getContentPanel());
	}

	/**
	 * Helper method to get panel used below title.
	 *
	 * @return JPanel of title content
	 */
	private JPanel getContentPanel() {
		int numberOfColumns = 2;
		// Three rows, one each for address, mask and gateway.
		int rowsToCreate = 3;
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		columns[0].add(WidgetFactory.createDisplayLabel("IP Address: "));
		columns[0].add(WidgetFactory.createDisplayLabel("IP Mask: "));
		columns[0].add(WidgetFactory.createDisplayLabel("Gateway: "));

		// The names given here are repeated in createTextVerifier below; keep each pair identical.
		JTextField lHostIp = WidgetFactory.createEditField("IPAddress", messageWrapper.getIpAddress());
		JTextField lMaskIp = WidgetFactory.createEditField("IPMask", messageWrapper.getIpMask());
		JTextField lGatewayIp = WidgetFactory.createEditField("Gateway", messageWrapper.getGateway());

		columns[1].add(lHostIp);
		columns[1].add(lMaskIp);
		columns[1].add(lGatewayIp);

		super.createTextVerifier(lHostIp, "IPAddress");
		super.createTextVerifier(lMaskIp, "IPMask");
		super.createTextVerifier(lGatewayIp, "Gateway");

		// Called after all three verifiers are registered.
		super.addHelpButtonVerifierListener();

		return lReturnPanel;
	}

	public void setOKButtonAction() {
		IClickCommand editCommand = new ChangeDataCommand(this);
		// The edit command runs inside OkClickCommand, which also receives the inherited nodeView.
		IClickCommand newOkCommand = new OkClickCommand(this.nodeView, editCommand);
		// The action is labelled "Ok" and carries TCPIPCommandVerifier alongside the command
		// chain.
		super.setOKButtonAction(new ClickCommandAction("Ok", this.nodeView, newOkCommand, new TCPIPCommandVerifier()));
	}

	public String getTitle() {
		return TITLE;
	}

}
