/*
 * Builds a Swing form for editing one network-element connection and converts between that form
 * and an IStringMessage of named string fields. The form stacks three sections: element identity,
 * then either user credentials or a serial-number field, then connection details. The details
 * section is a CardLayout whose visible card follows the connection-type combo. getContents reads
 * the widgets into a new message, and setContents writes a message back into them. Changing the
 * element type sets type-specific defaults and calls resetPanel, which saves the contents,
 * discards every child component, rebuilds the sections from the flag fields, and restores the
 * saved contents.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.g11n.IG11nBlock;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.verifiers.ConnectionNameVerifier;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Doubles as its own panel: getPanel returns this, and every section is added directly to it.
 * Widget fields are reassigned on each rebuild, so they always point at the latest built controls.
 */
class ConnectionInfoPanel extends JPanel implements IDCI
{
  /**
   * Passed to every builder to enable or disable the input widgets. When false, the
   * connection-type combo also gets the extra "other" entry.
   */
  private boolean         isEnabled = false;
  private JPanel detailsPanel;
  private JTextField      neInfoName, neInfoSID, userName;
  private JPasswordField  password;
  private JTextField      hostIP, hostPort;
  private JTextField      prs50Serial;

  private JTextField      hostPhone;
  private JTextField      sshUserName;
  private JPasswordField  sshPassword;
  private JComboBox       neType, connType;
  /**
   * The plain serial card and the enhanced serial card each own a port and baud combo. getContents
   * reads whichever pair is on screen for the element type that uses the enhanced card.
   */
  private JComboBox       serialcomPort, serialbaudRate,serialcomPortEnhanced, serialbaudRateEnhanced;
  private JComboBox       modemcomPort, modembaudRate;
  private JPanel prs50Panel     = null;
  private JPanel userPanel      = null;
  private JPanel connectPanel   = null;
  private JPanel sshUserPanel   = null;
  private JPanel neInfo = null;
  /**
   * Read from SynCraftConfig once at construction. When true, the user-info section is never
   * built, and getContents sends empty credentials.
   */
  private boolean bIsSecurityOn = false;
  /**
   * Set by comboSelectionHandler when the serial-number type is chosen. createConnectionInfoPanel
   * then adds the serial-number section in place of the user-info section.
   */
  private boolean buildprs50 = false;
  /**
   * When true, buildNEInfo labels the identifier field with the TID caption instead of the SID
   * caption. Both comboSelectionHandler and setContents keep it in step with the selected element
   * type.
   */
  private boolean tsg3800 = false;
  /**
   * Raised only while resetPanel restores saved contents. It makes comboSelectionHandler ignore
   * the element-type selection that restoring fires, so the restore cannot start another rebuild.
   */
  private boolean resetting = false;
  private JCheckBox radiusCheck;
  private JCheckBox serialRadiusCheck;
  private JCheckBox modemRadiusCheck;
  /**
   * Checked by buildTCPPanel, buildSerialPanel and buildModemPanel to decide whether to create
   * their check boxes. The constructors set it before the first build, and comboSelectionHandler
   * sets it before every rebuild.
   */
  private boolean isRadiusEnabled = false;
  /**
   * Kept so comboSelectionHandler can detach the listener from the old TCP check box before
   * resetPanel builds a new box and listener.
   */
  private CheckBoxItemListener checkBoxItemListener = null;
  /**
   * Written by getContents and read by buildSerialPanel. resetPanel calls getContents before
   * rebuilding, so the new serial card lists the baud rates of the type that was selected. Before
   * the first getContents it is empty, which selects the generic BAUDS list.
   */
  private String theNE = "";

  private static final IG11nBlock DIALOG_CONNNAME_BLOCK = G11nFactory.getBlock("dialogs.connection.name");
  private static final IG11nBlock DIALOG_IP_BLOCK = G11nFactory.getBlock("dialogs.connection.ip");
  private static final IG11nBlock DIALOG_PORT_BLOCK = G11nFactory.getBlock("dialogs.connection.port");
  private static final IG11nBlock DIALOG_COMMPORT_BLOCK = G11nFactory.getBlock("dialogs.connection.commport");
  private static final IG11nBlock DIALOG_SERIALBAUD_BLOCK = G11nFactory.getBlock("dialogs.connection.serialbaud");
  private static final IG11nBlock DIALOG_SID_BLOCK = G11nFactory.getBlock("dialogs.connection.sid");
  private static final IG11nBlock DIALOG_TID_BLOCK = G11nFactory.getBlock("dialogs.connection.tid");
  private static final IG11nBlock DIALOG_NETYPE_BLOCK = G11nFactory.getBlock("dialogs.connection.netype");
  private static final IG11nBlock DIALOG_USERNAME_BLOCK = G11nFactory.getBlock("dialogs.connection.username");
  private static final IG11nBlock DIALOG_PRS50_BLOCK = G11nFactory.getBlock("dialogs.connection.prs50serial");
  private static final IG11nBlock DIALOG_PASSWORD_BLOCK = G11nFactory.getBlock("dialogs.connection.password");
  private static final String DIALOG_PHONE = "Phone";
  private static final IG11nBlock DIALOG_RADIUS_BLOCK = G11nFactory.getBlock("dialogs.connection.radius");
  private static final IG11nBlock DIALOG_SSH_USERNAME_BLOCK = G11nFactory.getBlock("dialogs.connection.sshUsername");
  private static final IG11nBlock DIALOG_SSH_PASSWORD_BLOCK = G11nFactory.getBlock("dialogs.connection.sshPassword");
  private static final String DIALOG_SSH_USERINFO = G11nFactory.getPhrase("dialogs.connection.sshUserinfo");
  private static final String DIALOG_NEINFO = G11nFactory.getPhrase("dialogs.connection.neinfo");
  private static final String DIALOG_USERINFO = G11nFactory.getPhrase("dialogs.connection.userinfo");
  private static final String DIALOG_PRS50INFO = G11nFactory.getPhrase("dialogs.connection.prs50info");
  private static final String DIALOG_INFOTITLE = G11nFactory.getPhrase("dialogs.connection.conninfotitle");
  private static final String DIALOG_CONNTYPE = G11nFactory.getPhrase("dialogs.connection.conntype");
  private static final String DIALOG_CONNDETAILS = G11nFactory.getPhrase("dialogs.connection.details");
  private static final String DIALOG_LST_CONNECTIONS = G11nFactory.getPhrase("dialogs.connection.connectionlist");
  private static final String DIALOG_TCPTYPE = G11nFactory.getPhrase("dialogs.connection.tcptype");
  private static final String DIALOG_ENHANCEDSERIALTYPE = "EnhancedSerial";
  private static final String DIALOG_SERIALTYPE = G11nFactory.getPhrase("dialogs.connection.serialtype");
  private static final String DIALOG_MODEMTYPE = G11nFactory.getPhrase("dialogs.connection.modemtype");
  private static final String DIALOG_OTHERTYPE = G11nFactory.getPhrase("dialogs.connection.othertype");
  private static final String DIALOG_DEFAULT_PORT = "2000";

