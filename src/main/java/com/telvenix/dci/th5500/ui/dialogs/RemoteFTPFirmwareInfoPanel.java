package com.telvenix.dci.th5500.ui.dialogs;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.filters.FirmwareFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * This class represents the panel to be placed in
 * the DownloadDialog for remote downloads from FTP
 * server.
 */
public class RemoteFTPFirmwareInfoPanel implements ActionListener
{
    /**
     * Prompt for the address of the FTP Server.
     */
    private static final String FTPSERVERLABEL = "Enter the IP Address:";
    /**
     * Prompt for the password for the FTP Server.
     */
    private static final String FTPPASSWORDLABEL = "Enter the Password:";
    /**
     * Prompt for the user ID for the FTP Server.
     */
    private static final String FTPUSERLABEL = "Enter the User ID:";
    /**
     * Prompt for the FileName
     */
    private static final String FILENAMELABEL = "Enter the File Name:";
    /**
     * Prompt for the connection
     */
    private static final String CONNECTIONLABEL = "Select the Connection:";
    /**
     * Border label.
     */
    private static final String BORDER = "Remote FTP Server Parameters";
    /**
     * Download label
     */
    private static final String DOWNLOADTO = "Download to:";

    /**
     * Browse Button
     */
    private JButton browse = WidgetFactory.createButton("Browse");

    /**
     * Maxed allowed size of the panel.
     */
    private static final Dimension MAX_SIZE = new Dimension(280,180);

    /**
     * Minimum size for the fields
     */
    private static final Dimension MIN_FIELD_SIZE = new Dimension(192,24);

    /**
     * Size for the labels
     */
    private static final Dimension LABEL_SIZE = new Dimension(64,24);


    /**
     * Field for the target username.
     */
    private JTextField usernameField =  WidgetFactory.createEditField();

    /**
     * Field for the target password.
     */
    private JPasswordField passwordField =  new JPasswordField();

    /**
     * Field for the target address.
     */
    private JTextField addressField =  WidgetFactory.createEditField();

    /**
     * Filename for the firmware
     */
    private JTextField fileName =  WidgetFactory.createEditField();

    /**
     * Panel that the fields are placed on.
     */
    private JPanel myPanel =  WidgetFactory.createNormalPanel();

    /**
     * Panel with the connections in them
     */
    private JComboBox connPanel = null;

    /**
     * Destination choices when both clock cards are present; getDestination() returns one of these
     * strings as is.
     */
    String[] dwnLoadChoices = {"Clock Cards (Standby & Active)",
                               "IMC",
                               "Standby Clock Card"};

    /**
     * Destination choices used instead of dwnLoadChoices when the panel is built for a single
     * clock card.
     */
    String[] singleClkChoices = {"IMC",
                                 "Active Clock card"};

    private JComboBox dwnLoadCombo;

    private FirmwareFileFilter filter;

    private boolean singClk;

    /**
     * Builds the whole panel at once; singleClk picks which destination list the combo offers, and
     * cPanel is only stored.
     */
    public RemoteFTPFirmwareInfoPanel(JComboBox cPanel, boolean singleClk)
    {
        super();
        connPanel = cPanel;
        singClk = singleClk;
        setupPanel();
    }

    public String getAddress()
    {
        return addressField.getText();
    }

    public void setAddress(String address)
    {
        addressField.setText(address);
    }

    /**
     * Returns the chosen entry verbatim from whichever choice list setupPanel() installed.
     */
    public String getDestination()
    {
        return (String)dwnLoadCombo.getSelectedItem();
    }

    public String getFileName()
    {
        return fileName.getText();
    }

    public void setFileName(String fname)
    {
        fileName.setText(fname);
    }

    public String getUsername()
    {
        return usernameField.getText();
    }

    public void setUsername(String username)
    {
        usernameField.setText(username);
    }

    /**
     * Copies the field's characters into a new String; an empty field gives an empty string.
     */
    public String getPassword()
    {
        return new String(passwordField.getPassword());
    }

    public void setPassword(String password)
    {
        passwordField.setText(password);
    }

