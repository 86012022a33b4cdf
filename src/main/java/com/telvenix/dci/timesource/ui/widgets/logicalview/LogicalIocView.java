/*
 * Shows one timing unit as a fixed 81x275 component: an image chosen by model name, an optional
 * overlay at (4,29), and a yellow border while the mouse is over it. The image comes from matching
 * a name against TS3000, TS3100, TS3500 and TS3600, ignoring case; setRemoved matches the AID and
 * updateConfig matches the name in the config message. Because removed starts true, updateConfig
 * does nothing until setRemoved(false) is called, and update draws nothing until one of them has
 * set iconImage.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class LogicalIocView extends ViewObject implements
		ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER {

	/**
	 * The constructor pins preferred, minimum and maximum size to these, so the layout keeps this
	 * size.
	 */
	public static final int BITMAP_WIDTH = 81;
	public static final int BITMAP_HEIGHT = 275;

	public static final int OVERLAY_X = 4;
	public static final int OVERLAY_Y = 29;
	
	public static final String IOC_TOP_ACTIVE_NAME = "logical_ioc_active_top01.png";
	public static final String IOC_TOP_INACTIVE_NAME = "logical_ioc_inactive_top01.png";
	public static final String IOC_TOP_REMOVED_NAME = "logical_ioc_removed_top01.png";
	public static final String IOC_BOTTOM_REMOVED_NAME = "logical_ioc_removed_bottom01.png";
	public static final String IOC_BOTTOM_ACTIVE_NAME = "logical_ioc_active_bottom01.png";
	public static final String IOC_BOTTOM_INACTIVE_NAME = "logical_ioc_inactive_bottom01.png";
	public static final String TIMESOURCE_ACTIVE = "logical_timesource_active.PNG";
	public static final String TIMESOURCE_3000 = "logical_timesource_3000.png";
	public static final String TIMESOURCE_3100 = "logical_timesource_3100.png";
	public static final String TIMESOURCE_3500 = "logical_timesource_3500.png";
	public static final String TIMESOURCE_3600 = "logical_timesource_3600.png";
	
	public static final String PADLOCK_RED_OPEN_NAME = "padlock_red_open_01.png";
	public static final String PADLOCK_GREY_CLOSED_NAME = "padlock_grey_closed_01.png";
	public static final String DISABLED_OV_SYMBOL_NAME = "disabled_ov_symbol_01.png";
	
	/**
	 * Indexes into iocNameArray and iocBitmapArray; the values must follow that array's order.
	 */
	public static final int TIMESOURCE_3000_ACTIVE = 0;
	public static final int TIMESOURCE_3100_ACTIVE = 1;
	public static final int TIMESOURCE_3500_ACTIVE = 2;
	public static final int TIMESOURCE_3600_ACTIVE = 3;
	
	/**
	 * Indexes into overlayNameArray and overlayBitmapArray, under the same order rule.
	 */
	public static final int PADLOCK_RED_OPEN = 0;
	public static final int PADLOCK_GREY_CLOSED = 1;
	public static final int DISABLED_OV_SYMBOL = 2;
	
	private static final String overlayNameArray[] = {	
			PADLOCK_RED_OPEN_NAME,
			PADLOCK_GREY_CLOSED_NAME,
			DISABLED_OV_SYMBOL_NAME};
	private static final String iocNameArray[] = {	
			TIMESOURCE_3000, 
			TIMESOURCE_3100,
			TIMESOURCE_3500,
			TIMESOURCE_3600};

	private Image iocBitmapArray[] = new Image[4];
	private Image overlayBitmapArray[] = new Image[3];
	private Image overlayImage = null;
	
	/**
	 * Values for the iocNumber constructor argument, kept in number.
	 */
	public static final int IOC1 = 1;
	public static final int IOC2 = 2;
	
	/**
	 * Model index into iocBitmapArray, -1 until a name has matched.
	 */
	private int status = -1;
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
	 * Starts true, so config messages are ignored until setRemoved(false).
	 */
	private boolean removed = true;
	private boolean oldRemoved = removed;
	private boolean enabled = false;
	/**
	 * While false, updateConfig clears the tooltip instead of building it.
	 */
	private boolean showTooltip = false;

	public LogicalIocView(String aid, int iocNumber) {
		addMouseListener(this);
		this.status = -1;
		number = iocNumber;
		aidText = aid;
		loadBitmaps(iocNameArray, "com.telvenix.dci.timesource.ui.widgets.logicalview.images.", iocBitmapArray);
		loadBitmaps(overlayNameArray, "com.telvenix.dci.timesource.ui.widgets.logicalview.images.", overlayBitmapArray);
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;
		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}
	
	@Override
	public void update(Graphics g) {
		// iconImage is inherited and stays null until a model name has matched.
		if (iconImage != null) {
			Graphics2D g2 = (Graphics2D)g;
			int posx = x - width / 2;
			int posy = y - height / 2;
			g2.drawImage(iconImage, 0, 0, this);
			if (overlayImage != null) {
				g2.drawImage(overlayImage, OVERLAY_X, OVERLAY_Y, this);
			}
			if (rollover) {
				g2.setColor(Color.YELLOW);
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				// The 2-pixel stroke is centred on the path, so the rectangle is inset by 1; for
				// width 81 it runs from x 1 to 80 and the stroke covers 0 to 81.
				g2.drawRect(strokeWidth / 2, strokeWidth / 2, width - strokeWidth, height - strokeWidth);
			}
		}
	}
	
	public void mouseEntered(MouseEvent event) {
		rollover = true;
		repaint();
	}

	public void mousePressed(MouseEvent event) {
	}
	
	public void mouseClicked(MouseEvent event) {
	}
	
	public void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger()) {
			// no popup menu
		}
	}

	public void mouseExited(MouseEvent event) {
		rollover = false;
		repaint();
	}

	/**
	 * Picks the model image from the message's name and then refreshes the tooltip and repaints.
	 */
	public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr) {
		
		if(!removed)
		{	
			boolean changed = false;
			String name = msgWrpr.getName();
			System.out.println("name in Logical View......."+name);
			// A name other than the four listed leaves status at its previous value.
			if(name.equalsIgnoreCase("TS3000"))
			{
				this.status = TIMESOURCE_3000_ACTIVE;
			}
			else if(name.equalsIgnoreCase("TS3100"))
			{
				this.status = TIMESOURCE_3100_ACTIVE;
			}
			else if(name.equalsIgnoreCase("TS3500"))
			{
				this.status = TIMESOURCE_3500_ACTIVE;
			}
			else if(name.equalsIgnoreCase("TS3600"))
			{
				this.status = TIMESOURCE_3600_ACTIVE;
			}
			iconImage = iocBitmapArray[status];
			// changed is always true here, so each message refreshes the tooltip and repaints.
			changed = true;
			if (changed) {
				if (showTooltip) {
					// The tooltip is built from the cached text fields, which start empty;
					// clockModeText is the one updated by handleOverlaySymbols.
					setToolTipText("<html><font size=\"2\"><u><b>" + aidText + "</u></b></font>"+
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
					"</table>"+
					"<html>");
				} else {
					setToolTipText(null);
				}
				repaint();
			}
		}
	}
	
	/**
	 * Chooses the overlay from the message's state and clock mode and returns whether it changed.
	 * A removed unit loses its overlay.
	 */
	private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr) {
		boolean changed = false;
		String tmpValue = msgWrpr.getClockMode();
		String tmpState = msgWrpr.getState();
		boolean stop = false;
		if( aidText.equals("IOC1") )
			stop = true;
		if (removed) {
			if (overlayImage != null) {
				overlayImage = null;
				changed = true;
			}
		} else {
			// In service ("INSRV"), the padlock is recomputed only when the clock mode text
			// changes: "LOCKED" or "FASTLOCK" gives the grey closed padlock, and any other value
			// gives the red open one.
			if(tmpState.equals("INSRV"))
			{
				if (!tmpValue.equals(clockModeText)) {
					clockModeText = tmpValue;
					if(!clockModeText.equals("LOCKED") && !clockModeText.equals("FASTLOCK"))
						overlay = PADLOCK_RED_OPEN;
					else
						overlay = PADLOCK_GREY_CLOSED;
					overlayImage = overlayBitmapArray[overlay];
					changed = true;
				}
			}else
			{
				// Any state other than "INSRV" selects the disabled symbol and reports a change on
				// every call.
				overlay = DISABLED_OV_SYMBOL;
				overlayImage = overlayBitmapArray[overlay];
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Picks the image from the AID rather than a message, so the unit can show before any config
	 * arrives; the overlay is left untouched.
	 */
	public void setRemoved(boolean removed) {
		System.out.println("@@@@@@@@@@@@@setRemoved@@@@@@@@@@@");
		this.removed = removed;
		
		if(this.aidText.equalsIgnoreCase("TS3000"))
		{
			this.status = TIMESOURCE_3000_ACTIVE;
		}
		else if(this.aidText.equalsIgnoreCase("TS3100"))
		{
			this.status = TIMESOURCE_3100_ACTIVE;
		}
		else if(this.aidText.equalsIgnoreCase("TS3500"))
		{
			this.status = TIMESOURCE_3500_ACTIVE;
		}
		else if(this.aidText.equalsIgnoreCase("TS3600"))
		{
			this.status = TIMESOURCE_3600_ACTIVE;
		}
		iconImage = iocBitmapArray[status];
		repaint();
	}

	/**
	 * Only stored; nothing in this class reads it.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setClickCommand(IExecuteCommand command) {
		// not used
	}

	/**
	 * Changes the name that setRemoved matches against the model names and the title shown in the
	 * tooltip.
	 */
	public void setAID(String aid) {
		aidText = aid;
	}

	public String getAID() {
		return aidText;
	}

	public void setSubType(String subType) {
		// not used
	}

}
