/*
 * A modal dialog that collects a new password twice and checks it when OK is pressed. The nested
 * PasswordVerifier reads the two fields back through isPasswordMatched, isPasswordChange,
 * isBlankPassword and getPassword, and shows a message box for each rule that fails. Only a
 * passing check or Cancel hides the dialog, and closeStatus records which one happened. Because
 * the dialog is modal, the caller's setVisible(true) blocks until then, and afterwards the caller
 * reads getCloseStatus and getPassword.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public class EnterNewPasswordDialog extends JDialog implements ActionListener {

  private JButton okBtn = null;
  private JButton cancelBtn = null;
  /**
   * Package-private so other code in this package can reach the fields; the verifier reads them
   * only through the public query methods.
   */
  JPasswordField passwordField = null;
  JPasswordField passwordConfirmField = null;
  /** The size for labels. */
  private final Dimension LABEL_SIZE = new Dimension(100, 15);

  /** The minimum size for a field. */
  private final Dimension MIN_FIELD_SIZE = new Dimension(192, 24);

  /**
   * Stays empty if the window is closed without pressing either button, so callers should treat
   * anything other than "OK" as not confirmed.
   */
  private String closeStatus = "";


  /**
   * Wraps the text in bold HTML at a fixed 500 by 24 size, so each info line keeps one row in the
   * vertical BoxLayout.
   */
  private JLabel formatLabelField(String text) {
    Dimension size = new Dimension(500, 24);

    JLabel label = new JLabel("<html><b>" + text + "</b>");
    label.setPreferredSize(size);
    label.setMinimumSize( size );
    label.setHorizontalAlignment( SwingConstants.LEFT );
    return label;
  }


  /**
   * Gives the label a fixed 100 by 15 size on the west side and puts the field in a left-aligned
   * flow panel at 192 by 24, so both password rows line up.
   */
  private JPanel formatLabelAndField( JLabel label, JComponent field ) {
    label.setPreferredSize( LABEL_SIZE );
    label.setMinimumSize( LABEL_SIZE );
    label.setHorizontalAlignment( SwingConstants.RIGHT );
    field.setMinimumSize( MIN_FIELD_SIZE );
    field.setPreferredSize( MIN_FIELD_SIZE );
    JPanel lFieldPanel = WidgetFactory.createNormalPanel();
    lFieldPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
    lFieldPanel.add( field );
    JPanel lResult = WidgetFactory.createNormalPanel();
    lResult.setLayout( new BorderLayout() );
    lResult.add( label, BorderLayout.WEST );
    lResult.add( lFieldPanel, BorderLayout.CENTER );
    return lResult;
  }

  public EnterNewPasswordDialog(JFrame parent) {

    // The third argument makes the dialog modal, which is what lets callers read the result right
    // after showing it.
    super(parent, "Enter New Password", true);

    JPanel BorderPanel = WidgetFactory.createNormalPanel();
    BorderPanel.setBorder(WidgetFactory.createTitledBorder("Enter New Password"));
    BorderPanel.setLayout(new BorderLayout());

    JPanel InfoPanel = WidgetFactory.createNormalPanel();
    InfoPanel.setLayout(new BoxLayout(InfoPanel, BoxLayout.Y_AXIS));

    InfoPanel.add(formatLabelField("   Your password has expired. Please enter a new password from 6 to 10 characters "));
    InfoPanel.add(formatLabelField("   in length. It should contain at least one alpha character, one numerical character, and "));
    InfoPanel.add(formatLabelField("   one special character such as punctuation symbol."));

    JPanel PwdPanel = WidgetFactory.createNormalPanel();
    PwdPanel.setLayout(new BoxLayout(PwdPanel, BoxLayout.Y_AXIS));
    JLabel pwd = new JLabel("<html><b>Password :</b>");
    JLabel confirmPwd = new JLabel("<html><b>Confirm :</b>");
    passwordField = new JPasswordField();
    passwordConfirmField = new JPasswordField();
    PwdPanel.add(formatLabelAndField(pwd, passwordField));
    PwdPanel.add(formatLabelAndField(confirmPwd, passwordConfirmField));

    BorderPanel.add(InfoPanel, BorderLayout.NORTH);
    BorderPanel.add(PwdPanel, BorderLayout.SOUTH);

    JPanel ButtonPanel = WidgetFactory.createNormalPanel();
    okBtn = new JButton("Ok");
    cancelBtn = new JButton("Cancel");

    okBtn.addActionListener(this);
    cancelBtn.addActionListener(this);

    ButtonPanel.add(okBtn);
    ButtonPanel.add(cancelBtn);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(BorderPanel, BorderLayout.NORTH);
    getContentPane().add(WidgetFactory.createNormalPanel(), BorderLayout.CENTER);
    getContentPane().add(ButtonPanel, BorderLayout.SOUTH);

    setSize(550, 250);

  }

  public void actionPerformed(ActionEvent e) {

    // The two checks are independent, so an event from any other source changes nothing.
    if (e.getSource() == okBtn ) {
      InputVerifier pv = new PasswordVerifier(this);
      // The argument is ignored by verify, which reads the fields from the dialog instead, so null
      // is passed.
      if (pv.verify(null)) {
        this.closeStatus = "OK";
        this.setVisible(false);
      }
    }
    if (e.getSource() == cancelBtn) {
	 	this.closeStatus = "CANCEL";
	    this.setVisible(false);
	  }
  }

  public String getCloseStatus() {
    return closeStatus;
  }

  public boolean isPasswordMatched() {
    // Compares the two char arrays element by element, so two empty fields count as matched.
    return Arrays.equals(passwordField.getPassword(), passwordConfirmField.getPassword());
  }

  public boolean isPasswordChange() {
    boolean result = true;
    // False only when both fields are empty; in that case verify skips the character rules and
    // accepts the empty, matching pair.
    if (passwordField.getPassword().length == 0 && passwordConfirmField.getPassword().length == 0) {
      result = false;
    }
    return result;
  }

  public boolean isBlankPassword() {
    boolean result = true;
    // True when either field is empty. A single empty field has already failed the match check
    // before this is reached.
    if (passwordField.getPassword().length > 0 && passwordConfirmField.getPassword().length > 0) {
      result = false;
    }
    return result;
  }

  public char[] getPassword() {
    return passwordField.getPassword();
  }

  private static class PasswordVerifier extends InputVerifier {

    /**
     * Loaded once through G11nFactory when the class is initialised, and shown when the two
     * entries differ.
     */
    private final static String INFO = G11nFactory.getPhrase("dialogs.userinfo.pass_verify");
    private final static String TP_INFO =
    "Please fill in all password fields\n"
 		+ "to change the password";
    private final static String TP_BAD_USERNAME =
        "User name must be between 1 and 20 characters\n"
        + "in length and must not contain commas, colons\n"
        + "or semicolons.";
    private final static String TP_BAD_CHARS =
        "Passwords must:\n\n"
        + "+ Be less than or equal to 20 characters in length\n"
        + "+ Contain at least 2 non-alphabetic characters\n"
        + "+ Not contain commas, colons or semi-colons\n"
        + "+ Contain at least 1 special character\n\n"
        + "A special character is one that is any printing\n"
        + "character other than a letter of the alphabet, a\n"
        + "number, a comma, a colon or semi-colon";

    private EnterNewPasswordDialog userPanel = null;

    public PasswordVerifier(EnterNewPasswordDialog userpanel) {
      userPanel = userpanel;
    }

    public boolean checkCharacters(char[] password) {
      boolean result = false;

      boolean unprintable = false;
      int special = 0;
      int nonalpha = 0;
      int i = 0;
      // Sorts each char into one of four groups: unprintable, letter, digit or separator, and
      // special.
      while (i < password.length) {
        char c = password[i];
        // Anything outside '!'..'~', including the space, counts as unprintable and makes the
        // result false.
        if (c < '!' || c > '~') {
          unprintable = true;
        } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
          /* Alphabetic */
        } else if ((c >= '0' && c <= '9')
            || c == ','
            || c == ':'
            || c == ';') {
          // Commas, colons and semicolons are counted here with digits, but the regex below still
          // rejects any password that contains them.
          nonalpha++;
        } else {
          special++;
        }
        i++;
      }

      if (!unprintable) {
        // Example: "ab1!" gives nonalpha 1 and special 1, which passes; "abc!" gives only special
        // 1, so the sum is 1 and it fails.
        if (special > 0 && (nonalpha + special >= 2)) {
          result = true;
        }
      }

      /* Final check */
      if (password.length > 20) {
        result = false;
      }

      /*check instances of :,;*/
      String passwordStr = new String(password);
      // Rejects the password if it holds any comma, colon or semicolon, whatever the counts were.
      if (passwordStr.matches(".*[,:;].*")) {
        result = false;
      }

      return result;
    }

    /**
     * Check if the data is valid.
     *
     * @param   input   the component to check
     * @return  <b>true</b> if the component is valid, else <b>false</b>
     */
    public boolean verify( JComponent input ) {
      // A mismatch shows INFO and returns false without checking the characters.
      boolean lResult = userPanel.isPasswordMatched();

      if (!lResult) {
        JOptionPane.showMessageDialog(null, this.INFO);

      }
      else {
        if (userPanel.isPasswordChange()) {
          if (userPanel.isBlankPassword()) {
            lResult = false;
            JOptionPane.showMessageDialog(null, this.TP_INFO);
          }
          // The character check decides the result whenever at least one field holds input.
          lResult = checkCharacters(userPanel.getPassword());
          if (!lResult) {
            JOptionPane.showMessageDialog(null, this.TP_BAD_CHARS);

          }
        }
      }
      return lResult;
    }
  }


}