    /**
     * Formats a label and field pair so all empy pairs align up with the
     * grid below them.
     *
     * @param label JLabel represents the label.
     * @param field JComponent represents the field (usually a JTextField)
     *
     * @return JPanel that represents the label and field.
     */
    private static JPanel formatLabelAndField( JLabel label, JComponent field )
    {
        // Label and field get the same fixed sizes on every row, which is what lines the rows up
        // in one column.
        label.setPreferredSize(LABEL_SIZE);
        label.setMinimumSize(LABEL_SIZE);
        label.setHorizontalAlignment(JLabel.LEFT);

        field.setMinimumSize(MIN_FIELD_SIZE);
        field.setPreferredSize(MIN_FIELD_SIZE);

        // Wrapping the field in a left-aligned FlowLayout keeps it at its preferred size instead
        // of letting BorderLayout stretch it.
        JPanel lFieldPanel =  WidgetFactory.createNormalPanel();
        lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lFieldPanel.add(field);

        JPanel lResult =  WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        // The label sits on its own line above the field.
        lResult.add(label, BorderLayout.NORTH);
        lResult.add(lFieldPanel, BorderLayout.WEST);

        return lResult;
    }

    /**
     * Layout all the panels and labels
     */
    public void setupPanel()
    {
        // The file name row is built by hand rather than with formatLabelAndField(), because the
        // browse button has to share the field's row.
        JPanel tmpPanel =  WidgetFactory.createNormalPanel();
        JLabel fileNameLabel = new JLabel(FILENAMELABEL);
        fileNameLabel.setPreferredSize(LABEL_SIZE);
        fileNameLabel.setMinimumSize(LABEL_SIZE);
        fileNameLabel.setHorizontalAlignment(JLabel.LEFT);

        fileName.setMinimumSize(MIN_FIELD_SIZE);
        fileName.setPreferredSize(MIN_FIELD_SIZE);

        // dwnLoadCombo is created here and nowhere else; actionPerformed() and getDestination()
        // both read it.
        if(singClk)
        {
            dwnLoadCombo = WidgetFactory.createComboBox(singleClkChoices);
        }
        else
        {
            dwnLoadCombo = WidgetFactory.createComboBox(dwnLoadChoices);
        }

        myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));

        myPanel.add(formatLabelAndField(new JLabel(DOWNLOADTO), dwnLoadCombo));

        myPanel.add(formatLabelAndField(new JLabel(FTPSERVERLABEL),
                                        addressField));

        myPanel.add(formatLabelAndField(new JLabel(FTPUSERLABEL),
                                        usernameField));

        myPanel.add(formatLabelAndField(new JLabel(FTPPASSWORDLABEL),
                                        passwordField));


        // Calling setupPanel() a second time adds every row and this listener again.
        browse.addActionListener(this);

        tmpPanel.add(fileName);
        tmpPanel.add(browse);
        myPanel.add(fileNameLabel);
        myPanel.add(tmpPanel);

        // The maximum size caps how far a BoxLayout parent may stretch this panel.
        myPanel.setSize(MAX_SIZE);
        myPanel.setMaximumSize(MAX_SIZE);

        myPanel.setBackground(Color.white);
    }

    /**
     * Used to open the file browser.
     *
     * @param e ActionEvent represents the action to be performed
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // A fresh chooser and filter are made on every click, so no directory or filter state
        // carries over between clicks.
        JFileChooser fc = new JFileChooser();
        filter = new FirmwareFileFilter();

        // Directories can be picked as well as files; either path goes into the file name field.
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.setFileFilter(filter);

        String dest = (String)dwnLoadCombo.getSelectedItem();
        // The filter is handed the destination chosen at the moment of the click.
        filter.getExtension(dest);

        int returnVal = fc.showOpenDialog(null);

        // Cancelling or closing the chooser leaves the file name field unchanged.
        if (returnVal ==  JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();
            fc.setCurrentDirectory(file);
            String name = file.getPath();

            setFileName(name);
        }
    }

    /**
     * Return the contents in the form of a JPanel.
     *
     * @return JPanel represents the contents to be contained in
     *         the DownloadDialog
     */
    public JPanel getContentPane()
    {
        return myPanel;
    }




}