  /**
   * Display names shown in the connection-type combo. They must stay index-aligned with CON_TYPES:
   * index 1 is shown as the serial phrase and stored as "RS232".
   */
  private static final String[] COMBO_BOX_CONN_TYPES = { DIALOG_TCPTYPE, DIALOG_SERIALTYPE, DIALOG_MODEMTYPE };

  private static final String DIALOG_OTHERTYPE_SELECTED = G11nFactory.getPhrase("dialogs.connection.othertype.description");
  /**
   * Baud lists offered per element type. buildSerialPanel picks one, buildEnhancedSerialPanel
   * always uses TP_BAUDS, and buildModemPanel always uses BAUDS.
   */
  private static final String[] BAUDS     = { "2400", "4800", "9600", "19200" };
  private static final String[] TP_BAUDS  = { "2400", "9600", "19200", "28800", "38400", "57600" };
  private static final String[] TS_BAUDS  = { "4800", "9600", "19200", "38400", "57600" };
  private static final String[] TH_BAUDS  = { "2400", "9600", "19200" };
  private static final String[] TS3X_BAUDS = { "57600" };
  /**
   * Stored port names, indexed by the position of the selected entry in a port combo. The combos
   * show "1" to "8", so position 2 maps to "Com3".
   */
  private static final String[] COM_PORTS = { "Com1", "Com2", "Com3", "Com4", "Com5", "Com6", "Com7", "Com8" };
  /**
   * Stored connection-type values, parallel to COMBO_BOX_CONN_TYPES. getContents treats any
   * selected index of 3 or more as the "other" entry.
   */
  private static final String[] CON_TYPES = { "TCP/IP", "RS232", "Modem" };
  private static final Dimension MAX_FIELD_SIZE = new Dimension(128, 24);
  private static final Dimension MAX_BUTTON_SIZE = new Dimension(128, 32);
  private static final Dimension PREFERRED_SIZE = new Dimension(150,24);
  JLabel spacer1, spacer2, spacer3, spacer4;

  INodeView nodeView = null;
  /**
   * Receives each component that gains focus through TrackFocusTrail. It grows by one element per
   * focus gain.
   */
  protected Vector focusVector = new Vector();

  /**
   * Name the connection had when loaded. setContents updates it only when called with
   * "InvokedfromLoadConn", and getContents sends it back as OriginalConnectionName.
   */
  private String originalName = "";
  private String strPath = "";
  /**
   * Handed to the ConnectionNameVerifier built in buildNEInfo, then cleared. resetContents sets it
   * to "fromEdit", so only the next rebuild sees that value.
   */
  private String strValue = "";
  /**
   * Last element type picked in the neType combo, recorded by comboSelectionHandler. comboHandler
   * uses it to hide the serial and modem check boxes for one type.
   */
  private String selectedElementType = "SSU2000";

  /** The stored connection type of a connection shown as the "other" type, such as SimulationDevice. */
  private String otherType = "";


  /**
   * isRadiusEnabled must be true before the first build so that the TCP, serial and modem cards
   * create the check boxes that getContents and setContents read unconditionally. The four spacer
   * labels are added only here, after the sections.
   */
  public ConnectionInfoPanel( boolean isEnabled )
  {
      isRadiusEnabled = true;
    this.isEnabled = isEnabled;
    bIsSecurityOn = SynCraftConfig.SECURITY();
    createConnectionInfoPanel();
    addSpacers();
    if ( !isEnabled )
    {
      // The "other" entry lets a read-only panel display a stored connection type that matches
      // none of CON_TYPES. It goes last, at index 3, which matches the index test in getContents.
      connType.addItem(DIALOG_OTHERTYPE);
    }
  }

  /**
   * Constructs the panel with a node view used for input verification
   * and focus tracking.
   */

  public ConnectionInfoPanel( boolean isEnabled, INodeView aNodeView )
  {
      // Same sequence as the one-argument constructor. The node view is stored before building so
      // that buildNEInfo and buildTCPPanel can attach verifiers and focus tracking.
      isRadiusEnabled = true;
    nodeView = aNodeView;
    this.isEnabled = isEnabled;
    bIsSecurityOn = SynCraftConfig.SECURITY();
    createConnectionInfoPanel();
    addSpacers();
    if ( !isEnabled )
    {
      connType.addItem(DIALOG_OTHERTYPE);
    }
  }

  /**
   * Disables the connection name field.
   */

  protected void toggleEditMode()
  {
      // Called at the end of resetContents, after the other fields have been cleared and disabled.
      neInfoName.setEnabled(false);
  }

  /**
   * Return the JPanel for this dialog.
   * @return the JPanel of this dialog.
   */

  public JPanel getPanel()
  {
    return this;
  }

  /**
   * Reset the contents of the panel.  That is, add, remove or
   * reorganize components based on user input.
   */

  public void resetPanel()
  {
    // Contents are captured before the widgets are destroyed. This is also the point where theNE
    // is refreshed for the serial card about to be rebuilt, and where any default port set just
    // before the rebuild is carried over.
    IStringMessage hold = getContents();
    Component [] comps =  this.getComponents();
    // Every child is removed, including the spacer labels added by the constructors.
    // createConnectionInfoPanel adds only the sections back.
    for(int i =0; i < comps.length; i++)
    {
      this.remove(comps[i]);
    }

    createConnectionInfoPanel();
    // The new connType combo lacks the "other" entry, so it is added again before setContents
    // tries to select it.
    if ( !isEnabled )
    {
      connType.addItem(DIALOG_OTHERTYPE);
    }
    resetting = true;
    // "InvokedFromReset" does not equal "InvokedfromLoadConn", so originalName keeps its value
    // through the rebuild.
    setContents(hold,"InvokedFromReset");
    resetting = false;

    // revalidate is required so the layout accounts for the replaced children, and repaint redraws
    // them.
    this.revalidate();
    this.repaint();
  }

  /**
   * Return the populated message.
   * @return the message populated with the GUI contents.
   */

