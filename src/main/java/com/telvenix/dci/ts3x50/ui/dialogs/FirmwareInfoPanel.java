/*
 * Lays out the inputs for a firmware upload and holds their values: connection type, FTP user name
 * and password, serial port, IP address and port, firmware file path and a high speed option. It
 * listens to its own browse button, its baud checkbox and its two connection radio buttons. The
 * radio buttons enable either the serial port and baud controls or the IP and port fields, and
 * they set connType to "RS232" or "TCP/IP". Each getter reads the widget or tracked value at the
 * moment it is called, which is how FirmwareInfoDialog collects them on OK.
 */
package com.telvenix.dci.ts3x50.ui.dialogs;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.filters.FirmwareFileFilter;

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

/**
 * FirmwareInfoPanel is used by the <code>FirmwareInfoDialog</code> Class to layout and display 
 * the Outputs and Inputs for the Upload of Firmware File information required for the process.
 * 
 */

public class FirmwareInfoPanel implements ActionListener{
  	private static final String PASSWORDLABEL = "Password :";
	private static final String USERLABEL = "User Name :";
	private static final String COMLABEL = "Comm Port :";
	private static final String IPLABEL = "IP Address :";
	private static final String PORTLABEL = "Port :";
	private static final String FILENAMELABEL = "Choose the Firmware File :";
	private static final String BORDER = "Remote FTP Server Parameters";
    /**
     * Size set on the whole panel, and also its largest size.
     */
    private static final Dimension MAX_SIZE = new Dimension (280,180);
	/**
	 * Size given to every input field by formatLabelAndField and to the file name field.
	 */
	private static final Dimension MIN_FIELD_SIZE = new Dimension(192,24);
    private static final Dimension LABEL_SIZE = new Dimension(64,24);
	private JTextField usernameField = WidgetFactory.createEditField();
	private JPasswordField passwordField = new JPasswordField();
	/**
	 * Serial port choices; getComPort returns the selected string as it is.
	 */
	private String[] comValues = {"1","2","3","4","5","6","7","8"};
	private JComboBox comPort = WidgetFactory.createComboBox(comValues);
	private JTextField fileName = WidgetFactory.createEditField();
    private JTextField ipField = WidgetFactory.createEditField();
    private JTextField portField = WidgetFactory.createEditField();
	private JPanel myPanel = WidgetFactory.createNormalPanel();
	private JButton browse = WidgetFactory.createButton("Browse");
	private JCheckBox baud = WidgetFactory.createCheckBox("Use High Speed (115K baud)");
	private FirmwareFileFilter filter;
	/**
	 * Baud rate as text: 9600 unless the high speed box is checked, in which case it is 115200.
	 */
	private String baudValue = "9600";
	/**
	 * Counts every click on the baud checkbox, whether it checks or unchecks the box; nothing
	 * resets it.
	 */
	private int numOfChecks = 0;
	private JRadioButton serialYmod;
	private JRadioButton tcpYmod;
	private boolean serialFlag = false;
	private JLabel baudLabel;
	/**
	 * Either "RS232" or "TCP/IP", set in setupPanel and by the radio buttons.
	 */
	private String connType;
	
	public FirmwareInfoPanel() {
		setupPanel();
	}
	
	public String getFileName(){
		return fileName.getText();
	}
	
	public void setFileName(String fname){
		fileName.setText(fname);
	}
	
	public String getUsername(){
		return usernameField.getText();
	}
	
	public void setUsername(String username){
		usernameField.setText(username);
	}
	
	public String getPassword(){
		// The password field returns a char array, which is turned into a String here.
		return new String(passwordField.getPassword());
	}
	
	public void setPassword(String password){
		passwordField.setText(password);
	}
	
    public String getBaudRate(){
    	return baudValue;
    }
    
    public void setBaudRate(String baudRate){
    	baudValue = baudRate;
    }
    
    public String getComPort(){
    	return (String)comPort.getSelectedItem();
    }
    
    public void setComPort(String comValue){
    	comPort.setSelectedItem(comValue);
    }
    
    public int getNumOfChecks(){
    	return numOfChecks;
    }
    
    public String getIpAddress(){
        return ipField.getText();
   }
    
   public void setIpAddress (String ipValue){
	   ipField.setText(ipValue);
   }
   
   public String getPort(){
	   return portField.getText();
   }
   
   public void setPort(String portVal){
	   portField.setText(portVal);
   }
   
   
   public String getConnType(){
   		return connType;
   }
   
   public void setConnType(String type){
	   connType = type;
   }
    
