package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Fixed-size box that shows the system mode and the input selection mode, one row per non-empty
 * value.
 */
@SuppressWarnings("serial")
public class LogicalModeView extends ViewObject
implements ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER
{

    // Display Properties
    public static final int WIDTH = 243;
    public static final int HEIGHT= 220;

    public static final int MODE_HEIGHT     = 85;
    public static final int MODE_ORIGIN_X   = 60;
    public static final int MODE_ORIGIN_Y   = 64;
    public static final int MODE_TEXT_ORIGIN_X = MODE_ORIGIN_X + 3;
    public static final int MODE_TEXT_ORIGIN_Y = MODE_ORIGIN_Y + 3;


    // Drop Shadow Properties
    public static final int DS_OVERLAP_X = 5;
    public static final int DS_OVERLAP_Y = 7;

    // General text defs
    public static final String SYNC_TITLE = "System Mode:";
    public static final String REF_TITLE  = "Input Selection Mode:";

    // AID identifier
    String aidText = "SYS";

    // System mode and input selection mode
    String syncMode = "";
    String refMode  = "";

    // Dimensions
    int height = 0;
    int width  = 0;
    int x      = 0;
    int y      = 0;
    int lineHeight = 0;

    Font f = null;

    /**
     * Constructor
     */
    public LogicalModeView()
    {
        setBackground(Color.WHITE);

        // The font is set on the component so that update() measures and draws with the same
        // metrics.
        f = new Font("Arial", Font.PLAIN, 11);
        setFont(f);

        height = LogicalModeView.HEIGHT;
        width  = LogicalModeView.WIDTH;

        Dimension d = new Dimension(width, height);

        // Preferred, minimum and maximum are all WIDTH x HEIGHT, so a layout manager never
        // stretches or shrinks the view.
        setPreferredSize(d);
        setMinimumSize(d);
        setMaximumSize(d);

        x = 0;
        y = 0;
    }

    @Override
	public void paint(Graphics g)
    {
        // ViewObject.paint() calls update() after the standard painting, so all drawing is done in
        // update().
        super.paint(g);
    }

    /**
     * Draws the mode box with its drop shadow and the mode titles and values.
     */
    @Override
	public void update(Graphics g)
    {
        // Get the font metrics
        Graphics2D g2 = (Graphics2D) g;
        FontMetrics fm = g2.getFontMetrics();


        // The longest title decides where the values start
        int textWidth = fm.stringWidth(REF_TITLE);

        // The '10' provides a gap between the titles and the values.
        // All value text is placed after this point

        textWidth = textWidth + 10;
        int valueXPos = textWidth;

        // Add the width of the input selection mode value
        textWidth = textWidth + fm.stringWidth(refMode);

        // Rows are spaced by the font ascent, so the first baseline sits one ascent below
        // MODE_TEXT_ORIGIN_Y.
        int lineHeight = fm.getAscent();

        int gapWidth = 10;

        textWidth = textWidth + gapWidth;

       // Draw the box drop shadow
	   Color dropShadowColour = new Color(0x99, 0x99, 0x99);
	   g2.setColor(dropShadowColour);
	   // The shadow is drawn first and offset by (5, 7). The white box painted next covers most of
	   // it, leaving only a strip on the right and bottom.
	   g2.fillRect((MODE_ORIGIN_X+DS_OVERLAP_X), (MODE_ORIGIN_Y+DS_OVERLAP_Y),
	 		      textWidth, LogicalModeView.MODE_HEIGHT);

       g2.setColor(Color.WHITE);
       g2.fillRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, textWidth, LogicalModeView.MODE_HEIGHT);

       g2.setColor(Color.BLACK);
       // drawRect covers one pixel more to the right and below than fillRect with the same size.
       g2.drawRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, textWidth, LogicalModeView.MODE_HEIGHT);

       // i is the row number. If syncMode is empty, the input selection row moves up into the
       // first row.
       int i = 1;
       if(!syncMode.equals(""))
       {
    	 // Output sync mode title and value
         g2.drawString(SYNC_TITLE, MODE_TEXT_ORIGIN_X,              MODE_TEXT_ORIGIN_Y+(i*lineHeight));
         g2.drawString(syncMode  , MODE_TEXT_ORIGIN_X+ valueXPos, MODE_TEXT_ORIGIN_Y+(i*lineHeight));
         i++;
       }

       if(!refMode.equals(""))
       {
         // Output ref mode title and value
    	 g2.drawString(REF_TITLE, MODE_TEXT_ORIGIN_X,              MODE_TEXT_ORIGIN_Y+(i*lineHeight));
         g2.drawString(refMode  , MODE_TEXT_ORIGIN_X+ valueXPos, MODE_TEXT_ORIGIN_Y+(i*lineHeight));
       }
    }


    /**
     * Copies both mode strings from the message and repaints only when either one differs. The
     * stored values are the receivers of equals(), so they must stay non-null; they start as "".
     */
    public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr)
    {
        boolean changed = false;

        // If the current stored system mode is not the same as the message data,
        // update the stored data and set the changed flag
        if(!syncMode.equals(msgWrpr.getSyncMode()))
        {
            syncMode = msgWrpr.getSyncMode();
            changed = true;
        }

        // If the current stored input selection mode is not the same as the
        // message data, update the stored data and set the changed flag
        if(!refMode.equals(msgWrpr.getRefMode()))
        {
            refMode = msgWrpr.getRefMode();
            changed = true;
        }

        if(changed == true)
        {
            repaint();
        }
    }

    @Override
	public void setRemoved(boolean removed)
    {
        // Only the inputs use this method
    }

    @Override
	public void setEnabled(boolean enabled)
    {
        // Only the inputs use this method
    }

    @Override
	public void setClickCommand(IExecuteCommand command)
    {
        // Only the inputs use this method
    }


    // ILogicalViewAID interface methods
    public void setAID(String aid)
    {
        aidText = aid;
    }

    public String getAID()
    {
        return aidText;
    }


    // ILogicalViewObject interface method
    public void setSubType(String type)
    {
        // Only the inputs use this method
    }

    // Handle mouse event required by ViewObject
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
	public void mousePressed(MouseEvent e)
    {
    }

    @Override
	public void mouseClicked(MouseEvent e)
    {
    }

    @Override
	public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
}
