/*
 * Draws one 162x60 output port tile showing its name, optional frame type text and a yellow frame
 * on rollover. updateConfig chooses the tile image from the message AID and the OPT output count,
 * and stores that count, which update also uses to place the name. Nothing is drawn until
 * updateConfig has set outputImage. Mouse enter and exit only toggle the rollover frame.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

public class LogicalOutputView extends ViewObject 
							   implements ILogicalViewObject, 
							   			  ILogicalViewAID, 
							   			  ITIMEPROVIDER {

	GeneralPath shape;
	// ----------------------------------------------------------------------
	//  Placment of housings within background
	// ----------------------------------------------------------------------
	public static final int BITMAP_WIDTH = 162;
	public static final int BITMAP_HEIGHT = 60;


	// ----------------------------------------------------------------------
	//  Location within parents namesArray[] of bitmaps for each state
	// ----------------------------------------------------------------------
	public static final String OUTPUT_BLUE_NAME = "logical_output_blue_01.png";
	public static final String OUTPUT_RED_NAME = "logical_output_red_01.png";
	public static final String OUTPUT_GREY_NAME = "logical_output_grey_01.png";
	public static final String OUTPUT_BLANK_NAME = "logical_output_blank_01.png";
	public static final String OUTPUT_PORT_BLUE_NAME = "logical_output_port_blue_01.png";
	public static final String OPT1_OUTPUT_PORT_BLUE_NAME = "opt1_logical_output_port_blue_01.PNG";
	public static final String OPT2_OUTPUT_PORT_BLUE_NAME = "opt1_logical_output_port_blue_01.PNG";
	public static final String OPT8_OUTPUT_PORT_BLUE_NAME = "opt8_logical_output_port_blue_01.PNG";

	// Used to access bitmapArray
	public static final int OUTPUT_BLUE = 0;
	/**
	 * Each index equals the position of its file name in outputNameArray; slot 0 holds
	 * OUTPUT_PORT_BLUE_NAME, since OUTPUT_BLUE_NAME is not in the array.
	 */
	public static final int OPT1_OUTPUT_BLUE = 1;
	public static final int OPT2_OUTPUT_BLUE = 2;
	public static final int OPT8_OUTPUT_BLUE = 3;
	public static final int OUTPUT_RED = 4;
	public static final int OUTPUT_GREY = 5;
	public static final int OUTPUT_BLANK = 6;
	/**
	 * Set by updateConfig; above 2, OPT ports switch to their own images and OPT names other than
	 * OPT-1 are drawn lower.
	 */
	private int noOfOPTAids = 0; // number of OPT output aids reported
	// ----------------------------------------------------------------------
	//  Array of background names
	// ----------------------------------------------------------------------
	  private static final String[] outputNameArray = {
		OUTPUT_PORT_BLUE_NAME,
		OPT1_OUTPUT_PORT_BLUE_NAME,
		OPT2_OUTPUT_PORT_BLUE_NAME,
		OPT8_OUTPUT_PORT_BLUE_NAME,
		OUTPUT_RED_NAME,
		OUTPUT_GREY_NAME,
		OUTPUT_BLANK_NAME
	}; 

	// ----------------------------------------------------------------------
	//  Bitmap variables
	// ----------------------------------------------------------------------
	private Image[] outputBitmapArray = new Image[7];
	/**
	 * outputImage is the slot chosen by updateConfig; while it is null, update draws nothing.
	 */
	private Image outputImage = null;

	// ----------------------------------------------------------------------
	//  Output identifying text
	// ----------------------------------------------------------------------
	public static final int NAME_START_X = 8;
	/**
	 * The name baseline is y 12, or y 50 for OPT ports other than OPT-1 when more than two OPT
	 * outputs exist; frame type text starts at (70, 35).
	 */
	public static final int NAME_START_Y = 12;
	public static final int NAMEOPT_START_Y = 50;
	public static final int FRAMETYPE_START_X = 70;
	public static final int FRAMETYPE_START_Y = 35;
	
	private String aidText;
	private String nameText;

	// ----------------------------------------------------------------------
	//  Output state variables
	// ----------------------------------------------------------------------
	private boolean rollover = false;

	// ----------------------------------------------------------------------
	//  Output fonts
	// ----------------------------------------------------------------------
	private static Font nameFont = new Font("Arial", Font.PLAIN, 12);
	/**
	 * Fonts are static, so every output view shares them.
	 */
	private static Font frameFont = new Font("Arial", Font.PLAIN, 10);

	/**
	 * Connector view and column position come from the panel that creates this view.
	 */
	private LogicalConnectorView iocConnectorView = null;
	private int activeIoc = -1;
	private int thisPosition = -1;
	private int output = -1;
	private String state = null;
	private String status = null;
	private String freeFlt = null;
	private String holdFlt = null;
	private String frameType = null;
	
	// ----------------------------------------------------------------------
	//  LogicalOutputView
	// ----------------------------------------------------------------------
	public LogicalOutputView(String name, int position, 
								 LogicalConnectorView iocConnectorView) {

		// aidText and nameText start out equal; setAID changes only aidText, so the drawn name
		// stays the one passed here.
		aidText = name;
		nameText = name;	
		thisPosition = position;
		this.iocConnectorView = iocConnectorView;
		
		addMouseListener(this);

		loadBitmaps(outputNameArray, "com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.", outputBitmapArray);
		
		// Set fixed dimensions
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);

		x = 0;
		y = 0;
	}

    // ----------------------------------------------------------------------
	//  paint
	// ----------------------------------------------------------------------
	public void paint(Graphics g) {
		
		super.paint(g);
	}
	
	// ----------------------------------------------------------------------
	//  update
	// ----------------------------------------------------------------------
	public void update(Graphics g) {
	
		if (outputImage != null) {
			Graphics2D g2 = (Graphics2D)g;
			
			// Text antialiasing is turned off for the name and frame type text.
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			
			int posx = x - width / 2;
			int posy = y - height / 2;
			
			g2.drawImage(outputImage, 0, 0, this);
			g2.setFont(nameFont);
			getFontMetrics(nameFont);
			
			// OPT ports other than OPT-1 have their name drawn lower when more than two exist
			if ((noOfOPTAids > 2  && nameText.startsWith("OPT-")) && (!(nameText.equalsIgnoreCase("OPT-1")))) {
				// For example, with NO_OF_AID 8 the view named OPT-8 draws its name at y 50, while
				// OPT-1 keeps y 12.
				g2.drawString(nameText, NAME_START_X, NAMEOPT_START_Y);
			}
			else {
				g2.drawString(nameText, NAME_START_X, NAME_START_Y);
			}
			// Frame type text is drawn in the smaller font only when frameType is set.
			if (frameType != null) {
				g2.setFont(frameFont);
				g2.drawString(frameType, FRAMETYPE_START_X, FRAMETYPE_START_Y);
			}
			if (rollover) {
				g2.setColor(Color.YELLOW);
				// Make the line 2 pixels wide
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				// Draw rectangle 1 pixel inside to allow for the line width
				g2.drawRect(strokeWidth / 2,
							strokeWidth / 2,																							
							width - strokeWidth,																							
							height - strokeWidth);
			}
		}
	}
		
	// ----------------------------------------------------------------------
	//  updateConfig
	// ----------------------------------------------------------------------
	public void updateConfig(int activeIoc, ILogicalViewConfigMsgWrapper msgWrpr) {
		
		boolean changed = false;
				
		// The image is chosen from the AID in the message, not from this view's aidText.
		String aaid = msgWrpr.getAid();
		msgWrpr.getPartNum();
		
		output = OUTPUT_BLUE;
		String outAid = msgWrpr.getString("NO_OF_AID");
		// parseInt throws NumberFormatException if NO_OF_AID is not a decimal integer, and in that
		// case the image is left unchanged.
		noOfOPTAids = Integer.parseInt(outAid);
	
		// The default is slot 0. With more than two OPT outputs, OPT-1 (in any case) gets slot 1
		// and any other AID starting with OPT- gets slot 3; with two or fewer, every port keeps
		// slot 0. For example, a count of 8 with AID OPT-8 gives slot 3.
		if (noOfOPTAids > 2) {
			if (aaid.equalsIgnoreCase("OPT-1")) {
				output = OPT1_OUTPUT_BLUE;
			} 
			else if (aaid.startsWith("OPT-")) {
				output = OPT8_OUTPUT_BLUE;
			}
		}
	
		outputImage = outputBitmapArray[output];

		// A repaint is requested on every call, whether or not the image changed.
		repaint();
	}
	
	// ----------------------------------------------------------------------
	//  mouseEntered
	// ----------------------------------------------------------------------
	public void mouseEntered(MouseEvent e) {
		
		// The rollover frame is shown until mouseExited clears the flag.
		rollover = true;
		repaint();
	}

	// ----------------------------------------------------------------------
	//  mousePressed
	// ----------------------------------------------------------------------
	public void mousePressed(MouseEvent e) {
	}

	// ----------------------------------------------------------------------
	//  mouseClicked
	// ----------------------------------------------------------------------
	public void mouseClicked(MouseEvent e) {
	}

	// ----------------------------------------------------------------------
	//  mouseReleased
	// ----------------------------------------------------------------------
	public void mouseReleased(MouseEvent e) {
	}

	// ----------------------------------------------------------------------
	//  mouseExited
	// ----------------------------------------------------------------------
	public void mouseExited(MouseEvent e) {
		
		rollover = false;
		repaint();
	}

	// ----------------------------------------------------------------------
	//  Methods to satisfy interfaces implemented by this class
	// ----------------------------------------------------------------------
	public void setRemoved(boolean removed) { }
	public void setEnabled(boolean enabled) { }
	public void setClickCommand(IExecuteCommand cmd){}
	public void setAID(String aid) { aidText = aid; }
	public void setSubType(String subType) { }
	
	public String getAID() { return aidText; }
}
