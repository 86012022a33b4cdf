package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel for editing the security configuration: login lockout threshold,
 * lockout recovery time and password aging.
 */
public class SecurityInfoPanel
{
	// Strings for labels
	private static final String THRESHOLD_TITLE = "Fail Login Lockout Threshold (0 = Disable) :";
	private static final String RECOVERY_TITLE = "Lockout Recovery (Seconds) :";
	private static final String AGING_TITLE = "Password Aging (Days) (0 = Disable) :";

	private static final String BORDER = "Edit Security Configuration";

	/**
	 * Every field gets this one fixed size so the three rows render the same width.
	 */
	private static final Dimension MIN_FIELD_SIZE = new Dimension(50, 24);
	private static final Dimension LABEL_SIZE = new Dimension(250, 24);

	// Data that needs to be kept here
	private JTextField thresholdField = null;
	private JTextField recoveryField = null;
	private JTextField agingField = null;
	private JPanel myPanel = null;

	/**
	 * Constructor
	 */
	public SecurityInfoPanel()
	{
		thresholdField = WidgetFactory.createEditField();
		recoveryField = WidgetFactory.createEditField();
		agingField = WidgetFactory.createEditField();
		myPanel = WidgetFactory.createNormalPanel();
		setupPanel();
	}

	public void setAging(int aging)
	{
		agingField.setText(aging+"");
	}

	public void setThreshold(int threshold)
	{
		thresholdField.setText(threshold+"");
	}

	public void setRecovery(int recovery)
	{
		recoveryField.setText(recovery+"");
	}

	/**
	 * Returns the raw text without trimming, so " 3" fails Integer.parseInt and is checked as -1.
	 */
	public String getAging()
	{
		return agingField.getText();
	}

	public String getThreshold()
	{
		return thresholdField.getText();
	}

	public String getRecovery()
	{
		return recoveryField.getText();
	}

	/**
	 * This method returns a Panel that is fully created with a label and a text
	 * field.
	 * 
	 * @param label
	 *            the label
	 * @param field
	 *            the text field
	 * 
	 * @return the j panel
	 */
	private static JPanel formatLabelAndField(JLabel label, JTextField field)
	{
		// All of the following just set the properties of the label
		label.setPreferredSize(LABEL_SIZE);
		label.setMinimumSize(LABEL_SIZE);
		label.setHorizontalAlignment(SwingConstants.LEFT);

		// Set up the field correctly
		field.setMinimumSize(MIN_FIELD_SIZE);
		field.setPreferredSize(MIN_FIELD_SIZE);
		field.setHorizontalAlignment(SwingConstants.CENTER);

		// The field sits in a left-aligned FlowLayout so it keeps its 50x24 preferred size. Placed
		// straight into BorderLayout.CENTER it would stretch to the panel width.
		JPanel lFieldPanel = WidgetFactory.createNormalPanel();
		lFieldPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		lFieldPanel.add(field);

		JPanel lResult = WidgetFactory.createNormalPanel();
		lResult.setLayout(new BorderLayout());
		// The label keeps its fixed 250 pixel width in WEST, so the fields of all three rows start
		// at the same x position.
		lResult.add(label, BorderLayout.WEST);
		lResult.add(lFieldPanel, BorderLayout.CENTER);

		return lResult;
	}

	public void setupPanel()
	{
		// setup layout
		myPanel.setLayout(new BoxLayout(myPanel, BoxLayout.Y_AXIS));
		myPanel.add(formatLabelAndField(new JLabel(THRESHOLD_TITLE),
				thresholdField));
		myPanel.add(formatLabelAndField(new JLabel(RECOVERY_TITLE),
				recoveryField));
		myPanel.add(formatLabelAndField(new JLabel(AGING_TITLE),
				agingField));

		myPanel.setBorder(BorderFactory.createTitledBorder(BORDER));

		myPanel.setBackground(Color.white);
	}

	/**
	 * Return the content pane for this component.
	 * 
	 * @return the j panel
	 */
	public JPanel getContentPane()
	{
		return myPanel;
	}

