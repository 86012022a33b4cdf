package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 <p>MessagePanel class.</p>
 */
public class MessagePanel extends JPanel {

    /** The Constant size. */
    private static final Dimension size = new Dimension(320, 240);

    /** The message panel. */
    private JPanel messagePanel = new JPanel();

    /**
     * Instantiates a new message panel.
     * 
     * @param theMessage the the message
     */
    public MessagePanel(String theMessage) {

        // The titled border frames the message, and the button sits below it.
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Message"));
        setLayout(new BorderLayout());
        // The empty panel takes the north slot above the message.
        add(messagePanel, BorderLayout.NORTH);
        messagePanel.setSize(size);
        // Without a constraint, BorderLayout puts the label in CENTER, so it fills the space
        // between the top panel and the button.
        add(new JLabel(theMessage));
        add(new OKButton(), BorderLayout.SOUTH);
    }

    /**
     * Simple OK button that closes the Dialog cleanly.
     */
    private class OKButton extends JButton implements ActionListener {

        /**
         * Instantiates a new oK button.
         */
        public OKButton() {
            addActionListener(this);
            setText("Ok");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Closing goes through the bus: this panel holds no dialog reference and relies on
            // whatever handles HideDialogEvent.
            ComponentBus.getBus().notify(new HideDialogEvent());
        }
    }
}
