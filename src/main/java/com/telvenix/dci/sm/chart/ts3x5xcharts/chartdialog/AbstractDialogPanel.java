/*
 * Base for the query dialogs: lays out the AID check boxes, an optional block of custom controls
 * and Get Data and Cancel buttons, and leaves the query itself to the subclass's fetchData.
 * initialize must run before any selection getter, since it creates the AIDSelectPanel they read,
 * and after every setCustomControlPanel call, since the custom block is built once from the panels
 * queued by then.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class AbstractDialogPanel extends JPanel implements IDialog {
    IComponentBus bus;
    private CustomControlPanel customControls = new CustomControlPanel();
    private AIDSelectPanel AIDSelect;
    private String title;

    public AbstractDialogPanel(String theTitle) {
        bus = ComponentBus.getBus();
        title = theTitle;
    }

    protected abstract void fetchData();

    public String getTitle() {
        return title;
    }

    protected String[] getSelectedAIDs() {
        return AIDSelect.getSelectedAIDs();
    }

    protected String[] getSelectedClocks() {
        return AIDSelect.getSelectedClocks();
    }

    /**
     * Resizing goes through the bus: the pack event lets the dialog fit the shown or hidden block.
     */
    protected void enableCustomControlPanel(boolean toEnable) {
        customControls.setVisible(toEnable);
        bus.notify(new PackDialogEvent());
    }

    /**
     * True only while both the block and its inner controls are visible, as
     * CustomControlPanel.isEnabled decides.
     */
    protected boolean isCustomControlPanelEnabled() {
        return customControls.isEnabled();
    }

    protected void setCustomControlPanel(JPanel aPanel) {
        customControls.setCustomControlPanel(aPanel);
    }

    public void initialize(String[] theAIDValues) {
        setLayout(new BorderLayout());
        // The palette is disabled with a prompt only when at least one AID is offered.
        if (theAIDValues.length > 0) {
            //Disable the palette
            ComponentBus.getBus().notify(new PaletteControlEvent(
                    "disable", "Select any AID"));
        }
        add(AIDSelect = new AIDSelectPanel(theAIDValues), BorderLayout.NORTH);

        add(customControls, BorderLayout.CENTER);

        customControls.initialize();

        //bottom buttons
        JPanel panel = new JPanel();
        panel.add(new FetchDataButton());
        panel.add(new CancelButton());
        add(panel, BorderLayout.SOUTH);
    }

    public JPanel getPanel() {
        return this;
    }

    protected class FetchDataButton extends JButton implements ActionListener {
        public FetchDataButton() {
            addActionListener(this);
            setText("Get Data");
        }

        public void actionPerformed(ActionEvent e) {
            // fetchData runs only with at least one box ticked; otherwise an information message
            // appears and nothing is sent.
            if (getSelectedAIDs().length > 0) {
                AbstractDialogPanel.this.fetchData();
            } else {
                JOptionPane.showMessageDialog(this, "Select any AID", "Information", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private class CancelButton extends JButton implements ActionListener {
        public CancelButton() {
            addActionListener(this);
            setText("Cancel");
        }

        public void actionPerformed(ActionEvent e) {
            // Only hides the dialog through the bus; ticks and custom settings stay as they are.
            bus.notify(new HideDialogEvent());
        }
    }
}
