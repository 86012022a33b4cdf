/*
 * Shows the chart's JCChart component in a modal dialog of about 640 by 500 pixels, with Print and
 * Cancel buttons underneath. The constructor sends a GetFrameEvent carrying this dialog, builds
 * the layout and then shows the dialog. Because the dialog is modal, show blocks until a button
 * hides it. Print wraps the chart in a PrintableChart and sends it through the Java Print Service
 * in landscape on the printer the user picks. Both buttons hide the dialog and clear the chart
 * reference.
 */
package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.chart.DatumLogo;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.GetFrameEvent;
import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: This is the class is responsible for providing print preview capability.
 * As it stands it does not provide a true print preview.</p>
 *
 */
public class PrintPreviewPanel extends JDialog {

    /**
     * The chart whose component is previewed and printed; both buttons set it to null after hiding
     * the dialog.
     */
    IChart chart;

    /**
     * Set only through callbackForGetFrameEvent, when the bus answers the GetFrameEvent sent by
     * the constructor.
     */
    JInternalFrame theMainFrame;
    IComponentBus bus;
    /**
     * Lets the inner button classes hide the dialog, since inside them `this` is the button.
     */
    JDialog thisDialog = this;
    /**
     * Adding this component to the panel below moves it into this dialog, because a Swing
     * component has only one parent.
     */
    JCChart preview;

    public PrintPreviewPanel(IChart theChart) {
        super();
        chart = theChart;
        bus = ComponentBus.getBus();
        bus.notify(new GetFrameEvent( this ));
        preview = chart.getChart();
        // place the chart in a panel, stretch it a little so it looks right
        JPanel doc = new JPanel();
        doc.setLayout(new BorderLayout());
        // The dialog size is read back from this fixed 640x480 size, because the panel is not yet
        // laid out.
        doc.setSize(640,480);

        doc.add(preview, BorderLayout.CENTER);

        doc.setBackground(Color.white);
        int x = doc.getWidth();
        // Adds 20 pixels of height, giving a 640x500 dialog; the button row in SOUTH shares that
        // height with the chart.
        int y = doc.getHeight() + 20;

        this.setSize(new Dimension(x, y));
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(doc, BorderLayout.CENTER);

        // panel to hold buttons
        JPanel buttons = new JPanel();
        buttons.add(new PrintButton());
        buttons.add(new CancelButton());

        this.getContentPane().add(buttons, BorderLayout.SOUTH);
        // Set before show so that show blocks the caller until Print or Cancel hides the dialog.
        setModal(true);

        setIconImage(DatumLogo.getImage());
        super.setTitle("Print Preview");
        // Shown from inside the constructor, so with a modal dialog `new PrintPreviewPanel(chart)`
        // returns only after a button closes it.
        super.show();
    }

    /**
     * Receives the main frame in reply to the GetFrameEvent sent by the constructor.
     */
    public void callbackForGetFrameEvent(JInternalFrame theFrame){
        theMainFrame = theFrame;
    }


    /**
     * Implementing class for Printer button. When pressed this button will close the print preview dialog and
     * open up a Print Dialog box to allow Printing of the PrintableChart.
     */
    private class PrintButton extends JButton implements ActionListener{

        public PrintButton() {
            super();
            this.addActionListener(this);
            this.setText("Print");
        }

        public void actionPerformed(ActionEvent e){
            // PrintableChart scales the component to the page's imageable area and draws it as
            // page 0 only.
            PrintableChart toPrint = new PrintableChart(chart.getChart());


            // SERVICE_FORMATTED.PRINTABLE makes the print service call PrintableChart.print
            // itself; the null passed to SimpleDoc is the document attribute set.
            final DocFlavor printFormat = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
            Doc pchart = new SimpleDoc(toPrint, printFormat, null);

            PrintRequestAttributeSet pset =
                new HashPrintRequestAttributeSet();
            // Landscape is used both to filter the printer list and for the job itself, so only
            // services that accept it are offered.
            pset.add(OrientationRequested.LANDSCAPE);

            PrintService[] printers =
                PrintServiceLookup.lookupPrintServices(printFormat, pset);

            PrintService defaultPrinter = PrintServiceLookup.
                lookupDefaultPrintService();
            // The default printer is preselected only if a service of the same name passed the
            // filter. For example, with default "A" and services ["B","C"], this flag stays false
            // and the dialog gets null.
            boolean defaultFound = false;
            if (printers != null && printers.length > 0) {
                if (defaultPrinter != null) {
                    for (int i = 0; i < printers.length; i++) {
                        if (printers[i].getName().equals(defaultPrinter.getName()))
                            defaultFound = true;
                    }
                }
                if (!defaultFound)
                    defaultPrinter = null;

                // Opens the platform print dialog at screen position 150,150 with no parent. It
                // returns null on cancel and writes the user's choices back into pset.
                PrintService service = ServiceUI.printDialog(null, 150, 150,
                    printers,
                    defaultPrinter,
                    printFormat,
                    pset);

                if (service != null) {
                    DocPrintJob job = service.createPrintJob();
                    try {
                        job.print(pchart, pset);
                    }
                    catch (PrintException e1) {
                    }
                }
            }
            // Runs whether or not any printer was found or chosen, so the preview always closes
            // after Print.
            thisDialog.hide();
            chart = null;
        }

    }

    /**
    * Implementing class for Cancel button. When pressed this button will close the print preview dialog
    */
   private class CancelButton extends JButton implements ActionListener{

       public CancelButton() {
           super();
           this.addActionListener(this);
           this.setText("Cancel");
       }

       public void actionPerformed(ActionEvent e){
           thisDialog.hide();
           chart = null;
       }

   }



}