	/**
	 * Verify the contents of the fields in the dialog.
	 * 
	 * @return true if inputs Valid else -false
	 */
	public boolean areInputsValid()
	{
		// verify ignores its component argument, so null is passed. It shows its own error dialog
		// for the first check that fails.
		return new InputsVerifier(this).verify(null);
	}

	/**
	 * Checks if are fields not empty.
	 * 
	 * @return true, if are fields not empty
	 */
	public boolean areFieldsNotEmpty()
	{
		boolean res = false;
		// Only the length is checked, so a field holding spaces passes here and is rejected later
		// when it fails to parse.
		res = (thresholdField.getText().length() > 0 &&
			   recoveryField.getText().length() > 0 &&
			   agingField.getText().length() > 0);
		return res;
	}

	private static class InputsVerifier extends InputVerifier
	{
		private static final String ERROR_EMPTY = "One of the fields is empty";
		private static final String ERROR_THRESHOLD = "The Login Lockout Threshold should be 0 or in the range 2 to 5";
		private static final String ERROR_RECOVERY = "The Lockout Recovery should be a non-zero value";
		private static final String ERROR_AGING = "The Password Aging should be 0 or in the range 10 to 360 days";
	
		private SecurityInfoPanel userPanel = null;

		public InputsVerifier(SecurityInfoPanel userpanel)
		{
			userPanel = userpanel;
		}

		/**
		 * Checks if is the Threshold is valid.
		 * 
		 * @return true, if is Threshold is valid
		 */
		private boolean isThresholdValid()
		{
			// threshold should be 0 to disable or between 2 and 5
			int threshold = getNumber(userPanel.getThreshold());
			// Valid values are 0, 2, 3, 4 and 5. Non-numeric text arrives as -1 and fails here.
			return (threshold == 0) ||
						  (threshold >= 2) && (threshold <= 5);
		}

		/**
		 * Checks if is the Recovery is valid.
		 * 
		 * @return true, if is Recovery is valid
		 */
		private boolean isRecoveryValid()
		{
			// recovery must be a non-negative number
			int recovery = getNumber(userPanel.getRecovery());
			// Any negative value is rejected, including the -1 that getNumber returns for
			// unparseable text.
			if (recovery >= 0)
				return true;
			else
				return false;
		}

		/**
		 * Checks if is the Aging is valid.
		 * 
		 * @return true, if is Aging is valid
		 */
		private boolean isAgingValid()
		{
			// aging should be 0 to disable or between 10 and 360
			int aging = getNumber(userPanel.getAging());
			// Accepts 0 or 10 through 360 inclusive; for example, 9 and 361 both fail.
			return (aging == 0) ||
						  (aging >= 10) && (aging <= 360);
		}

		/**
		 * Convert a string to integer. If error, return -1
		 * 
		 * @param text is of type String
		 * @return int
		 */
		private int getNumber(String text)
		{
			try
			{
				// Text outside the int range, such as 99999999999, also throws and becomes -1.
				// Because -1 fails every range check, callers need no separate parse-error path.
				return Integer.parseInt(text);
			}
			catch(NumberFormatException nfe)
			{
				return -1;
			}
		}

		@Override
		public boolean verify(JComponent input)
		{
			// First check that all fields are not empty
			if(!userPanel.areFieldsNotEmpty())
			{
				// Checks run in this order and stop at the first failure, so the user sees one
				// message at a time. The empty check comes first; otherwise an empty field would
				// parse to -1 and report a range error instead.
				JOptionPane.showMessageDialog(null, ERROR_EMPTY);
				return false;
			}
			if(!isThresholdValid())
			{
				JOptionPane.showMessageDialog(null, ERROR_THRESHOLD,"Threshold Error",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if(!isRecoveryValid())
			{
				JOptionPane.showMessageDialog(null, ERROR_RECOVERY,"Recovery Error",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if(!isAgingValid())
			{
				JOptionPane.showMessageDialog(null, ERROR_AGING,"Aging Error",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}
	}
}
