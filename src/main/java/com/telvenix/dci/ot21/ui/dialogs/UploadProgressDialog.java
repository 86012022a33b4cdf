/*
 * A non-modal dialog, centred on the screen, that shows a fixed wait message with a status line
 * underneath, which setValue replaces.
 */
package com.telvenix.dci.ot21.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for upload firmware progress
 */
public class UploadProgressDialog
extends JDialog {
    private static final String TITLE = "Firmware Upload In Progress";
    
    private static final String MESSAGE = "Please wait while the firmware " +
    	"uploads.";
    
    private static final Dimension SIZE = new Dimension(320, 100);
    
    private static final Dimension HALF_SIZE =
    	new Dimension(SIZE.width / 2, SIZE.height / 2);
    
    private String statusMessage = "Upload Starting";

    private JPanel workPanel = null;
    
    private JLabel statusLabel = null;
    
    public UploadProgressDialog(Frame owner) {
    	super(owner, TITLE);
        // Non-modal, so showing it does not block the caller that starts the upload and feeds it
        // progress.
        super.setModal(false);
    	setupPanel();
    	Dimension lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	// Centres a 320 by 100 window: on a 1920 by 1080 screen the origin is 960 minus 160 = 800
    	// and 540 minus 50 = 490.
    	super.setBounds((lScreenSize.width/2) - SIZE.width/2,
    		 			(lScreenSize.height/2) - SIZE.height/2,
                        SIZE.width, SIZE.height);
    }

	private void setupPanel() {
        Container lPane = super.getContentPane();
        workPanel = new JPanel();
        workPanel.setLayout(new BorderLayout());
        workPanel.add(new JLabel(MESSAGE), BorderLayout.CENTER);
        statusLabel = new JLabel(statusMessage);
        workPanel.add(statusLabel, BorderLayout.SOUTH);
        lPane.add(workPanel);
	}
    
    public void setValue(String stat) {
    	// Only the status label changes; the repaint refreshes the panel after the new text is
    	// set.
    	statusLabel.setText(stat);
    	workPanel.repaint();
    }
}
