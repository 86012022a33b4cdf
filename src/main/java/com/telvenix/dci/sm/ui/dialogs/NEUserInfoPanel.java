package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.messagepanels.UserlistSubPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.regex.Pattern;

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
* This class defines the dialog used to create a new user or modify an existing one
**/
public class NEUserInfoPanel
{

	//#################################################################
	//	 Local data
	//#################################################################

	/**
	* The labels identifying the user name field and a constant label for the current password field
	**/
	private static final String USERNAME =
		G11nFactory.getPhrase("dialogs.userinfo.username");
	private static final String PASSWORD =
		G11nFactory.getPhrase("dialogs.userinfo.password");
	private static final String CURRENT_PASSWORD_LABEL = "Current Password";
	private static final String CONFIRM =
		G11nFactory.getPhrase("dialogs.userinfo.password_confirm");

	private static final String LEVEL =
		G11nFactory.getPhrase("dialogs.userinfo.level");
	private static final String BORDER =
		G11nFactory.getPhrase("dialogs.userinfo.border");

	/**
	* The dimensions of the complete panel, and of the minimum size of the text fields
	**/
	private static final Dimension MAX_SIZE = new Dimension(280, 180);
	private static final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);

	/**
	 * Label size, wider when the current password label and field are shown
	 */
	private static Dimension LABEL_SIZE = null;

	/**
	* The elements used to gather the information on the user
	**/
	private JTextField usernameField = WidgetFactory.createEditField();
	private JPasswordField currentPasswordField = new JPasswordField();
	private JPasswordField passwordField = new JPasswordField();
	private JPasswordField passwordConfirmField = new JPasswordField();

	private JComboBox securityLevelField = null;
	private JPanel myPanel = WidgetFactory.createNormalPanel();

	/**
	* A flag used to indicate if the user is being added by a system administrator
	**/
	boolean adminOnly = false;

	/**
	 * Flag to determine whether the current password field is displayed
	 */
	private boolean currentPasswordUsed = false;

	// Current SR level of new/modified user
	private int securityLevel;

	/**
	 * Kept as a field, unlike the other row labels, so the three-argument constructor can hide it.
	 */
	private JLabel levelLable = new JLabel(LEVEL);

	/**
	 * Static, so the most recently constructed panel decides which password rules verify() applies
	 * to every panel. Only the three-argument constructor sets it to true.
	 */
	private static boolean isSSHPasswordVerifier = false;

	public NEUserInfoPanel(boolean ladminOnly) {
		// On a TIMEPROVIDER the current password row is always shown; every other NE type hides
		// it.
		if (!SynCraftConfig.getNeType().equals("TIMEPROVIDER")) {
			// LABEL_SIZE is static and read by formatLabelAndField, so it must be assigned before
			// setupPanel runs. Each new panel also changes the label width for any panel built
			// later.
			LABEL_SIZE = new Dimension(64,24);
		} else {
			// Time Provider always shows the current password field
			currentPasswordUsed = true;
			LABEL_SIZE = new Dimension(100,24);
		}
		// adminOnly must be set before createLevelComboBox, which reads it to choose between four
		// levels and level 4 alone.
		adminOnly = ladminOnly;
		securityLevelField = createLevelComboBox();
		setupPanel();
		// Reset here; the three-argument constructor sets it again after this() returns.
		isSSHPasswordVerifier = false;
	}

	/**
	 * Creates the panel, showing the current password field if requested
	 */
	public NEUserInfoPanel(boolean ladminOnly, boolean currentPassword)
	{

		// The caller decides whether the current password row is shown, whatever the NE type.
		if (!currentPassword) {
			LABEL_SIZE = new Dimension(64,24);
		} else {
			currentPasswordUsed = true;
			LABEL_SIZE = new Dimension(100,24);
		}
		adminOnly = ladminOnly;
		securityLevelField = createLevelComboBox();
		setupPanel();
		isSSHPasswordVerifier = false;
	}

	public NEUserInfoPanel(boolean ladminOnly, boolean currentPassword, boolean isSecurityLevelRequired)
	{
			// this() builds the whole panel first, so the level row exists and is hidden
			// afterwards rather than left out.
			this(ladminOnly, currentPassword);
			if (!isSecurityLevelRequired)
			{
				isSSHPasswordVerifier = true;
				setSecurityLevelDisable(isSecurityLevelRequired);
				levelLable.setVisible(isSecurityLevelRequired);
			}
			else {
				isSSHPasswordVerifier = false;;
			}
	}

	//*****************************************************************
	// Mutators
	//*****************************************************************

	/**
	* Externally set the state of the username field
	**/
	public void setUsernameEnabled(boolean enable)
	{
		usernameField.setEnabled(enable);
	}

	//*****************************************************************
	// Mutators
	//*****************************************************************

	public void setSecurityLevelEnabled(boolean enable)
	{
		securityLevelField.setEnabled(enable);
	}

	/**
	 * Despite the name, this sets visibility: true shows the combo box, false hides it.
	 */
	public void setSecurityLevelDisable(boolean enable)
	{
		securityLevelField.setVisible(enable);
	}

	//*****************************************************************
	// Accessors
	//*****************************************************************

	/**
	* Get the state of the username field
	**/
	public boolean isUsernameEnabled()
	{
		return usernameField.isEnabled();
	}

	/**
	* Get the contents of the user name field
	**/
	public String getUsername()
	{
		return usernameField.getText();
	}

	/**
	* Set the user name field
	**/
	public void setUsername(String username)
	{
		usernameField.setText(username);
	}

	/**
	 * Get the contents of the current password field
	 */
	public char[] getCurrentPassword()
	{
		return currentPasswordField.getPassword();
	}

	/**
	 * Get the constant associated with the current password
	 */
	public String getCurrentPasswordConstant() {
		return "CurrentPassword";
	}

	/**
	* Get the contents of the password field
	**/
	public char[] getPassword()
	{
		return passwordField.getPassword();
	}

	/**
	* Set the password field
	**/
	public void setPassword(String password)
	{
		passwordField.setText(password);
	}

	/**
	* Check if the user entered password matches their confirmation password
	**/
	public boolean isPasswordMatched()
	{
		// Compares character by character; two empty fields count as a match.
		return Arrays.equals(passwordField.getPassword(),
			passwordConfirmField.getPassword());
	}

	/**
	 * Report the presence or absence of the current password field
	 */
	public boolean isCurrentPasswordUsed() {
		return currentPasswordUsed;
	}

	// returns true if the NE type requires the password content to be checked
	public boolean checkPasswordContent()
	{
		boolean result = false;

		// TIMEHUB is not listed, so its passwords only need to match their confirmation.
		if(SynCraftConfig.getNeType().equals("TIMEPROVIDER") ||
			SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") ||
			SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") ||
			SynCraftConfig.getNeType().equals("ePRTC"))
		{
			result = true;
		}
		return result;
	}

	// return true if password change required
	public boolean isPasswordChange()
	{
		boolean result = true;

		// The current password field exists even when its row is hidden and then stays empty, so
		// in that case only the two visible fields decide.
		if (passwordField.getPassword().length == 0 &&
			currentPasswordField.getPassword().length == 0 &&
			passwordConfirmField.getPassword().length == 0)
		{
			result = false;
		}

		return result;
	}

	// return true if any password field entry is blank
	public boolean isBlankPassword()
	{
		boolean result = true;

		// True if any of the three is empty. With the current password row hidden that field is
		// always empty, so verify() calls this only when the row is shown.
		if (passwordField.getPassword().length > 0 &&
			currentPasswordField.getPassword().length > 0 &&
			passwordConfirmField.getPassword().length > 0)
		{
			result = false;
		}

		return result;
	}

	/**
	* Get the contents of the confirmation password field
	**/
	public char[] getPasswordConfirm()
	{
		return passwordConfirmField.getPassword();
	}

	/**
	* Set the password confirm field
	**/
	public void setPasswordConfirm(String password)
	{
		passwordConfirmField.setText(password);
	}

	/**
	* Get the currently selected security level
	*/
	public int getSecurityLevel()
	{
		// A single item means the adminOnly list holding only level 4. Otherwise index 0 maps to
		// level 1, so USER, ADMIN, SECURITY give 1, 2, 3; no selection gives 0.
		int levels = securityLevelField.getItemCount();
		if (levels == 1)
		{
			return 4;
		}
		else
		{
			return securityLevelField.getSelectedIndex() + 1;
		}
	}

	/**
	 * Check whether the security level changed for a user
	 */
	public boolean securityLevelChanged()
	{
		boolean result = false;

		// securityLevel is zero-based, as stored by setSecurityLevel. Until that is called it is
		// 0, so any selection other than the first counts as a change.
		if(securityLevelField.getSelectedIndex() != securityLevel)
		{
			result = true;
		}

		return result;
	}

	/**
	* Set the security level on the panel, this is dependent
	* on the user type
	*/
	public void setSecurityLevel(int theLevel)
	{
		// theLevel is one-based: level 3 selects index 2. An index past the item count makes
		// JComboBox throw IllegalArgumentException, e.g. level 4 on the three-item TIMEPROVIDER
		// list.
		securityLevel = theLevel-1;
		securityLevelField.setSelectedIndex(theLevel-1);
	}

	//#################################################################
	//	Local Helpers
	//#################################################################

	private static JPanel formatLabelAndField(JLabel label,
		JComponent field)
	{
		// Labels take the width chosen by the most recently constructed panel.
		label.setPreferredSize(LABEL_SIZE);
		label.setMinimumSize(LABEL_SIZE);
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		field.setMinimumSize(MIN_FIELD_SIZE);
		field.setPreferredSize(MIN_FIELD_SIZE);

		JPanel lFieldPanel = WidgetFactory.createNormalPanel();
		// The FlowLayout keeps the field at its preferred size instead of stretching it across the
		// Center area.
		lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lFieldPanel.add(field);
		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		lResult.add(label,"West");
		lResult.add(lFieldPanel,"Center");
		return lResult;
	}

	/**
	* Create the combo box containing the security levels
	*/
	private JComboBox createLevelComboBox()
	{
		JComboBox lResult = WidgetFactory.createComboBox();
		// TIMEHUB shares the named levels with TIMEPROVIDER, and the TIMESOURCE and ePRTC types
		// use five numbered levels; adminOnly only affects the remaining types.
		if(SynCraftConfig.getNeType().equals("TIMEPROVIDER") ||
			SynCraftConfig.getNeType().equals("TIMEHUB") ||
			SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") ||
			SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") ||
			SynCraftConfig.getNeType().equals("ePRTC"))
		{
			if(SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") ||
				SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") ||
				SynCraftConfig.getNeType().equals("ePRTC"))
			{
				lResult.addItem("1");
				lResult.addItem("2");
				lResult.addItem("3");
				lResult.addItem("4");
				lResult.addItem("5");
			}
			else
			{
				lResult.addItem("USER");
				lResult.addItem("ADMIN");
				lResult.addItem("SECURITY");
			}
		}
		else
		{
			lResult.setEditable(false);
			if (!adminOnly)
				for (int i=0;i<SecurityAdminUtil.LEVEL_COUNT;i++)
				{
					lResult.addItem(SecurityAdminUtil.translateLevel(i+1));
				}
			else
			{
				// Single-item list; getSecurityLevel reports 4 for it.
				lResult.addItem(SecurityAdminUtil.translateLevel(4));
			}
		}
		return lResult;
	}

	public void setupPanel()
	{
		// Each call adds the rows again; the constructors call it once.
		myPanel.setLayout(new BoxLayout(myPanel,BoxLayout.Y_AXIS));
		myPanel.add(formatLabelAndField(new JLabel(USERNAME),usernameField));

		// Display the current password field if indicated
		if (currentPasswordUsed) {
			// The row is added only when currentPasswordUsed, but the field is always created.
			myPanel.add(formatLabelAndField(new JLabel(CURRENT_PASSWORD_LABEL),currentPasswordField));
		}
		myPanel.add(formatLabelAndField(new JLabel(PASSWORD),passwordField));
		myPanel.add(formatLabelAndField(new JLabel(CONFIRM),passwordConfirmField));
		// On a TIMEPROVIDER with no users yet, the first user is fixed at SECURITY and the box is
		// locked. "SECURITY" must match the item text added in createLevelComboBox.
		if(SynCraftConfig.getNeType().equals("TIMEPROVIDER") &&
			(UserlistSubPanel.numUsers == 0))
				{
					securityLevelField.setSelectedItem("SECURITY");
					securityLevelField.setEnabled(false);
				}
		myPanel.add(formatLabelAndField(levelLable, securityLevelField));
		myPanel.setBorder(BorderFactory.createTitledBorder(BORDER));
		myPanel.setBackground(Color.white);
	}

	/**
	* Return the user panel to display
	*/
	public JPanel getContentPane()
	{
		return myPanel;
	}

	/**
	* This method is used to confirm that the supplied password matches and
	* is of the correct length and characters. See the PasswordVerifier
	* inner class for details
	**/
	public boolean isPasswordCheckGood()
	{
		// verify ignores its argument, so null is passed; a failure also shows a message box.
		return new PasswordVerifier(this).verify(null);
	}

	private static class PasswordVerifier extends InputVerifier
	{
		private static final String INFO =
			G11nFactory.getPhrase("dialogs.userinfo.pass_verify");
		private static final String TP_INFO = "Please fill in all password fields\nto change the password";
		private static final String TS_BAD_USERNAME = "User name \u2013 must start with an alpha character\nand have a maximum of 10 characters.\nNot contain commas, colons or semi-colons";
		private static final String TP_BAD_USERNAME = "User name must be between 1 and 20 characters\nin length and must not contain commas, colons\nor semicolons.";
		private static final String TP_BAD_CHARS =
			"Passwords must:\n\n" +
			"+ Be less than or equal to 20 characters in length\n"+
			"+ Contain at least 2 non-alphabetic characters\n"+
			"+ Not contain commas, colons or semi-colons\n"+
			"+ Contain at least 1 special character\n\n"+
			"A special character is one that is any printing\n"+
			"character other than a letter of the alphabet, a\n"+
			"number, a comma, a colon or semi-colon";

		private static final String TS_BAD_CHARS =
			"Passwords must contain:\n\n" +
			"+ Minimum 8 and maximum 10 characters \n"+
			"+ At least 1 digit and 1 special character\n"+
			"A special character is one among ! $ % ' ( ) * + . / < > ? @ \n"+
			"Password cannot be the same as User ID even if extra\n"+
			"characters are appended to password at the end.";

		private static final String TS_SSH_BAD_CHARS =
			"Passwords must contain:\n\n" +
			"+ Minimum 8 and maximum 10 characters \n"+
			"+ At least 1 alphabet, 1 numeral and 1 special character\n"+
			"A special character is one among - _ . ? ~ *";

			private NEUserInfoPanel userPanel = null;

		//#################################################################
		//	Constructors
		//#################################################################

		public PasswordVerifier(NEUserInfoPanel userpanel)
		{
			userPanel = userpanel;
		}


		//#################################################################
		//	Local Helpers
		//#################################################################

		/**
		* This method checks to ensure that the following criteria for
		* passwords are true:
		* <UL>
		* <LI> At least two non-alphabetic
		* <LI> At least one special character
		* <LI> No commas, colons or semi-colons
		* <LI> 20 or less characters
		* </UL>
		* Special characters are defined as any printable character that is
		* not alphabetic, not a digit and not a comma, colon or semi-colon.
		* Thus, all of the following are considered to be special characters
		* <UL>
		* <LI> !
		* <LI> @
		* <LI> \
		* <LI> /
		* </UL>
		**/
		public boolean checkCharacters(char[] password)
		{
			boolean result = false;
			boolean unprintable = false;
			int special = 0;
			int nonalpha = 0;
			for(int i=0;i < password.length;i++)
			{
				char c = password[i];
				// Anything outside printable ASCII '!' to '~', including space, fails the
				// password.
				if(c < '!' || c > '~')
					unprintable = true;
				else if((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
				{
					// Digits, commas, colons and semicolons count only as non-alphabetic; every
					// other printable non-letter is special. E.g. "pass1!" has special 1 and
					// nonalpha 1 and passes; "pass12" has no special and fails.
					if ((c >= '0' && c <= '9') || c==',' || c==':' || c==';')
						nonalpha++;
					else
						special++;
				}
			}
			// An empty password fails here because special stays 0.
			if (!unprintable && special > 0 && (special+nonalpha) >= 2)
				result = true;
			if (password.length > 20)
			{
				result = false;
			}

			String passwordStr = new String(password);
			// Commas, colons and semicolons counted above are still rejected here.
			if(passwordStr.matches(".*[,:;].*"))
			{
				result = false;
			}

			return result;
		}

		public boolean checkTSCharacters(char[] password,String user)
		{
			boolean result = true;
			boolean unprintable = false;
			String curruser = user;
			String userpwd = "";
			int numeric = 0;
			int nonalpha = 0;
			for(int i=0;i < password.length; i++)
			{
				char c = password[i];
				userpwd = userpwd + password[i];
				// Only digits and the listed symbols are counted; other characters such as '#' or
				// space are allowed but do not count toward the minimums.
				if((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
				{
					if (c >= '0' && c <= '9')
						numeric++ ;
					if (c == '!' || c == '$' || c == '%' || c == '\''
						|| c == '(' || c == ')' || c == '*' || c == '+'
						|| c == '.' || c == '/' || c == '<' ||  c == '>'
						|| c == '?' || c == '@'	)
						nonalpha++;
				}
			}
			if (numeric < 1 || nonalpha < 1)
			{
				result = false;
			}
			// Length must be 8 to 10 inclusive.
			if(password.length < 8 || password.length > 10)
			{
				result = false;
			}
			// Rejects any password beginning with the user name, e.g. user "bob" with "bob1!xyz".
			if (userpwd.startsWith(curruser))
			{
				result = false;
			}
			String passwordStr = new String(password);
			if(passwordStr.matches(".*[,:;].*"))
			{
				result = false;
			}
			return result;
		}

		/**
		 * Validates the SSH password criteria.
		 */
		public boolean validateSSHPassword(char[] password)
		{
			boolean result = true;
			boolean isNumericExists = false;
			boolean isAlphabetExists = false;
			boolean isSpecialCharacterExists = false;
			for(char c : password)
			{
				// Each scan stops at its first match. A password needs one digit, one ASCII letter
				// and one of - _ . ? ~ *; commas, colons and semicolons are not rejected here.
				String strRegex = "[0-9]";
				boolean isMatched = Pattern.matches(strRegex, Character.toString(c));
				if(isMatched) {
					isNumericExists = true;
					break;
				}
			}

			for(char c : password)
			{
				String strRegex = "[a-zA-Z]";
				boolean isMatched = Pattern.matches(strRegex, Character.toString(c));
				if(isMatched) {
					isAlphabetExists = true;
					break;
				}
			}

			for(char c : password)
			{
				// The leading '-' is literal inside the character class.
				String strRegex = "[-_.?~*]";
				boolean isMatched = Pattern.matches(strRegex, Character.toString(c));
				if(isMatched) {
					isSpecialCharacterExists = true;
					break;
				}
			}

			if (isNumericExists && isAlphabetExists && isSpecialCharacterExists)
			{
				result = true;
			}
			else
			{
				result = false;
			}
			if(password.length < 8 || password.length > 10)
			{
				result = false;
			}
			return result;
		}

		/*
		 * User name must start with alphabet and should not
		 * contain ":", "," or ';'
		 */
		public boolean checkTSUser(String user)
		{
			boolean result = true;
			// Checked first so charAt(0) cannot throw on an empty name; verify applies the
			// 10-character limit.
			if (user.length() == 0)
				return false;
			if ((user.charAt(0) < 'a' || user.charAt(0) > 'z')
					&& (user.charAt(0) < 'A' || user.charAt(0) > 'Z'))
				result = false;
			if (user.matches(".*[,:;].*"))
				result = false;
			return result;
		}
		//#################################################################
		//	InputVerifier Methods
		//#################################################################

		public boolean verify(JComponent input)
		{
			// The match check comes first, so a mismatch shows only INFO and no content rules run.
			boolean lResult = userPanel.isPasswordMatched();
			if (!lResult)
				JOptionPane.showMessageDialog(null,INFO);
			else if(userPanel.isCurrentPasswordUsed()) {
				// All three fields blank means no password change: the panel passes with no
				// further checks, user name included.
				if (userPanel.isPasswordChange()) {
					if (userPanel.isBlankPassword()) {
						lResult = false;
						JOptionPane.showMessageDialog(null,TP_INFO);
					} else if (userPanel.checkPasswordContent()) {
						// Uses the Time Provider rules for every type listed in
						// checkPasswordContent and checks no user name.
						lResult = checkCharacters(userPanel.getPassword());
						if (!lResult)
							JOptionPane.showMessageDialog(null,TP_BAD_CHARS);
					}
				}
			} else {
				// For types outside checkPasswordContent only the match is required.
				if(userPanel.checkPasswordContent()) {
					if(SynCraftConfig.getNeType().equals("TIMESOURCE 3x00") ||
						SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") ||
						SynCraftConfig.getNeType().equals("ePRTC")){
						if(NEUserInfoPanel.isSSHPasswordVerifier)
							lResult = validateSSHPassword(userPanel.getPassword());
						else
							lResult = checkTSCharacters(userPanel.getPassword(),userPanel.getUsername());
						if (!lResult) {
							if(NEUserInfoPanel.isSSHPasswordVerifier)
								JOptionPane.showMessageDialog(null,TS_SSH_BAD_CHARS);
							else
								JOptionPane.showMessageDialog(null,TS_BAD_CHARS);
						}
						else if(!NEUserInfoPanel.isSSHPasswordVerifier)
						{
							String userName = userPanel.getUsername();
										if (userName.length() > 10 || !checkTSUser(userName)) {
								JOptionPane.showMessageDialog(null, TS_BAD_USERNAME);
								lResult = false;
							}
						}
					} else {
					// Only TIMEPROVIDER reaches here; its user name must be 1 to 20 characters
					// without commas, colons or semicolons.
					lResult = checkCharacters(userPanel.getPassword());
						if (!lResult)
							JOptionPane.showMessageDialog(null,TP_BAD_CHARS);
						else {
							// user name check for time provider
							String userName = userPanel.getUsername();
							if (userName.length() > 20 || userName.length() == 0 || userName.matches(".*[,:;].*")) {
								JOptionPane.showMessageDialog(null,TP_BAD_USERNAME);
								lResult = false;
							}
						}
					}
				}
			}
			return lResult;
		}
	}
}
