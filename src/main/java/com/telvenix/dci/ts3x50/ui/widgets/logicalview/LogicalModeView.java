/*
 * Paints a white, drop-shadowed box listing the system mode and the input selection mode, sized to
 * its text. updateConfig copies both values from each message and repaints only when one differs
 * from the stored copy. update measures text with the Graphics font and lays out up to two title
 * and value lines. The view takes no mouse input, and setAID is the only interface setter here
 * that stores anything.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class LogicalModeView extends ViewObject
		implements ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER {

	// ----------------------------------------------------------------------
	//  Placement of housings within background
	// ----------------------------------------------------------------------
	public static final int WIDTH = 243;
	public static final int HEIGHT = 220;
	public static final int MODE_HEIGHT = 85;
	public static final int MODE_ORIGIN_X = 60;
	public static final int MODE_ORIGIN_Y = 64;
	public static final int MODE_TEXT_ORIGIN_X = 63;
	public static final int MODE_TEXT_ORIGIN_Y = 67;
	
	/**
	 * Offset of the grey drop shadow behind the box.
	 */
	public static final int DS_OVERLAP_X = 5;
	public static final int DS_OVERLAP_Y = 7;
	
	/**
	 * Titles drawn before each value; REF_TITLE's width alone sets the column where both values
	 * start.
	 */
	public static final String SYNC_TITLE = "System Mode:";
	public static final String REF_TITLE = "Input Selection Mode:";

	String aidText = "SYS";
	String syncMode = "";
	String refMode = "";
	
	int height = 0;
	int width = 0;
	
	int x = 0;
	int y = 0;
	
	int lineHeight = 0;
	
	Font f = null;
	
	// ----------------------------------------------------------------------
	//  LogicalModeView
	// ----------------------------------------------------------------------
	public LogicalModeView() {
		
		setBackground(Color.WHITE);
		
		// Create font
		f = new Font("Arial", Font.PLAIN, 11);
		// The component font is set here; update measures and draws with the font of the Graphics
		// it receives.
		setFont(f);
		
		// Set fixed dimensions
		height = HEIGHT;
		width = WIDTH;
		// All three sizes are fixed to 243x220 so that layout managers that honour them keep the
		// view at this size.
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
			
		Graphics2D g2 = (Graphics2D) g;
		FontMetrics fm = g2.getFontMetrics();
		
		// The value column is the REF_TITLE width plus 10 px, and the box width adds the refMode
		// width and another 10 px. For example, if REF_TITLE measures 110 px and refMode 40 px,
		// values start at x 63 + 120 = 183 and the box is 170 px wide.
		int textWidth = fm.stringWidth(REF_TITLE);
		textWidth += 10;
		int valueXPos = textWidth;
		textWidth += fm.stringWidth(refMode);
		
		// Get pixel height of line
		int lineHeight = fm.getAscent();
		
		// Add 5 pixel border
		int boxWidth = textWidth + 10;
		
		// Draw drop shadow
		Color dropShadowColour = new Color(0x99, 0x99, 0x99);
		g2.setColor(dropShadowColour);
		// The shadow is drawn first, shifted 5 px right and 7 px down, so the white box painted
		// next hides all of it except the right and bottom edges.
		g2.fillRect(MODE_ORIGIN_X + DS_OVERLAP_X, 
                	MODE_ORIGIN_Y + DS_OVERLAP_Y, 
                	boxWidth, 
                	MODE_HEIGHT);
		// Draw white-filled, black-outlined box
		g2.setColor(Color.WHITE);
		g2.fillRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, boxWidth, MODE_HEIGHT);
		g2.setColor(Color.BLACK);
		g2.drawRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, boxWidth, MODE_HEIGHT);
		
		// Row counter: the sync line uses row 1, and the ref line uses row 2, or row 1 when
		// syncMode is empty. With an ascent of 11, the baselines fall at y 78 and y 89.
		int i = 1;
		
		// Draw the Sync mode and value
		if (!syncMode.equals("")) {
			g2.drawString(SYNC_TITLE, MODE_TEXT_ORIGIN_X, 
					MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			g2.drawString(syncMode, MODE_TEXT_ORIGIN_X + valueXPos, 
					MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			i++;
		}
			
		// Draw the Ref mode and value
		if (!refMode.equals("")) {
			g2.drawString(REF_TITLE, MODE_TEXT_ORIGIN_X, 
					MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			g2.drawString(refMode, MODE_TEXT_ORIGIN_X + valueXPos, 
					MODE_TEXT_ORIGIN_Y + (i * lineHeight));
		}
	}
	
	// ----------------------------------------------------------------------
	//  updateConfig
	// ----------------------------------------------------------------------
	public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr) {
		
		boolean changed = false;
		
		// Only changed values are stored, and a repaint is requested only if either value changed.
		if (!syncMode.equals(msgWrpr.getSyncMode())) {
			syncMode = msgWrpr.getSyncMode();
			changed = true;
		}
		
		if (!refMode.equals(msgWrpr.getRefMode())) {
			refMode = msgWrpr.getRefMode();
			changed = true;
		}
		
		if (changed) {
			repaint();
		}
	}
	
	
	// ----------------------------------------------------------------------
	//  mouseEntered
	// ----------------------------------------------------------------------
	public void mouseEntered(MouseEvent e) {
	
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
	}

	// ----------------------------------------------------------------------
	//  Methods to satisfy interfaces implemented by this class
	// ----------------------------------------------------------------------
	public void setRemoved(boolean removed) { }
	public void setEnabled(boolean enabled) { }
	public void setClickCommand(IExecuteCommand cmd) { }
	public void setAID(String aid) { aidText = aid; }
	public void setSubType(String subType) { }
	
	public String getAID() { return aidText; }
}
