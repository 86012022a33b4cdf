/*
 * Draws one IOC time source tile as a fixed 81x275 image, with an optional status overlay and a
 * yellow frame while the mouse is over it. The removed flag starts true, so updateConfig does
 * nothing until setRemoved(false) has been called. setRemoved picks the model image from the AID
 * text, while updateConfig picks it from the message name and rebuilds the HTML tooltip. Both map
 * TS3050 or TS3550 to an index in iocBitmapArray, store it in status and set iconImage, which
 * update then paints with overlayImage on top. Mouse enter and exit flip the rollover flag and
 * repaint.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class LogicalIocView extends ViewObject
		implements ILogicalViewObject, ILogicalViewAID, ITS3X50 {

	// ----------------------------------------------------------------------
	//  Placment of overlay within IOC background
	// ----------------------------------------------------------------------
	public static final int BITMAP_WIDTH = 81;
	public static final int BITMAP_HEIGHT = 275;

	/**
	 * Pixel offset from the tile's top-left corner at which update draws overlayImage.
	 */
	public static final int OVERLAY_X = 4;
	public static final int OVERLAY_Y = 29;
	// ----------------------------------------------------------------------
	//  Location within parents namesArray[] of bitmaps for each state
	// ----------------------------------------------------------------------
	public static final String IOC_TOP_ACTIVE_NAME = "logical_ioc_active_top01.png";
	public static final String IOC_TOP_INACTIVE_NAME = "logical_ioc_inactive_top01.png";
	public static final String IOC_TOP_REMOVED_NAME = "logical_ioc_removed_top01.png";
	public static final String IOC_BOTTOM_REMOVED_NAME = "logical_ioc_removed_bottom01.png";
	public static final String IOC_BOTTOM_ACTIVE_NAME = "logical_ioc_active_bottom01.png";
	public static final String IOC_BOTTOM_INACTIVE_NAME = "logical_ioc_inactive_bottom01.png";
	
	public static final String TIMESOURCE_ACTIVE = "logical_timesource_active.PNG";
	public static final String TIMESOURCE_3050 = "logical_ts3x5x_3050.PNG";
	public static final String TIMESOURCE_3550 = "logical_ts3x5x_3550.PNG";
	
	public static final String PADLOCK_RED_OPEN_NAME = "padlock_red_open_01.png";
	public static final String PADLOCK_GREY_CLOSED_NAME = "padlock_grey_closed_01.png";
	public static final String DISABLED_OV_SYMBOL_NAME = "disabled_ov_symbol_01.png";
	
	// Used to access bitmapArray
	public static final int TIMESOURCE_3050_ACTIVE = 0;
	public static final int TIMESOURCE_3550_ACTIVE = 1;
	
	/**
	 * Indices into overlayBitmapArray; each must equal the position of its file name in
	 * overlayNameArray, or the wrong symbol is shown.
	 */
	public static final int PADLOCK_RED_OPEN = 0;
	public static final int PADLOCK_GREY_CLOSED = 1;
	public static final int DISABLED_OV_SYMBOL = 2;
	// ----------------------------------------------------------------------
	//  Array of background names
	// ----------------------------------------------------------------------
	private static final String[] overlayNameArray = {
		PADLOCK_RED_OPEN_NAME,
		PADLOCK_GREY_CLOSED_NAME,
		DISABLED_OV_SYMBOL_NAME,
	};
	/**
	 * Order must match TIMESOURCE_3050_ACTIVE (0) and TIMESOURCE_3550_ACTIVE (1), which pick
	 * images from iocBitmapArray by position.
	 */
	private static final String[] iocNameArray = {
		TIMESOURCE_3050,
		TIMESOURCE_3550,
	};

	// ----------------------------------------------------------------------
	//  Bitmap variables
	// ----------------------------------------------------------------------
	private Image[] iocBitmapArray = new Image[2];
	/**
	 * overlayImage holds whichever slot of this array is chosen for drawing, or null when no
	 * overlay is shown.
	 */
	private Image[] overlayBitmapArray = new Image[3];
	private Image overlayImage = null;

	// ----------------------------------------------------------------------
	//  IOC identifiers
	// ----------------------------------------------------------------------
	public static final int IOC1 = 1;
	public static final int IOC2 = 2;
	
	// ----------------------------------------------------------------------
	//  IOC state variables
	// ----------------------------------------------------------------------
	private int status = -1;
	/**
	 * Index of the chosen overlay symbol, or -1 until one is picked; status, above, likewise stays
	 * -1 until a model name matches, and -1 is never used as an index.
	 */
	private int overlay = -1;
	private boolean rollover = false;
	private int number = 0;
	private int clicks = 0;
	private String aidText = "";
	private String stateText = "";
	private String modeText = "";
	private String commText = "";
	private String clockModeText = "";
	private String alarmText = "";
	
	private boolean first = true;
	
	/**
	 * Starts true, so incoming config messages are ignored until setRemoved(false) is called.
	 */
	private boolean removed = true;
	private boolean oldRemoved = removed;
	private boolean enabled = false;
	private boolean showTooltip = false;

	// ----------------------------------------------------------------------
	//  LogicalIocView
	// ----------------------------------------------------------------------
	public LogicalIocView(String aid, int iocNumber) {
		
		// The view is its own mouse listener; only enter and exit change anything, by toggling the
		// rollover frame.
		addMouseListener(this);
		status = -1;
		
		number = iocNumber;
		aidText = aid;
		// Both name arrays are loaded from the same image package into arrays sized to match them
		// (2 and 3 slots).
		loadBitmaps(iocNameArray, 
					"com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.",
					iocBitmapArray);
		
		loadBitmaps(overlayNameArray, 
					"com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.",
					overlayBitmapArray);
		
		// Set fixed dimensions
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;
		// Setting all three sizes to 81x275 keeps layout managers that honour them from resizing
		// the tile, so the overlay offset stays aligned with the background image.
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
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
	
		// Nothing is drawn until setRemoved or updateConfig has picked a model image.
		if (iconImage != null) {
			Graphics2D g2 = (Graphics2D) g;
			
			int posx = x - width / 2;
			int posy = y - height / 2;
			
			g2.drawImage(iconImage, 0, 0, this);
			if (overlayImage != null) {
				// The overlay is drawn after the tile so it sits on top, at offset (4, 29).
				g2.drawImage(overlayImage, OVERLAY_X, OVERLAY_Y, this);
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
	//  mouseEntered
	// ----------------------------------------------------------------------
	public void mouseEntered(MouseEvent e) {
		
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
		
		e.isPopupTrigger();
	}

	// ----------------------------------------------------------------------
	//  mouseExited
	// ----------------------------------------------------------------------
	public void mouseExited(MouseEvent e) {
		
		rollover = false;
		repaint();
	}

	// ----------------------------------------------------------------------
	//  updateConfig
	// ----------------------------------------------------------------------
	public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr) {
		
		// Do not update if removed
		if (!removed) {
			boolean changed = false;
			
			String name = msgWrpr.getName();
			
			// Names are matched case-insensitively; any other name leaves status, and so the
			// image, as it was.
			if (name.equalsIgnoreCase("TS3050")) {
	    		status = TIMESOURCE_3050_ACTIVE;
	    	}
	    	else if (name.equalsIgnoreCase("TS3550")) {
	    		status = TIMESOURCE_3550_ACTIVE;
	    	}
			if (status >= 0) iconImage = iocBitmapArray[status];
			// Because changed is set here unconditionally, every call made while not removed
			// rebuilds the tooltip and repaints.
			changed = true;
			
			if (changed) {
				if (showTooltip) {
					// The tooltip is HTML: the AID in bold and underlined, then a two-column table
					// of state, mode, comm, clock mode and alarm text.
					setToolTipText("<html>" +
							"<font size=\"2\"><u><b>" + aidText + "</u></b></font>" +
							"<table border=\"0\" style=\"font-family: Arial; font-size: 10pt\"" +
							"  cellspacing=\"0\" cellpadding=\"0\">" +
							"  <tr>" +
							"    <td>State:&nbsp;</td>" +
							"    <td>" + stateText + "</td>" +
							"  </tr>" +
							"  <tr>" +
							"    <td>Mode:&nbsp;</td>" +
							"    <td>" + modeText + "</td>" +
							"  </tr>" +
							"  <tr>" +
							"    <td>Comm:&nbsp;</td>" +
							"    <td>" + commText + "</td>" +
							"  </tr>" +
							"  <tr>" +
							"    <td>Clock Mode:&nbsp;</td>" +
							"    <td>" + clockModeText + "</td>" +
							"  </tr>" +
							"  <tr>" +
							"    <td>Alarm State:&nbsp;</td>" +
							"    <td>" + alarmText + "</td>" +
							"  </tr>" +
							"</table>" +
							"<html>");
				} else {
					// Passing null removes any tooltip from the component.
					setToolTipText(null);
				}
			
				repaint();
			}
		}
	}

	// ----------------------------------------------------------------------
	//  handleOverlaySymbols
	// ----------------------------------------------------------------------
	private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr) {
			
		// Chooses the overlay symbol from the message and returns whether overlayImage was
		// changed, so a caller can decide whether to repaint.
		boolean changed = false;
		
		// Check clock mode value of aid that is reporting information
		String tmpValue = msgWrpr.getClockMode();
		String tmpState = msgWrpr.getState();
		boolean stop = false;
		
		if (aidText.equals("IOC1")) stop = true;
		
		// A removed unit shows no overlay; a change is reported only if one was showing.
		if (removed) {
			if (overlayImage != null) {
				overlayImage = null;
				changed = true;
			}
		} else if (tmpState.equals("INSRV")) {
			// In service, work is done only when the clock mode differs from the stored one, so
			// repeated identical messages report no change. LOCKED or FASTLOCK selects the grey
			// closed padlock; any other value selects the red open one.
			if (!tmpValue.equals(clockModeText)) {
				
				clockModeText = tmpValue;
				
				if (clockModeText.equals("LOCKED") ||
					clockModeText.equals("FASTLOCK")) {
					overlay = PADLOCK_GREY_CLOSED;										
				}
				else {
					overlay = PADLOCK_RED_OPEN;
				}
			
				overlayImage = overlayBitmapArray[overlay];
				changed = true;
			}
		} else {
			// Any state other than INSRV shows the disabled symbol and reports a change on every
			// call.
			overlay = DISABLED_OV_SYMBOL;
			overlayImage = overlayBitmapArray[overlay];
			changed = true;
		}
		
		return changed;
	}
	
	// ----------------------------------------------------------------------
	//  setRemoved
	// ----------------------------------------------------------------------
	public void setRemoved(boolean removed) {
		// Unlike updateConfig, the model is taken from the AID text, matched case-insensitively;
		// other AIDs leave status and iconImage unchanged. A repaint is requested whatever the
		// outcome.
		this.removed = removed;
		
		if (aidText.equalsIgnoreCase("TS3050")) {
    		status = TIMESOURCE_3050_ACTIVE;
    	}
    	else if (aidText.equalsIgnoreCase("TS3550")) {
    		status = TIMESOURCE_3550_ACTIVE;
    	}
    	
		if (status >= 0) iconImage = iocBitmapArray[status];
		
		repaint();
	}

	// ----------------------------------------------------------------------
	//  Methods to satisfy interfaces implemented by this class
	// ----------------------------------------------------------------------
	public void setEnabled(boolean enabled) {
		
		this.enabled = enabled;
	}
	public void setClickCommand(IExecuteCommand cmd){}
	/**
	 * Changes the AID shown in the tooltip and the text that setRemoved matches against.
	 */
	public void setAID(String aid) { aidText = aid; }
	public void setSubType(String subType) { }
	
	public String getAID() { return aidText; }
}
