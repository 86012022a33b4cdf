/*
 * Builds a form for one route entry. The form has an AID combo, an index combo, and destination,
 * mask and gateway fields, each set in a row with a fixed-width right-aligned label. The rows are
 * stacked vertically under a titled border. The constructor first fills both combos from the given
 * list and then lays out the panel, since setupPanel adds those combos. The list's first entry
 * serves as the base AID and is also counted as an index in use. Callers read the entered values
 * through the getters, after checking them with isBlankPassword and ipCheck.
 */
package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RouteTableInfoPanel
{
	private INodeView nodeView; 

	protected Vector			focusVector = new Vector();

    private static final String AID = G11nFactory.getPhrase("dialogs.routeinfo.aid");
    private static final String INDEX = G11nFactory.getPhrase("dialogs.routeinfo.index");
    private static final String DESTINATION = G11nFactory.getPhrase("dialogs.routeinfo.dest");
    private static final String MASK = G11nFactory.getPhrase("dialogs.routeinfo.mask");
    private static final String GATEWAY = G11nFactory.getPhrase("dialogs.routeinfo.gateway");
    private static final String BORDER = G11nFactory.getPhrase("dialogs.routeinfo.border");
    
    /**
     * Used as both the minimum and the preferred size of every input, so all rows line up at 192
     * by 24 pixels.
     */
    private static final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);
    
    /**
     * Static and therefore shared by all instances. Each constructor call resets it to 64 by 24
     * before setupPanel reads it through formatLabelAndField.
     */
    private static Dimension LABEL_SIZE = null;
	
	private JComboBox 			cmbxAid = null;
	private JComboBox 			cmbxIndex = null;
    private JTextField 			txtfDestination = WidgetFactory.createEditField();
    private JTextField 			txtfMask = WidgetFactory.createEditField();
    private JTextField 			txtfGateway = WidgetFactory.createEditField();
    private JPanel				pnlMain = WidgetFactory.createNormalPanel();
    
    private int 				nSelectedAid = 0;	// selected aid
    private int 				nSelectedIndex = 0;	// selected index
    private ArrayList<String>	indexList = new ArrayList<String>();
    
    public RouteTableInfoPanel(INodeView aNodeView, ArrayList<String> index)
    {
        super();
        LABEL_SIZE = new Dimension(64, 24);
        
		cmbxAid = WidgetFactory.createComboBox();		
		cmbxIndex = WidgetFactory.createComboBox();
		
		nodeView = aNodeView;
		indexList = index;
		
		// The list must hold at least one entry, because populateAid reads get(0) and would throw
		// IndexOutOfBoundsException on an empty list.
		populateAid();
		populateIndex();
		setupPanel();
    }

    /**
     * Populates the aid, plus its -A and -B variants, from the first list entry
     */
	private void populateAid()
	{
		// This same entry is also tested by populateIndex. For the list ["5","2"], the AID combo
		// offers "5", "5-A" and "5-B", and the index combo offers 1, 3, 4 and 6.
		String aid = indexList.get(0);
		
		cmbxAid.addItem(aid);
		cmbxAid.addItem(aid + "-A");
		cmbxAid.addItem(aid + "-B");
	}
	
    /**
     * Populates the indexes 1 to 6 that are not already in use
     */
    private void populateIndex()
    {
    	for (int i = 1; i < 7; i++)
    	{
    		if (!indexList.contains(Integer.toString(i)))
    			cmbxIndex.addItem(Integer.toString(i));
    	}
    }
    
    /**
     * Returns false only when destination, mask and gateway all contain text. If the gateway alone
     * is empty, the result is true.
     */
    public boolean isBlankPassword()
    {
    	boolean result = true;
    	
    	if ( (txtfDestination.getText().length()) > 0 &&
    		 (txtfMask.getText().length()) > 0 &&
    		 (txtfGateway.getText().length()) > 0)
    		result = false;
    	
    	return result;
    }  
	
	public String getAid()
	{
		// The cast holds because both populate methods add only String items.
		return (String)cmbxAid.getSelectedItem();
	}

	public void setAid(String strAid)
	{
		cmbxAid.setSelectedItem(strAid);
	}
	
	public String getIndex()
	{
		return (String)cmbxIndex.getSelectedItem();
	}

	public void setIndex(String strIndex)
	{
		cmbxIndex.setSelectedItem(strIndex);
	}

	public String getDestination()
	{
		return txtfDestination.getText();
	}

	public void setDestination(String strDestination)
	{
		txtfDestination.setText(strDestination);
	}

	public String getMask()
	{
		return txtfMask.getText();
	}

	public void setMask(String strMask)
	{
		txtfMask.setText(strMask);
	}
	
	public String getGateway()
	{
		return txtfGateway.getText();
	}

	public void setGateway(String strGateway)
	{
		txtfGateway.setText(strGateway);
	}

	/**
	 * Runs the same checks in the same order as the VLAN form, but labels each verifier with a
	 * fixed English name instead of the localized labels.
	 */
	public boolean ipCheck()
	{
		boolean isAllOk = false;
		
	    EditIPVerifier ipMVerify = new EditIPVerifier(nodeView, "", txtfDestination, "Destination");
		boolean isDest = ipMVerify.isVerifiedError();
		EditIPVerifier maskMVerify = new EditIPVerifier(nodeView, "", txtfMask, "Mask");
		boolean isMask = maskMVerify.isVerifiedError();
		EditIPVerifier gateMVerify = new EditIPVerifier(nodeView, "", txtfGateway, "Gateway");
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
	
    private static JPanel formatLabelAndField(JLabel label, JComponent field)
    {
        // Setting both the preferred and the minimum size keeps the label column at its width in
        // BorderLayout.WEST, so the fields line up across rows.
        label.setPreferredSize(LABEL_SIZE);
        label.setMinimumSize(LABEL_SIZE);

        label.setHorizontalAlignment(SwingConstants.RIGHT);
        
        field.setMinimumSize(MIN_FIELD_SIZE);
        field.setPreferredSize(MIN_FIELD_SIZE);
        
        JPanel lFieldPanel = WidgetFactory.createNormalPanel();
        // Wrapping the field in a left-aligned FlowLayout panel keeps it at its preferred size.
        // Placed directly in BorderLayout.CENTER, it would stretch to fill the row.
        lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lFieldPanel.add(field);
        
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        lResult.add(label, BorderLayout.WEST);
        lResult.add(lFieldPanel, BorderLayout.CENTER);

        return lResult;
    }
    
    public void setupPanel()
    {    	
   	   	pnlMain.setLayout(new BoxLayout(pnlMain, BoxLayout.Y_AXIS));
   	   		
   	   	cmbxAid.setSelectedItem("1");
    	pnlMain.add(formatLabelAndField(new JLabel(AID), cmbxAid));

        cmbxIndex.setSelectedItem("1");
    	pnlMain.add(formatLabelAndField(new JLabel(INDEX), cmbxIndex));
        
        pnlMain.add(formatLabelAndField(new JLabel(DESTINATION), txtfDestination));
        pnlMain.add(formatLabelAndField(new JLabel(MASK), txtfMask));
        pnlMain.add(formatLabelAndField(new JLabel(GATEWAY), txtfGateway));

        pnlMain.setBorder(BorderFactory.createTitledBorder(BORDER));
        pnlMain.setBackground(Color.white);
    }

	public JPanel getContentPane()
	{
		return pnlMain;
	}
}
