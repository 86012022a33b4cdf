/*
 * Menu command that shows a modal note warning that performance data can take long to upload, then
 * builds a TS chart frame from the interface manager. Each execute repeats both steps and replaces
 * tsFrame, which getFrame returns; it is null before the first run.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.chart.TSSyncraftChartFrame;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ShowTSChartCommand extends MenuCommand {

    private JFrame frame = null;
    private TSSyncraftChartFrame tsFrame = null;
    
    public ShowTSChartCommand(IInterfaceManager aManager) {
	super.setInterfaceManager(aManager);
    }
    
    public void execute() {
        
        String CONFIRM_MESSAGE,CONFIRM_TITLE;
        CONFIRM_MESSAGE = "<html><b>Note : Collection of performance data," +
                "particularly phase data, can require a long upload time. </b></html>";
        CONFIRM_TITLE = "Information";
        JLabel label = new JLabel(CONFIRM_MESSAGE);
        label.setBackground(Color.WHITE);
        JPanel panel = new JPanel();
        panel.setBackground(Color.WHITE);
        panel.add(label);
        panel.setBorder(BorderFactory.createEtchedBorder());
        // The note has no owner window because frame stays null. The call blocks until the note is
        // dismissed, so the chart frame is built only after that.
        JOptionPane.showMessageDialog(frame, panel,
                CONFIRM_TITLE, JOptionPane.INFORMATION_MESSAGE);
        tsFrame = new TSSyncraftChartFrame(super.getInterfaceManager());   
    }

    public TSSyncraftChartFrame getFrame() {
        return tsFrame;
    }
}
