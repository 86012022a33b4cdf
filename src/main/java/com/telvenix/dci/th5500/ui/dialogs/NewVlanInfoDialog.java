/*
 * Builds a titled Swing panel for a VLAN's ID, priority, IP address, mask and gateway, and
 * validates that input. The constructor lays out five label/control rows with GridBagLayout.
 * Setters load existing values, and setVlanId and setVlanIpAddress also record the starting ID and
 * address. Getters return what the controls currently show as strings. ipCheck runs an IPVerifier
 * over the address, mask and gateway fields. isVlanIdExists and isVlanIpExists compare changed
 * values with the rows of the node's PTPPortVLAN message and show a message when they clash, so
 * each setter must run before its matching check.
 */
package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.verifiers.IPVerifier;
import com.telvenix.dci.th5500.ui.wrappers.PTPPortVLANWrapper;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * <pre>
 * 
 * Panel for entering the ID, priority, IP address, network mask and gateway of a VLAN.
 * </pre>
 */
public class NewVlanInfoDialog
{
  /**
   * Node view given at construction; it is passed to the verifiers and used to fetch the
   * PTPPortVLAN message wrapper in both duplicate checks.
   */
  private INodeView nodeView;

  // Labels used
  private static final String VLANID_LABEL = "ID(2-4094)         ";
  /**
   * The ranges in this label and in VLANID_LABEL match the spinner models built in setupPanel:
   * 2-4094 for the ID and 0-7 for the priority.
   */
  private static final String VLANPRTY_LABEL = "Priority(0-7)      ";
  private static final String IPADDRESS_LABEL = "IP Address        ";
  private static final String IPMASK_LABEL = "Network Mask ";
  private static final String IPGATEWAY_LABEL = "Gateway            ";
  // Private data members used

  private String vlanIndex;

  // Panel holding the controls
  //
  private JPanel vlanPanel;

  public String strAid = "";

  // Components used
  private JSpinner idSpinner = WidgetFactory.createSizedSpinnerField();
  private JSpinner prtySpinner = WidgetFactory.createSizedSpinnerField();
  private JTextField vlanIpAddr_Field = WidgetFactory.createEditField();
  /**
   * The mask is a free-text field, not a spinner, and ipCheck validates it with an IPVerifier just
   * as it does the address and gateway.
   */
  private JTextField vlanIpMask_Field = WidgetFactory.createEditField();
  private JTextField vlanIpGateway_Field = WidgetFactory.createEditField();

  /**
   * Starting ID and address as passed to their setters; the duplicate checks compare current input
   * against these so that an unchanged value is not flagged as clashing with itself.
   */
  private String oldVlanId;
  private String oldVlanIp;

  /**
   * Constructor
   *
   */
  public NewVlanInfoDialog(INodeView aNodeView,String strTitle )
  {
	nodeView = aNodeView;
	
    setupPanel(strTitle);
  }