	/**
	 * Builds a row with the label above and the field left-aligned beneath it, giving every field
	 * the same 192x24 size.
	 */
	private static JPanel formatLabelAndField(JLabel label,JComponent field) {
		label.setPreferredSize(LABEL_SIZE);
		label.setMinimumSize(LABEL_SIZE);
		label.setHorizontalAlignment(JLabel.LEFT);
		field.setMinimumSize(MIN_FIELD_SIZE);
		field.setPreferredSize(MIN_FIELD_SIZE);
		JPanel lFieldPanel = WidgetFactory.createNormalPanel();
		lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lFieldPanel.add(field);
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		lResult.add(label,BorderLayout.NORTH);
		lResult.add(lFieldPanel,BorderLayout.WEST);
		return lResult;
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
	      if (e.getSource() == browse){
	           JFileChooser fc = new JFileChooser();
	           filter = new FirmwareFileFilter();
	           // FILES_AND_DIRECTORIES lets the user approve a directory; its path is then stored
	           // as the file name just like a file's path.
	           fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	           fc.setFileFilter(filter);
	 
	           //Show it.
	           int returnVal = fc.showOpenDialog(null);
	 
	           //Process the results.
	           if (returnVal == JFileChooser.APPROVE_OPTION) {
	               File file = fc.getSelectedFile();
	               fc.setCurrentDirectory(file);
	               String name = file.getPath();
	               setFileName(name);
	           }
	      }else if (e.getSource() == baud){
	            // The count rises before the box state is read; checking and then unchecking the
	            // box gives 2, with the baud rate back at 9600.
	            numOfChecks++;
	            if (baud.isSelected()){
	            	setBaudRate("115200");
	           	}else{ 
	           		setBaudRate("9600");
	           	} 
		    }else if (e.getSource() == serialYmod) {
		       // RS232 mode greys out and disables the IP and port fields, and enables and shows
		       // the serial port and baud controls.
		       ipField.setEnabled(false);
		       portField.setEnabled(false);
		       ipField.setBackground(new Color(235,235,215));
		       portField.setBackground(new Color(235,235,215));
		       comPort.setEnabled(true);
		       comPort.setBackground(Color.WHITE);
		       baud.setEnabled(true);
		       baud.setVisible(true);
		       baudLabel.setVisible(true);
		       setConnType("RS232");
		    } else if (e.getSource() == tcpYmod){
		    	ipField.setEnabled(true);
		    	portField.setEnabled(true);
		    	ipField.setBackground(Color.WHITE);
		    	portField.setBackground(Color.WHITE);
		    	comPort.setEnabled(false);
		    	comPort.setBackground(new Color(235,235,215));
		       	baud.setEnabled(false);
		       	baud.setVisible(false);
		       	baudLabel.setVisible(false);
		       	setConnType("TCP/IP");
		    }
	}
	
	public void setupPanel(){
		JPanel fileNamePanel = WidgetFactory.createNormalPanel();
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
	    // setSelected fires no action event, so the RS232 state is applied by hand here: connType
	    // is set next, and the IP and port fields are disabled below.
	    serialYmod.setSelected(true);
	    setConnType("RS232");
	    tcpYmod.addActionListener(this);
	    connPanel.add(serialYmod,"West");
	    connPanel.add(tcpYmod,"Center");
	    myPanel.add(connPanel);
	    myPanel.setLayout(new BoxLayout(myPanel,BoxLayout.Y_AXIS));
	    myPanel.add(formatLabelAndField(new JLabel(USERLABEL),usernameField));
	    myPanel.add(formatLabelAndField(new JLabel(PASSWORDLABEL),passwordField));
	   	comPort.setBackground(Color.WHITE);
	    myPanel.add(formatLabelAndField(new JLabel(COMLABEL),comPort));
	    ipField.setBackground(new Color(235,235,215));
        portField.setBackground(new Color(235,235,215));
        myPanel.add(formatLabelAndField(new JLabel(IPLABEL),ipField));
	    myPanel.add(formatLabelAndField(new JLabel(PORTLABEL),portField));
	    ipField.setEnabled(false);
	    // Default port, already in place when the user switches to TCP/IP.
	    portField.setText("5001");
	    portField.setEnabled(false);
	    browse.addActionListener(this);
	    fileNamePanel.add(fileName);
	    fileNamePanel.add(browse);
	    myPanel.add(fileNameLabel);
	    myPanel.add(fileNamePanel);
	    baud.addActionListener(this);
	    baud.setSelected(false);
	    baud.setOpaque(false);
	    baudRatePanel.add(baud,"West");
	    baudRatePanel.add(baudLabel,"Center");
	    myPanel.add(baudRatePanel);
	    myPanel.setSize(MAX_SIZE);
	    myPanel.setMaximumSize(MAX_SIZE);
	    myPanel.setBackground(Color.white);
	}
	
	/**
	 * @return Returns the contentPane.
	 */
	public JPanel getContentPane() {
		return myPanel;
	}    
	
}