  public IStringMessage getContents()
  {
    IStringMessage lMessage = new StringMessage("ConnectionInfoMessage");

    // Each field is read from the current widgets, so this must not run between the removal and
    // rebuild steps of resetPanel.
    lMessage.setString("ConnectionName", neInfoName.getText());
    String netype = (String) neType.getSelectedItem();
    theNE = netype;
    lMessage.setString("NetworkElementType", netype);
    // A selection within CON_TYPES maps by index. Any other selection, such as the "other" entry
    // at index 3, falls back to the type remembered from setContents.
    String connectionType = connType.getSelectedIndex() < CON_TYPES.length ? CON_TYPES[connType.getSelectedIndex()] : otherType;

    // RadiusEnabled is written only for these three element types, and only the check box on the
    // card matching the connection type counts. For example, a serial connection with only the TCP
    // box ticked yields "N".
    if(netype.equals("SSU2000") || netype.equals("TIMESOURCE 3x50") || netype.equals("ePRTC") )
    {
      if(connectionType.equalsIgnoreCase("TCP/IP") && radiusCheck.isSelected())
      {
        lMessage.setString("RadiusEnabled","Y");
      }
      else if(connectionType.equalsIgnoreCase("RS232") && serialRadiusCheck.isSelected())
      {
         lMessage.setString("RadiusEnabled","Y");
      }
      else if(connectionType.equalsIgnoreCase("Modem") && modemRadiusCheck.isSelected())
      {
        lMessage.setString("RadiusEnabled","Y");
      }
      else
      {
        lMessage.setString("RadiusEnabled","N");
      }
    }
    // The null test covers panels where the serial-number section was never built.
    if ( netype.equals("PRS50") && prs50Serial != null )
    {
      lMessage.setString("PRS50Serial", prs50Serial.getText());
    }
    lMessage.setString("SID", neInfoSID.getText());

    // With security on, the credential fields are not on screen, so empty strings are sent instead
    // of their values.
    if ( bIsSecurityOn )
    {
      lMessage.setString("Password", new String(""));
      lMessage.setString("UserName", new String(""));
    }
    else
    {
      lMessage.setString("Password", new String(password.getPassword()));
      lMessage.setString("UserName", userName.getText());
    }
    // SSH credentials are added only for these two types, and only for a TCP/IP connection with
    // the TCP check box ticked. That is the same condition under which setContents shows the SSH
    // panel.
    if(netype.equals("TIMESOURCE 3x50") ||netype.equals("ePRTC"))
    {
       if(connectionType.equalsIgnoreCase("TCP/IP") && radiusCheck.isSelected())
      {
        lMessage.setString("SSHPassword", new String(sshPassword.getPassword()));
        lMessage.setString("SSHUserName", sshUserName.getText());
      }
    }
    // ConnectionType is computed a second time. The display text is compared with the "other"
    // phrase rather than testing the index.
    String lItem = (String) connType.getSelectedItem();
    if ( lItem != null && !lItem.equalsIgnoreCase(DIALOG_OTHERTYPE) )
    {
      lMessage.setString("ConnectionType",
                         CON_TYPES[connType.getSelectedIndex()]);
    }
    else
    {
      lMessage.setString("ConnectionType", otherType);
    }
    lMessage.setString("Host", hostIP.getText());
    lMessage.setString("Port", hostPort.getText());

    // From here on, lItem holds the stored value, not the display text, so comparisons use
    // CON_TYPES names.
    lItem = lMessage.getString("ConnectionType");

    if ( lItem.equalsIgnoreCase("RS232") )
    {
      // For this element type, the card in use is either the enhanced or the plain serial card.
      // isShowing identifies which one is on screen. If neither is showing, no port or baud is
      // written.
      if(netype.equals("TIMEPROVIDER"))
      {
          if(serialbaudRateEnhanced.isShowing())
          {
            lMessage.setString("CommunicationsPort",
            COM_PORTS[serialcomPortEnhanced.getSelectedIndex()]);
            lMessage.setString("Baud", (String) serialbaudRateEnhanced.getSelectedItem());
          }
          else if(serialbaudRate.isShowing())
          {
            lMessage.setString("CommunicationsPort",
            COM_PORTS[serialcomPort.getSelectedIndex()]);
            lMessage.setString("Baud", (String) serialbaudRate.getSelectedItem());
          }
      }
      else
      {
        lMessage.setString("CommunicationsPort",
                       COM_PORTS[serialcomPort.getSelectedIndex()]);
        lMessage.setString("Baud", (String) serialbaudRate.getSelectedItem());
      }
    }
    // The modem port combo lists only "1" to "4", so it maps to Com1 to Com4.
    if ( lItem.equalsIgnoreCase("Modem") )
    {
      lMessage.setString("CommunicationsPort",
                         COM_PORTS[modemcomPort.getSelectedIndex()]);
      lMessage.setString("Baud", (String) modembaudRate.getSelectedItem());
      lMessage.setString("Phone", hostPhone.getText() );
    }

    lMessage.setString("OriginalConnectionName", originalName);
    lMessage.setString("ConnectionPath", strPath);

    return lMessage;
  }

  /**
   * Populates the panel from the given message.
   */

