package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class represent a panel with fields that contain principal information.
 * These fields are edited during various dialogs.
 */
public class EditNEPrincipalInfoPanel implements ItemListener {
    private static final String NAME
            = G11nFactory.getPhrase("dialogs.userinfo.name"); // NON-NLS

    private static final String TYPE
            = G11nFactory.getPhrase("dialogs.userinfo.type"); // NON-NLS

    private static final String AUTHALGO
            = G11nFactory.getPhrase("dialogs.userinfo.auth_algo"); // NON-NLS

    private static final String CONFIRM
            = G11nFactory.getPhrase("dialogs.userinfo.password_confirm"); // NON-NLS

    private static final String AUTHPASS
            = G11nFactory.getPhrase("dialogs.userinfo.auth_pass"); // NON-NLS

    private static final String AUTHCONFIRM
            = G11nFactory.getPhrase("dialogs.userinfo.password_confirm"); // NON-NLS

    private static final String PRIVPASS
            = G11nFactory.getPhrase("dialogs.userinfo.priv_pass"); // NON-NLS

    private static final String PRIVCONFIRM
            = G11nFactory.getPhrase("dialogs.userinfo.password_confirm"); // NON-NLS

    private static final String ENGINEID
            = G11nFactory.getPhrase("dialogs.userinfo.engine_id"); // NON-NLS

    private static final String ACCESS
            = G11nFactory.getPhrase("dialogs.userinfo.access"); // NON-NLS

    private static final String CURRENT_PASSWORD_LABEL = "Current Password"; // NON-NLS

    private static final String BORDER
            = G11nFactory.getPhrase("dialogs.userinfo.principal_border"); // NON-NLS

    private static final Dimension MAX_SIZE = new Dimension(280, 180);

