/*
 * Shows a fixed confirmation dialog before the selected VLAN is enabled. execute uses the current
 * proxy, and execute(NodeProxy) uses the proxy given. Both show a 320 by 150 panel.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandVlan;

public class EnableVlanCommandVerifier extends AbstractCommandVerifier implements IVerifierCommandVlan {
    private static final String TITLE = "Information";
    /**
     * Static, so the aid and index set through this class are shared by every instance.
     */
    private static String aidToEnable = "";
    private static String indexToEnable = "";
    private static final String ERRORMESSAGE = "Are you sure you want to enable the selected VLAN? ";
    private int panelWidth;
    private int panelHeight;

    /**
     * constructor
     */
    public EnableVlanCommandVerifier() {
        title = TITLE;

        // The size is kept in this class's own fields and passed on each display.
        panelWidth = 320;
        panelHeight = 150;
    }

    private void compileMessage() {
        notificationMessage = ERRORMESSAGE;
    }

    public void execute() {
        compileMessage();
        useCurrentProxy = true;
        displayVerifierPanel(panelWidth, panelHeight);
    }

    public void execute(NodeProxy aProxy) {
        compileMessage();
        nodeProxy = aProxy;
        useCurrentProxy = false;
        displayVerifierPanel(panelWidth, panelHeight);
    }

    @Override
    public void setAid(String strAid) {
        aidToEnable = strAid;
    }

    @Override
    public void setIndex(String strIndex) {
        indexToEnable = strIndex;
    }
}
