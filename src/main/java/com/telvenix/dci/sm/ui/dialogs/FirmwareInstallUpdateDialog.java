package com.telvenix.dci.sm.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The FirmwareInstallUpdateDialog is a non-modal dialog reporting the firmware install,
 * closed with its OK button.
 */
public class FirmwareInstallUpdateDialog extends JDialog implements ActionListener {

  private static final String TITLE = "Firmware Install Progress";
  private static final String MESSAGE = "The firmware upgrade progress can be monitored in telnet window.";
  private static final String DONE_MSG = "The firmware install process is completed.";

  /** The size of the dialog. */
  private static final Dimension SIZE = new Dimension( 300, 90 );

  /**
   * The variable to show the latest message.
   */
  private JLabel latestMessage = new JLabel("Working...");

  /**
   * The constructor.
   * @param owner The owner.
   */
  public FirmwareInstallUpdateDialog(Frame owner) {
    super( owner, TITLE );
    // Non-modal, so the show() call in InstallProgressDialogCommand returns at once and the
    // observer keeps receiving updates.
    super.setModal(false);
    setupPanel();

    // Centres the dialog on the screen. On a 1920x1080 screen, x = 960 - 150 = 810 and y = 540 -
    // 45 = 495.
    Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    super.setBounds( lScreenSize.width/2 - SIZE.width/2,
                           lScreenSize.height/2 - SIZE.height/2,
                           SIZE.width, SIZE.height );
  }

  /**
   * Puts the fixed completion text in the north region and the OK button in the centre region.
   */
  private void setupPanel() {
    Container lPane = super.getContentPane();
    JPanel lWorkPanel = new JPanel();
    lWorkPanel.add(new JLabel(DONE_MSG));
    JButton okbutton = new JButton("OK");
    JPanel lButtonPanel = new JPanel();
    lButtonPanel.add(okbutton);
    okbutton.addActionListener(this);
    lPane.add(lWorkPanel, BorderLayout.NORTH );
    lPane.add(lButtonPanel, BorderLayout.CENTER );
  }


  /**
   * Sets the message for the dialog.
   * @param text The text to set.
   */
  public void setMessage(String text) {
    latestMessage.setText(text);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // OK disposes the dialog, releasing its native window, rather than just hiding it.
    dispose();
  }

}
