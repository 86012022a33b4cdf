/*
 * Supplies the Print, Print Preview and Cancel buttons for the chart printing dialog. Each button
 * first sends a HideDialogEvent on the component bus to close the dialog. Print lays the chart out
 * in a JClass page document on an 8.5x11 landscape page and sends it to an AWT printer. Print
 * Preview lays the chart on an 11x17 page through a screen printer and opens a PrintPreviewer.
 * Both hide the chart's footer while it is embedded and show it again afterwards.
 */
package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.GetFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.awt.JCAWTPrinter;
import com.klg.jclass.page.awt.JCAWTScreenPrinter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: This creates the buttons used for selecting between Print Preview, Print and Cancel.</p>
 *
 */
public class PrinterDialogButtonPanel extends JPanel{

    IChart chart;
    IComponentBus bus;
    /**
     * Set only through callbackForGetFrameEvent, in reply to the GetFrameEvent sent by the
     * constructor.
     */
    JInternalFrame theMainFrame;

    public PrinterDialogButtonPanel(IChart theChart) {
        super();
        chart = theChart;
        bus = ComponentBus.getBus();
        this.add(new PrintButton());
        this.add(new PrintPreviewButton());
        this.add(new CancelButton());
        // Sent after the buttons are added, carrying this panel so that callbackForGetFrameEvent
        // can receive the main frame.
        bus.notify(new GetFrameEvent( this ));
    }


    /**
     * Used to send the print task to a JCAWTPrinter. Works with the WYSIWYG Print option
     * on the Print Dialog box.
     */
    private class PrintButton extends JButton implements ActionListener{
        public PrintButton() {
            super();
            this.addActionListener(this);
            this.setText("Print");
        }

       public void actionPerformed(ActionEvent e){

           // The dialog is hidden before the printer is created, so it closes whatever happens
           // with the print job.
           bus.notify(new HideDialogEvent());
           JCAWTPrinter jcawtprinter = null;
           PageFormat pageformat;
           pageformat = new PageFormat();
           // This landscape PageFormat is handed to the JCAWTPrinter, while the document itself
           // uses the 8.5x11 blank page.
           pageformat.setOrientation(pageformat.LANDSCAPE );

           try {
               jcawtprinter = new JCAWTPrinter(pageformat, true);
               JCDocument document = new JCDocument(jcawtprinter, JCDocument.BLANK_8p5X11);
               JCFlow flow = new JCFlow(document);

               JCChart printChart = chart.getChart();
               // The footer is switched off so that it is left off the embedded chart; it is
               // switched back on after document.print returns.
               printChart.getFooter().setVisible(false);
               flow.embedComponent(printChart);

               document.print();
               printChart.getFooter().setVisible(true);
           }
           catch (JCAWTPrinter.PrinterJobCancelledException e1) {
               // A cancelled job is reported only as a stack trace; nothing is shown to the user.
               e1.printStackTrace();
           }



       }

    }



    /**
     * Implementing class for Print Preview button.
     */
    private class PrintPreviewButton extends JButton implements ActionListener{
        public PrintPreviewButton() {
            super();
            this.addActionListener(this);
            this.setText("Print Preview");
        }

        public void actionPerformed(ActionEvent e) {
            bus.notify(new HideDialogEvent());

            // Print Preview uses the library's screen printer with an 11x17 page, not the AWT
            // printer and 8.5x11 page used by Print.
            JCAWTScreenPrinter printer = new JCAWTScreenPrinter();
            JCDocument doc = new JCDocument(printer,JCDocument.BLANK_11X17);
            JCFlow flow = new JCFlow(doc);
            JCChart printChart = chart.getChart();
            printChart.getFooter().setVisible(false);
            flow.embedComponent(printChart);
            // A new JFrame is passed as the previewer's owner frame.
            PrintPreviewer previewer = new PrintPreviewer("Print Preview", new JFrame(), doc);
            previewer.setVisible(true);
            // The footer is restored once setVisible returns.
            printChart.getFooter().setVisible(true);
        }

    }


    /**
     * Closes the Print dialog box without doing anything
     */
    private class CancelButton extends JButton implements ActionListener{

        public CancelButton() {
            super();
            this.addActionListener(this);
            this.setText("Cancel");
        }

        /**
         * Only hides the dialog; no document or printer is created.
         */
        public void actionPerformed(ActionEvent e){
            bus.notify(new HideDialogEvent());
        }

    }

    /**
     * Used to set the frame of the Main Application
     * @param theFrame JInternalFrame
     */
    public void callbackForGetFrameEvent(JInternalFrame theFrame){
        theMainFrame = theFrame;
    }

}
