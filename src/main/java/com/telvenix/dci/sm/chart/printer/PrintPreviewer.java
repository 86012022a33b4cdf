/*
 * Extends the JClass AWT page previewer. After the superclass constructor builds its controls, it
 * hides the first, last, next and previous navigation buttons.
 */
package com.telvenix.dci.sm.chart.printer;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.awt.JCAWTPreviewer;

import javax.swing.JFrame;

public class PrintPreviewer extends JCAWTPreviewer {

    public PrintPreviewer(String title, JFrame frame, JCDocument document) {
        super(title, frame, document);

        // hide the previous, next, first and last buttons

        firstButton.setVisible(false);
        lastButton.setVisible(false);
        nextButton.setVisible(false);
        prevButton.setVisible(false);
    }
}