  public void setContents(IStringMessage aMessage, String strFrom)
  {

    // Only the load caller, matched case-insensitively, may replace originalName. Other callers,
    // including resetPanel, keep the name the connection was loaded under.
    if (!strFrom.equals(""))
    {
      if (strFrom.equalsIgnoreCase("InvokedfromLoadConn"))
      {
        originalName = aMessage.getString("ConnectionName");
      }
    }
    strPath = aMessage.getString("ConnectionPath");
    // The stored type is always remembered. If it matches none of CON_TYPES, getContents can still
    // return it while the "other" entry is selected.
    otherType = aMessage.getString("ConnectionType");
    String radiusEnabled = aMessage.getString("RadiusEnabled");

    // The check boxes are set only when the message names one of these three element types and
    // carries a RadiusEnabled flag. Each flag and type pair sets exactly the box on its own card.
    if(aMessage.getString("NetworkElementType").equals("SSU2000") || aMessage.getString("NetworkElementType").equals("TIMESOURCE 3x50") || aMessage.getString("NetworkElementType").equals("ePRTC") )
    {
      if(radiusEnabled != null)
      {
        if(aMessage.getString("ConnectionType").equals("TCP/IP") && radiusEnabled.equalsIgnoreCase("Y"))
        {
          radiusCheck.setSelected(true);
        }
        else if(aMessage.getString("ConnectionType").equals("TCP/IP") && radiusEnabled.equalsIgnoreCase("N"))
        {
          radiusCheck.setSelected(false);
        }
        else if(aMessage.getString("ConnectionType").equals("RS232") && radiusEnabled.equalsIgnoreCase("Y"))
        {
          serialRadiusCheck.setSelected(true);
        }
         else if(aMessage.getString("ConnectionType").equals("RS232") && radiusEnabled.equalsIgnoreCase("N"))
        {
          serialRadiusCheck.setSelected(false);
        }
        else if(aMessage.getString("ConnectionType").equals("Modem") && radiusEnabled.equalsIgnoreCase("Y"))
        {
          modemRadiusCheck.setSelected(true);
        }
        else if(aMessage.getString("ConnectionType").equals("Modem") && radiusEnabled.equalsIgnoreCase("N"))
        {
          modemRadiusCheck.setSelected(false);
        }
      }
    }

    // Maps the stored value to its display text. For example, "Modem" selects the modem phrase,
    // while an unknown value selects the "other" entry. That entry exists only on read-only
    // panels, so otherwise the selection stays as it was.
    setComboContents(connType, aMessage.getString("ConnectionType"),
                             COMBO_BOX_CONN_TYPES, CON_TYPES);

    neInfoName.setText(aMessage.getString("ConnectionName"));

    String strNeType = aMessage.getString("NetworkElementType");

    // A stored type of "TIMESOURCE" is renamed to "TIMESOURCE 3x00", the name used by
    // getDeviceTypes. The renamed value is written back into the caller's message and used by the
    // remaining steps.
    aMessage.setString("NetworkElementType",
                      (strNeType.equals("TIMESOURCE") ? "TIMESOURCE 3x00" : strNeType));

    // When selecting an element type fires comboSelectionHandler outside a reset, the panel is
    // rebuilt from the current widgets before the remaining fields below are filled in.
    setComboContents(neType, aMessage.getString("NetworkElementType"));
    if ( aMessage.getString("NetworkElementType").equals("AUSTRON TSG") )
    {
      tsg3800 = true;
    }
    else
    {
      tsg3800 = false;
    }
    neInfoSID.setText(aMessage.getString("SID"));
    // With security on, the credential widgets are not part of the layout, so the stored
    // credentials are ignored.
    if ( !bIsSecurityOn )
    {
      password.setText(aMessage.getString("Password"));
      userName.setText(aMessage.getString("UserName"));
    }

    if ( (aMessage.getString("NetworkElementType")).equalsIgnoreCase("PRS50") )
    {

      prs50Serial.setText(aMessage.getString("PRS50Serial"));
    }

    hostIP.setText(aMessage.getString("Host"));
    hostPort.setText(aMessage.getString("Port"));

    // For a TCP connection with the flag set to "Y", the port is forced to 22 whatever port was
    // stored. This matches what CheckBoxItemListener shows when the box is ticked.
    if((aMessage.getString("NetworkElementType").equals("SSU2000") || aMessage.getString("NetworkElementType").equals("TIMESOURCE 3x50") || aMessage.getString("NetworkElementType").equals("ePRTC")) && radiusEnabled != null && aMessage.getString("ConnectionType").equals("TCP/IP") && radiusEnabled.equalsIgnoreCase("Y"))
    {
      hostPort.setText("22");
    }

    hostPhone.setText(aMessage.getString("Phone"));

    // The SSH panel is made visible only here and in the two listeners. Without this, a loaded
    // connection with SSH credentials would hide them.
    if((aMessage.getString("NetworkElementType").equals("TIMESOURCE 3x50") || aMessage.getString("NetworkElementType").equals("ePRTC")) && radiusEnabled!= null && aMessage.getString("ConnectionType").equals("TCP/IP") && radiusEnabled.equalsIgnoreCase("Y"))
    {
      sshUserPanel.setVisible(true);
      sshPassword.setText(aMessage.getString("SSHPassword"));
      sshUserName.setText(aMessage.getString("SSHUserName"));
    }

    // Turns the stored port name into the digit text the port combos show. For example, "Com5"
    // becomes "5". Any unrecognised name falls back to "1".
    String tport = aMessage.getString("CommunicationsPort");
    String tvalue = "1";
    if(tport.equals("Com2"))
    {
      tvalue = "2";
    }
    if(tport.equals("Com3"))
    {
      tvalue = "3";
    }
    if(tport.equals("Com4"))
    {
      tvalue = "4";
    }
    if(tport.equals("Com5"))
    {
      tvalue = "5";
    }

    if(tport.equals("Com6"))
    {
      tvalue = "6";
    }

    if(tport.equals("Com7"))
    {
      tvalue = "7";
    }

    if(tport.equals("Com8"))
    {
      tvalue = "8";
    }

    // The enhanced serial combos exist on every panel, but they are filled only for the element
    // type that shows the enhanced card.
    if(aMessage.getString("NetworkElementType").equals("TIMEPROVIDER"))
    {
      setComboContents(serialcomPortEnhanced, tvalue);
      setComboContents(serialbaudRateEnhanced, aMessage.getString("Baud"));
      // Modem combos list only "1" to "4". A digit from 5 to 8 matches no entry and leaves the
      // current modem port selected.
      setComboContents(modemcomPort, tvalue );
      setComboContents(modembaudRate, aMessage.getString("Baud") );
      setComboContents(serialcomPort, tvalue);
      setComboContents(serialbaudRate, aMessage.getString("Baud"));
    }
    else
    {
      setComboContents(serialcomPort, tvalue);
      setComboContents(serialbaudRate, aMessage.getString("Baud"));
      setComboContents(modemcomPort, tvalue );
      setComboContents(modembaudRate, aMessage.getString("Baud") );
    }
  }

  /**
   * Selects the displayed entry matching stringToSet, or the "other"
   * entry when no desired string matches.
   */

  private void setComboContents(JComboBox aCombo, String stringToSet,
                                String[] displayedStrings, String[] desiredStrings)
  {
    // desiredStrings and displayedStrings must be index-aligned: a match at position i selects
    // displayedStrings[i]. The match ignores case.
    for (int i = 0; i < desiredStrings.length; i++)
    {
      if (stringToSet.equalsIgnoreCase(desiredStrings[i]))
      {
        setComboContents(aCombo, displayedStrings[i]);
        return;
      }
    }
    // With no match, the "other" entry is selected if the combo has one. Otherwise the selection
    // is left unchanged.
    setComboContents(aCombo, DIALOG_OTHERTYPE);
  }

  /**
   * Selects the first entry equal to desiredString, ignoring case. If nothing matches, the
   * selection is left unchanged, and no exception is raised for an unknown value.
   */
  public void setComboContents(JComboBox aCombo, String desiredString )
  {
    int maxCount = aCombo.getItemCount();
    for (int i = 0; i < maxCount; i++)
    {
      String lContents = (String) aCombo.getItemAt(i);
      if ( lContents.equalsIgnoreCase(desiredString) )
      {
        aCombo.setSelectedIndex(i);
        return;
      }
    }
  }

  /**
   * This method generates all sub-panels and then lays them out on a stacked
   * layout.
   *
   */

  private void createConnectionInfoPanel()
  {
    // The sections stack vertically in the order they are added. The identity section must be
    // built first because buildEnhancedSerialPanel reads the neType combo.
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    neInfo = buildNEInfo(isEnabled);
    add(neInfo);

    // Exactly one middle section is chosen: the serial-number section for that element type, the
    // user-info section when security is off, or none.
    if ( buildprs50 )
    {
      add(buildPRS50Serial(isEnabled));
    }
    else if(!SynCraftConfig.SECURITY())
    {
      add(buildUserInfo(isEnabled));
    }

    add(buildConnectInfo(isEnabled));

    super.setBackground(Color.white);
  }

