/*
 * Edit panel with a single license text field. Swing runs a LicenseVerifier, wrapped in a
 * Verifier, on the field's input before focus can leave it. The constructor passes its arguments
 * to initialize, which builds the panel.
 */
package com.telvenix.dci.ts3x50.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.verifiers.LicenseVerifier;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemInventoryWrapper;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddLicenseDialog extends AbstractEditPanel implements IEditPanel {
    private ISystemInventoryWrapper messageWrapper;
    private JTextField licenseField;

    private static final String TITLE = "Add License";
    private static final String CAPTION = "License:";

    /**
     * Its parameter type ensures that the cast in initialize succeeds when built through this
     * constructor.
     */
    public AddLicenseDialog(INodeView aNodeView, ISystemInventoryWrapper aMessage) {
        initialize(aNodeView, aMessage);
    }

    public String getTitle() {
        return TITLE;
    }


    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        // Shared edit-panel setup runs before the license panel is built and added.
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Assigned before getConfigPanel runs, because the LicenseVerifier built there receives
        // it; any other wrapper type throws ClassCastException here.
        messageWrapper = (ISystemInventoryWrapper) aMessage;
        super.add(getConfigPanel());

    }


    private JPanel getConfigPanel() {
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("License");
        // Two columns with one row each: the caption goes on the left and the text field on the
        // right.
        JPanel[] columns = WidgetFactory.createColumns(2, 1);
        WidgetFactory.setColumns(lReturnPanel, columns);
        columns[0].add(WidgetFactory.createDisplayLabel(CAPTION));

        // Field key "TS3XLicense" with empty starting text; the verifier is given the same key.
        licenseField = WidgetFactory.createEditField("TS3XLicense", "");

        LicenseVerifier licenseVerify = new LicenseVerifier(nodeView, messageWrapper, licenseField, "TS3XLicense");
        licenseField.setInputVerifier(new Verifier(nodeView, licenseVerify));
        // Setting both the minimum and preferred size to 220 by 22 keeps the layout from shrinking
        // the field below that.
        Dimension d = new Dimension(220, 22);
        licenseField.setMinimumSize(d);
        licenseField.setPreferredSize(d);
        columns[1].add(licenseField);
        return lReturnPanel;
    }

}
