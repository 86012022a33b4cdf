package com.telvenix.dci.sm.ui.dialogs;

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
 * The FirmwareMessageDialog is a non-modal dialog responsible for displaying the progress
 * status of the firmware upload to the user.
 */
public class FirmwareMessageDialog extends JDialog implements WindowListener {

  private static final String TITLE = "Firmware Upload In Progress";
  private static final String MESSAGE = "Please wait while the firmware uploads.";
  private String statusMessage = "Upload Starting";

  /**
   * The variable for the main work panel.
   */
  private JPanel workPanel = null;

  /** The status label to change. */
  private JLabel statusLabel = null;


  /**
   * The constructor for the FirmwareMessageDialog.
   * @param owner      The owner frame.
   * @param size       The size of the dialog.
   */
  public FirmwareMessageDialog(Frame owner, Dimension size) {
    super(owner, TITLE);
    // Non-modal, so the caller keeps running and can push status changes through setValue.
    super.setModal(false);
    setupPanel();
    Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the dialog on the screen using the given size, which must not be null. A 400x100
    // size on a 1920x1080 screen gives x = 760 and y = 490.
    super.setBounds(lScreenSize.width / 2 - size.width / 2,
        lScreenSize.height / 2 - size.height / 2,
        size.width, size.height);
    // Registers itself so windowDeactivated can bring the dialog back to the front.
    super.addWindowListener( this );
  }

  /**
   * Sets-up the main JPanel for the firmware message dialog.
   */
  private void setupPanel() {
    Container lPane = super.getContentPane();
    workPanel = new JPanel();
    workPanel.setLayout( new BorderLayout() );
    statusLabel = new JLabel(statusMessage);
    workPanel.add(statusLabel, BorderLayout.CENTER);
    lPane.add(workPanel);
  }


  /**
   * Sets the status label of the dialog.
   * @param stat  The String value to be assigned to the status.
   */
  public void setValue(String stat) {
    // This is a Swing component, so the label should be changed on the event dispatch thread. The
    // panel is repainted so the new text shows at once.
    statusLabel.setText(stat);
    workPanel.repaint();
  }

  /** Keeps the dialog in front when it loses activation. */
  public void windowDeactivated(WindowEvent e) {
    // Every loss of activation pulls the dialog back in front, so it stays visible over other
    // windows during the upload.
    super.toFront();
  }

  /**
   * The other handlers are empty; only deactivation matters.
   */
  @Override
  public void windowClosed(WindowEvent e) {
  }

  @Override
  public void windowClosing(WindowEvent e) {
  }

  @Override
  public void windowOpened(WindowEvent e) {
  }

  @Override
  public void windowIconified(WindowEvent e) {
  }

  @Override
  public void windowDeiconified(WindowEvent e) {
  }

  @Override
  public void windowActivated(WindowEvent e) {
  }

  public void windowGainedFocus(WindowEvent e) {
  }

  public void windowLostFocus(WindowEvent e) {
  }

  public void windowStateChanged(WindowEvent e) {
  }




}
