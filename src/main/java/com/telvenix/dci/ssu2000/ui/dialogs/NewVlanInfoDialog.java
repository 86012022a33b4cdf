/*
 * Builds a white titled form for one VLAN entry. The form has an index combo box, an ID spinner
 * and a priority spinner, and fields for IP address, mask and gateway. Getters and setters convert
 * between strings and the widget values. One constructor fills the combo with the fixed indexes 1
 * to 4 and locks it when editing. The other offers only the indexes missing from a given list and
 * takes that list's first entry as strAid. Both constructors create the combo before calling
 * setupPanel, because setupPanel configures and places it; ipCheck then validates the three IP
 * fields before the caller commits them.
 */
package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class NewVlanInfoDialog
{
	private INodeView nodeView;
	
	private static final String 	INDEX_LABEL			= "Index(1-4)         ";
    private static final String 	VLANID_LABEL		= "ID(2-4094)         ";
	private static final String 	VLANPRTY_LABEL		= "Priority(0-7)      ";
	private static final String 	IPADDRESS_LABEL		= "IP Address        ";
	private static final String 	IPMASK_LABEL		= "Network Mask ";
	private static final String 	IPGATEWAY_LABEL		= "Gateway            ";
	
	/**
	 * Starts empty and is replaced only by the list-based constructor. That list must be non-null,
	 * because populateIndex calls contains on it without a check.
	 */
	private ArrayList<String>	indexList = new ArrayList<String>();
	private boolean 			isFromEdit = false;
	private JPanel				vlanPanel;
	
	/**
	 * Stays empty unless the list-based constructor receives a non-empty list, in which case it
	 * holds that list's first entry.
	 */
	public String 				strAid = "";		// Default one.

	private JSpinner 			idSpinner = WidgetFactory.createSizedSpinnerField();
	private JSpinner 			prtySpinner = WidgetFactory.createSizedSpinnerField();
	private JTextField 			vlanIpAddr_Field = WidgetFactory.createEditField();
	private JTextField 			vlanIpMask_Field = WidgetFactory.createEditField();
	private JTextField 			vlanIpGateway_Field = WidgetFactory.createEditField();
	/**
	 * Created in each constructor rather than here, because the two constructors fill it
	 * differently.
	 */
	private JComboBox 			vlanIndexField = null;
	
	public NewVlanInfoDialog(INodeView aNodeView, String strTitle, boolean isEdit)
	{
		nodeView = aNodeView;
		isFromEdit = isEdit;
		
		vlanIndexField = createIndexComboBox();
		
		setupPanel(strTitle);
	}

	public NewVlanInfoDialog(INodeView aNodeView, String strTitle, ArrayList<String> index)
	{
		nodeView = aNodeView;
		
		indexList = index;
		vlanIndexField = WidgetFactory.createComboBox();

		// getAid runs before populateIndex. For the list ["2","3"], strAid becomes "2" and the
		// combo offers only "1" and "4".
		getAid();
		populateIndex();
		setupPanel(strTitle);
	}
	
	public void setupPanel(String strTitle)
	{
		vlanPanel = WidgetFactory.createTitlePanel(strTitle);

		GridBagLayout gbl = new GridBagLayout();
		vlanPanel.setLayout(gbl);

		GridBagConstraints gbc = null;
		JLabel l = null;
		
		vlanPanel.setBackground(Color.white);	

		vlanIndexField.setSelectedItem("PtpVlanIndex");
		// The list-based constructor never sets isFromEdit, so its combo always stays selectable;
		// only the edit-style constructor can lock it.
		if(!isFromEdit)
			vlanIndexField.setEnabled(true);
		else
			vlanIndexField.setEnabled(false);
		// Each row puts its label in column 0 with a 15-pixel left inset, and its widget in column
		// 1 spanning four columns with a 15-pixel right inset. The rows run from y=0 (index) to
		// y=5 (gateway).
		gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
				                       new Insets(0, 15, 0, 0));
		l = WidgetFactory.createDisplayLabel(INDEX_LABEL);

		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);
		
		gbc = createGridBagConstraints(1, 0, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
								       new Insets(0, 0, 0, 15));
		// Only the combo gets a fixed preferred size; the spinners and text fields keep their
		// factory sizes and are stretched horizontally.
		vlanIndexField.setPreferredSize(new Dimension(100, 20));
		gbl.setConstraints(vlanIndexField, gbc);
		
		vlanPanel.add(vlanIndexField);
		
        try
        {
        	// Starts at 2 and steps by 1 between 2 and 4094, matching the range shown in the ID
        	// label.
        	SpinnerNumberModel idSpinModel = new SpinnerNumberModel(2, 2,
																	  4094, 1);
            idSpinner.setModel(idSpinModel);
        }
        catch(NumberFormatException nfe)
        {
        	SpinnerNumberModel idSpinModel = new SpinnerNumberModel();
            idSpinner.setModel(idSpinModel);
        }
		
		gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
					                   new Insets(0, 15, 0, 0));
		l = WidgetFactory.createDisplayLabel(VLANID_LABEL);
		
		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);
		
		gbc = createGridBagConstraints(1, 1, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
									   new Insets(0, 0, 0, 15));
		
		gbl.setConstraints(idSpinner, gbc);
		vlanPanel.add(idSpinner);
		
        try
        {
            // Starts at 0 and steps by 1 between 0 and 7, matching the priority label.
            SpinnerNumberModel prtySpinModel = new SpinnerNumberModel(0, 0,
				  													  7, 1);
            prtySpinner.setModel(prtySpinModel);
        }
        catch(NumberFormatException nfe)
        {
        	SpinnerNumberModel prtySpinModel = new SpinnerNumberModel();
            prtySpinner.setModel(prtySpinModel);
        }
		
		gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
				                       new Insets(0, 15, 0, 0));
		
		l = WidgetFactory.createDisplayLabel(VLANPRTY_LABEL);
		
		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);
		
		gbc = createGridBagConstraints(1, 2, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
									   new Insets(0, 0, 0, 15));
		
		gbl.setConstraints(prtySpinner, gbc);
		
		vlanPanel.add(prtySpinner);
		
		gbc = createGridBagConstraints(0, 3, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
					                   new Insets(0, 15, 0, 0));
		
		l = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
		
		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);
		
		gbc = createGridBagConstraints(1, 3, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
									   new Insets(0, 0, 0, 15));
		gbl.setConstraints(vlanIpAddr_Field, gbc);
		
		vlanPanel.add(vlanIpAddr_Field);
		
		gbc = createGridBagConstraints(0, 4, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
				                       new Insets(0, 15, 0, 0));
		
		l = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
		
		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);
		
		gbc = createGridBagConstraints(1, 4, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
							           new Insets(0, 0, 0, 15));

		gbl.setConstraints(vlanIpMask_Field, gbc);
		
		vlanPanel.add(vlanIpMask_Field);
		
		gbc = createGridBagConstraints(0, 5, 1, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.NONE,
						               new Insets(0, 15, 0, 0));
		
		l = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
		
		gbl.setConstraints(l, gbc);
		
		vlanPanel.add(l);

		// The last row adds a 10-pixel bottom inset to leave space below the gateway field.
		gbc = createGridBagConstraints(1, 5, 4, 1, 1, 1,
									   GridBagConstraints.WEST,
									   GridBagConstraints.HORIZONTAL,
									   new Insets(0, 0, 10, 15));
		gbl.setConstraints(vlanIpGateway_Field, gbc);
		
		vlanPanel.add(vlanIpGateway_Field);
	}
	
	/**
	 * Used only by the edit-style constructor, which ignores any list of indexes already in use.
	 */
	private JComboBox createIndexComboBox()
	{
		JComboBox vlanIndexBox = WidgetFactory.createComboBox();
		vlanIndexBox.addItem("1");
		vlanIndexBox.addItem("2");
		vlanIndexBox.addItem("3");
		vlanIndexBox.addItem("4");
		
		return vlanIndexBox;
	}
	
	public JPanel getContentPane()
	{
		return vlanPanel;
	}
	
	private void getAid()
	{
		if (indexList != null && indexList.size() > 0)
			strAid = indexList.get(0);
	}
	
    public String getVlanId()
    {    	
        // The spinner holds an Integer, so a value of 100 comes back as the string "100".
        return idSpinner.getValue().toString();
    }

    public void setVlanId(String strId)
    {    	
    	// Integer.parseInt throws NumberFormatException for text that is not a whole number, such
    	// as "" or "10.5".
    	idSpinner.setValue(Integer.parseInt(strId));
    }
	
	public String getVlanIndex()
	{
		// The list-based combo has no items, and so nothing selected, when the list already
		// contains "1" through "4".
		return vlanIndexField.getSelectedItem().toString();
	}

	public void setVlanIndex(String strIndex)
	{
		vlanIndexField.setSelectedItem(strIndex);
	}
	
    public String getVlanPrty()
    {    	
        return prtySpinner.getValue().toString();
    }
    
    public void setVlanPrty(String strVlanPrty)
    {   
    	prtySpinner.setValue(Integer.parseInt(strVlanPrty));
    }
	
	public String getVlanIpAddress()
	{		
		return vlanIpAddr_Field.getText();
	}
	
	public void setVlanIpAddress(String strVlanIpAddress)
	{
		vlanIpAddr_Field.setText(strVlanIpAddress);
	}
	
	public String getVlanIpMask()
	{		
		return vlanIpMask_Field.getText();
	}
	
	public void setVlanIpMask(String strVlanIpMask)
	{		
		vlanIpMask_Field.setText(strVlanIpMask);
	}
	
	public String getVlanIpGateway()
	{		
		return vlanIpGateway_Field.getText();
	}
	
	public void setVlanIpGateway(String strVlanGateway)
	{
		vlanIpGateway_Field.setText(strVlanGateway);
	}
	
	/**
	 * All three verifiers are built and queried before any of them runs. Only the first one that
	 * reports an error runs execute, in the order address, mask, gateway. For example, if both the
	 * mask and the gateway are bad, only the mask verifier executes and the method returns false.
	 * It returns true only when none of the three reports an error.
	 */
	public boolean ipCheck()
	{
		boolean isAllOk = false;
		
	    EditIPVerifier ipMVerify = new EditIPVerifier(nodeView, "", vlanIpAddr_Field,
	    											  IPADDRESS_LABEL);
		boolean isDest = ipMVerify.isVerifiedError();
		EditIPVerifier maskMVerify = new EditIPVerifier(nodeView, "", vlanIpMask_Field,
				 										IPMASK_LABEL);
		boolean isMask = maskMVerify.isVerifiedError();
		EditIPVerifier gateMVerify = new EditIPVerifier(nodeView, "", vlanIpGateway_Field,
				 										IPGATEWAY_LABEL);
		boolean isGateway = gateMVerify.isVerifiedError();
		
		if (isDest)
		{
			ipMVerify.execute();
			isAllOk = false;
		}
		else if (isMask)
		{
			maskMVerify.execute();
			isAllOk = false;
		}
		else if (isGateway)
		{
			gateMVerify.execute();
			isAllOk = false;
		}
		else
			isAllOk = true;
		
		return isAllOk;
	}

	/**
	 * The int weights are widened to the double fields of GridBagConstraints, so passing 1 gives
	 * the row and column an equal share of spare space.
	 */
	private GridBagConstraints createGridBagConstraints(int gridX, int gridY, int gridwidth, int gridheight
			, int weightX, int weightY, int anchor, int fill, Insets ints) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridX;
		gbc.gridy = gridY;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightX;
		gbc.weighty = weightY;
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = ints;
		return gbc;
	}

    /**
     * Checks the numbers 1 to 4 in order and skips any whose string form is already in the list,
     * so the combo keeps ascending order.
     */
    private void populateIndex()
    {
    	for (int i = 1; i <= 4; i++)
    	{
    		if (!indexList.contains(Integer.toString(i)))
    			vlanIndexField.addItem(Integer.toString(i));
    	}
    }
}
