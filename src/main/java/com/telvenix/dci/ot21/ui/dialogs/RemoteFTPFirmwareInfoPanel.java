/*
 * Builds the form for entering remote FTP server details: a vertical stack of five labelled rows
 * holding the connection combo box, address, user ID, password and file name. Each getter and
 * setter reads or writes the Swing widget directly, so values reflect what is on screen rather
 * than a stored copy. getContentPane hands out the assembled panel for embedding.
 */
package com.telvenix.dci.ot21.ui.dialogs;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Provides a prompt for the remote FTP server information.
 */
public class RemoteFTPFirmwareInfoPanel {
    
    private static final String FTPSERVERLABEL = "Enter the IP Address:";
    
    private static final String FTPPASSWORDLABEL = "Enter the Password:";
    
    private static final String FTPUSERLABEL = "Enter the User ID:";
    
    private static final String FILENAMELABEL = "Enter the File Name:";
    
    private static final String CONNECTIONLABEL = "Select the Connection:";
    
    private static final String BORDER = "Remote FTP Server Parameters";
    
    private static final Dimension MAX_SIZE = new Dimension(280, 180);

    private static final Dimension MIN_FIELD_SIZE =
        new Dimension(192, 24); 
        
    private static final Dimension LABEL_SIZE =
        new Dimension(64, 24);    
    
    /**
     * The user, address and file name fields come from WidgetFactory, while the password field is
     * a plain JPasswordField so its text is masked.
     */
    private JTextField usernameField = WidgetFactory.createEditField();
    
    private JPasswordField passwordField = new JPasswordField();

    private JTextField addressField = WidgetFactory.createEditField();
    
    private JTextField fileName = WidgetFactory.createEditField();
    
    private JPanel myPanel = WidgetFactory.createNormalPanel();
    
    private JComboBox connPanel = null;
    

    /**
     * setup the object for display
     * @param cPanel The connection list 
     */
    public RemoteFTPFirmwareInfoPanel(JComboBox cPanel) {
        super();
        // The combo box must be stored before setupPanel runs, because the first row is built from
        // it.
        connPanel = cPanel;
        setupPanel();
    }

    public String getAddress() {
        return addressField.getText();
    }
    
    public void setAddress(String address){
        addressField.setText(address); 
    }
    
    public String getFileName(){
        return fileName.getText();
    }
    
    public void setFileName(String fname) {
        fileName.setText(fname);    
    }
    
    public String getUsername(){
        return usernameField.getText();
    }
    
    public void setUsername(String username) {
        usernameField.setText(username);
    }
    
    public String getPassword(){
        // JPasswordField returns its text as a char array, which is turned into a String here.
        return new String(passwordField.getPassword());
    }
    
    public void setPassword(String password) {
        passwordField.setText(password);
    }
    
    /**
     * Puts the label above and the field to the west inside a left-aligned FlowLayout; that
     * wrapper lets the field keep its 192 by 24 preferred size instead of being stretched by
     * BorderLayout. Labels get a 64 by 24 size.
     */
    private static JPanel formatLabelAndField(JLabel label, JComponent field) {
        // set up the prompt text
        label.setPreferredSize(LABEL_SIZE);
        label.setMinimumSize(LABEL_SIZE);
        label.setHorizontalAlignment(JLabel.LEFT);
        // set up the field size
        field.setMinimumSize(MIN_FIELD_SIZE);
        field.setPreferredSize(MIN_FIELD_SIZE);
        JPanel lFieldPanel = WidgetFactory.createNormalPanel();
        lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lFieldPanel.add(field);
        // assemble the field and text together
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        lResult.add(label, BorderLayout.NORTH);
        lResult.add(lFieldPanel, BorderLayout.WEST);
        return lResult;
    }

    /**
     * The constructor already calls this, and each call appends another five rows to myPanel.
     */
    public void setupPanel() {
        myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
        myPanel.add(formatLabelAndField(new JLabel(CONNECTIONLABEL),
            connPanel));
        myPanel.add(formatLabelAndField(new JLabel(FTPSERVERLABEL),
                addressField));
        myPanel.add(formatLabelAndField(new JLabel(FTPUSERLABEL),
                usernameField));
        myPanel.add(formatLabelAndField(new JLabel(FTPPASSWORDLABEL),
                passwordField));
        myPanel.add(formatLabelAndField(new JLabel(FILENAMELABEL),
                fileName));
        // Setting the maximum as well as the size caps the form at 280 by 180 for layouts that
        // honour maximum sizes.
        myPanel.setSize(MAX_SIZE);
        myPanel.setMaximumSize(MAX_SIZE);
        myPanel.setBackground(Color.white);
    }
    
    public JPanel getContentPane() {
        return myPanel;
    }
    
   

}