  /**
   * Builds the TCP/IP card: address, port, and the check box with the SSH credential panel beneath
   * it. A fresh CheckBoxItemListener is attached on each build, which comboSelectionHandler
   * detaches before the next rebuild.
   */
  private JPanel buildTCPPanel(boolean isEnabled)
  {
    JPanel result = WidgetFactory.createNormalPanel();
    GridBagLayout gridBag 		 = new GridBagLayout();
    GridBagConstraints gbc     = new GridBagConstraints();
    JLabel lblIP;
    JLabel lblPort;

    result.setLayout(gridBag);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    // All cards share these constraints: fill both ways, share width equally between the label and
    // field columns, and take no extra height except in the final spacer row.
    gbc.insets = new Insets(0,3,0,3);
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;

    lblIP = new JLabel(DIALOG_IP_BLOCK.getCaption() + ":");
    gbc.gridx = 0;
    gbc.gridy = 0;
    gridBag.setConstraints(lblIP,gbc);
    result.add(lblIP);


    hostIP = WidgetFactory.createEditField();
    gbc.gridx = 1;
    hostIP.setPreferredSize(PREFERRED_SIZE);
    hostIP.setEnabled(isEnabled);
    hostIP.setName("HostIP");
    // Verification and focus tracking are attached only when a node view was supplied, which only
    // the two-argument constructor does.
    if ( nodeView != null )
    {
      ConnectionNameVerifier command = new ConnectionNameVerifier(nodeView,hostIP,hostIP.getName());
      hostIP.setInputVerifier(new Verifier(nodeView,command));
      hostIP.addFocusListener(new TrackFocusTrail());
    }

    gridBag.setConstraints(hostIP,gbc);
    result.add(hostIP);

    lblPort = new JLabel(DIALOG_PORT_BLOCK.getCaption() + ":") ;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gridBag.setConstraints(lblPort,gbc);
    result.add(lblPort);

    hostPort = WidgetFactory.createEditField();
    gbc.gridx = 1;
    hostPort.setPreferredSize(PREFERRED_SIZE);
    hostPort.setEnabled(isEnabled);
    // A new card always starts at port 2000. After a rebuild, the value restored by setContents
    // replaces it.
    hostPort.setText(DIALOG_DEFAULT_PORT);
    gridBag.setConstraints(hostPort,gbc);
    result.add(hostPort);

     if(isRadiusEnabled)
     {
        radiusCheck = WidgetFactory.createCheckBox("isRadius");
        radiusCheck.setText(DIALOG_RADIUS_BLOCK.getCaption());
        radiusCheck.setEnabled(isEnabled);
        gbc.gridx = 0;
        gbc.gridy = 2;
        // gridwidth stays 2 for the following rows, so the SSH panel and the spacer also span both
        // columns.
        gbc.gridwidth = 2;
        gbc.gridheight = 2;

        gridBag.setConstraints(radiusCheck,gbc);
        result.add(radiusCheck);
        checkBoxItemListener = new CheckBoxItemListener();
        radiusCheck.addItemListener(checkBoxItemListener);
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.gridheight = 4;

        sshUserPanel = buildSSHUserInfo();
        gridBag.setConstraints(sshUserPanel,gbc);
        result.add(sshUserPanel);
        // Hidden until the box is ticked for one of the two types that use SSH credentials, or
        // until setContents loads such a connection.
        sshUserPanel.setVisible(false);
        result.validate();
        result.updateUI();
     }


    // The spacer's weighty of 1 absorbs spare height, keeping the fields packed at the top of the
    // card.
    JPanel spacer = WidgetFactory.createNormalPanel();
    gbc.gridx = 0;
    gbc.gridy = 5;
    gbc.weighty = 1.0;
    gridBag.setConstraints(spacer,gbc);
    result.add(spacer);

    return result;
  }
    /**
     * Builds the serial card used for one element type. It always offers TP_BAUDS, defaults to
     * 9600, and has no check box. comboHandler shows it instead of the plain serial card for that
     * type.
     */
    private JPanel buildEnhancedSerialPanel(boolean isEnabled)
    {
      String[] ports = {"1","2","3","4","5","6","7","8"};
      JPanel result = WidgetFactory.createNormalPanel();
      GridBagLayout gridBag 		 = new GridBagLayout();
      GridBagConstraints gbc     = new GridBagConstraints();
      String[] baudRates;

      JLabel lblPort, lblBaud;

      result.setLayout(gridBag);

      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.insets = new Insets(0,3,0,3);
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;

      lblPort = new JLabel(DIALOG_COMMPORT_BLOCK.getCaption() + ":");
      gbc.gridx = 0;
      gbc.gridy = 0;
      gridBag.setConstraints(lblPort,gbc);
      result.add(lblPort);

      serialcomPortEnhanced = WidgetFactory.createComboBox(ports);
      gbc.gridx = 1;
      gridBag.setConstraints(serialcomPortEnhanced,gbc);
      serialcomPortEnhanced.setEnabled(isEnabled);
      result.add(serialcomPortEnhanced);

      lblBaud = new JLabel(DIALOG_SERIALBAUD_BLOCK.getCaption() + ":");
      gbc.gridx = 0;
      gbc.gridy = 1;
      gridBag.setConstraints(lblBaud,gbc);
      result.add(lblBaud);

      String netype = (String) neType.getSelectedItem();
      baudRates = TP_BAUDS;

      serialbaudRateEnhanced = WidgetFactory.createComboBox(baudRates);
      // Preselects 9600 so that a new connection has a baud value even if the user never touches
      // the combo.
      serialbaudRateEnhanced.setSelectedItem("9600");
      gbc.gridx = 1;
      gridBag.setConstraints(serialbaudRateEnhanced,gbc);
      serialbaudRateEnhanced.setEnabled(isEnabled);
      result.add(serialbaudRateEnhanced);


      JPanel spacer = WidgetFactory.createNormalPanel();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.weighty = 1.0;
      gridBag.setConstraints(spacer,gbc);
      result.add(spacer);

      return result;
   }

  /**
   * Builds the plain serial card. The baud list comes from theNE rather than the live neType
   * combo, so it reflects the type read by the last getContents.
   */
  private JPanel buildSerialPanel( boolean isEnabled )
  {
    String[] ports = {"1","2","3","4","5","6","7","8"};
    JPanel result = WidgetFactory.createNormalPanel();
    GridBagLayout gridBag 		 = new GridBagLayout();
    GridBagConstraints gbc     = new GridBagConstraints();
    String[] baudRates;

    JLabel lblPort, lblBaud;

    result.setLayout(gridBag);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(0,3,0,3);
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;

    lblPort = new JLabel(DIALOG_COMMPORT_BLOCK.getCaption() + ":");
    gbc.gridx = 0;
    gbc.gridy = 0;
    gridBag.setConstraints(lblPort,gbc);
    result.add(lblPort);

    serialcomPort = WidgetFactory.createComboBox(ports);
    gbc.gridx = 1;
    gridBag.setConstraints(serialcomPort,gbc);
    serialcomPort.setEnabled(isEnabled);
    result.add(serialcomPort);

    lblBaud = new JLabel(DIALOG_SERIALBAUD_BLOCK.getCaption() + ":");
    gbc.gridx = 0;
    gbc.gridy = 1;
    gridBag.setConstraints(lblBaud,gbc);
    result.add(lblBaud);

    // Baud rates depend on the element type recorded by the last getContents()
    if(theNE.equals("TIMESOURCE 3x00"))
    {
      baudRates = TS_BAUDS;
    }
    else if (theNE.equals("TIMEHUB"))
    {
      baudRates = TH_BAUDS;
    }
    else if (theNE.equals("TIMEPROVIDER"))
    {
      baudRates = TP_BAUDS;
    }
    else if(theNE.equals("TIMESOURCE 3x50") || theNE.equals("ePRTC"))
        {
        baudRates = TS3X_BAUDS;
        }
    else
    {
      baudRates = BAUDS;
    }

    serialbaudRate = WidgetFactory.createComboBox(baudRates);

    // The default must be in the chosen list. TS3X_BAUDS holds only 57600, so those two types
    // select it, and every other list contains 9600.
    if(theNE.equals("TIMESOURCE 3x50")||theNE.equals("ePRTC"))
        {
            serialbaudRate.setSelectedItem("57600");
        }
    else
        {
            serialbaudRate.setSelectedItem("9600");
        }
        gbc.gridx = 1;
    gridBag.setConstraints(serialbaudRate,gbc);
    serialbaudRate.setEnabled(isEnabled);
    result.add(serialbaudRate);

     // This box appears only on freshly built serial cards when isRadiusEnabled is set. Its label
     // is the fixed text "SSH Enabled" rather than a looked-up caption.
     if(isRadiusEnabled)
     {
        serialRadiusCheck = WidgetFactory.createCheckBox("isRadius");
        serialRadiusCheck.setText("SSH Enabled");
        serialRadiusCheck.setEnabled(isEnabled);
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.gridheight = 2;

        gridBag.setConstraints(serialRadiusCheck,gbc);
        result.add(serialRadiusCheck);

     }

    JPanel spacer = WidgetFactory.createNormalPanel();
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weighty = 1.0;
    gridBag.setConstraints(spacer,gbc);
    result.add(spacer);

    return result;
  }

