/*
 * Builds a titled Swing panel that shows three security values read from a user-list wrapper: the
 * fail-login lockout threshold, the lockout recovery and the password aging. Unless the
 * configuration is read-only, it also adds an Edit button that opens the edit dialog.
 * SetNodeviewAndWrapper must first be called with two non-null arguments. Until then
 * messageWrapper is null, and createNewPanel would throw a NullPointerException when getEditPanel
 * reads its values. createNewPanel clears and rebuilds the whole panel, so calling it again after
 * new data arrives replaces the old contents.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.dialogs.commands.ShowEditSecurityDialogAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.UserTransportMessageCommandSSU;
import com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class creates the Security Panel showing the fail login lockout
 * threshold, the lockout recovery and the password aging values.
 */
public class SecuritySubPanel extends JPanel implements ISSU2000 {

    private static final String TITLE            = "Security";
    private static final String THRESHOLD_TITLE  = "Fail Login Lockout Threshold (0 = Disable) :";
    private static final String RECOVERY_TITLE   = "Lockout Recovery (Seconds) :";
    private static final String AGING_TITLE      = "Password Aging (Days) (0 = Disable) :";

    /**
     * These fields are replaced on every getEditPanel call. They are set non-editable, so they
     * only display values, and changes go through the Edit dialog.
     */
    JTextField                  threshold;
    JTextField                  recovery;
    JTextField                  aging;
    /**
     * Pixel sizes: buttons are 70x26, and labels are 250x24 so the three captions line up in one
     * column. Value fields are 50x24.
     */
    private static final Dimension       BUTTON_SIZE  = new Dimension(70, 26);
    private static final Dimension       LABEL_SIZE   = new Dimension(250, 24);
    private static final Dimension       FIELD_SIZE   = new Dimension(50, 24);
    /**
     * Each instance keeps its own node view, set by the last successful
     * SetNodeviewAndWrapper call on that panel.
     */
    private INodeView                   nodeView      = null;
    /**
     * Supplies the three displayed values. It is null until SetNodeviewAndWrapper succeeds.
     */
    private IUserlistWrapper            messageWrapper = null;
    private JButton                      editBtn      = null;

    /**
     * Both references are stored only when both are non-null. Otherwise the call is silently
     * ignored and the earlier pair, possibly still null, is kept.
     */
    public void SetNodeviewAndWrapper(INodeView aNodeView, IUserlistWrapper aUserlistWrapper) {
        if (aUserlistWrapper != null && aNodeView != null) {
            nodeView = aNodeView;
            messageWrapper = aUserlistWrapper;
        }
    }

    public void createNewPanel() {

        // Clearing first lets repeated calls replace the contents instead of stacking a second
        // copy below the first.
        removeAll();
        setLayout(new BorderLayout());

        JPanel lResult = WidgetFactory.createTitlePanel(TITLE);

        lResult.setLayout(new BorderLayout());

        lResult.add(getEditPanel(), "North");

        // In read-only mode getButtonPanel is never called, so editBtn stays null.
        if (!SynCraftConfig.ReadOnly())
            lResult.add(getButtonPanel(), "Center");
    
        add(lResult);
    }

    /**
     * Fixes the button at BUTTON_SIZE and wraps it in a non-opaque panel, so the parent's
     * background shows around it.
     */
    private static JPanel getPanelButton(JButton aButton) {
        JPanel lResult = WidgetFactory.createNormalPanel();
            lResult.setOpaque(false);
            
            aButton.setMinimumSize(BUTTON_SIZE);
            aButton.setPreferredSize(BUTTON_SIZE);

            lResult.add(aButton);

            return lResult;
    }

    
    private JPanel getButtonPanel() {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new GridLayout(1, 1));

        editBtn = WidgetFactory.createButton("Edit");

        // The command receives the wrapper's values as they are at build time. The dialog sees new
        // values only after the panel is rebuilt.
        IUserMessageTransportCommandSSU editSecurityDialogCommand = new UserTransportMessageCommandSSU(nodeView);
        editSecurityDialogCommand.setThreshold(messageWrapper.getLoginLogoutThreshold());
        editSecurityDialogCommand.setRecovery(messageWrapper.getLogoutRecovery());
        editSecurityDialogCommand.setAging(messageWrapper.getPasswordAging());
        
        editBtn.setAction(new ShowEditSecurityDialogAction("Edit", nodeView, editSecurityDialogCommand));
        
        lResult.add(getPanelButton(editBtn));
        
        // With Radius enabled the button is only enabled for the new SSU version
        if (SynCraftConfig.isRadiusEnabled() && SynCraftConfig.getSsuVersionCheck().equalsIgnoreCase("SSUNew")) {
            editBtn.setEnabled(true);
        }else if (SynCraftConfig.isRadiusEnabled()) {
            editBtn.setEnabled(false);
        }
        return lResult;
    }
    

    /**
     * Builds one row with the fixed-width caption on the west. The field sits in a left-aligned
     * flow panel in the center, so it keeps its 50-pixel width instead of stretching across the
     * row.
     */
    private JPanel formatLabelAndField(String title, JTextField field) {
        JLabel label = WidgetFactory.createDisplayLabel(title);
        label.setPreferredSize(LABEL_SIZE);
        label.setMinimumSize(LABEL_SIZE);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        
        field.setMinimumSize(FIELD_SIZE);
        field.setPreferredSize(FIELD_SIZE);
        field.setHorizontalAlignment(SwingConstants.CENTER);

        JPanel lFieldPanel = WidgetFactory.createNormalPanel();
        lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        lFieldPanel.add(field);

        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        
        lResult.add(label, BorderLayout.WEST);
        lResult.add(lFieldPanel, BorderLayout.CENTER);
        
        return lResult;
    }


    public JPanel getEditPanel(){
        final int numberOfColumns = 1;
        final int rowsToCreate = 3;

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();

        // One spaced column with three rows, filled top to bottom in add order: threshold,
        // recovery, aging.
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // The string first argument of each call is passed to the factory as the field's
        // identifier.
        threshold = WidgetFactory.createEditField("SecuThreshold",messageWrapper.getLoginLogoutThreshold());
        recovery = WidgetFactory.createEditField("SecuRecovery", messageWrapper.getLogoutRecovery());
        aging = WidgetFactory.createEditField("SecuAging", messageWrapper.getPasswordAging());

        threshold.setEditable(false);
        recovery.setEditable(false);
        aging.setEditable(false);

        columns[0].add(formatLabelAndField(THRESHOLD_TITLE, threshold));
        columns[0].add(formatLabelAndField(RECOVERY_TITLE, recovery));
        columns[0].add(formatLabelAndField(AGING_TITLE, aging));
        
        return lReturnPanel;
    }

}
