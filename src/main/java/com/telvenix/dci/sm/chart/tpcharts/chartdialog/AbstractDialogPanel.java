/*
 * Base for query dialogs, laid out as a checkbox panel of AIDs on top, optional custom controls in
 * the middle and Get Data/Cancel buttons below, all talking to the rest of the chart through the
 * shared ComponentBus. initialize must run before any selection getter, since it creates the AID
 * panel. Custom panels must be registered with setCustomControlPanel before initialize, because
 * CustomControlPanel.initialize lays them out once. Get Data calls the subclass's fetchData only
 * when at least one AID is ticked, and Cancel posts a HideDialogEvent.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class AbstractDialogPanel extends JPanel implements IDialog {

    IComponentBus bus;
    /**
     * Created with the panel so setCustomControlPanel can queue panels before initialize adds this
     * to the layout.
     */
    private CustomControlPanel customControls = new CustomControlPanel();
    private AIDSelectPanel AIDSelect;
    private String title;

    public AbstractDialogPanel(String theTitle) {
        this.bus = ComponentBus.getBus();
        this.title = theTitle;
    }

    abstract protected void fetchData();

    public String getTitle() { return this.title; }

    protected String[] getSelectedAIDs() {
        return AIDSelect.getSelectedAIDs();
    }

    protected String[] getSelectedClocks() {
        return AIDSelect.getSelectedClocks();
    }

    /**
     * Posts a PackDialogEvent after changing visibility so bus listeners learn that the dialog's
     * contents changed size.
     */
    protected void enableCustomControlPanel(boolean toEnable) {
        customControls.setVisible(toEnable);
        bus.notify(new PackDialogEvent());
    }

    /**
     * True only when this panel and its center area are both visible, which with a switch box
     * means "Use Default Settings" is unticked.
     */
    protected boolean isCustomControlPanelEnabled() {
        return customControls.isEnabled();
    }

    protected void setCustomControlPanel(JPanel aPanel) {
        customControls.setCustomControlPanel(aPanel);
    }

    public void initialize(String[] theAIDValues) {

        this.setLayout(new BorderLayout());

        // A non-empty AID list posts a "disable" PaletteControlEvent on the bus before the
        // checkbox panel is built.
        if (theAIDValues.length > 0) ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Select any AID"));
        add(AIDSelect = new AIDSelectPanel(theAIDValues), BorderLayout.NORTH);

        this.add(customControls, BorderLayout.CENTER);
        customControls.initialize();

        JPanel panel = new JPanel();
        panel.add(new FetchDataButton());
        panel.add(new CancelButton());
        this.add(panel, BorderLayout.SOUTH);
    }

    public JPanel getPanel() {
        return this;
    }

    protected class FetchDataButton extends JButton implements ActionListener {

        public FetchDataButton() {
            this.addActionListener(this);
            this.setText("Get Data");
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (getSelectedAIDs().length > 0) fetchData();
            else javax.swing.JOptionPane.showMessageDialog(this, "Select any AID", "Information", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private class CancelButton extends JButton implements ActionListener {

        public CancelButton() {
            this.addActionListener(this);
            this.setText("Cancel");
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            bus.notify(new HideDialogEvent());
        }
    }
}