  /**
   * Builds the modem card with ports 1 to 4, the generic baud list, a phone field, and an optional
   * check box.
   */
  private JPanel buildModemPanel( boolean isEnabled )
  {
    String[] ports = {"1","2","3","4"};

    JPanel result = WidgetFactory.createNormalPanel();
    GridBagLayout gridBag 		 = new GridBagLayout();
    GridBagConstraints gbc     = new GridBagConstraints();

    JLabel lblPort, lblBaud, lblPhone;

    result.setLayout(gridBag);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.insets = new Insets(0,3,0,3);
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;

    lblPort = new JLabel(DIALOG_COMMPORT_BLOCK.getCaption() + ":");
    gbc.gridx = 0;
    gbc.gridy = 0;
    gridBag.setConstraints(lblPort,gbc);
    result.add(lblPort);

    modemcomPort = WidgetFactory.createComboBox(ports);
    gbc.gridx = 1;
    gridBag.setConstraints(modemcomPort,gbc);
    modemcomPort.setEnabled(isEnabled);
    result.add(modemcomPort);

    lblBaud = new JLabel(DIALOG_SERIALBAUD_BLOCK.getCaption() + ":");
    gbc.gridx = 0;
    gbc.gridy = 1;
    gridBag.setConstraints(lblBaud,gbc);
    result.add(lblBaud);

    modembaudRate = WidgetFactory.createComboBox(BAUDS);
    modembaudRate.setSelectedItem("9600");
    gbc.gridx = 1;
    gridBag.setConstraints(modembaudRate,gbc);
    modembaudRate.setEnabled(isEnabled);
    result.add(modembaudRate);

    lblPhone = new JLabel( "Phone" + ":" );
    gbc.gridx = 0;
    gbc.gridy = 2;
    gridBag.setConstraints(lblPhone,gbc);
    result.add(lblPhone);

    hostPhone = WidgetFactory.createEditField();
    gbc.gridx = 1;
    gridBag.setConstraints(hostPhone,gbc);
    hostPhone.setEnabled(isEnabled);
    result.add(hostPhone);

     if(isRadiusEnabled)
     {
        modemRadiusCheck = WidgetFactory.createCheckBox("isRadius");
        modemRadiusCheck.setText("SSH Enabled");
        modemRadiusCheck.setEnabled(isEnabled);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 2;
        gridBag.setConstraints(modemRadiusCheck,gbc);
        result.add(modemRadiusCheck);
     }

    JPanel spacer = WidgetFactory.createNormalPanel();
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weighty = 1.0;
    gridBag.setConstraints(spacer,gbc);
    result.add(spacer);



    return result;
  }

  /**
   * Each card is registered under the same string the connection-type combo displays, so
   * comboHandler can show the card named by the selected item. The enhanced serial card's fixed
   * key is reached only through comboHandler's substitution.
   */
  private JPanel buildDetailsPanel( boolean isEnabled )
  {
    JPanel result = WidgetFactory.createNormalPanel();
    CardLayout cl = new CardLayout();

    result.setLayout(cl);
    result.setBorder(new TitledBorder(DIALOG_CONNDETAILS));

    result.add(buildTCPPanel(isEnabled),DIALOG_TCPTYPE);
    result.add(buildSerialPanel(isEnabled),DIALOG_SERIALTYPE);
    result.add(buildEnhancedSerialPanel(isEnabled),DIALOG_ENHANCEDSERIALTYPE);
    result.add(buildModemPanel(isEnabled),DIALOG_MODEMTYPE);
    result.add(buildOtherPanel(isEnabled),DIALOG_OTHERTYPE);

    return result;
  }

  /**
   * Shown when the "other" connection type is selected. It holds only a description, so there is
   * nothing to edit or read back.
   */
  private JPanel buildOtherPanel( boolean isEnabled )
  {
    JPanel result = WidgetFactory.createNormalPanel();

    result.setLayout(new FlowLayout());
    result.add(new JLabel(DIALOG_OTHERTYPE_SELECTED));

    return result;
  }