  public void setupPanel(String strTitle)
  {
    // Create the main panel ...
    //
    vlanPanel = WidgetFactory.createTitlePanel(strTitle);
    GridBagLayout gbl = new GridBagLayout();
    vlanPanel.setLayout(gbl);
    vlanPanel.setBackground(Color.white);

    // Create the controls for ID
    //
    try
    {
      // The ID spinner starts at 2 and steps by 1 between 2 and 4094.
      SpinnerNumberModel idSpinModel =new SpinnerNumberModel(2, 2, 4094, 1);
      idSpinner.setModel(idSpinModel);
    }
    catch(NumberFormatException nfe)
    {
      SpinnerNumberModel idSpinModel =new SpinnerNumberModel();
      idSpinner.setModel(idSpinModel);
    }

    // Rows 1 to 5 follow one pattern: a label in column 0 with a 15-pixel left inset, then its
    // control in column 1, spanning four columns and stretched horizontally with a 15-pixel right
    // inset.
    GridBagConstraints gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    JLabel l = WidgetFactory.createDisplayLabel(VLANID_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 1, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(idSpinner, gbc);
    vlanPanel.add(idSpinner);
    

    try
    {
      // The priority spinner starts at 0 and steps by 1 between 0 and 7.
      SpinnerNumberModel prtySpinModel =new SpinnerNumberModel(0, 0, 7, 1);
      prtySpinner.setModel(prtySpinModel);
    }
    catch(NumberFormatException nfe)
    {
      SpinnerNumberModel prtySpinModel =new SpinnerNumberModel();
      prtySpinner.setModel(prtySpinModel);
    }

    gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(VLANPRTY_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 2, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(prtySpinner, gbc);
    vlanPanel.add(prtySpinner);
    
    // Create the controls for IP Address
    //
    
    gbc = createGridBagConstraints(0, 3, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 3, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(vlanIpAddr_Field, gbc);
    vlanPanel.add(vlanIpAddr_Field);

    gbc = createGridBagConstraints(0, 4, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 4, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(vlanIpMask_Field, gbc);
    vlanPanel.add(vlanIpMask_Field);

    gbc = createGridBagConstraints(0, 5, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 5, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 10, 15));
    gbl.setConstraints(vlanIpGateway_Field, gbc);
    vlanPanel.add(vlanIpGateway_Field);
    
  }

  public JPanel getContentPane()
  {
    return vlanPanel;
  }

  public String getVlanId()
  {
    // Returns the spinner's Integer as text, such as "100"; isVlanIdExists compares this text with
    // the map rows.
    return idSpinner.getValue().toString();
  }
  public void setVlanId(String strId)
  {
    // The parse happens before oldVlanId is assigned, so input such as "abc" throws
    // NumberFormatException and leaves the previous starting ID in place.
    idSpinner.setValue(Integer.parseInt(strId));
    // The string is stored exactly as passed. "0100" shows 100 in the spinner, but oldVlanId stays
    // "0100", so isVlanIdExists treats the ID as changed and searches the map.
    oldVlanId=strId;
  }

  public String getVlanIndex()
  {
    return vlanIndex;
  }
  public void setVlanIndex(String strIndex)
  {
    vlanIndex = strIndex;
  }

  public String getVlanPrty()
  {
    return prtySpinner.getValue().toString();
  }
  public void setVlanPrty(String strVlanPrty)
  {
    // Parsed like the ID; a non-numeric string throws NumberFormatException to the caller.
    prtySpinner.setValue(Integer.parseInt(strVlanPrty));
  }


  
  public String getVlanIpAddress()
  {
    return vlanIpAddr_Field.getText();
  }
  public void setVlanIpAddress(String strVlanIpAddress)
  {
    vlanIpAddr_Field.setText(strVlanIpAddress);
    oldVlanIp=strVlanIpAddress;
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
   * All three verifiers are built and queried, and execute runs only for the first failing field,
   * checked in the order address, mask, gateway. With a good address but a bad mask and a bad
   * gateway, only the mask is reported and the result is false. The result is true only when none
   * of the three fail.
   */
  public boolean ipCheck()
  {
    boolean isAllOk = false;
    boolean isDest = false, isMask = false, isGateway = false;

    IPVerifier ipMVerify = new IPVerifier(nodeView,"",vlanIpAddr_Field,IPADDRESS_LABEL);
    isDest = ipMVerify.isVerifiedError();
    IPVerifier maskMVerify = new IPVerifier(nodeView,"",vlanIpMask_Field,IPMASK_LABEL);
    isMask = maskMVerify.isVerifiedError();
    IPVerifier gateMVerify = new IPVerifier(nodeView,"",vlanIpGateway_Field,IPGATEWAY_LABEL);
    isGateway = gateMVerify.isVerifiedError();

    if(isDest)
    {
      ipMVerify.execute();
      isAllOk = false;
    }
    else if(isMask)
    {
      maskMVerify.execute();
      isAllOk = false;
    }
    else if(isGateway)
    {
      gateMVerify.execute();
      isAllOk = false;
    }

    else
    {
      isAllOk = true;
    }

    return isAllOk;
  }

  
  public boolean isVlanIdExists()
  {
    // The comparison is between strings, ignoring case; an unchanged ID returns false without
    // fetching the message wrapper.
    if(!oldVlanId.equalsIgnoreCase(getVlanId()))
    {
      PTPPortVLANWrapper messageData =(PTPPortVLANWrapper)nodeView.getMessageWrapperByMessageID(
        "PTPPortVLAN");

      // Element 4 of each non-null row is compared as text with the current ID, so a row holding
      // "100" matches ID 100 but a row holding "0100" does not.
      Map<Integer,String[]> vlanMap=messageData.getPTPVlanMap();
      Iterator<Integer> lIt=vlanMap.keySet().iterator();
      int i=0;
      while(lIt.hasNext())
      {
        String value[]=vlanMap.get(lIt.next());
        if(value!=null)
        {
          if(getVlanId().equalsIgnoreCase(value[4]))
          {
            // The message is anchored to this panel, and true is returned at the first match, so
            // later rows are not examined.
            JOptionPane.showMessageDialog(getContentPane(),"VLANID already configured." ,
                             "Input Verifier", JOptionPane.INFORMATION_MESSAGE);
           return true;
          }
        }
        i++;
      }
      return false;
    }
    return false;

  }

  public boolean isVlanIpExists()
  {
	  if(!oldVlanIp.equalsIgnoreCase(getVlanIpAddress()) && !getVlanIpAddress().equalsIgnoreCase("0.0.0.0"))
	  {
		  PTPPortVLANWrapper messageData =(PTPPortVLANWrapper)nodeView.getMessageWrapperByMessageID(
				  "PTPPortVLAN");

		  // Searches the same map that isVlanIdExists uses.
		  Map<Integer,String[]> vlanMap=messageData.getPTPVlanMap();
		  Iterator<Integer> lIt=vlanMap.keySet().iterator();
		  int i=0;
		  while(lIt.hasNext())
		  {
			  String value[]=vlanMap.get(lIt.next());
			  if(value!=null)
			  {
				  if(getVlanIpAddress().equalsIgnoreCase(value[2]))
				  {
					  JOptionPane.showMessageDialog(getContentPane(),"IPAddress already configured." ,
							  "Input Verifier", JOptionPane.INFORMATION_MESSAGE);
					  return true;
				  }
			  }
			  i++;
		  }
		  return false;
	  }
	  return false;

  }


  /**
   * Builds a fresh constraint object for each cell. The int weights widen to the double weight
   * fields, and every call here passes 1 for both.
   */
  private GridBagConstraints createGridBagConstraints(int gridX,
    int gridY,
    int gridwidth,
    int gridheight,
    int weightX,
    int weightY,
    int anchor,
    int fill,
    Insets ints)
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
    gbc.insets = ints;

    return (gbc);
  }
}
