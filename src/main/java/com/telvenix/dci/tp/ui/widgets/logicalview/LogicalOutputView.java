/*
 * Draws one output port as a bitmap whose colour reflects its reported state and status, with the
 * port name, frame type, a hover border and an HTML tooltip of the status fields. updateConfig is
 * the only method that sets the bitmap, so nothing is drawn until it has run once. It also pushes
 * a changed active position to the connector view that the panel placed beside this output. Mouse
 * enter and exit toggle the rollover flag that update reads for the highlight.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

@SuppressWarnings("serial")
public class LogicalOutputView extends      ViewObject
							   implements   ILogicalViewObject,
							   				ILogicalViewAID,
											ITIMEPROVIDER
{
	public static final int BITMAP_WIDTH             = 162;
	public static final int BITMAP_HEIGHT            = 88;

	/**
	 * The order of these names must match the OUTPUT_* indices below, since loadBitmaps fills
	 * outputBitmapArray slot by slot from this array and updateConfig indexes it by those
	 * constants.
	 */
	public static final String OUTPUT_BLUE_NAME  = "logical_output_blue_01.png";
	public static final String OUTPUT_RED_NAME   = "logical_output_red_01.png";
	public static final String OUTPUT_GREY_NAME  = "logical_output_grey_01.png";
	public static final String OUTPUT_BLANK_NAME = "logical_output_blank_01.png";

	public static final int OUTPUT_BLUE    = 0;
	public static final int OUTPUT_RED     = 1;
	public static final int OUTPUT_GREY    = 2;
	public static final int OUTPUT_BLANK   = 3;

	private static final String[] outputNameArray =
		{
			OUTPUT_BLUE_NAME,
			OUTPUT_RED_NAME,
			OUTPUT_GREY_NAME,
			OUTPUT_BLANK_NAME
		};

	/**
	 * Sized to four so its length equals outputNameArray; loadBitmaps leaves every slot null if
	 * the lengths differ.
	 */
	private Image[] outputBitmapArray = new Image[4];

	// Points to bitmap for drawing
	private Image outputImage = null;

	// Output name position
	public static final int NAME_START_X  = 8;
	public static final int NAME_START_Y  = 12;

	// Frame type position
	public static final int FRAMETYPE_START_X  = 70;
	public static final int FRAMETYPE_START_Y  = 35;

	// AID text
	private String aidText;

	// Name text
    private String nameText;

    // Rollover event
    private boolean rollover = false;

    private static Font nameFont   = new Font("Arial",Font.PLAIN,12);
    private static Font frameFont  = new Font("Arial",Font.PLAIN,10);

    private LogicalConnectorView iocConnectorView = null;

    /**
     * Starts at -1, so a first updateConfig with a non-negative active position counts as a change
     * and is forwarded to the connector.
     */
    private int activeIoc = -1;
    private int  thisPosition = -1;  // range 0 to 3 correspond to OUTPUTS A to D

    private int output = -1;

    /**
     * All five stay null until the first updateConfig; because equals against null is false, that
     * first call always marks a change when the message fields are non-null.
     */
    private String state     = null;
    private String status    = null;
    private String freeFlt   = null;
    private String holdFlt   = null;
    private String frameType = null;

    //
    // Constructor
    //
	public LogicalOutputView(String name,int position,LogicalConnectorView iocConnectorView)
	{
		// For name "A" the AID becomes "OUTA" and the displayed name "OUT A".
		aidText  = "OUT" + name;
		nameText = "OUT " + name;
		thisPosition = position;
		this.iocConnectorView = iocConnectorView;

		// Registering itself as its own listener is what lets mouseEntered and mouseExited drive
		// the rollover border.
		this.addMouseListener(this);

		// Load bitmaps
        loadBitmaps(outputNameArray, IMAGE_PATH, outputBitmapArray);

		// Set height and width
        height = BITMAP_HEIGHT;
        width  = BITMAP_WIDTH;

		Dimension d = new Dimension(width, height);

		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);

		x = 0;
		y = 0;
	}

	@Override
	public void paint(Graphics g) {
        super.paint(g);
    }

	@Override
	public void update(Graphics g)
	{
		// outputImage is only set in updateConfig, so before the first configuration message the
		// component paints nothing of its own.
		if(outputImage != null)
		{
			Graphics2D g2 = (Graphics2D) g;

			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

		    int posx = x - width / 2;
		    int posy = y - height / 2;

		    g2.drawImage(outputImage, 0, 0, this);

		    g2.setFont(nameFont);
		    getFontMetrics(nameFont);

		    g2.drawString(nameText,NAME_START_X, NAME_START_Y);

		    if(frameType != null)
		    {
		        g2.setFont(frameFont);
		        g2.drawString(frameType, FRAMETYPE_START_X, FRAMETYPE_START_Y);
		    }

		    // Highlight border while the mouse is over the output
		    if(rollover == true)
		    {
		        g2.setColor(Color.YELLOW);
  	            int strokeWidth = 2;
                g2.setStroke(new BasicStroke(strokeWidth));
                // With a stroke of 2 the rectangle is inset by 1 and shrunk by 2, giving (1,1) and
                // 160 by 86 for the 162 by 88 bitmap, so the whole line falls inside the
                // component.
                g2.drawRect(strokeWidth/2,strokeWidth/2,width-strokeWidth,height-strokeWidth);
		    }
		}
	}



    public void updateConfig(int activeIoc, ILogicalViewConfigMsgWrapper msgWrpr)
    {
        boolean changed = false;

        // Get the new status fields from the message
        String tmpState     = msgWrpr.getOutputState();
        String tmpStatus    = msgWrpr.getOutputStatus();
        String tmpFreeFlt   = msgWrpr.getFreeFault();
        String tmpHoldFlt   = msgWrpr.getHoldFault();
        String tmpFrameType = msgWrpr.getOutputFrameType();

        // If any of the fields have changed
        if(!tmpState.equals(state))
        {
            state = tmpState;
            changed = true;
        }

        if(!tmpStatus.equals(status))
        {
            status = tmpStatus;
            changed = true;
        }

        if(!tmpFreeFlt.equals(freeFlt))
        {
            freeFlt = tmpFreeFlt;
            changed = true;
        }

        if(!tmpHoldFlt.equals(holdFlt))
        {
            holdFlt = tmpHoldFlt;
            changed = true;
        }

        if(!tmpFrameType.equals(frameType))
        {
            frameType = tmpFrameType;
            changed = true;
        }

        // A change of active position is forwarded to the connector view here, before the bitmap
        // is picked.
        if(this.activeIoc != activeIoc)
        {
             this.activeIoc = activeIoc;
             iocConnectorView.setActivePosition(activeIoc);
             changed = true;
        }

        if(changed == true)
        {
            // Set the correct bitmap according to status
            if(state.equals("ENABLE"))
            {
                if(status.equals("OK"))
                {
                    output = OUTPUT_BLUE;
                }
                else if(status.equals("ALM"))
                {
                    output = OUTPUT_RED;
                }
                else
                {
                    output = OUTPUT_GREY;
                }
            }
            else
            {
                output = OUTPUT_GREY;
            }

            outputImage = outputBitmapArray[output];

            // An empty status is shown as UNKNOWN in the tooltip only; the stored status and the
            // bitmap choice still use the empty string.
            String displayStatus = status;
            if(displayStatus.equals(""))
            {
                displayStatus = "UNKNOWN";
            }

            // The tooltip holds the name followed by a table of state, status, frame type and the
            // two fault values; Swing renders tooltip text starting with <html> as HTML.
            String strbuf =

                "<html><font size=\"2\"><u><b>" + nameText + "</u></b></font>" +
                "<table border=\"0\" style=\"font-family: Arial; font-size: 10pt\""  +
                "  cellspacing=\"0\" cellpadding=\"0\">" +
                "  <tr>" +
                "    <td>State:&nbsp;</td>" +
                "    <td>" + state + "</td>" +
                "  </tr>" +
                "  <tr>" +
                "    <td>Status:&nbsp;</td>" +
                "    <td>" + displayStatus + "</td>" +
                "  </tr>" +
                "  <tr>" +
                "    <td>Frame Type:&nbsp;</td>" +
                "    <td>" + frameType + "</td>" +
                "  </tr>" +
                "  <tr>" +
                "    <td>Freerun Fault:&nbsp;</td>" +
                "    <td>" + freeFlt + "</td>" +
                "  </tr>" +
                "  <tr>" +
                "    <td>Holdover Fault:&nbsp;</td>" +
                "    <td>" + holdFlt + "</td>" +
                "  </tr>" +
                "</table>" +
                "<html>";

            setToolTipText(strbuf);


        // Repaint happens only when at least one field or the active position changed.
        repaint();
        }
    }


    //
    // General methods from ILogicalViewObject interface
    //
	@Override
	public void setRemoved(boolean removed) {
    }


	@Override
	public void setEnabled(boolean enabled) {
    }

	@Override
	public void setClickCommand(IExecuteCommand command) {

		// This is a terminator so do nothing
	}

	// ILogicalViewAID interface methods
	@Override
	public void setAID(String aid)
	{
	    aidText = aid;
	}

	@Override
	public String getAID()
	{
	    return aidText;
	}


    //
    // ILogicalViewObject interface method
    //
	@Override
	public void setSubType(String type)
	{
	    // Only the inputs use this method
	}


	//
    // Handle mouse event required by ViewObject
	//
	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		// Set before repainting so update draws the yellow border on the next paint.
		rollover = true;
		repaint();
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// Clearing the flag and repainting removes the border once the pointer leaves.
		rollover = false;
		repaint();
	}
}