  /**
   * Builds the identity section: connection name, element-type combo and identifier field. The
   * element-type combo's listener drives every later rebuild.
   */
  private JPanel buildNEInfo( boolean isEnabled)
  {
    JPanel result = WidgetFactory.createNormalPanel();
    result.setBorder(new TitledBorder(DIALOG_NEINFO));
    result.setLayout(new GridLayout(3, 2));

    result.add(new JLabel(DIALOG_CONNNAME_BLOCK.getCaption() + ":"));
    neInfoName = WidgetFactory.createEditField();
    neInfoName.setPreferredSize(PREFERRED_SIZE);
    neInfoName.setEnabled(isEnabled);
    neInfoName.setName("NEName");
    if ( nodeView != null )
    {
      // strValue is passed at build time and then cleared. A value set by resetContents therefore
      // reaches only this one verifier.
      ConnectionNameVerifier command1 = new ConnectionNameVerifier(nodeView,neInfoName,strValue);
      neInfoName.setInputVerifier(new Verifier(nodeView,command1));
      neInfoName.addFocusListener(new TrackFocusTrail());
      strValue = "";
    }

    // Set initial Focus on this field ...
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        neInfoName.requestFocus();
      }
    });

    result.add(neInfoName);

    result.add(new JLabel(DIALOG_NETYPE_BLOCK.getCaption()+":"));
    // The combo's entries come from getDeviceTypes, so only types enabled in the configuration can
    // be selected.
    neType = WidgetFactory.createComboBox(getDeviceTypes());
    neType.setEnabled(isEnabled);
    neType.addActionListener(new comboSelectionHandler());
    result.add(neType);

    if ( tsg3800 )
    {
      result.add(new JLabel(DIALOG_TID_BLOCK.getCaption()+":"));
    }
    else
    {
      result.add(new JLabel(DIALOG_SID_BLOCK.getCaption()+":"));
    }
    neInfoSID = WidgetFactory.createEditField();
    neInfoSID.setPreferredSize(PREFERRED_SIZE);
    neInfoSID.setEnabled(isEnabled);
    result.add(neInfoSID);

    return result;
  }

  /**
   * Builds the credential section. It is added only when security is off and the serial-number
   * section is not used instead.
   */
  private JPanel buildUserInfo(boolean isEnabled)
  {
    JPanel result = WidgetFactory.createNormalPanel();
    result.setBorder(new TitledBorder(DIALOG_USERINFO));
    result.setLayout(new GridLayout(2, 2));

    result.add(new JLabel(DIALOG_USERNAME_BLOCK.getCaption() + ":"));
    userName = WidgetFactory.createEditField();
    userName.setEnabled(isEnabled);
    userName.setPreferredSize(PREFERRED_SIZE);
    result.add(userName);
    result.add(new JLabel(DIALOG_PASSWORD_BLOCK.getCaption() + ":"));

    password = new JPasswordField();
    password.setEnabled(isEnabled);
    // The foreground colour follows the enabled state, so the hidden characters look inactive on a
    // read-only panel.
    if ( !isEnabled )
    {
      password.setForeground(SystemColor.textInactiveText);
    }
    else
    {
      password.setForeground(SystemColor.controlText);
    }
    password.setPreferredSize(PREFERRED_SIZE);

    result.add(password);

    userPanel = result;

    return result;
  }

  /**
   * Builds the section holding the device serial number. It starts with fixed default text, which
   * getContents sends unchanged if nothing is typed.
   */
  private JPanel buildPRS50Serial(boolean isEnabled)
  {
    JPanel result = WidgetFactory.createNormalPanel();
    result.setBorder(new TitledBorder(DIALOG_PRS50INFO));

    result.add(new JLabel(DIALOG_PRS50_BLOCK.getCaption() + ":"));
    prs50Serial = WidgetFactory.createEditField();
    prs50Serial.setEnabled(isEnabled);
    prs50Serial.setPreferredSize(PREFERRED_SIZE);
    prs50Serial.setColumns(8);
    prs50Serial.setText("ID00000");
    result.add(prs50Serial);

    prs50Panel = result;

    return result;
  }

  /**
   * Adds four blank labels below the sections to pad the vertical box layout.
   */
  private void addSpacers()
  {
    spacer1 = new JLabel("              ");
    spacer2 = new JLabel("              ");
    spacer3 = new JLabel("              ");
    spacer4 = new JLabel("              ");
    this.add(spacer1);
    this.add(spacer2);
    this.add(spacer3);
    this.add(spacer4);
  }

  private void removeSpacers()
  {
    this.remove(spacer1);
    this.remove(spacer2);
    this.remove(spacer3);
    this.remove(spacer4);
  }

  /**
   * Builds the connection section: the type combo on top and the card panel below. connType is
   * given no "other" entry here; callers add it for read-only panels.
   */
  protected JPanel buildConnectInfo(boolean isEnabled)
  {
    JPanel result = WidgetFactory.createNormalPanel();
    result.setBorder(new TitledBorder(DIALOG_INFOTITLE));
    result.setLayout(new BorderLayout());

    JPanel inner = WidgetFactory.createNormalPanel();
    inner.setLayout(new GridLayout(1,2));

    JLabel typeLabel = new JLabel(DIALOG_CONNTYPE +":");
    inner.add(typeLabel);

    connType = WidgetFactory.createComboBox(COMBO_BOX_CONN_TYPES);
    connType.setMaximumSize(MAX_BUTTON_SIZE);
    // comboHandler switches cards on selection. The first item is selected while the combo is
    // built, before any listener is attached, so the card panel simply starts on its first card,
    // TCP/IP.
    connType.addItemListener(new comboHandler());
    connType.setEnabled(isEnabled);
    inner.add(connType);
    result.add(inner, BorderLayout.NORTH);

    detailsPanel = buildDetailsPanel(isEnabled);
    detailsPanel.setMinimumSize(new Dimension(128, 128));
    result.add(detailsPanel, BorderLayout.CENTER);

    connectPanel = result;

    return result;
  }

  /**
   * Returns the network element types enabled in the configuration.
   */

  public String[] getDeviceTypes()
  {
    // Counts the enabled types first to size the array, then fills it in the same fixed order. For
    // example, with only two flags on, the array has length 2 in that order. With none on, the
    // array is empty.
    int count = 0;
    if ( SynCraftConfig.SSU2000() ) count++;
    if ( SynCraftConfig.OT21() ) count++;
    if ( SynCraftConfig.TSG3800() ) count++;
    if ( SynCraftConfig.PRR10() ) count++;
    if ( SynCraftConfig.PRS50() ) count++;
     if ( SynCraftConfig.TIMEPROVIDER() ) count++;
     if ( SynCraftConfig.TIMEHUB() ) count++;
     if ( SynCraftConfig.TIMESOURCE() ) count++;
     if(SynCraftConfig.TS3x5x()) count++;
     if (SynCraftConfig.ePRTC()) count++;

    String[] devices = new String[count];

    // Starting at -1 lets each enabled type increment before storing, so the first one lands at
    // index 0.
    count = -1;
    if( SynCraftConfig.SSU2000() )
    {
      count++;
      devices[count] = "SSU2000";
    }
    if( SynCraftConfig.OT21() )
    {
      count++;
      devices[count] = "OT21";
    }
    if( SynCraftConfig.TSG3800() )
    {
      count++;
      devices[count] = "AUSTRON TSG";
    }
    if( SynCraftConfig.PRR10() )
    {
      count++;
      devices[count] = "AUSTRON PRR";
    }
    if( SynCraftConfig.PRS50() )
    {
      count++;
      devices[count] = "PRS50";
    }
    if(SynCraftConfig.TIMEPROVIDER())
    {
      count++;
      devices[count] = "TIMEPROVIDER";
    }

    if( SynCraftConfig.TIMEHUB() )
    {
      count++;
      devices[count] = "TIMEHUB";
    }

    if( SynCraftConfig.TIMESOURCE() )
    {
      count++;
      devices[count] = "TIMESOURCE 3x00";
    }

     if( SynCraftConfig.TS3x5x() )
    {
      count++;
      devices[count] = "TIMESOURCE 3x50";
    }

    if(SynCraftConfig.ePRTC())
    {
        count++;
        devices[count] = "ePRTC";
    }

    return devices;
  }

  /**
   * Clears all fields and disables editing.
   */

  public void resetContents()
  {
    // Clears identity state. strValue is set for the verifier of the next rebuild of the identity
    // section.
    originalName    = "";
    strPath         = "";
    strValue        = "fromEdit";

    neInfoName.setText("");
    setComboContents(neType, "SSU2000");
    neType.setEnabled(false);

    neInfoSID.setText("");
    neInfoSID.setEditable(false);
    // The credential fields exist only when security is off, so they are touched only in that
    // case.
    if ( !bIsSecurityOn )
    {
      password.setText("");
      password.setEnabled(false);
      userName.setText("");
      userName.setEnabled(false);
    }
    // Selects the TCP/IP entry, which makes comboHandler show the TCP card. The port is reset to
    // 2000 to match a fresh TCP card.
    setComboContents(connType, "TCP/IP",COMBO_BOX_CONN_TYPES,CON_TYPES);
    connType.setEnabled(false);
    hostIP.setText("");
    hostIP.setEnabled(false);
    hostPort.setText("2000");
    hostPort.setEnabled(false);
    hostPhone.setText("");
    hostPhone.setEnabled(false);
    toggleEditMode();
  }

  /**
   * Listens on connType and shows the card named by the newly selected item. Deselect events are
   * ignored, so each change switches cards once.
   */
  private class comboHandler implements ItemListener
  {
    @Override
    public void itemStateChanged(ItemEvent evt)
    {
      if (evt.getStateChange() == ItemEvent.SELECTED && evt.getSource() == connType)
      {
        CardLayout cl = (CardLayout) detailsPanel.getLayout();
        String name = (String) evt.getItem();
        // For one element type, the serial and modem check boxes are hidden when their card is
        // chosen. They stay hidden until a rebuild creates new boxes.
        if(selectedElementType.equalsIgnoreCase("TIMESOURCE 3x50")){
            if(name.equalsIgnoreCase(DIALOG_SERIALTYPE)){
                serialRadiusCheck.setVisible(false);
            }
            else if(name.equalsIgnoreCase(DIALOG_MODEMTYPE)){
                modemRadiusCheck.setVisible(false);
            }
        }
        // For this element type, the plain serial selection is redirected to the enhanced serial
        // card, and getContents then reads the enhanced combos.
        if(neType.getSelectedItem() == "TIMEPROVIDER" && evt.getItem() == DIALOG_SERIALTYPE)
        {
            name = DIALOG_ENHANCEDSERIALTYPE;
        }
        cl.show(detailsPanel, name);
      }
    }
   }

  /**
   * Handles a new element-type selection: it sets check-box availability, the default port and the
   * section flags, then rebuilds the whole panel. The port set here is carried over because
   * resetPanel saves the current contents first.
   */
  private class comboSelectionHandler implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent e)
    {
      // During resetPanel's restore, the selection is being replayed, not made by the user, so no
      // defaults are applied and no nested rebuild starts.
      if ( resetting ) return;
      JComboBox box = (JComboBox) e.getSource();
      String selectedItem = (String) box.getSelectedItem();
      selectedElementType = selectedItem;

      // Only these three types get check boxes on the rebuilt cards.
      if(selectedItem.equalsIgnoreCase("SSU2000") || selectedItem.equalsIgnoreCase("TIMESOURCE 3x50") || selectedItem.equalsIgnoreCase("ePRTC"))
      {
          isRadiusEnabled = true;
      }
      else
      {
        isRadiusEnabled = false;
      }
      // The old TCP box is about to be discarded. Detaching its listener here means state changes
      // on it no longer rewrite the port.
      if(checkBoxItemListener != null)
      {
        radiusCheck.removeItemListener(checkBoxItemListener);
      }

      // For this pair of types, a ticked TCP box locks the port at 22, and an unticked one allows
      // editing with default 2000. The box is still the one from the previous build.
      if ( selectedItem.equalsIgnoreCase("SSU2000") || selectedItem.equalsIgnoreCase("OT21") )
      {
        if(selectedItem.equalsIgnoreCase("SSU2000") && radiusCheck.isSelected())
        {
          hostPort.setEnabled(false);
          hostPort.setText("22");
        }
        else
        {
          hostPort.setEnabled(true);
          hostPort.setText("2000");
        }
      }
      else if(selectedItem.equalsIgnoreCase("TIMEPROVIDER"))
      {
          hostPort.setText("5000");
      }
       else if(selectedItem.equalsIgnoreCase("TIMEHUB"))
      {
          hostPort.setText("7588");
      }
      else if(selectedItem.equalsIgnoreCase("TIMESOURCE 3x00") || selectedItem.equalsIgnoreCase("TIMESOURCE 3x50") || selectedItem.equalsIgnoreCase("ePRTC"))
      {
       // These types default to port 5001. If the TCP box is already ticked, the SSH panel is
       // shown. That visibility is lost in the rebuild unless setContents restores it from a "Y"
       // flag.
       hostPort.setText("5001");
        if(radiusCheck.isSelected())
        {
          sshUserPanel.setVisible(true);
        }
        hostPort.setEnabled(true);
      }
       else
      {
        hostPort.setText("4000");
      }
      // Both flags are reset before one of them is set, so switching away from either special type
      // restores the normal middle section and SID label.
      buildprs50 = false;
      tsg3800 = false;

      if ( selectedItem.equalsIgnoreCase("PRS50") )
      {
        buildprs50 = true;
      }

      if ( selectedItem.equalsIgnoreCase("AUSTRON TSG") )
      {
        tsg3800 = true;
      }
      // Rebuilding last ensures that the flags and default port above are in place when the panel
      // is saved and rebuilt.
      resetPanel();
    }
  }

 /**
  * Records each focus gain on a verified field by appending the component to focusVector. Focus
  * loss is ignored.
  */
 public class TrackFocusTrail implements FocusListener
 {
   @Override
  public void focusGained(FocusEvent e)
  {
    Component tempComp = e.getComponent();
    focusVector.addElement(tempComp);
  }
   @Override
  public void focusLost(FocusEvent e)
  {
  }
}

 /**
  * Attached only to the TCP check box. Ticking it locks the port at 22 for the SSH-capable types.
  * Unticking restores each type's editable default port: 2000 for the first type, and 5001 plus a
  * hidden SSH panel for the other two.
  */
 private class CheckBoxItemListener implements ItemListener
 {
   @Override
  public void itemStateChanged(ItemEvent itemEvent)
   {
     int state = itemEvent.getStateChange();
     // The type is read from the live combo at event time, not from the type that was selected
     // when the listener was attached.
     if((neType.getSelectedItem().toString()).equalsIgnoreCase("SSU2000") )
    {
        if (state == ItemEvent.SELECTED)
        {
          hostPort.setEnabled(false);
          hostPort.setText("22");
        }
        else
        {
          hostPort.setEnabled(true);
          hostPort.setText("2000");
        }
     }
     else if((neType.getSelectedItem().toString()).equalsIgnoreCase("TIMESOURCE 3x50") || (neType.getSelectedItem().toString()).equalsIgnoreCase("ePRTC"))
     {
       if (state == ItemEvent.SELECTED)
        {
          hostPort.setEnabled(false);
          sshUserPanel.setVisible(true);
          hostPort.setText("22");
        }
        else
        {
          sshUserPanel.setVisible(false);
          hostPort.setEnabled(true);
          hostPort.setText("5001");
        }
     }

   }
 }
 /**
  * Builds the SSH username and password fields. The caller adds the panel hidden, and listeners or
  * setContents reveal it.
  */
 private JPanel buildSSHUserInfo()
 {
    JPanel sshUserInfoPanel = WidgetFactory.createNormalPanel();
    sshUserInfoPanel.setBorder(new TitledBorder(DIALOG_SSH_USERINFO));
    sshUserInfoPanel.setLayout(new GridLayout(2, 2));
    sshUserInfoPanel.add(new JLabel(DIALOG_SSH_USERNAME_BLOCK.getCaption() + ":"));
    sshUserName = WidgetFactory.createEditField();
    sshUserName.setEnabled(isEnabled);
    sshUserName.setPreferredSize(PREFERRED_SIZE);
    sshUserInfoPanel.add(sshUserName);
    sshUserInfoPanel.add(new JLabel(DIALOG_SSH_PASSWORD_BLOCK.getCaption() + ":"));

    sshPassword = new JPasswordField();
    sshPassword.setEnabled(isEnabled);
    // Unlike the user-info password, the colour is always the active text colour, whatever
    // isEnabled is.
    sshPassword.setForeground(SystemColor.controlText);
    sshPassword.setPreferredSize(PREFERRED_SIZE);

    sshUserInfoPanel.add(sshPassword);
    return sshUserInfoPanel;

 }
}
