/*
 * Shows the speed settings of Port A and Port B for one or two NTP AIDs, side by side. createPanel
 * asks the INtpPortStatusWrapper whether the AIDs form a pair and reads each port's speed per AID.
 * It then turns every speed into a Yes/No flag for "ALL" plus a rate. createPortSpdPanel lays out
 * one port's values as a titled grid with one column per AID, and the two grids sit next to each
 * other in a GridBagLayout panel.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ViewNtpPortSpeedPanel extends AbstractDisplayPanel
{
    /**
     * Assigned in the constructor before createPanel runs, which reads it.
     */
    INtpPortStatusWrapper messageWrapper;

    private static final String TITLE = "NTP Port Speed";
    private static final String PORT_A_SPEED_TITLE = "Port A";
    private static final String PORT_B_SPEED_TITLE = "Port B";
    
    public ViewNtpPortSpeedPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Defaults the panel name to "EditNtpPortSpeedPanel".
     */
    public ViewNtpPortSpeedPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage)
    {
        this(aNodeView, aMessage, "EditNtpPortSpeedPanel");
    }
    
    @Override
    public String getTitle()
    {
        return TITLE;
    }
    
    private void createPanel()
    {
        JPanel portSpdPanel = null;
        JPanel portASpdPanel = null;
        JPanel portBSpdPanel = null;
        // Compared with equals("TRUE") here and in createPortSpdPanel, so only that exact spelling
        // selects the two-AID layout. Any other non-null value, such as "true", gives the
        // single-AID layout.
        String isPair = messageWrapper.isNtpPair();
        String[]  aidArr = new String[2];
        String[]  titles = new String[3]; 
        String[]  hlabels = null;
    	String[]  portA_Data = null;
    	String[]  portB_Data = null;
    	
    	// Titles for column 0: the empty first title sits beside the AID header row, followed by
    	// the flag row and the rate row.
    	titles[0] = "";
    	titles[1] = "ALL";
    	titles[2] = "Ethernet Rate";
    	
    	if(isPair.equals("TRUE")) {
    		aidArr[0] = messageWrapper.getNTPAid1();
    		aidArr[1] = messageWrapper.getNTPAid2();

    		hlabels = new String[2];
    		// Headers drop the first three characters of each AID, so an AID shorter than three
    		// characters makes substring throw.
    		hlabels[0] = aidArr[0].substring(3,aidArr[0].length());
    		hlabels[1] = aidArr[1].substring(3,aidArr[1].length());
    		// In pair mode, each port array holds flag and rate for the first AID at 0 and 1, and
    		// for the second AID at 2 and 3. Each raw speed goes into the flag slot first and is
    		// then split. "ALL" becomes flag "Yes" with an empty rate; any other value moves to
    		// the rate slot and the flag becomes "No". For example, speeds "ALL" and "100" give
    		// {"Yes", "", "No", "100"}.
    		portA_Data = new String[4];
    		portA_Data[0] = messageWrapper.getNtpPortASpd(aidArr[0]);
    		portA_Data[2] = messageWrapper.getNtpPortASpd(aidArr[1]);
    		if(!portA_Data[0].equals("ALL")) { 
    			portA_Data[1] = portA_Data[0]; 
    			portA_Data[0] = "No";
    		} else {
    			portA_Data[1] = ""; 
    			portA_Data[0] = "Yes";
    		}
    		if(!portA_Data[2].equals("ALL")) { 
    			portA_Data[3] = portA_Data[2]; 
    			portA_Data[2] = "No";
    		} else {
    			portA_Data[3] = ""; 
    			portA_Data[2] = "Yes";
    		}
    		portB_Data = new String[4];
    		portB_Data[0] = messageWrapper.getNtpPortBSpd(aidArr[0]);
    		portB_Data[2] = messageWrapper.getNtpPortBSpd(aidArr[1]);
    		if(!portB_Data[0].equals("ALL")) { 
    			portB_Data[1] = portB_Data[0]; 
    			portB_Data[0] = "No";
    		} else {
    			portB_Data[1] = ""; 
    			portB_Data[0] = "Yes";
    		}
    		if(!portB_Data[2].equals("ALL")) { 
    			portB_Data[3] = portB_Data[2]; 
    			portB_Data[2] = "No";
    		} else {
    			portB_Data[3] = ""; 
    			portB_Data[2] = "Yes";
    		}
        } else {
    		// Only the first AID is read, so each port array holds just the flag at 0 and the rate
    		// at 1, split the same way.
    		aidArr[0] = messageWrapper.getNTPAid1();
        	aidArr[1] = "";
        	hlabels = new String[1];
    		hlabels[0] = aidArr[0].substring(3,aidArr[0].length());
    		portA_Data = new String[2];
    		portA_Data[0] = messageWrapper.getNtpPortASpd(aidArr[0]);
    		if(!portA_Data[0].equals("ALL")) { 
    			portA_Data[1] = portA_Data[0]; 
    			portA_Data[0] = "No";
    		} else {
    			portA_Data[1] = ""; 
    			portA_Data[0] = "Yes";
    		}
    		portB_Data = new String[2];
    		portB_Data[0] = messageWrapper.getNtpPortBSpd(aidArr[0]);
    		if(!portB_Data[0].equals("ALL")) { 
    			portB_Data[1] = portB_Data[0]; 
    			portB_Data[0] = "No";
    		} else {
    			portB_Data[1] = "";	
    			portB_Data[0] = "Yes";
    		}
        }
        
        GridBagLayout gbl = new GridBagLayout();
        portSpdPanel = WidgetFactory.createNormalPanel();
        portSpdPanel.setLayout(gbl);

        /** Port-A */
		portASpdPanel = createPortSpdPanel(PORT_A_SPEED_TITLE, hlabels, titles, isPair, portA_Data);        
        // Port A goes at grid column 0 and Port B at column 1 of the same row, both anchored west
        // with no stretching.
        GridBagConstraints gbc = createGridBagConstraints(
                0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(1,2,1,2), 1, 1);
        gbl.setConstraints(portASpdPanel, gbc);
        portSpdPanel.add(portASpdPanel);
                
        /** Port-B */
        portBSpdPanel = createPortSpdPanel(PORT_B_SPEED_TITLE, hlabels, titles, isPair, portB_Data);
        gbc = createGridBagConstraints(
                1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(1,2,1,2), 1, 1);
        gbl.setConstraints(portBSpdPanel, gbc);
        portSpdPanel.add(portBSpdPanel);
        super.add(portSpdPanel);       
    }

    /**
     * Passes hlabels.length+1 and vlabels.length+1 to createColumns, so two AIDs and three titles
     * give 3 and 4. The portA_Data parameter also receives Port B's array. Its length must match
     * isPair: two entries for a single AID and four for a pair, or reading index 2 or 3 throws.
     */
    private JPanel createPortSpdPanel(final String title,
                            final String[] hlabels, final String[] vlabels, 
                            final String isPair, final String[] portA_Data ) {
        JPanel tablePanel = WidgetFactory.createTitlePanel(title);

        JPanel[] columns = WidgetFactory.createColumns(hlabels.length+1, vlabels.length+1);
        for (int i = 0; i < columns.length; i++)
        {
            tablePanel.add(columns[i]);
        }

        for (int i = 0; i < vlabels.length; i++)
        {
            JLabel c = WidgetFactory.createDisplayLabel(vlabels[i]);
            c.setVerticalAlignment(SwingConstants.TOP);
            columns[0].add(c);
        }
        
        if(isPair.equals("TRUE")) {
        	JLabel eth1 = WidgetFactory.createDisplayFieldLabel(portA_Data[1]);  
        	JLabel eth2 = WidgetFactory.createDisplayFieldLabel(portA_Data[3]);
	        columns[1].add(WidgetFactory.my_createDisplayLabel(hlabels[0]));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(portA_Data[0]));
	        // When the flag reads Yes (ignoring case), the rate label is empty and is made opaque
	        // with a light grey background. It is built before being added so it can be styled
	        // first.
	        if(portA_Data[0].equalsIgnoreCase("YES")) {
	            eth1.setOpaque(true);
	            eth1.setBackground(new java.awt.Color(235,235,235));                        
	        }
        	columns[1].add(eth1);
        	columns[2].add(WidgetFactory.my_createDisplayLabel(hlabels[1]));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(portA_Data[2]));                        
	        if(portA_Data[2].equalsIgnoreCase("YES")) {
	            eth2.setOpaque(true);
	            eth2.setBackground(new java.awt.Color(235,235,235));                        
	        }
        	columns[2].add(eth2);
        	
        } else {
        	JLabel eth1 = WidgetFactory.createDisplayFieldLabel(portA_Data[1]);  
	        columns[1].add(WidgetFactory.my_createDisplayLabel(hlabels[0]));
	        columns[1].add(WidgetFactory.createDisplayFieldLabel(portA_Data[0]));
	        if(portA_Data[0].equalsIgnoreCase("YES")) {
	            eth1.setOpaque(true);
	            eth1.setBackground(new java.awt.Color(235,235,235));                        
	        }
        	columns[1].add(eth1);
        }
        return tablePanel;
    }
    
    /**
     * Copies each argument into a new GridBagConstraints. The int weights widen to the double
     * fields, and the Insets object is stored by reference.
     */
    public static GridBagConstraints createGridBagConstraints(int gridX, int gridY, 
            int gridwidth, int gridheight, int weightX, int weightY, int anchor, int fill, Insets ins, 
            int ipadx, int ipady)
    {
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = gridX;
        gbc.gridy = gridY;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightX;
        gbc.weighty = weightY;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = ins;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;

        return gbc;
    }
    
    /**
     * Wraps an EditCommand for the given view, command name and message in a widget action
     * labelled "Edit", and returns the button built from that action.
     */
    public static JButton createEditButton(final INodeView nodeView, final String cmdName, final IMessageWrapper messageData)
    {
        EditCommand eCommand = new EditCommand(nodeView, cmdName, messageData);
        Action editAction = WidgetFactory.createWidgetAction("Edit", eCommand );
        return WidgetFactory.createButton(editAction);
    }
}
