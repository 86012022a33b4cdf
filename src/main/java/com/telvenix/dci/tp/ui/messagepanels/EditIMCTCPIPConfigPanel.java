/*
 * Builds an edit form for the TCP/IP settings of the port "COMI" from an IImcConfigWrapper.
 * initialize does the shared setup, keeps the wrapper and then calls createPanel, which reads
 * every value from the wrapper. The form has four columns: address-style fields with a shared
 * fixed size, four host fields, and then the AO merge, echo and TID quiet combos. When the wrapper
 * reports AO merge as "N/A", the AO merge and echo controls offer only "N/A" and are disabled.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IImcConfigWrapper;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditIMCTCPIPConfigPanel extends AbstractEditPanel
implements IEditPanel,ITIMEPROVIDER
{
    /**
     * Set by initialize and read only by createPanel, so it must be assigned before the panel is
     * built.
     */
    private IImcConfigWrapper messageWrapper;
    
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView,aMessage);
        // Throws ClassCastException if the message is not an IImcConfigWrapper.
        this.messageWrapper = (IImcConfigWrapper)aMessage;
        this.createPanel();
    }
    
    private void createPanel()
    {
        // The dummy text is measured in the font of a display field label, so the width is enough
        // for a dotted IPv4 address plus a leading character. The height is the font ascent plus 2
        // pixels.
        final String dummyAddress = "X XXX.XXX.XXX.XXX";
        JLabel label = WidgetFactory.createDisplayFieldLabel(dummyAddress);
        FontMetrics fm = label.getFontMetrics(label.getFont());
        int minWidth = fm.stringWidth(dummyAddress);
        int minHeight = fm.getAscent() + 2;
        Dimension minDim = new Dimension(minWidth, minHeight);

        // Columns 0 to 3 are filled, and each column receives label-and-widget pairs from top to
        // bottom.
        JPanel columns[] = WidgetFactory.createColumns(4,6);
        super.setTable(columns);

        // One variable is reused for the three sized fields; each field is added to its column
        // before the variable is reassigned.
        JTextField textField = null;
        columns[0].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPGATE));
        textField = WidgetFactory.createEditField("ComIPGateCOMI", messageWrapper.getIPGate("COMI"));
        // Both minimum and preferred size are set to minDim, so the gateway, address and subnet
        // fields keep the measured width.
        textField.setMinimumSize(minDim);
        textField.setPreferredSize(minDim);
        columns[0].add(textField);

        columns[1].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPADDR));
        textField = WidgetFactory.createEditField("ComIPAddrCOMI", messageWrapper.getIPAddr("COMI"));
        textField.setMinimumSize(minDim);
        textField.setPreferredSize(minDim);
        columns[1].add(textField);

        columns[2].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPSUBNET));
        textField = WidgetFactory.createEditField("ComIPSubnetCOMI", messageWrapper.getIPSubnet("COMI"));
        textField.setMinimumSize(minDim);
        textField.setPreferredSize(minDim);
        columns[2].add(textField);

        // Column 3 has no address field, so it gets a blank title and a blank label of the same
        // size, which keeps the first row aligned across all four columns.
        columns[3].add(WidgetFactory.createDisplayLabel(""));
        label = WidgetFactory.createDisplayLabel("");
        label.setMinimumSize(minDim);
        label.setPreferredSize(minDim);
        columns[3].add(label);

        // The host fields get no size hint, unlike the three fields above.
        columns[0].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPHOST1));
        columns[0].add(WidgetFactory.createEditField("ComIPHost1COMI", messageWrapper.getIPHost1("COMI")));
		
        columns[1].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPHOST2));
        columns[1].add(WidgetFactory.createEditField("ComIPHost2COMI", messageWrapper.getIPHost2("COMI")));
		
        columns[2].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPHOST3));
        columns[2].add(WidgetFactory.createEditField("ComIPHost3COMI", messageWrapper.getIPHost3("COMI")));
		
        columns[3].add(WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.IPHOST4));
        columns[3].add(WidgetFactory.createEditField("ComIPHost4COMI", messageWrapper.getIPHost4("COMI")));
		
        // The AO merge value is read once to choose the choice lists. A null here would throw
        // NullPointerException at the equals call below.
        String aoMerge = messageWrapper.getAOMerge("COMI");
        aomergeTitle = WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.AOMERGE);
        echoTitle = WidgetFactory.createDisplayLabel(EditIMCTCPIPConfigPanel.ECHO);
        // Example: if getAOMerge("COMI") returns "N/A", both combos get the single choice {"N/A"},
        // and both combos and their titles are disabled, so neither can be changed.
        if(aoMerge.equals("N/A"))
        {
            aomergeCombo = WidgetFactory.createComboBox("ComAOMergeCOMI",
                EditIMCTCPIPConfigPanel.NOT_AVAILABLE_CHOICES,
                messageWrapper.getAOMerge("COMI"));
            echoCombo = WidgetFactory.createComboBox("ComEchoCOMI",
                EditIMCTCPIPConfigPanel.NOT_AVAILABLE_CHOICES,
                messageWrapper.getEcho("COMI"));
        	aomergeCombo.setEnabled(false);
        	echoCombo.setEnabled(false);
        	aomergeTitle.setEnabled(false);
        	echoTitle.setEnabled(false);
        }
        else
        {
            // Any other AO merge value, such as "ENABLE", gives both combos the ENABLE/DISABLE
            // list and leaves them enabled.
            aomergeCombo = WidgetFactory.createComboBox("ComAOMergeCOMI",
                EditIMCTCPIPConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getAOMerge("COMI"));
            echoCombo = WidgetFactory.createComboBox("ComEchoCOMI",
                EditIMCTCPIPConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getEcho("COMI"));
        }
        // TID quiet always uses ENABLE/DISABLE and stays enabled, whatever the AO merge value is.
        JComboBox quietCombo = WidgetFactory.createComboBox("ComTidQuietCOMI",
            EditIMCTCPIPConfigPanel.ENABLE_DISABLE_CHOICES,
            messageWrapper.getTidQuiet("COMI"));
		
        // The last row puts AO merge, echo and TID quiet under columns 0 to 2; column 3 gets
        // nothing in this row.
        columns[0].add(aomergeTitle);
        columns[0].add(aomergeCombo);
        columns[1].add(echoTitle);
        columns[1].add(echoCombo);
        columns[2].add(WidgetFactory.createDisplayLabel("TID quiet"));
        columns[2].add(quietCombo);
    }
    
    /**
     * Unlike the other widgets, these combos and titles are kept in fields after createPanel
     * returns. They are package-private.
     */
    JComboBox aomergeCombo;
    JComboBox echoCombo;
    JLabel aomergeTitle;
    JLabel echoTitle;
    	
    private static final String TITLE = "TCP/IP Configuration";
    private static final String BLANK = "";
    private static final String AOMERGE = "AO Merge";
    private static final String ECHO = "Input Echo";
    private static final String TIDQUIET = "TID quiet";
    private static final String IPADDR = "Address";
    private static final String IPGATE = "Gateway";
    private static final String IPSUBNET = "Subnet Mask";
    private static final String IPHOST1 = "IP Host1";
    private static final String IPHOST2 = "IP Host2";
    private static final String IPHOST3 = "IP Host3";
    private static final String IPHOST4 = "IP Host4";
    	
    private static final String ENABLE_DISABLE_CHOICES[] =
        {"ENABLE","DISABLE"};
    private static final String NOT_AVAILABLE_CHOICES[] =
        {"N/A"};
    	
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        // The title is fixed and does not depend on the wrapped message.
        return EditIMCTCPIPConfigPanel.TITLE;
    }

}
