/*
 * Builds a Swing form for a firmware transfer: a choice between an RS232 link (COM port 1 to 8,
 * optional 115200 baud) and a TCP/IP link (IP address and port), FTP user name and password, and a
 * firmware file picked through a Browse dialog. The constructor builds the whole form through
 * setupPanel, and callers embed the panel returned by getContentPane, since the class is a
 * listener rather than a component. The same instance listens to the Browse button, the baud
 * checkbox and both radio buttons. actionPerformed enables or greys the fields for the chosen link
 * and records the connection type and baud rate that the getters later return.
 */
package com.telvenix.dci.timesource.ui.dialogs;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.filters.FirmwareFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FirmwareInfoPanel
    implements ActionListener {
  private static final String PASSWORDLABEL = "Password :";
  private static final String USERLABEL = "User Name :";
  private static final String COMLABEL = "Comm Port :";
  private static final String IPLABEL = "IP Address :";
  private static final String PORTLABEL = "Port :";
  private static final String FILENAMELABEL = "Choose the Firmware File :";
  private static final String BORDER = "Remote FTP Server Parameters";
  /**
   * MAX_SIZE caps the whole form, while MIN_FIELD_SIZE and LABEL_SIZE are set as both the minimum
   * and the preferred size of each label and field passed through formatLabelAndField.
   */
  private static final Dimension MAX_SIZE = new Dimension(280, 180);
  private static final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);
  private static final Dimension LABEL_SIZE = new Dimension(64, 24);
  private JTextField usernameField = WidgetFactory.createEditField();
  private JPasswordField passwordField = new JPasswordField();
  /**
   * Choices offered by the COM port box; getComPort returns the selected one of these as a String.
   */
  private String[] comValues = { "1", "2", "3", "4", "5", "6", "7", "8"};
  private JComboBox comPort = WidgetFactory.createComboBox(comValues);
  private JTextField fileName = WidgetFactory.createEditField();
  private JTextField ipField = WidgetFactory.createEditField();
  private JTextField portField = WidgetFactory.createEditField();
  private JPanel myPanel = WidgetFactory.createNormalPanel();
  private JButton browse = WidgetFactory.createButton("Browse");
  private JCheckBox baud = WidgetFactory.createCheckBox(
      "Use High Speed (115K baud)");
  private FirmwareFileFilter filter;
  /**
   * Baud rate string returned by getBaudRate; it starts at 9600, the checkbox switches it between
   * 9600 and 115200, and setBaudRate can set it directly.
   */
  private String baudValue = "9600";
  /**
   * Counts every click on the baud checkbox, whether the click checked or unchecked the box, so
   * two clicks give 2 while the rate is back at 9600.
   */
  private int numOfChecks = 0;
  private JRadioButton serialYmod, tcpYmod;
  private boolean serialFlag = false;
  private JLabel baudLabel;
  /**
   * Holds RS232 or TCP/IP as set by the radio buttons; setupPanel starts it at RS232 to match the
   * preselected button.
   */
  private String connType;

  public FirmwareInfoPanel() {
    setupPanel();
  }

  public String getFileName() {
    return fileName.getText();
  }

  public void setFileName(String fname) {
    this.fileName.setText(fname);
  }

  public String getUsername() {
    return usernameField.getText();
  }

  public void setUsername(String username) {
    usernameField.setText(username);
  }

  public String getPassword() {
    // Copies the field's char array into a new String on each call.
    return new String(passwordField.getPassword());
  }

  public void setPassword(String password) {
    passwordField.setText(password);
  }

  public String getBaudRate() {
    return this.baudValue;
  }

  /**
   * Changes only the stored value; the checkbox state is not updated to match.
   */
  public void setBaudRate(String baudRate) {
    this.baudValue = baudRate;
  }

  public String getComPort() {
    return (String) comPort.getSelectedItem();
  }

  public void setComPort(String comValue) {
    comPort.setSelectedItem(comValue);
  }

  public int getNumOfChecks() {
    return this.numOfChecks;
  }

  public String getIpAddress() {
    return ipField.getText();
  }

  public void setIpAddress(String ipValue) {
    this.ipField.setText(ipValue);
  }

  public String getPort() {
    return this.portField.getText();
  }

  public void setPort(String portVal) {
    this.portField.setText(portVal);
  }

  public String getConnType() {
    return this.connType;
  }

  public void setConnType(String type) {
    this.connType = type;
  }

  /**
   * Stacks a label above its field: the label goes in the north slot of a BorderLayout, and the
   * field, wrapped in a left-aligned FlowLayout panel, goes in the west slot, so the field keeps
   * its 192x24 size instead of being stretched to the row width.
   */
  private static JPanel formatLabelAndField(JLabel label, JComponent field) {
    JPanel lResult, lFieldPanel;
    label.setPreferredSize(LABEL_SIZE);
    label.setMinimumSize(LABEL_SIZE);
    label.setHorizontalAlignment(JLabel.LEFT);
    field.setMinimumSize(MIN_FIELD_SIZE);
    field.setPreferredSize(MIN_FIELD_SIZE);
    lFieldPanel = WidgetFactory.createNormalPanel();
    lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    lFieldPanel.add(field);
    lResult = WidgetFactory.createNormalPanel();
    lResult.setLayout(new BorderLayout());
    lResult.add(label, BorderLayout.NORTH);
    lResult.add(lFieldPanel, BorderLayout.WEST);
    return lResult;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == browse) {
      JFileChooser fc = new JFileChooser();
      filter = new FirmwareFileFilter();
      // Directories are selectable too, so a directory path can end up in the file name field.
      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      fc.setFileFilter(filter);
      // The dialog is shown with no parent component; only an approved choice changes the field,
      // and a cancel leaves the previous name in place.
      int returnVal = fc.showOpenDialog(null);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        File file = fc.getSelectedFile();
        fc.setCurrentDirectory(file);
        String name = file.getPath();
        this.setFileName(name);
      }
    }
    else if (e.getSource() == baud) {
      this.numOfChecks++;
      // The rate follows the box's state after the click, so checking gives 115200 and unchecking
      // restores 9600.
      if (baud.isSelected() == true) {
        this.setBaudRate("115200");
      }
      else {
        this.setBaudRate("9600");
      }
    }
    else if (e.getSource() == serialYmod) {
      // RS232 mode greys the IP and port fields with the shaded background, enables the COM box
      // and shows the high-speed option.
      ipField.setEnabled(false);
      portField.setEnabled(false);
      ipField.setBackground(new Color(235, 235, 215));
      portField.setBackground(new Color(235, 235, 215));
      comPort.setEnabled(true);
      comPort.setBackground(Color.WHITE);
      baud.setEnabled(true);
      baud.setVisible(true);
      baudLabel.setVisible(true);
      this.setConnType("RS232");
    }
    else if (e.getSource() == tcpYmod) {
      // TCP/IP mode is the mirror of the RS232 branch. Hiding the baud option does not reset
      // baudValue, so a rate chosen earlier is still returned by getBaudRate.
      ipField.setEnabled(true);
      portField.setEnabled(true);
      ipField.setBackground(Color.WHITE);
      portField.setBackground(Color.WHITE);
      comPort.setEnabled(false);
      comPort.setBackground(new Color(235, 235, 215));
      baud.setEnabled(false);
      baud.setVisible(false);
      baudLabel.setVisible(false);
      this.setConnType("TCP/IP");
    }
  }

  /**
   * Adds the components from top to bottom: connection radios, user name, password, COM port, IP,
   * port, file label, file field with Browse, then the baud row. The constructor calls it once.
   */
  public void setupPanel() {
    JPanel tmpPanel = WidgetFactory.createNormalPanel();
    JPanel baudRatePanel = WidgetFactory.createNormalPanel();
    baudRatePanel.setLayout(new BorderLayout());
    JPanel connPanel = WidgetFactory.createNormalPanel();
    connPanel.setBackground(Color.WHITE);
    connPanel.setLayout(new BorderLayout());

    JLabel fileNameLabel = new JLabel(FILENAMELABEL);
    fileNameLabel.setPreferredSize(LABEL_SIZE);
    fileNameLabel.setMinimumSize(LABEL_SIZE);
    fileNameLabel.setHorizontalAlignment(JLabel.LEFT);

    fileName.setMinimumSize(MIN_FIELD_SIZE);
    fileName.setPreferredSize(MIN_FIELD_SIZE);

    baudLabel = new JLabel("Use High Speed (115K baud)");
    serialYmod = new JRadioButton("RS232");
    serialYmod.setOpaque(false);
    tcpYmod = new JRadioButton("TCP/IP");
    tcpYmod.setOpaque(false);
    ButtonGroup buttonPanel = new ButtonGroup();
    buttonPanel.add(serialYmod);
    buttonPanel.add(tcpYmod);
    serialYmod.addActionListener(this);
    // setSelected fires no ActionEvent, so actionPerformed does not run here and the connection
    // type has to be set directly to match.
    serialYmod.setSelected(true);
    this.setConnType("RS232");
    tcpYmod.addActionListener(this);

    connPanel.add(serialYmod, BorderLayout.WEST);
    connPanel.add(tcpYmod, BorderLayout.CENTER);
    // connPanel is added before the BoxLayout is installed, yet it still ends up first in the
    // vertical stack because BoxLayout lays out the children in the order they were added.
    myPanel.add(connPanel);

    usernameField.setText("telecom");
    passwordField.setText("PASSWORD_PLACEHOLDER");

    myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
    myPanel.add(formatLabelAndField(new JLabel(USERLABEL), usernameField));
    myPanel.add(formatLabelAndField(new JLabel(PASSWORDLABEL), passwordField));

    comPort.setBackground(Color.WHITE);
    myPanel.add(formatLabelAndField(new JLabel(COMLABEL), comPort));
    // These settings match the preselected RS232 mode: IP and port start shaded and disabled, and
    // the port is prefilled as 5001.
    ipField.setBackground(new Color(235, 235, 215));
    portField.setBackground(new Color(235, 235, 215));
    myPanel.add(formatLabelAndField(new JLabel(IPLABEL), ipField));
    myPanel.add(formatLabelAndField(new JLabel(PORTLABEL), portField));
    ipField.setEnabled(false);
    portField.setText("5001");
    portField.setEnabled(false);
    browse.addActionListener(this);

    tmpPanel.add(fileName);
    tmpPanel.add(browse);
    myPanel.add(fileNameLabel);
    myPanel.add(tmpPanel);

    baud.addActionListener(this);
    baud.setSelected(false);
    baud.setOpaque(false);

    baudRatePanel.add(baud, BorderLayout.WEST);
    baudRatePanel.add(baudLabel, BorderLayout.CENTER);

    myPanel.add(baudRatePanel);
    // Sets the form to 280x180; setMaximumSize also caps how far a layout that respects maximum
    // sizes may stretch it.
    myPanel.setSize(MAX_SIZE);
    myPanel.setMaximumSize(MAX_SIZE);
    myPanel.setBackground(Color.white);
  }

  public JPanel getContentPane() {
    return myPanel;
  }
}
