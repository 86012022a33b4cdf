/*
 * Builds a titled grid for editing the IP address, mask and gateway of a service port and a
 * management port, seeded from a PtpOutputPortStatusMessageWrapper. initialize does the shared
 * edit-panel setup, keeps the typed wrapper and adds the grid built by getConfigPanel. Each of the
 * six text fields is created with its own message key. Each also gets an EditIPVerifier bound to
 * that field and key, wrapped in a Verifier so Swing checks the entry before focus leaves the
 * field.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputPortStatusMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditPtpPortConfigPanel extends AbstractEditPanel implements ISSU2000 {

    // Class data members
    private PtpOutputPortStatusMessageWrapper messageWrapper;

    // Constants
    private static final String PTP_PORT_CONFIG_TITLE = "PTP Port Configuration";
    private static final String SERVICE_PORT_LABEL = "Service Port";
    private static final String MANAGEMENT_PORT_LABEL = "Management Port";
    private static final String IP_LABEL = "IP Address";
    private static final String MASK_LABEL = "Mask";
    private static final String GATEWAY_LABEL = "Gateway";

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The typed cast gives access to the port getters; a wrapper of another type throws
        // ClassCastException here.
        messageWrapper = (PtpOutputPortStatusMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    private JPanel getConfigPanel() {
        final int numberOfColumns = 2;
        final int rowsToCreate = 4;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(PTP_PORT_CONFIG_TITLE);
        // Four rows: a heading row, then IP, mask and gateway. The label column and each field
        // column must get four entries in that order to stay aligned.
        JPanel lcolumns[] = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // A blank label fills the heading row so the port names in the field columns sit above
        // their values.
        lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(IP_LABEL));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(MASK_LABEL));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(GATEWAY_LABEL));

        // Service-port values fill the first field column from top to bottom, in the same order as
        // the labels.
        columns[0].add(WidgetFactory.createDisplayLabel(SERVICE_PORT_LABEL));
        JTextField servicePort_ip = WidgetFactory.createEditField("PtpServicePortAIp", messageWrapper.getServicePortAIp());
        columns[0].add(servicePort_ip);
        JTextField servicePort_mask = WidgetFactory.createEditField("PtpServicePortAMask", messageWrapper.getServicePortAMask());
        columns[0].add(servicePort_mask);
        JTextField servicePort_gate = WidgetFactory.createEditField("PtpServicePortAGate", messageWrapper.getServicePortAGateway());
        columns[0].add(servicePort_gate);
        // IP:
        EditIPVerifier servicePortIpVerify = new EditIPVerifier(nodeView, messageWrapper, servicePort_ip, "PtpServicePortAIp");
        servicePort_ip.setInputVerifier(new Verifier(nodeView, servicePortIpVerify));
        // Mask:
        EditIPVerifier servicePortMaskVerify = new EditIPVerifier(nodeView, messageWrapper, servicePort_mask, "PtpServicePortAMask");
        servicePort_mask.setInputVerifier(new Verifier(nodeView, servicePortMaskVerify));
        // Gate:
        EditIPVerifier servicePortGateVerify = new EditIPVerifier(nodeView, messageWrapper, servicePort_gate, "PtpServicePortAGate");
        servicePort_gate.setInputVerifier(new Verifier(nodeView, servicePortGateVerify));

        // Management-port values fill the second field column in the same row order.
        columns[1].add(WidgetFactory.createDisplayLabel(MANAGEMENT_PORT_LABEL));
        JTextField Management_Port_ip = WidgetFactory.createEditField("PtpManagementPortMIp", messageWrapper.getManagementPortMIp());
        columns[1].add(Management_Port_ip);
        JTextField Management_Port_mask = WidgetFactory.createEditField("PtpManagementPortMMask", messageWrapper.getManagementPortMMask());
        columns[1].add(Management_Port_mask);
        JTextField Management_Port_gate = WidgetFactory.createEditField("PtpManagementPortMGate", messageWrapper.getManagementPortMGateway());
        columns[1].add(Management_Port_gate);
        // IP:
        EditIPVerifier ManagementPortIpVerify = new EditIPVerifier(nodeView, messageWrapper, Management_Port_ip, "PtpManagementPortMIp");
        Management_Port_ip.setInputVerifier(new Verifier(nodeView, ManagementPortIpVerify));
        // Mask:
        EditIPVerifier ManagementPortMaskVerify = new EditIPVerifier(nodeView, messageWrapper, Management_Port_mask, "PtpManagementPortMMask");
        Management_Port_mask.setInputVerifier(new Verifier(nodeView, ManagementPortMaskVerify));
        // Gate:
        EditIPVerifier ManagementPortGateMVerify = new EditIPVerifier(nodeView, messageWrapper, Management_Port_gate, "PtpManagementPortMGate");
        Management_Port_gate.setInputVerifier(new Verifier(nodeView, ManagementPortGateMVerify));

        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return PTP_PORT_CONFIG_TITLE;
    }
}
