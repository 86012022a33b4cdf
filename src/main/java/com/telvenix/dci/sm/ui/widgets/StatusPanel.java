/*
 * Builds a status bar in a BorderLayout, with a bevelled label panel on the west and a filler or
 * caller's content panel in the center. When built, it registers itself with the interface manager
 * as the system status bar and passes itself to the router's registerStatusPanel. update() takes
 * the "StatusText" string from an envelope's "StatusTextMessage" and shows it, and each text
 * change is queued on the Swing event thread. add() puts a content panel in the center, while
 * hideStatusBar() puts the filler back and resets the text to "Not Connected". Static helpers
 * build bordered panels and labels for such content panels.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class StatusPanel extends JPanel implements ISystemStatusBar, IObserver {
    private LayoutManager layout = new BorderLayout();
    private IInterfaceManager utility;
    private JLabel statusLabel;
    private JPanel fillerPanel;
    private JPanel labelPanel;
    private String connectionStatus;

    private static final Font f1 = new Font("SansSerif", Font.BOLD, 12);
    private static final String CONNECTED = "Connected";
    private static final String NOT_CONNECTED = "Not Connected";

    public StatusPanel(IInterfaceManager aUtility) {
        super();
        super.setLayout(layout);

        connectionStatus = NOT_CONNECTED;
        statusLabel = new JLabel();
        statusLabel.setFont(f1);
        statusLabel.setText(connectionStatus);

        labelPanel = new JPanel();
        // Colours come from this panel's default background, since nothing has set it yet. Two
        // darker() calls scale each channel by 0.7 twice, so grey 128 becomes 89 and then 62. Two
        // brighter() calls divide by 0.7, so 128 becomes 182 and then 255, capped.
        Color bgColour = this.getBackground();
        Color hiColour = bgColour.brighter().brighter();
        Color loColour = bgColour.darker().darker();
        Border testBorder = new BevelBorder(javax.swing.border.BevelBorder.LOWERED,
                hiColour, bgColour,
                loColour, bgColour);
        // The empty border adds 2 pixels on the top, left and right but none at the bottom, and
        // the bevel sits inside it.
        Border border = BorderFactory.createCompoundBorder
                (BorderFactory.createEmptyBorder(2, 2, 0, 2), testBorder);
        labelPanel.setBorder(border);
        // The west region of a BorderLayout takes its preferred width, so the label area stays 200
        // pixels wide.
        labelPanel.setPreferredSize(new Dimension(200, 28));
        labelPanel.setMinimumSize(new Dimension(200, 28));
        labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));
        labelPanel.add(statusLabel);

        fillerPanel = new JPanel();
        fillerPanel.setPreferredSize(new Dimension(400, 28));
        // The same Border instance frames both panels.
        fillerPanel.setBorder(border);

        super.add(fillerPanel, BorderLayout.CENTER);
        super.add(labelPanel, BorderLayout.WEST);
        utility = aUtility;
        aUtility.setSystemStatusBar(this);
        // Registration comes last, once statusLabel and both panels exist.
        aUtility.getRouter().registerStatusPanel(this);
    }

    public void add(JPanel backPanel) {
        // removeAll also drops labelPanel, so it is added again each time.
        removeAll();
        super.setLayout(layout);
        super.add(backPanel, BorderLayout.CENTER);
        super.add(labelPanel, BorderLayout.WEST);
        revalidate();
        repaint();
    }

    public void hideStatusBar() {
        removeAll();
        super.setLayout(layout);
        // Resets the text and puts the filler back; the component itself stays visible.
        connectionStatus = NOT_CONNECTED;
        setStatusText(connectionStatus);
        super.add(labelPanel, BorderLayout.WEST);
        super.add(fillerPanel, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    public void showStatusBar() {
        // Enables the tree, then calls nodeChanged on each of ten shelf nodes looked up by name,
        // so their display is refreshed.
        utility.getTree().setEnabled(true);

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Main Shelf"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Expansion Shelf 1"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Expansion Shelf 2"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Expansion Shelf 3"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Expansion Shelf 4"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Shelf 1-Main"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Shelf 2-Expansion"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Shelf 3-Expansion"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Shelf 4-Expansion"));

        utility.getTree().nodeChanged(
                utility.getTree().getNodeByName("Shelf 5-Expansion"));

        setStatusText("Ready");
        this.setVisible(true);
    }

    public void setStatusText(String text) {
        // The final copy lets the anonymous Runnable capture the text.
        final String theStr = text;
        Runnable updateAComponent = new Runnable() {
            public void run() {
                statusLabel.setText(theStr);
            }
        };
        // Queued on the event thread, so this is callable from any thread, and updates apply in
        // the order they were queued.
        SwingUtilities.invokeLater(updateAComponent);
    }

    public void update(IMessageEnvelope changeMessage) {
        IStringMessage currentMessage;

        // The message keys must match exactly; the new text is also kept in connectionStatus.
        currentMessage = changeMessage.getStringMessage("StatusTextMessage");
        connectionStatus = currentMessage.getString("StatusText");

        setStatusText(connectionStatus);
    }

    /**
     * Builds a content panel for add(), with the same preferred and minimum size so layouts keep
     * it at width by height.
     */
    public static JPanel createBackPanel(int width, int height) {
        JPanel panel = WidgetFactory.createNormalStatusPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 3));
        panel.setBorder(createPanelBorder(panel));
        panel.setPreferredSize(new Dimension(width, height));
        panel.setMinimumSize(new Dimension(width, height));
        return panel;
    }

    public static JPanel setAcoLayout(JPanel panel, int height) {
        // height is the FlowLayout vertical gap, not the panel height; 10 puts 10 pixels above and
        // below the row.
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, height));
        return panel;
    }

    /**
     * The same border recipe as the constructor's, but with colours taken from the given panel's
     * background.
     */
    public static Border createPanelBorder(JPanel panel) {
        Color bgColour = panel.getBackground();
        Color hiColour = bgColour.brighter().brighter();
        Color loColour = bgColour.darker().darker();
        Border bevelBorder = new BevelBorder(javax.swing.border.BevelBorder.LOWERED,
                hiColour, bgColour,
                loColour, bgColour);
        return BorderFactory.createCompoundBorder
                (BorderFactory.createEmptyBorder(2, 2, 0, 2), bevelBorder);
    }

    public static JLabel createTitleLabel(String title) {
        JLabel label = new JLabel(title);
        label.setFont(f1);
        return label;
    }

    public static JLabel createBoxedLabel(String text, int width, int height, boolean isWarning) {
        JLabel label;
        if (isWarning) {
            label = WidgetFactory.createWarningLabel(text);
        } else {
            label = WidgetFactory.createDisplayFieldLabel(text);
        }
        FontMetrics fm = label.getFontMetrics(label.getFont());
        int minWidth = fm.stringWidth(text);
        // The label widens to fit the text plus 10 pixels. Text 120 pixels wide with width 100
        // gives 130, while width 150 stays 150.
        if (minWidth + 10 > width) width = minWidth + 10;
        label.setPreferredSize(new Dimension(width, height));
        label.setMinimumSize(new Dimension(width, height));
        label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        return label;
    }
}
