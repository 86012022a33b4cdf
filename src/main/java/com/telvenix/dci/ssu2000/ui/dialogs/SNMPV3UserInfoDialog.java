/*
 * Builds a white, titled Swing panel with four labelled rows (user name, an MD5/SHA algorithm
 * choice, authentication key, privacy key) and reads the entered values back for an SNMPv3 user
 * command. The constructor builds the panel, and callers then fetch it through getContentPane.
 * Before submitting, a caller runs isUserExist and then isFieldsVerified. Each shows an
 * information dialog and reports failure on the first problem it finds. setUserName pre-fills the
 * name field and locks it.
 */
package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SNMPV3UserInfoDialog
{

	private INodeView nodeView;
	private JPanel userPanel;
	/**
	 * Operation type given at construction; isUserExist only looks for duplicates when it starts
	 * with "New".
	 */
	private String type;

	private static final String USER_NAME = "User Name: ";
	private static final String AUTHENTICATION_ALGORITHM = "Authentication Algorithm: ";
	private static final String AUTHENTICATION_KEY = "Authentication Key: ";
	private static final String PRIVACY_KEY = "Privacy Key: ";
	private JTextField userName = WidgetFactory.createEditField();
	private static final String[] algorithms = { "MD5", "SHA" };
	/**
	 * One preferred size is shared by all four inputs; their HORIZONTAL fill still lets them widen
	 * with the panel.
	 */
	private static Dimension DIMENSION = new Dimension(90, 20);
	private JComboBox authAlg = WidgetFactory.createComboBox(algorithms);
	private JTextField authKey = WidgetFactory.createEditField();
	private JTextField prvKey = WidgetFactory.createEditField();

	public SNMPV3UserInfoDialog(INodeView aNodeView, String strTitle, String operationType)
	{
		type = operationType;
		nodeView = aNodeView;

		setupPanel(strTitle);
	}

	/**
	 * Each row y (1 to 4) puts a label in column 0 with a 15-pixel left inset and its input in
	 * column 1, spanning 4 columns with a 15-pixel right inset. Calling this again replaces
	 * userPanel, so callers must fetch the panel afterwards.
	 */
	public void setupPanel(String strTitle)
	{
		userPanel = WidgetFactory.createTitlePanel(strTitle);
		GridBagLayout gbl = new GridBagLayout();
		userPanel.setLayout(gbl);
		userPanel.setBackground(Color.white);

		GridBagConstraints gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 15, 0, 0));
		JLabel l = WidgetFactory.createDisplayLabel(USER_NAME);
		gbl.setConstraints(l, gbc);
		userPanel.add(l);

		gbc = createGridBagConstraints(1, 1, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 15));
		userName.setPreferredSize(DIMENSION);
		gbl.setConstraints(userName, gbc);
		userPanel.add(userName);

		gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
		l = WidgetFactory.createDisplayLabel(AUTHENTICATION_ALGORITHM);
		gbl.setConstraints(l, gbc);
		userPanel.add(l);

		gbc = createGridBagConstraints(1, 2, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 15));
		authAlg.setPreferredSize(DIMENSION);
		gbl.setConstraints(authAlg, gbc);
		userPanel.add(authAlg);

		gbc = createGridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
		l = WidgetFactory.createDisplayLabel(AUTHENTICATION_KEY);
		gbl.setConstraints(l, gbc);
		userPanel.add(l);

		gbc = createGridBagConstraints(1, 3, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 15));
		authKey.setPreferredSize(DIMENSION);
		gbl.setConstraints(authKey, gbc);
		userPanel.add(authKey);

		gbc = createGridBagConstraints(0, 4, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0));
		l = WidgetFactory.createDisplayLabel(PRIVACY_KEY);
		gbl.setConstraints(l, gbc);
		userPanel.add(l);

		gbc = createGridBagConstraints(1, 4, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 15));
		prvKey.setPreferredSize(DIMENSION);
		gbl.setConstraints(prvKey, gbc);
		userPanel.add(prvKey);

	}

	public JPanel getContentPane()
	{
		return userPanel;
	}

	/**
	 * Weights arrive as ints and are widened into the double weight fields; a fresh constraints
	 * object is returned on every call.
	 */
	private GridBagConstraints createGridBagConstraints(int gridX, int gridY, int gridwidth, int gridheight, int weightX, int weightY,
			int anchor, int fill, Insets ints)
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

		return gbc;
	}

	/**
	 * setOpaque(true) is needed for the grey background to actually paint on the now read-only
	 * field.
	 */
	public void setUserName(String userName)
	{
		this.userName.setText(userName);
		this.userName.setEditable(false);
		this.userName.setOpaque(true);
		this.userName.setBackground(new Color(235, 235, 235));
	}

	/**
	 * Strips one pair of surrounding double quotes, so "\"abc\"" gives "abc" and "\"\"" gives an
	 * empty string.
	 */
	public String getUserName()
	{
		String userName = this.userName.getText();
		// The length check leaves a lone quote unchanged; without it, substring(1, 0) would throw.
		if (userName.indexOf("\"") != -1 && userName.length() > 1 && userName.startsWith("\"") && userName.endsWith("\""))
			userName = userName.substring(userName.indexOf("\"") + 1, userName.lastIndexOf("\""));
		return userName;
	}

	public String getAuthenticationAlgorithm()
	{
		return authAlg.getSelectedItem().toString();
	}

	public String getAuthenticationKey()
	{
		return authKey.getText();
	}

	public String getPrivacyKey()
	{
		return prvKey.getText();
	}

	public final String getType()
	{
		return type;
	}

	/**
	 * Walks every index of the node's SNMPV3UserName array, skips empty entries, and compares each
	 * one case-sensitively with the unquoted name. For any type not starting with "New", it
	 * returns false without checking.
	 */
	public boolean isUserExist()
	{
		if (type.startsWith("New"))
		{
			SNMPV3ConfigMessageWrapper messageWrapper = (SNMPV3ConfigMessageWrapper) nodeView
					.getMessageWrapperByMessageID("SNMPV3ConfigMessage");
			String[] users = messageWrapper.getStringArray("SNMPV3UserName");
			for (int i = 0; i < users.length; i++)
			{
				String userName = messageWrapper.getUserName(i);
				if (!userName.equals(""))
				{
					if (userName.equals(getUserName()))
					{
						JOptionPane.showMessageDialog(getContentPane(), "User already exists", "Information", JOptionPane.INFORMATION_MESSAGE);
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Rules are checked in order and stop at the first failure. The name's length is measured
	 * after quote stripping, so "\"ab\"" counts as 2 characters and is rejected.
	 */
	public boolean isFieldsVerified()
	{
		if (getUserName().length() < 3 || getUserName().length() > 20)
		{
			JOptionPane.showMessageDialog(getContentPane(), "User name is invalid, please enter user name between 3 to 20 characters.",
					"Information", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		// Each character is matched on its own against a one-character ASCII class, and the loop
		// stops at the first miss. For example, "ab_c" fails at '_', and accented letters fail
		// too. Because the length is already at least 3, the loop always runs, so the initial
		// false never decides the result.
		String strRegex = "[0-9a-zA-Z]";
		boolean isSpecialCharacter = false;
		String usrName = getUserName();
		char[] c = usrName.toCharArray();
		for (char s : c)
		{
			isSpecialCharacter = Pattern.matches(strRegex, Character.toString(s));
			if (!isSpecialCharacter)
			{
				break;
			}
		}
		if (!isSpecialCharacter)
		{
			JOptionPane.showMessageDialog(getContentPane(), "User name should not contain special characters", "Information",
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		// Both keys are checked on their raw text for 8 to 20 characters inclusive, with no
		// restriction on which characters they contain.
		if (authKey.getText().length() < 8 || authKey.getText().length() > 20)
		{
			JOptionPane.showMessageDialog(getContentPane(),
					"Authentication key is invalid, please enter Authentication key between 8 to 20 characters.", "Information",
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if (prvKey.getText().length() < 8 || prvKey.getText().length() > 20)
		{
			JOptionPane.showMessageDialog(getContentPane(), "Privacy key is invalid, please enter Privacy key between 8 to 20 characters.",
					"Information", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		return true;
	}
}
