/*
 * Builds a titled Swing panel where the user enters an IPv6 address, a prefix length and a gateway
 * for one VLAN, and checks that input before it is used. The constructor lays out three
 * label/control rows with GridBagLayout, setters load existing values, and getters read back what
 * is currently shown as strings. ipCheck runs an IPv6Verifier over the address and gateway fields.
 * isVlanIpExists compares a changed address with the rows of the node's PTPPortVLAN message
 * wrapper. setVlanIpAddress records the starting address that isVlanIpExists compares against, so
 * it has to be called before that check.
 */
package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.verifiers.IPv6Verifier;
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
 * Panel for entering the IPv6 address, network mask and gateway of a VLAN.
 * </pre>
 */
public class NewVlanIPv6InfoDialog
{
  /**
   * Node view given at construction; it is handed to each verifier in ipCheck and used to look up
   * the PTPPortVLAN message wrapper in isVlanIpExists.
   */
  private INodeView nodeView;

  // Labels used
  private static final String IPADDRESS_LABEL = "IP Address        ";
  /**
   * The 1-128 range in this label matches the bounds of the spinner model that setupPanel
   * installs.
   */
  private static final String IPMASK_LABEL = "Network Mask (1-128) ";
  private static final String IPGATEWAY_LABEL = "Gateway            ";
  // Private data members used

  private String vlanIndex;

  // Panel holding the controls
  //
  private JPanel vlanPanel;

  public String strAid = "";

  // Components used
  private JTextField vlanIpAddr_Field = WidgetFactory.createEditField();
  private JSpinner vlanIpMask_Spinner = WidgetFactory.createSizedSpinnerField();
  private JTextField vlanIpGateway_Field = WidgetFactory.createEditField();

  /**
   * Address last passed to setVlanIpAddress; isVlanIpExists compares the current text against it
   * so that an unchanged address is not reported as a clash with itself.
   */
  private String oldVlanIp;
  /**
   * Constructor
   */
  public NewVlanIPv6InfoDialog(INodeView aNodeView,String strTitle)
  {
  	nodeView=aNodeView;
  	setupPanel(strTitle);
  }

  /**
   * Lays out rows 1 to 3 in one pattern: a label in column 0 with a 15-pixel left inset, then its
   * control in column 1, spanning four columns and stretched horizontally with a 15-pixel right
   * inset.
   */
  public void setupPanel(String strTitle)
  {
    // Create the main panel ...
    //
    vlanPanel = WidgetFactory.createTitlePanel(strTitle);
    GridBagLayout gbl = new GridBagLayout();
    vlanPanel.setLayout(gbl);
    vlanPanel.setBackground(Color.white);

	    // Create the controls for IP Address
	    //
    
    GridBagConstraints gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    JLabel l = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 1, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(vlanIpAddr_Field, gbc);
    vlanPanel.add(vlanIpAddr_Field);
    

    try
    {
      // Prefix spinner starts at 1 and steps by 1 between 1 and 128, so getVlanIpMask returns an
      // Integer as text, such as "64".
      SpinnerNumberModel prtySpinModel =new SpinnerNumberModel(1, 1, 128, 1);
      
      vlanIpMask_Spinner.setModel(prtySpinModel);
    }
    catch(NumberFormatException nfe)
    {
      SpinnerNumberModel prtySpinModel =new SpinnerNumberModel();
      vlanIpMask_Spinner.setModel(prtySpinModel);
    }

    gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 2, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 0, 15));
    gbl.setConstraints(vlanIpMask_Spinner, gbc);
    vlanPanel.add(vlanIpMask_Spinner);
    

    gbc = createGridBagConstraints(0, 3, 1, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
    l = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
    gbl.setConstraints(l, gbc);
    vlanPanel.add(l);

    gbc = createGridBagConstraints(1, 3, 4, 1, 1, 1,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
      new Insets(0, 0, 10, 15));
    gbl.setConstraints(vlanIpGateway_Field, gbc);
    vlanPanel.add(vlanIpGateway_Field);
    
  }

  public JPanel getContentPane()
  {
    return vlanPanel;
  }

  public String getVlanIndex()
  {
    return vlanIndex;
  }
  public void setVlanIndex(String strIndex)
  {
    vlanIndex = strIndex;
  }
  public String getVlanIpAddress()
  {
    return vlanIpAddr_Field.getText();
  }
  public void setVlanIpAddress(String strVlanIpAddress)
  {
    vlanIpAddr_Field.setText(strVlanIpAddress);
    // Keeps the loaded address so that isVlanIpExists can tell whether the user changed it.
    oldVlanIp=strVlanIpAddress;
  }

  public String getVlanIpMask()
  {
    return vlanIpMask_Spinner.getValue().toString();
  }
  public void setVlanIpMask(String strVlanIpMask)
  {
    // Text is parsed before it reaches the spinner, so "64" sets 64, while "" or "/64" throws
    // NumberFormatException to the caller.
    vlanIpMask_Spinner.setValue(Integer.parseInt(strVlanIpMask));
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
   * Both verifiers are queried first, and execute then runs only for the first failing field. For
   * example, a bad address together with a bad gateway produces a single report for the address
   * and returns false. The result is true only when neither verifier reports an error.
   */
  public boolean ipCheck()
  {

    boolean isAllOk = false;
    boolean isDest=false,isGateway=false;

    // Each verifier gets the node view, the field to check and that field's label text.
    IPv6Verifier ipMVerify= new IPv6Verifier(nodeView,"",vlanIpAddr_Field,IPADDRESS_LABEL);
    
    
    isDest=ipMVerify.isVerifiedError();
  
    
    IPv6Verifier gateMVerify= new IPv6Verifier(nodeView,"",vlanIpGateway_Field,IPGATEWAY_LABEL);
    
    isGateway=gateMVerify.isVerifiedError();


    // Report only the first failing field
    if(isDest)
    {
    	ipMVerify.execute();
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


  public boolean isVlanIpExists()
  {
    // The comparison ignores case, so "FE80::1" loaded and "fe80::1" typed counts as unchanged,
    // and the method returns false without looking anything up.
    if(!oldVlanIp.equalsIgnoreCase(getVlanIpAddress()))
    {
      // The cast expects the wrapper registered under "PTPPortVLAN" to be a PTPPortVLANWrapper;
      // any other type throws ClassCastException here.
      PTPPortVLANWrapper messageData =(PTPPortVLANWrapper)nodeView.getMessageWrapperByMessageID(
        "PTPPortVLAN");

      // Only the IPv6 map is searched. Element 2 of each non-null row is compared with the entered
      // address, ignoring case.
      Map<Integer,String[]> vlanMap=messageData.getPTPIPv6VlanMap();
      Iterator<Integer> lIt=vlanMap.keySet().iterator();
      int i=0;
      while(lIt.hasNext())
      {
        String value[]=vlanMap.get(lIt.next());
        if(value!=null)
        {
          if(getVlanIpAddress().equalsIgnoreCase(value[2]))
          {
            // The user is told about the clash here before true is returned, so callers only need
            // to act on the boolean.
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
   * Builds a fresh constraint object for each cell. The int weights widen to the double weightx
   * and weighty fields, and every call in this class passes 1 for both.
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
