/*
 * Builds a Swing form for creating or editing an SNMP principal: name, SNMP type, authentication
 * algorithm, authentication and privacy passwords with confirm fields, engine id, access level
 * and, optionally, a current password. Each constructor records its flags, builds the combo boxes
 * and then calls setupPanel, which stacks label/field rows into myPanel. The type combo box
 * reports to this object as its ItemListener, and typeFieldChanged enables or greys out the other
 * fields to match the chosen type. Callers read values through the getters and call
 * isPasswordCheckGood, which runs the nested PasswordVerifier and shows a message dialog on the
 * first failed check.
 */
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
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class is responsible for displaying the attributes of an NEPrincipal, and providing a
 * visual way for modifying them
 */
@SuppressWarnings({"serial", "all"})
public class NEPrincipalInfoPanel implements ItemListener
{

	private static final String NAME = G11nFactory.getPhrase("dialogs.userinfo.name");
	private static final String TYPE = G11nFactory.getPhrase("dialogs.userinfo.type");
	private static final String AUTHALGO = G11nFactory.getPhrase("dialogs.userinfo.auth_algo");
	private static final String CONFIRM = G11nFactory.getPhrase("dialogs.userinfo.password_confirm");
	private static final String AUTHPASS = G11nFactory.getPhrase("dialogs.userinfo.auth_pass");
	// CONFIRM, AUTHCONFIRM and PRIVCONFIRM all load the same phrase key, so both confirm rows
	// carry identical label text.
	private static final String AUTHCONFIRM = G11nFactory.getPhrase("dialogs.userinfo.password_confirm");
	private static final String PRIVPASS = G11nFactory.getPhrase("dialogs.userinfo.priv_pass");
	private static final String PRIVCONFIRM = G11nFactory.getPhrase("dialogs.userinfo.password_confirm");
	private static final String ENGINEID = G11nFactory.getPhrase("dialogs.userinfo.engine_id");
	private static final String ACCESS = G11nFactory.getPhrase("dialogs.userinfo.access");
	private static final String CURRENT_PASSWORD_LABEL = "Current Password";
	private static final String BORDER = G11nFactory.getPhrase("dialogs.userinfo.principal_border");
	private static final Dimension MAX_SIZE = new Dimension(280, 180);
	private static final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);
	// Static and reassigned by every constructor, so all instances share it, and
	// formatLabelAndField (also static) sizes labels with whatever the most recently constructed
	// panel chose.
	private static Dimension LABEL_SIZE = null;

	// ------------------------------------------------------------------
	//
	// Class Instance Variables
	//
	// ------------------------------------------------------------------

	private JTextField nameField = WidgetFactory.createEditField();
	private JComboBox typeField = null;
	private JPasswordField currentPasswordField = new JPasswordField();
	private JComboBox authAlgoField = null;
	private JPasswordField authPasswordField = new JPasswordField();
	private JPasswordField authPwdConfirmField = new JPasswordField();
	private JPasswordField privPasswordField = new JPasswordField();
	private JPasswordField privPwdConfirmField = new JPasswordField();
	private JTextField engineField = new JTextField();
	// The type strings here are compared literally in typeFieldChanged and in
	// PasswordVerifier.verify, so renaming one means updating those comparisons too.
	private String[] typeChoices =
	{ "SNMPV1", "SNMPV2C", "SNMPV3", "SNMPMD5", "SNMPMD5DES", "SNMPSHA", "SNMPSHADES" };

	// Order matters: typeFieldChanged selects index 0 for the MD5 types and index 1 for the SHA
	// types.
	private String[] authAlgoChoices =
	{ "MD5", "SHA" };
	private JComboBox accessField = null;
	private JPanel myPanel = WidgetFactory.createNormalPanel();
	// Package-private and read by createLevelComboBox, so it must be assigned before that method
	// runs.
	boolean adminOnly = false;
	private boolean currentPasswordUsed = false;
	private int securityLevel;
	// Baseline for accessLevelChanged, set only through setAccessLevel; it stays null until then.
	private String accessLevel;
	private String strPanelType;

	// ------------------------------------------------------------------
	//
	// Class Constructors
	//
	// ------------------------------------------------------------------

	/**
	 * This is the class constructor for the class.
	 */
	public NEPrincipalInfoPanel(boolean ladminOnly, boolean currentPassword, String panelType)
	{
		// Generate Widgets here, so a separate dialog should be created for
		// every instance of this class.
		if (!currentPassword)
		{
			// Without a current-password row, a 64-pixel label width is used; the longer
			// current-password label gets 100 pixels.
			LABEL_SIZE = new Dimension(64, 24);
		}
		else
		{
			currentPasswordUsed = true;
			LABEL_SIZE = new Dimension(100, 24);
		}
		adminOnly = ladminOnly;
		strPanelType = panelType;
		typeField = WidgetFactory.createComboBox(typeChoices);
		typeField.addItemListener(this);

		authAlgoField = WidgetFactory.createComboBox(authAlgoChoices);

		// Runs after adminOnly is assigned, because the level list it builds depends on that flag.
		accessField = createLevelComboBox();

		setupPanel();
	}

	public NEPrincipalInfoPanel(boolean ladminOnly)
	{
		// Unlike the other constructor, the current-password row is chosen from the configured NE
		// type, and strPanelType stays null, so setupPanel lays out the non-"New" form.
		if (!SynCraftConfig.getNeType().equals("TIMEPROVIDER"))
		{
			LABEL_SIZE = new Dimension(64, 24);
		}
		else
		{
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

	/**
	 * This method sets the nameField to the supplied enabled value
	 * 
	 * @param enable
	 *            The value to be set
	 */
	public void setNameEnabled(boolean enable)
	{
		nameField.setEnabled(enable);
	}

	/**
	 * This method gets the current value of the isEnabled flag for this NEPrincipalField
	 * 
	 * @return whether the nameField is enabled
	 */
	public boolean isNameEnabled()
	{
		return (nameField.isEnabled());
	}

	/**
	 * This method gets the value in the name field of the dialog
	 * 
	 * @return The name that is typed in the text field
	 */
	public String getName()
	{
		return (nameField.getText());
	}

	/**
	 * This method sets the value of the nameField
	 */
	public void setName(String name)
	{
		nameField.setText(name);
	}

	/**
	 * This method retrieves the principal type from the dialog
	 * 
	 * @return The principal type
	 */
	public String getType()
	{
		return ((String) typeField.getSelectedItem());
	}

	/**
	 * This method sets the value of the type field
	 * 
	 * @param type
	 *            The type to set the field to
	 */
	public void setType(String type)
	{
		typeField.setSelectedItem(type);
	}

	public String getAuthAlgo()
	{
		return ((String) authAlgoField.getSelectedItem());
	}

	public void setAuthAlgo(String auth)
	{
		authAlgoField.setSelectedItem(auth);
	}

	public char[] getCurrentPassword()
	{
		return (currentPasswordField.getPassword());
	}

	// Returns a fixed key string; it does not read the current-password field.
	public String getCurrentPasswordConstant()
	{
		return ("CurrentPassword");
	}

	public char[] getAuthPassword()
	{
		return (authPasswordField.getPassword());
	}

	public String getAuthPasswordText()
	{
		return (authPasswordField.getText());
	}

	public String getPrivPasswordText()
	{
		return (privPasswordField.getText());
	}

	public void setAuthPassword(String password)
	{
		authPasswordField.setText(password);
	}

	// Returns two flags: index 0 for the authentication pair and index 1 for the privacy pair. A
	// disabled pair counts as matched, so with type SNMPMD5 (privacy fields disabled) index 1 is
	// always true whatever they contain.
	public boolean[] isPasswordMatched()
	{
		boolean ls[] = new boolean[2];
		if (authPasswordField.isEnabled())
		{
			ls[0] = Arrays.equals(authPasswordField.getPassword(), authPwdConfirmField.getPassword());
		}
		else
		{
			ls[0] = true;
		}

		if (privPasswordField.isEnabled())
		{
			ls[1] = Arrays.equals(privPasswordField.getPassword(), privPwdConfirmField.getPassword());

		}

		else
		{
			ls[1] = true;
		}
		return (ls);
	}

	public char[] getPrivPassword()
	{
		return (privPasswordField.getPassword());
	}

	public void setPrivPassword(String password)
	{
		privPasswordField.setText(password);
	}

	public boolean isCurrentPasswordUsed()
	{
		return (currentPasswordUsed);
	}

	// Depends only on the configured NE type: true for TIMEPROVIDER or TIMESOURCE 3x00, false
	// otherwise, regardless of what the fields hold.
	public boolean checkPasswordContent()
	{
		boolean result = false;
		if (SynCraftConfig.getNeType().equals("TIMEPROVIDER")
				|| SynCraftConfig.getNeType().equals("TIMESOURCE 3x00"))
		{
			result = true;
		}
		return result;
	}

	// Reports no change only when the auth, current-password and auth-confirm fields are all
	// empty; text in any one of them, including the current password, counts as a change.
	public boolean isAuthPasswordChange()
	{
		boolean result = true;
		if (authPasswordField.getPassword().length == 0 && currentPasswordField.getPassword().length == 0
				&& authPwdConfirmField.getPassword().length == 0)
		{
			result = false;
		}
		return result;
	}

	public boolean isPrivPasswordChange()
	{
		boolean result = true;
		// Same rule as isAuthPasswordChange but for the privacy pair; the shared current-password
		// field counts toward both.
		if (privPasswordField.getPassword().length == 0 && currentPasswordField.getPassword().length == 0
				&& privPwdConfirmField.getPassword().length == 0)
		{
			result = false;
		}
		return result;
	}

	public char[] getAuthPwdConfirm()
	{
		return (authPwdConfirmField.getPassword());
	}

	public void setAuthPwdConfirm(String password)
	{
		authPwdConfirmField.setText(password);
	}

	public char[] getPrivPwdConfirm()
	{
		return (privPwdConfirmField.getPassword());
	}

	public void setPrivPwdConfirm(String password)
	{
		privPwdConfirmField.setText(password);
	}

	public String getAccessLevel()
	{
		return ((String) accessField.getSelectedItem());
	}

	// Compares the shown selection with the value last passed to setAccessLevel. If setAccessLevel
	// was never called, accessLevel is null, equals returns false and this reports a change.
	public boolean accessLevelChanged()
	{
		boolean result = false;
		if (!accessField.getSelectedItem().toString().equals(accessLevel))
		{
			result = true;
		}

		return result;
	}

	// Stores the baseline before selecting it, so accessLevelChanged is false immediately after
	// this call when the combo contains theLevel.
	public void setAccessLevel(String theLevel)
	{
		accessLevel = theLevel;
		accessField.setSelectedItem(theLevel);
	}

	public String getEngineId()
	{
		return (engineField.getText());
	}

	public void setEngineId(String engineId)
	{
		engineField.setText(engineId);
	}

	// ------------------------------------------------------------------
	//
	// Private Methods
	//
	// ------------------------------------------------------------------

	/**
	 * This method takes the label and field and puts them on the JPanel that contains both.
	 * 
	 * @param label
	 *            (the label to add)
	 * @param field
	 *            (the field to display)
	 * @param isVisible
	 */
	private static JPanel formatLabelAndField(JLabel label, JComponent field, boolean isVisible)
	{
		// Format the two components
		label.setPreferredSize(LABEL_SIZE);
		label.setMinimumSize(LABEL_SIZE);
		label.setHorizontalAlignment(SwingConstants.RIGHT);

		label.setVisible(isVisible);
		field.setMinimumSize(MIN_FIELD_SIZE);
		field.setPreferredSize(MIN_FIELD_SIZE);
		field.setVisible(isVisible);

		JPanel lFieldPanel = WidgetFactory.createNormalPanel();
		lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lFieldPanel.add(field);

		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		lResult.add(label, BorderLayout.WEST);
		lResult.add(lFieldPanel, BorderLayout.CENTER);

		return (lResult);
	}

	// Chooses the access list by NE type. For types other than TIMEPROVIDER, TIMEHUB and
	// TIMESOURCE 3x00 it adds levels 1 through SecurityAdminUtil.LEVEL_COUNT translated, or only
	// translated level 4 when adminOnly. TIMESOURCE 3x00 gets "1" to "5", and TIMEPROVIDER and
	// TIMEHUB get the four named levels.
	private JComboBox createLevelComboBox()
	{
		JComboBox lResult = WidgetFactory.createComboBox();
		if (!SynCraftConfig.getNeType().equals("TIMEPROVIDER") && !SynCraftConfig.getNeType().equals("TIMEHUB")
				&& !SynCraftConfig.getNeType().equals("TIMESOURCE 3x00"))
		{
			lResult.setEditable(false);
			if (!adminOnly)
			{
				for (int i = 0; i < SecurityAdminUtil.LEVEL_COUNT; ++i)
					lResult.addItem(SecurityAdminUtil.translateLevel(i + 1));
			}
			else
			{
				lResult.addItem(SecurityAdminUtil.translateLevel(4));
			}
		}
		else if (SynCraftConfig.getNeType().equals("TIMESOURCE 3x00"))
		{
			lResult.addItem("1");
			lResult.addItem("2");
			lResult.addItem("3");
			lResult.addItem("4");
			lResult.addItem("5");
		}
		else
		{
			lResult.addItem("NONE");
			lResult.addItem("USER");
			lResult.addItem("ADMIN");
			lResult.addItem("SECURITY");
		}

		return (lResult);
	}

	// ------------------------------------------------------------------
	//
	// Public Methods
	//
	// ------------------------------------------------------------------

	/**
	 * This method lays out the NEPrincipalInfoPanel on screen
	 */
	public void setupPanel()
	{
		myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
		boolean isVisible = false;

		// In "New" mode the name, type and engine-id rows are visible and the algorithm row is
		// hidden. In any other mode, including a null panel type, the type and engine-id rows are
		// hidden and the algorithm row is shown.
		if ("New".equals(strPanelType))
		{
			myPanel.add(formatLabelAndField(new JLabel(NAME), nameField, true));
			myPanel.add(formatLabelAndField(new JLabel(TYPE), typeField, true));
			myPanel.add(formatLabelAndField(new JLabel(AUTHALGO), authAlgoField, false));
			myPanel.add(formatLabelAndField(new JLabel(AUTHPASS), authPasswordField, true));
			myPanel.add(formatLabelAndField(new JLabel(CONFIRM), authPwdConfirmField, true));
			myPanel.add(formatLabelAndField(new JLabel(PRIVPASS), privPasswordField, true));
			myPanel.add(formatLabelAndField(new JLabel(CONFIRM), privPwdConfirmField, true));
			myPanel.add(formatLabelAndField(new JLabel(ENGINEID), engineField, true));
			myPanel.add(formatLabelAndField(new JLabel(ACCESS), accessField, true));
		}
		else
		{
			myPanel.add(formatLabelAndField(new JLabel(NAME), nameField, true));
			myPanel.add(formatLabelAndField(new JLabel(TYPE), typeField, false));
			myPanel.add(formatLabelAndField(new JLabel(AUTHALGO), authAlgoField, true));
			myPanel.add(formatLabelAndField(new JLabel(AUTHPASS), authPasswordField, true));
			myPanel.add(formatLabelAndField(new JLabel(CONFIRM), authPwdConfirmField, true));
			myPanel.add(formatLabelAndField(new JLabel(PRIVPASS), privPasswordField, true));
			myPanel.add(formatLabelAndField(new JLabel(CONFIRM), privPwdConfirmField, true));
			myPanel.add(formatLabelAndField(new JLabel(ENGINEID), engineField, false));
			myPanel.add(formatLabelAndField(new JLabel(ACCESS), accessField, true));
		}
		// The current-password row is appended last, below the access level, only when a
		// constructor set currentPasswordUsed.
		if (currentPasswordUsed)
		{
			myPanel.add(formatLabelAndField(new JLabel(CURRENT_PASSWORD_LABEL), currentPasswordField, true));
		}
		// Applies the enable/grey rules for the type selected at build time, since no item event
		// has fired yet.
		typeFieldChanged();

		myPanel.setBorder(BorderFactory.createTitledBorder(BORDER));
		myPanel.setBackground(Color.white);
	}

	// ------------------------------------------------------------------
	//
	// Implement the ItemListener interface
	//
	// ------------------------------------------------------------------

	@Override
	public void itemStateChanged(ItemEvent aEvent)
	{
		// A selection change fires a DESELECTED event for the old item and a SELECTED one for the
		// new item; reacting only to SELECTED updates the fields once per change.
		if (aEvent.getStateChange() == ItemEvent.SELECTED)
		{
			typeFieldChanged();
		}
	}

	private void typeFieldChanged()
	{
		// SNMPV1, SNMPV2C and SNMPV3 use no authentication or privacy, so all those fields are
		// disabled and greyed and the algorithm selection is cleared with index -1. Only SNMPV3
		// then re-enables the engine id.
		if (typeField.getSelectedItem().equals("SNMPV1") || typeField.getSelectedItem().equals("SNMPV2C")
				|| typeField.getSelectedItem().equals("SNMPV3"))
		{
			authAlgoField.setEnabled(false);
			authAlgoField.setSelectedIndex(-1);
			authPasswordField.setEnabled(false);
			authPwdConfirmField.setEnabled(false);
			privPasswordField.setEnabled(false);
			privPwdConfirmField.setEnabled(false);
			engineField.setEnabled(false);
			authAlgoField.setBackground(Color.LIGHT_GRAY);
			authPasswordField.setBackground(Color.LIGHT_GRAY);
			authPwdConfirmField.setBackground(Color.LIGHT_GRAY);
			privPasswordField.setBackground(Color.LIGHT_GRAY);
			privPwdConfirmField.setBackground(Color.LIGHT_GRAY);
			engineField.setBackground(Color.LIGHT_GRAY);
			if (typeField.getSelectedItem().equals("SNMPV3"))
			{
				engineField.setEnabled(true);
				engineField.setBackground(Color.WHITE);
			}
		}
		else
		{
			// Authentication-only types enable the algorithm, auth passwords and engine id, keep
			// privacy disabled, and preselect the algorithm from the type: SNMPMD5 selects index 0
			// ("MD5"), SNMPSHA selects index 1 ("SHA").
			if (typeField.getSelectedItem().equals("SNMPMD5") || typeField.getSelectedItem().equals("SNMPSHA"))
			{
				authAlgoField.setEnabled(true);
				if (typeField.getSelectedItem().equals("SNMPMD5"))
				{
					authAlgoField.setSelectedIndex(0);
				}
				else
				{
					authAlgoField.setSelectedIndex(1);
				}
				authPasswordField.setEnabled(true);
				authPwdConfirmField.setEnabled(true);
				engineField.setEnabled(true);
				privPasswordField.setEnabled(false);
				privPwdConfirmField.setEnabled(false);
				authAlgoField.setBackground(Color.WHITE);
				authPasswordField.setBackground(Color.WHITE);
				authPwdConfirmField.setBackground(Color.WHITE);
				engineField.setBackground(Color.WHITE);
				privPasswordField.setBackground(Color.LIGHT_GRAY);
				privPwdConfirmField.setBackground(Color.LIGHT_GRAY);
			}
			else
			{
				// Remaining types (SNMPMD5DES, SNMPSHADES) enable every field. SNMPMD5DES selects
				// MD5 and any other type here selects SHA.
				authAlgoField.setEnabled(true);
				if (typeField.getSelectedItem().equals("SNMPMD5DES"))
				{
					authAlgoField.setSelectedIndex(0);
				}
				else
				{
					authAlgoField.setSelectedIndex(1);
				}
				authPasswordField.setEnabled(true);
				authPwdConfirmField.setEnabled(true);
				privPasswordField.setEnabled(true);
				privPwdConfirmField.setEnabled(true);
				engineField.setEnabled(true);
				authAlgoField.setBackground(Color.WHITE);
				authPasswordField.setBackground(Color.WHITE);
				authPwdConfirmField.setBackground(Color.WHITE);
				engineField.setBackground(Color.WHITE);
				privPasswordField.setBackground(Color.WHITE);
				privPwdConfirmField.setBackground(Color.WHITE);
			}
		}
	}

	public JPanel getContentPane()
	{
		return (myPanel);
	}

	// Runs the verifier directly with a null component; verify ignores its argument and reads
	// everything from this panel.
	public boolean isPasswordCheckGood()
	{

		PasswordVerifier lPasswordVerifier = new PasswordVerifier(this);
		boolean lResult = lPasswordVerifier.verify(null);
		return (lResult);

	}

	// Holds the password rules; an instance is created per check in isPasswordCheckGood and reads
	// the panel's fields through userPanel.
	private static class PasswordVerifier extends InputVerifier
	{
		private static final String INFO = G11nFactory.getPhrase("dialogs.userinfo.pass_verify");
		private static final String TP_INFO = "Please fill in all password fields\nto change the password";
		private static final String TS_BAD_USERNAME = "User name \u2013 must start with an alpha character\nand have a maximum of 10 characters.";
		private static final String TP_BAD_USERNAME = "User name must be between 1 and 20 characters\nin length and must not contain commas, colons\nor semicolons.";
		private static final String TP_BAD_CHARS = "Passwords must:\n\n" + "+ Be less than or equal to 20 characters in length\n"
				+ "+ Contain at least 2 non-alphabetic characters\n" + "+ Not contain commas, colons or semi-colons\n"
				+ "+ Contain at least 1 special character\n\n" + "A special character is one that is any printing\n"
				+ "character other than a letter of the alphabet, a\n" + "number, a comma, a colon or semi-colon";

		private static final String TS_BAD_CHARS = "Passwords must contain:\n\n" + "+ Minimum 8 and maximum 10 characters \n"
				+ "+ At least 1 digit and 1 special character\n" + "A special character is one among ! $ % ' ( ) * + . / < > ? @ \n"
				+ "Password cannot be the same as User ID even if extra\n"
				+ "characters are appended to password at the end.";
		private static final String SNMP_PWDINFO = "Passwords must contain:\n\n"
				+ "Minimum 8 and maximum 64 characters .";
		private NEPrincipalInfoPanel userPanel = null;

		public PasswordVerifier(NEPrincipalInfoPanel userpanel)
		{
			userPanel = userpanel;
		}

		/**
		 * Letters are skipped; digits, commas, colons and semicolons count as nonalpha; any other
		 * printable ASCII character (33 to 126) counts as special; anything else marks the
		 * password unprintable. Example "abc!1": special 1, nonalpha 1, total 2, so true. Longer
		 * than 20 characters, or containing , : or ;, gives false.
		 */
		public boolean checkCharacters(char[] password)
		{
			boolean result = false;
			boolean unprintable = false;
			int special = 0;
			int nonalpha = 0;
			char c;

			for (int i = 0; i < password.length; ++i)
			{
				c = password[i];
				if ((c < (char) 33) || (c > (char) 126))
					unprintable = true;
				else if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')))
				{
					continue;
				}
				else if (((c >= '0') && (c <= '9')) || (c == ',') || (c == ':') || (c == ';'))
				{
					++nonalpha;
				}
				else
				{
					++special;
				}
			}
			if (!unprintable && (special > 0) && ((nonalpha + special) >= 2))
			{
				result = true;
			}
			if (password.length > 20)
			{
				result = false;
			}
			String passwordStr = new String(password);
			if (passwordStr.matches(".*[,:;].*"))
			{
				result = false;
			}
			return (result);
		}

		/**
		 * Digits raise numeric and only the listed symbols raise nonalpha; other characters count
		 * toward neither. Example "pass1!word": length 10, one digit, one '!', so true, unless it
		 * begins with the user name, as with user "pass".
		 */
		public boolean checkTSCharacters(char[] password, String user)
		{
			boolean result = true;
			boolean unprintable = false;
			String curruser = user;
			String userpwd = "";
			int numeric = 0;
			int nonalpha = 0;
			char c;

			for (int i = 0; i < password.length; ++i)
			{
				c = password[i];
				// Builds the same text as the password, one character at a time, for the user-name
				// prefix test below.
				userpwd = userpwd + password[i];
				if ((c >= 'a') && (c <= 'z'))
				{
					continue;
				}
				else if ((c >= 'A') && (c <= 'Z'))
				{
					continue;
				}
				else
				{
					if (c >= '0' && c <= '9')
					{
						++numeric;
					}
					if (c == '!' || c == '$' || c == '%' || c == '\'' || c == '(' || c == ')' || c == '*' || c == '+'
							|| c == '.' || c == '/' || c == '<' || c == '>' || c == '?' || c == '@')
					{
						++nonalpha;
					}
				}

			}
			if (numeric < 1 || nonalpha < 1)
			{
				result = false;
			}
			if (password.length < 8 || password.length > 10)
			{
				result = false;
			}
			if (userpwd.startsWith(curruser))
			{
				result = false;// check for user name in password
			}
			String passwordStr = new String(password);
			if (passwordStr.matches(".*[,:;].*"))
			{
				result = false;
			}
			return (result);
		}

		/**
		 * Passes when the first character is an ASCII letter; user must be non-empty, since
		 * charAt(0) throws StringIndexOutOfBoundsException on an empty string.
		 */
		public boolean checkTSUser(String user)
		{
			boolean result = true;
			if (!((user.charAt(0) >= 'a') && (user.charAt(0) <= 'z')) && !((user.charAt(0) >= 'A') && (user.charAt(0) <= 'Z')))
			{
				result = false;
			}
			return (result);
		}

		/**
		 * Returns true when the password breaks the rule, meaning it is non-blank and shorter than
		 * 8 or longer than 64 characters. Blank input passes: "" returns false, while "abc"
		 * (length 3) returns true. Whitespace is trimmed only for the blank test; the length
		 * counts it.
		 */
		public boolean checkPasswordLength(String pwd)
		{
			boolean result = false;
			if (!pwd.trim().equals("") && (pwd.length() < 8 || pwd.length() > 64))
			{
				result = true;
			}

			return (result);
		}

		@Override
		public boolean verify(JComponent input)
		{
			boolean[] lResult =new boolean[2];

			// Confirmation checks come first: a mismatch in either pair shows the shared phrase
			// with the field named and stops before any length rule.
			lResult = userPanel.isPasswordMatched();
			if (!lResult[0])
			{
				JOptionPane.showMessageDialog(null, INFO + " for Authentication password field");
				return (false);
			}
			if (!lResult[1])
			{
				JOptionPane.showMessageDialog(null, INFO + " for Privacy password field");
				return (false);
			}
			if (lResult[0] && lResult[1])
			{
				String type = userPanel.typeField.getSelectedItem().toString();
				// Length rules apply only to the four authenticated SNMP types. The auth password
				// is checked first, then the privacy password for the DES types only; each failure
				// shows SNMP_PWDINFO and returns false.
				if (type.equalsIgnoreCase("SNMPMD5") || type.equalsIgnoreCase("SNMPMD5DES")
						|| type.equalsIgnoreCase("SNMPSHA") || type.equalsIgnoreCase("SNMPSHADES"))
				{
					if (checkPasswordLength(userPanel.getAuthPasswordText()))
					{
						JOptionPane.showMessageDialog(null, SNMP_PWDINFO);
						return (false);
					}
					else if (type.equalsIgnoreCase("SNMPMD5DES") || type.equalsIgnoreCase("SNMPSHADES"))
					{
						if (checkPasswordLength(userPanel.getPrivPasswordText()))
						{
							JOptionPane.showMessageDialog(null, SNMP_PWDINFO);
							return (false);

						}

					}
				}
			}

			return (true);
		}
	}
}
