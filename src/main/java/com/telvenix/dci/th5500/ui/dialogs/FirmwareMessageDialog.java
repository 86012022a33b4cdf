package com.telvenix.dci.th5500.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog used during the firmware upgrade process.  The GUI doesn't
 * allow much user input during the process so this "dialog" is basically
 * a printable message in a separate frame during firmware upgrade.
 */
public class FirmwareMessageDialog extends JDialog implements WindowListener
{
  private static final String TITLE = "Firmware Upload In Progress";
  private static final String MESSAGE =
    "Please wait while the firmware uploads.";

  private String       statusMessage = "Upload Starting";

  private JPanel workPanel = null;
  private JLabel statusLabel = null;

  /**
   * Constructor to create an instance of this dialog.
   *
   * @param owner  Parent frame
   * @param size  Requested size.
   */
  public FirmwareMessageDialog(Frame owner, Dimension size)
  {
    super(owner, TITLE);
    // Non-modal, so the code running the upload keeps going while the window is shown.
    super.setModal(false);
    this.setupPanel();
    Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the window on the screen. A 1024x768 screen and a 400x100 size give x = 512 - 200 =
    // 312 and y = 384 - 50 = 334.
    super.setBounds((lScreenSize.width / 2) - (size.width / 2),
                    (lScreenSize.height / 2) - (size.height / 2),
                    size.width, size.height);
    super.addWindowListener(this);
  }

  /**
   * Creates a panel for this dialog.
   */
  private void setupPanel()
  {
    Container lPane = super.getContentPane();
    this.workPanel = new JPanel();
    this.workPanel.setLayout(new BorderLayout());
    this.statusLabel = new JLabel(this.statusMessage);
    this.workPanel.add(this.statusLabel, BorderLayout.CENTER);
    lPane.add(this.workPanel);
  }

  /**
   * Allow caller to set the status text displayed in the dialog.
   *
   * @param stat new status text.
   */
  public void setValue(String stat)
  {
    // Replaces the whole status text; earlier messages are not kept.
    this.statusLabel.setText(stat);
    workPanel.repaint();
  }

  /**
   * Keeps the dialog in front while the upload runs.
   */
  public void windowDeactivated(WindowEvent e)
  {
    // Runs each time another window becomes active, so this dialog is raised above it again.
    super.toFront();
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowOpened(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
  }

  public void windowGainedFocus(WindowEvent e)
  {
  }

  public void windowLostFocus(WindowEvent e)
  {
  }

  public void windowStateChanged(WindowEvent e)
  {
  }

  public void windowClosing(WindowEvent e)
  {
  }

}
