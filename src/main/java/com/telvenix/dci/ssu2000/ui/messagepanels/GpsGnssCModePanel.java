/*
 * Displays the GNSS constellation mode as a two-row read-only panel, a caption above the value
 * read from the wrapper under the key "gpsGnssCMode". The value is read once, at construction, and
 * the two-argument constructor supplies the panel name "EditGpsGnssCModePanel".
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Display panel to display SSU2000 GpsGnssCModePanel status.
 *
 **/
public class GpsGnssCModePanel extends AbstractDisplayPanel {

    /** Constructor */
    public GpsGnssCModePanel(INodeView aNodeView , IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);

        JPanel panel = WidgetFactory.createNormalPanel();
        panel.setLayout(new GridLayout(2,1));
        panel.add(WidgetFactory.createDisplayLabel("Constellation Mode"));
        // A wrapper without this key supplies whatever getString returns for it; the panel never
        // rereads the value.
        panel.add(WidgetFactory.createDisplayFieldLabel(aMessage.getString("gpsGnssCMode")));
        super.add(panel);
    }
    
    public GpsGnssCModePanel(INodeView aNodeView, IMessageWrapper aMessage) {
        this(aNodeView, aMessage, "EditGpsGnssCModePanel");
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
     */
    public String getTitle() {
        return("CMode");
    }

}