    private static final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);

    private static Dimension LABEL_SIZE = null;

    private JLabel jlblName = WidgetFactory.createDisplayLabel(""); // NON-NLS

    private JComboBox typeField = null;

    private JPasswordField currentPasswordField = new JPasswordField();

    private JComboBox authAlgoField = null;

    private JPasswordField authPasswordField = new JPasswordField();

    private JPasswordField authPwdConfirmField = new JPasswordField();

    private JPasswordField privPasswordField = new JPasswordField();

    private JPasswordField privPwdConfirmField = new JPasswordField();

    private JTextField engineField = WidgetFactory.createEditField();

    private String[] typeChoices = {
        "SNMPV1",
        "SNMPV2C",
        "SNMPV3",
        "SNMPMD5",
        "SNMPMD5DES",
        "SNMPSHA",
        "SNMPSHADES"
    }; // NON-NLS

    private String[] authAlgoChoices = {
        "MD5",
        "SHA"
    }; // NON-NLS

    private JComboBox accessField = null;

    private JPanel myPanel = WidgetFactory.createNormalPanel();

    boolean adminOnly = false;

    private boolean currentPasswordUsed = false;

    private int securityLevel;

    /**
     * Constructor that sets up the User Information panel.
     * @param ladminOnly Boolean - Whether the access level list offers only a single level
     * @param current Boolean - Whether the Current Password field needs to be displayed
     */
    public EditNEPrincipalInfoPanel(boolean ladminOnly, boolean current) {

        // With current set, the panel records that the Current Password field is used and widens
        // labels from 64 to 100 pixels. LABEL_SIZE must be assigned before setupPanel, because
        // formatLabelAndField reads it.
        if (current == false) {
        	LABEL_SIZE = new Dimension(64, 24);
        } else {
        	// Because LABEL_SIZE is static, the width set by the most recent constructor applies
        	// to every panel laid out after it.
        	currentPasswordUsed = true;
        	LABEL_SIZE = new Dimension(100, 24);
        }

        // This must come before createLevelComboBox, which reads adminOnly to decide between one
        // level and four.
        adminOnly = ladminOnly;
        typeField = WidgetFactory.createComboBox(typeChoices);
        // The listener only reacts to later selection changes. setupPanel applies the enable state
        // for the initial selection.
        typeField.addItemListener(this);

        authAlgoField = WidgetFactory.createComboBox(authAlgoChoices);

        accessField = createLevelComboBox();
        setupPanel();
    }

     /**
     * Constructor that sets up the User Information panel.
     * @param  ladminOnly  Boolean - Whether the access level list offers only a single level
     */
    public EditNEPrincipalInfoPanel(boolean ladminOnly) {

        // Only the TIMEPROVIDER NE type behaves like the current == true case of the other
        // constructor.
        if (!SynCraftConfig.getNeType().equals("TIMEPROVIDER")) {
        	LABEL_SIZE = new Dimension(64, 24);
        } else {
        	currentPasswordUsed = true;
        	LABEL_SIZE = new Dimension(100, 24);
        }

        adminOnly = ladminOnly;
        typeField = WidgetFactory.createComboBox(typeChoices);
        typeField.addItemListener(this);

        authAlgoField = WidgetFactory.createComboBox(authAlgoChoices);

        accessField = createLevelComboBox();
        setupPanel();
    }

    public void setNameEnabled(boolean enable){//enable or disable Name
    	jlblName.setEnabled(enable);
    }

    public boolean isNameEnabled(){// returns the user name enabled state . default is true.
    	return jlblName.isEnabled();
    }

    /**
     * Gets the user name.
     * @return String - The user name
     */
    public String getName() {
        return jlblName.getText();
    }

    /**
     * Sets the user name.
     * @param name String - The user name
     */
    public void setName(String name) {
        jlblName.setText(name);
    }

    /**
     * Gets the user type.
     * @return String - The user type
     */
    public String getType() {
        return (String)typeField.getSelectedItem();
    }

    /**
     * Sets the user type.
     * @param type String - The user type
     */
    public void setType(String type) {
        typeField.setSelectedItem(type);
    }

    /**
     * Gets the authentication algorithm for the user.
     * @return String - The authentication algorithm
     */
    public String getAuthAlgo() {
        return (String)authAlgoField.getSelectedItem();
    }

    /**
     * Sets the authentication algorithm for the user.
     * @param auth String - The authentication algorithm
     */
    public void setAuthAlgo(String auth) {
        authAlgoField.setSelectedItem(auth);
    }

    /**
     * Retrieves the value of the Current password.
     * @return char[] - The Current password
     */
    	public char[] getCurrentPassword() {
    		return currentPasswordField.getPassword();
    	}

    	/**
    	 * Returns a fixed key string; it does not depend on the field's content.
    	 */
    	public String getCurrentPasswordConstant() {
    		return "CurrentPassword";
    	}

	/**
	 * Retrieves the value of the Authentication password.
	 * @return char[] - The Authentication password
	 */
	public char[] getAuthPassword() {
	    return authPasswordField.getPassword();
	}

	/**
	 * Sets the value of the authentication password.
	 * @param password  String - The Authentication Password
	 */
	public void setAuthPassword(String password) {
	    authPasswordField.setText(password);
	}

    /**
     * Checks to make sure the data in the two supplied password fields
     * match.  If they do, return true, otherwise false.
     * @param enteredPass JPasswordField - The password entered at the top of the panel
     * @param confirmPass JPasswordField - The password entered at the bottom of the
     *                                     panel (The confirmation password)
     * @return boolean - Whether both fields hold the same password
     */
    public boolean isPasswordMatched(JPasswordField enteredPass, JPasswordField confirmPass) {

        // Compares the characters; two empty fields count as a match. getPassword returns the text
        // as a char array, not a String.
        return Arrays.equals(enteredPass.getPassword(), confirmPass.getPassword());
    }

    /**
     * Retrieves the value of the Private password.
     * @return char[] - The Private password
     */
    public char[] getPrivPassword() {
        return privPasswordField.getPassword();
    }

    /**
     * Sets the value of the private password.
     * @param password String - The Private Password
     */
    public void setPrivPassword(String password) {
        privPasswordField.setText(password);
    }
    
    public boolean isCurrentPasswordUsed() {
    	return currentPasswordUsed;
    }
    
    /**
     * True only for the TIMEPROVIDER and TIMESOURCE 3x00 NE types.
     */
    public boolean checkPasswordContent() {
    	boolean result = false;
    	if (SynCraftConfig.getNeType().equals("TIMEPROVIDER") == true ||
    			SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") == true) {
    		result = true;
    	}
    	return result;
    }

    public boolean isAuthPasswordChange() {
    	boolean result = true;

    	// A change is reported unless all three fields are empty. Text in the shared current
    	// password field alone counts as a change.
    	if (authPasswordField.getPassword().length == 0 &&
    			currentPasswordField.getPassword().length == 0 &&
    			authPwdConfirmField.getPassword().length == 0) {
    		result = false;
    	}

    	return result;
    }

    public boolean isPrivPasswordChange() {
    	boolean result = true;

       	// Same rule as isAuthPasswordChange. The current password field is shared, so text there
       	// makes both methods return true.
       	if (privPasswordField.getPassword().length == 0 &&
    			currentPasswordField.getPassword().length == 0 &&
    			privPwdConfirmField.getPassword().length == 0) {
    		result = false;
    	}

    	return result;
    }
   /**
     * Retrieves the value in the Authentication Password confirm field.
     * @return char[] - The confirm Password
     */
    public char[] getAuthPwdConfirm() {
        return authPwdConfirmField.getPassword();
    }

    /**
     * Sets the value of the confirm password.
     *
     * @param password
     *            String - The confirm Password
     */
    public void setAuthPwdConfirm(String password) {
        authPwdConfirmField.setText(password);
    }

    /**
     * Retrieves the value in the Private Password confirm field.
     * @return char[] - The confirm Password
     */
    public char[] getPrivPwdConfirm() {
        return privPwdConfirmField.getPassword();
    }

    /**
     * Sets the value of the confirm password.
     * @param password String - The confirm Password
     */
    public void setPrivPwdConfirm(String password) {
        privPwdConfirmField.setText(password);
    }

    /**
     * Gets the user's access level from the combo box.
     * @return String - The access level text
     */
    public String getAccessLevel() {
        return (String)accessField.getSelectedItem();
    }
    
    /**
     * Gets whether or not the user's access level changed
     * @return boolean - User's access level changed or not
     */
    public boolean accessLevelChanged() {
    	boolean result = false;
    	// securityLevel holds a zero-based index, set by setAccessLevel. Until that is called it
    	// is 0, so selecting the first entry reads as unchanged.
    	if (this.accessField.getSelectedIndex() != this.securityLevel) {
    		result = true;
    	}
    	return result;
    }

    /**
     * Sets the user's access level in the combo box.
     * @param theLevel int - The user level (integer)
     */
    public void setAccessLevel(int theLevel) {
    	// Converts the one-based level to a zero-based combo index, for example level 3 to index
    	// 2. JComboBox.setSelectedIndex rejects indexes below -1 or past the last item. With
    	// adminOnly there is a single entry, so only level 1 is valid there.
    	this.securityLevel = theLevel - 1;
        accessField.setSelectedIndex(theLevel - 1);
    }
    
    /**
     * Gets the user engine ID .
     * @return String - The user Engine Id
     */
    public String getEngineId() {
        return engineField.getText();
    }

    /**
     * Sets the user engine ID.
     * @param engineId String - The user engine id
     */
    public void setEngineId(String engineId) {
        engineField.setText(engineId);
    }

    /** This method formats the supplied label/component pair to make
     * them look nice together in a JPanel.
     * @return JPanel
     */
    private static JPanel formatLabelAndField(JLabel label, JComponent field) {
        // Minimum and preferred sizes are both set so every label in the column has the same
        // width. Right alignment places each label text next to its field.
        label.setPreferredSize(LABEL_SIZE);
        label.setMinimumSize(LABEL_SIZE);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        field.setMinimumSize(MIN_FIELD_SIZE);
        field.setPreferredSize(MIN_FIELD_SIZE);
        // Putting the field in a left-aligned FlowLayout keeps it at its preferred size, so the
        // CENTER slot of the BorderLayout does not stretch it.
        JPanel lFieldPanel = WidgetFactory.createNormalPanel();
        lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lFieldPanel.add(field);

        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        lResult.add(label, BorderLayout.WEST);
        lResult.add(lFieldPanel, BorderLayout.CENTER);
        return lResult;
    }

    // The access level choices depend on the NE type.
    private JComboBox createLevelComboBox() {
        // The item order defines the index mapping used by setAccessLevel and accessLevelChanged.
        JComboBox lResult = WidgetFactory.createComboBox();
        if (SynCraftConfig.getNeType().equals("TIMEPROVIDER") == true || SynCraftConfig.getNeType().equals("TIMEHUB") == true || SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") == true) {
        	// TIMESOURCE 3x00 lists numeric levels 1 to 5. TIMEPROVIDER and TIMEHUB list four
        	// named levels.
        	if (SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") == true) {
        		lResult.addItem("1");
        		lResult.addItem("2");
        		lResult.addItem("3");
        		lResult.addItem("4");
        		lResult.addItem("5");
        	} else {
        		lResult.addItem("NONE");
        		lResult.addItem("USER");
        		lResult.addItem("ADMIN");
        		lResult.addItem("SECURITY");
        	}
        } else {
        	lResult.setEditable(false);
        	// Other NE types list the translated levels 1 to 4, or only level 4 when adminOnly is
        	// set.
        	if (!this.adminOnly) {
        		for (int i=0; i<SecurityAdminUtil.LEVEL_COUNT; i++) {
        			lResult.addItem(SecurityAdminUtil.translateLevel(i + 1));
        		}
        	} else {
        		lResult.addItem(SecurityAdminUtil.translateLevel(4));
        	}
        }
        return lResult;
    }

    /**
     * Setup this panel.  There are two columns: labels and edit fields
     */

    public void setupPanel() {

        // Rows stack vertically in the order they are added below.
        myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));

        // Add the edit fields...
        myPanel.add(formatLabelAndField(new JLabel(NAME), jlblName));
        myPanel.add(formatLabelAndField(new JLabel(TYPE), typeField));

        //Add the auth algorithm combo box
        myPanel.add(formatLabelAndField(new JLabel(AUTHALGO), authAlgoField));

        //Add the password fields
        if (currentPasswordUsed) {
            myPanel.add(formatLabelAndField(new JLabel(CURRENT_PASSWORD_LABEL),
                currentPasswordField));
        }
        myPanel.add(formatLabelAndField(new JLabel(AUTHPASS),
            authPasswordField));
        myPanel.add(formatLabelAndField(new JLabel(CONFIRM),
            authPwdConfirmField));
        myPanel.add(formatLabelAndField(new JLabel(PRIVPASS),
            privPasswordField));
        myPanel.add(formatLabelAndField(new JLabel(CONFIRM),
            privPwdConfirmField));

        //Add the engine ID edit field
        myPanel.add(formatLabelAndField(new JLabel(ENGINEID), engineField));

        // These checks mirror itemStateChanged for the initial selection, since the listener does
        // not fire until the selection changes. SNMPV1, SNMPV2C and SNMPV3 take no auth or priv
        // passwords.
        if (((String)typeField.getSelectedItem()).equals("SNMPV1")
                || ((String)typeField.getSelectedItem()).equals("SNMPV2C")
                || ((String)typeField.getSelectedItem()).equals("SNMPV3")) {
            authAlgoField.setEnabled(false);
            authPasswordField.setEnabled(false);
            authPwdConfirmField.setEnabled(false);
            privPasswordField.setEnabled(false);
            privPwdConfirmField.setEnabled(false);
        }
        // SNMPMD5 and SNMPSHA use authentication but no privacy password.
        if (((String)typeField.getSelectedItem()).equalsIgnoreCase("SNMPMD5")
        || ((String)typeField.getSelectedItem()).equalsIgnoreCase("SNMPSHA")){
            privPasswordField.setEnabled(false);
            privPwdConfirmField.setEnabled(false);
        }

        // Only SNMPV1 and SNMPV2C have the engine ID disabled; SNMPV3 keeps it enabled.
        if (((String)typeField.getSelectedItem()).equalsIgnoreCase("SNMPV1")
        || ((String)typeField.getSelectedItem()).equalsIgnoreCase("SNMPV2C")){
            engineField.setEnabled(false);
        }

        //Add the access combo box
        myPanel.add(formatLabelAndField(new JLabel(ACCESS), accessField));

        // Add a titled border around the entire panel...
        myPanel.setBorder(BorderFactory.createTitledBorder(BORDER));
        myPanel.setBackground(Color.white);
    }

    /**
     * ItemListener implementation...
     * @param evt The ItemEvent.
     */
    @Override
    public void itemStateChanged(ItemEvent evt) {
        System.out.println("item state");
        // A combo box change fires DESELECTED for the old item and SELECTED for the new one.
        // Acting only on SELECTED applies each change once.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (typeField.getSelectedItem().equals("SNMPV1")
                || typeField.getSelectedItem().equals("SNMPV2C")
                || typeField.getSelectedItem().equals("SNMPV3")) {
                System.out.println("v1");
                authAlgoField.setEnabled(false);
                authPasswordField.setEnabled(false);
                authPwdConfirmField.setEnabled(false);
                privPasswordField.setEnabled(false);
                privPwdConfirmField.setEnabled(false);
                // Of the three no-password types, only SNMPV3 uses an engine ID.
                if (typeField.getSelectedItem().equals("SNMPV3")){
                    engineField.setEnabled(true);
                }else{
                	engineField.setEnabled(false);
                }
            }else if (typeField.getSelectedItem().equals("SNMPMD5")
                || typeField.getSelectedItem().equals("SNMPSHA")) {
                    authAlgoField.setEnabled(true);
                    authPasswordField.setEnabled(true);
                    authPwdConfirmField.setEnabled(true);
                    engineField.setEnabled(true);
                    privPasswordField.setEnabled(false);
                    privPwdConfirmField.setEnabled(false);
            }else {
                    authAlgoField.setEnabled(true);
                    authPasswordField.setEnabled(true);
                    authPwdConfirmField.setEnabled(true);
                    engineField.setEnabled(true);
                    privPasswordField.setEnabled(true);
                    privPwdConfirmField.setEnabled(true);
            }
        }
    }

    /**
     * Returns the JPanel that contains this object's UI.
     * @return JPanel
     */
    public JPanel getContentPane() {
        return myPanel;
    }
 }
