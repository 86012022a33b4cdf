/*
 * Draws one IO controller as a fixed 81x220 tile. The body image depends on the slot (IOC1 uses
 * the top images, any other number the bottom ones) and on the mode, with a padlock or disabled
 * overlay on top and a yellow border on rollover. The view starts out removed: setRemoved switches
 * between the removed image and a live state, and updateConfig acts only while not removed.
 * updateConfig first lets handleOverlaySymbols pick the overlay from state and clock mode. It then
 * compares state, comm, clock mode, alarm and mode with cached text, and on any change rebuilds
 * the tooltip and repaints.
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
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class LogicalIocView extends ViewObject implements ILogicalViewObject, ILogicalViewAID, ITIMEPROVIDER {

	/**
	 * Size of the tile; OVERLAY_X and OVERLAY_Y place the overlay image on top of the body image.
	 */
	public static final int BITMAP_WIDTH                = 81;
	public static final int BITMAP_HEIGHT               = 220;
	public static final int OVERLAY_X                   = 4;
	public static final int OVERLAY_Y                   = 29;
	public static final String IOC_TOP_ACTIVE_NAME      = "logical_ioc_active_top01.png";
	public static final String IOC_TOP_INACTIVE_NAME    = "logical_ioc_inactive_top01.png";
	public static final String IOC_TOP_REMOVED_NAME     = "logical_ioc_removed_top01.png";
	public static final String IOC_BOTTOM_REMOVED_NAME  = "logical_ioc_removed_bottom01.png";
	public static final String IOC_BOTTOM_ACTIVE_NAME   = "logical_ioc_active_bottom01.png";
	public static final String IOC_BOTTOM_INACTIVE_NAME = "logical_ioc_inactive_bottom01.png";
	public static final String PADLOCK_RED_OPEN_NAME    = "padlock_red_open_01.png";
	public static final String PADLOCK_GREY_CLOSED_NAME = "padlock_grey_closed_01.png";
	public static final String DISABLED_OV_SYMBOL_NAME  = "disabled_ov_symbol_01.png";
	
	/**
	 * Indexes into iocBitmapArray in the order of iocNameArray. The TOP entries serve IOC1 and the
	 * BOTTOM entries serve the other controller.
	 */
	public static final int IOC_TOP_ACTIVE = 0;
	public static final int IOC_TOP_INACTIVE = 1;
	public static final int IOC_TOP_REMOVED = 2;
	public static final int IOC_BOTTOM_REMOVED = 3;
	public static final int IOC_BOTTOM_ACTIVE = 4;
	public static final int IOC_BOTTOM_INACTIVE = 5;
	
	/**
	 * Indexes into overlayBitmapArray in the order of overlayNameArray.
	 */
	public static final int PADLOCK_RED_OPEN = 0;
	public static final int PADLOCK_GREY_CLOSED = 1;
	public static final int DISABLED_OV_SYMBOL = 2;
	
	private static final String overlayNameArray[] = {PADLOCK_RED_OPEN_NAME,
	                                                  PADLOCK_GREY_CLOSED_NAME,
	                                                  DISABLED_OV_SYMBOL_NAME};

	private static final String iocNameArray[] = {IOC_TOP_ACTIVE_NAME,
												  IOC_TOP_INACTIVE_NAME,
												  IOC_TOP_REMOVED_NAME,
												  IOC_BOTTOM_REMOVED_NAME, 
												  IOC_BOTTOM_ACTIVE_NAME,
												  IOC_BOTTOM_INACTIVE_NAME};

	private Image[] iocBitmapArray = new Image[6];
	private Image[] overlayBitmapArray = new Image[3];
	private Image overlayImage = null;
	
	public static final int IOC1 = 1;
	public static final int IOC2 = 2;

	/**
	 * Index of the current body image, -1 until setRemoved or a mode change picks one.
	 */
	private int status = -1;
	private int overlay = -1;
	
	private boolean rollover = false;
	/**
	 * Set to IOC1 or IOC2 by the constructor; it decides between the top and bottom images.
	 */
	private int number = 0;
	private int clicks = 0;

	private String aidText = "";
	private String stateText = "";
	private String modeText = "";
	private String commText = "";
	private String clockModeText = "";
	private String alarmText = "";
	
	/**
	 * removed starts true, so updateConfig is ignored until setRemoved(false) is called. first
	 * lets an initial setRemoved(true), which changes nothing, still install the removed image.
	 */
	private boolean first = true;
	private boolean removed = true;
	private boolean oldRemoved = removed;
	private boolean enabled = false;
	private boolean showTooltip = false;

	public LogicalIocView(String aid , int iocNumber) {

		super();

		addMouseListener(this);
		status = -1;
		number = iocNumber;
		aidText = aid;
		loadBitmaps(iocNameArray, "com.telvenix.dci.tp.ui.widgets.logicalview.images.", iocBitmapArray);
		loadBitmaps(overlayNameArray, "com.telvenix.dci.tp.ui.widgets.logicalview.images.", overlayBitmapArray);
		height = BITMAP_HEIGHT;
		width = BITMAP_WIDTH;

		Dimension d = new Dimension(width, height);
		setPreferredSize(d);
        setMinimumSize(d);
        setMaximumSize(d);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	public void update(Graphics g) {
		// iconImage is set only by setRemoved or by a mode change, so nothing is drawn before one
		// of them runs.
		if (iconImage != null) {
			Graphics2D g2 = (Graphics2D) g;
			int posx = x - (width/2);
			int posy = y - (height/2);
			g2.drawImage(iconImage, 0, 0, this);
			if (overlayImage != null) {
				g2.drawImage(overlayImage, OVERLAY_X, OVERLAY_Y, this);
			}
			
			if (rollover) {
				g2.setColor(Color.YELLOW);
				int strokeWidth = 2;
				g2.setStroke(new BasicStroke(strokeWidth));
				// The 1-pixel offset and 2-pixel shrink keep the 2-pixel stroke inside the tile.
				g2.drawRect(strokeWidth / 2, strokeWidth / 2,
							(width - strokeWidth), (height - strokeWidth));
			}
		}
	}


	public void mouseEntered(MouseEvent e) {

		rollover = true;

		repaint();

	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseClicked(MouseEvent e) {
		
	}
	
	public void mouseReleased(MouseEvent e) {

		if (e.isPopupTrigger()){

			
		}

	}

	public void mouseExited(MouseEvent e) {

		rollover = false;

		repaint();
	}
	
	public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr) {
		
		// Messages are ignored while the controller is removed.
		if (!removed) {
			
			boolean changed = false;
			
			
		    // Runs before the clock mode check below. When state is INSRV it already stores the
		    // new clock mode, so that later check only sees changes that arrive while out of
		    // service. For example, with state INSRV and clock mode moving from "" to "LOCKED",
		    // the grey closed padlock is set here and the later check finds nothing new.
		    changed |= handleOverlaySymbols(msgWrpr);
			
			String tmpState = msgWrpr.getState();
			String tmpMode = msgWrpr.getMode();
			String tmpComm = msgWrpr.getComm();
			String tmpClockMode = msgWrpr.getClockMode();
			String tmpAlarm = msgWrpr.getHighestAlarm();
					
			if (!tmpState.equals(stateText)) {
				stateText = tmpState;
				
				// update the enabled flag based on state
				if (stateText.equals("INSRV")) {
				    enabled = true;
				} else if (stateText.equals("OOSRV")) {
				    enabled = false;
				}
				changed = true;
			}
			
			if (!tmpComm.equals(commText)) {
				commText = tmpComm;
				changed = true;
			}
			
			if (!tmpClockMode.equals(clockModeText)) {
			    clockModeText = tmpClockMode;
				changed = true;
			}
			
			if (!tmpAlarm.equals(alarmText)) {
				alarmText = tmpAlarm;
				changed = true;
			}
			
			if (!tmpMode.equals(modeText)) {
				modeText = tmpMode;
				// Any mode other than ACTIVE, including an empty one, gives the inactive image.
				// Example: IOC2 with mode ACTIVE gives IOC_BOTTOM_ACTIVE (4).
				if (modeText.equals("ACTIVE")){
					if (number == IOC1){
					    status = IOC_TOP_ACTIVE;		
					} else {
						status = IOC_BOTTOM_ACTIVE;
					}
				}else{
					if (number == IOC1) {
					    status = IOC_TOP_INACTIVE;
					}else{
						status = IOC_BOTTOM_INACTIVE;
					}
				}
				iconImage = iocBitmapArray[status];
				
				changed = true;
			}
			
			// update the tool tip if something has changed
			if (changed) {
				if (showTooltip) {
					setToolTipText("<html>" + "<font size=\"2\"><u><b>"
							+ aidText
							+ "</u></b></font>"
							+ "<table border=\"0\" style=\"font-family: Arial; font-size: 10pt\""
							+ "  cellspacing=\"0\" cellpadding=\"0\"" + ">"
							+ "  <tr>"
							+ "    <td>State:&nbsp;</td>"
							+ "    <td>"
							+ stateText
							+ "</td>"
							+ "  </tr>"
							+ "  <tr>"
							+ "    <td>Mode:&nbsp;</td>"
							+ "    <td>"
							+ modeText
							+ "</td>"
							+ "  </tr>"
							+ "  <tr>"
							+ "    <td>Comm:&nbsp;</td>"
							+ "    <td>"
							+ commText
							+ "</td>"
							+ "  </tr>"
							+ "  <tr>"
							+ "    <td>Clock Mode:&nbsp;</td>"
							+ "    <td>"
							+ clockModeText
							+ "</td>"
							+ "  </tr>"
							+ "  <tr>"
							+ "    <td>Alarm State:&nbsp;</td>"
							+ "    <td>"
							+ alarmText + "</td>" + "  </tr>" + "</table>"
							+ "<html>");
				} else {
					setToolTipText(null);
				}

				repaint();
			}
		}
	}

    /**
     * Handles and determines which overlay symbol to display
     * @param msgWrpr data object of information received
     * @return boolean flag indicating whether any thing has changed
     */
    private boolean handleOverlaySymbols(ILogicalViewConfigMsgWrapper msgWrpr) {
        boolean changed = false;
        String tmpValue = msgWrpr.getClockMode();
        
        String tmpState = msgWrpr.getState();
        
        boolean stop = false;
        if (aidText.equals("IOC1")) {
            stop = true;
        }
        
        // A removed controller shows no overlay. In INSRV it shows a padlock: grey closed for
        // LOCKED or FASTLOCK, red open otherwise. Any other state shows the disabled symbol.
        if (removed) {
            if (overlayImage != null) {
                overlayImage = null;
                changed = true;
            }
        } else if (tmpState.equals("INSRV")) {
            // The padlock is re-chosen on a new clock mode, and also when returning from the
            // disabled symbol to INSRV with the same clock mode.
            if (! tmpValue.equals(clockModeText) || overlay == DISABLED_OV_SYMBOL) {
                clockModeText = tmpValue;
                if (clockModeText.equals("LOCKED") ||
                    clockModeText.equals("FASTLOCK")) {
                    overlay = PADLOCK_GREY_CLOSED;
                } else {
                    overlay = PADLOCK_RED_OPEN;
                }
                overlayImage = overlayBitmapArray[overlay];
                changed = true;
            }
        } else {
            // Set and reported as changed on every call while not INSRV, so each such message
            // rebuilds the tooltip and requests a repaint.
            overlay = DISABLED_OV_SYMBOL;
            overlayImage = overlayBitmapArray[overlay];
            changed = true;
        }

        return changed;
    }

    public void setRemoved(boolean removed) {
		// Acts only when the removed flag actually changes, apart from the first-call branch
		// below.
		if (this.removed != removed) {
			
			this.removed = removed;
			
			if (removed) {
				if (number == IOC1) {
				    status = IOC_TOP_REMOVED;
				} else {
					status = IOC_BOTTOM_REMOVED;
				} 
				showTooltip = false;
				iconImage = iocBitmapArray[status];
				overlayImage = null;
				repaint();
				
			} else {
				if(number == IOC1) {
				    status = IOC_TOP_INACTIVE;
				} else {
					status = IOC_BOTTOM_INACTIVE;
				}
				showTooltip = true;
				// Clearing these makes the next updateConfig see mode and clock mode as changed,
				// so it picks the body image and padlock from the message instead of keeping the
				// inactive image.
				modeText = "";
				clockModeText = "";
				iconImage = iocBitmapArray[status];
				repaint();

			}
			
		} else if (first) {
			// The removed flag starts true, so a first setRemoved(true) never passes the change
			// test above; this branch still draws the removed image once.
			first = false;
			if(removed) {
				if(number == IOC1) {
				    status = IOC_TOP_REMOVED;	
				} else {
					status = IOC_BOTTOM_REMOVED;
				}
				iconImage = iocBitmapArray[status];
				repaint();
			}
		}
		
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickCommand(IExecuteCommand command) {
    }

    /**
     * Replaces the heading text used by the next tooltip rebuild.
     */
    public void setAID(String aid) {
        aidText = aid;
    }

    public String getAID() {
        return aidText;
    }

    public void setSubType(String subType) {
    }


}
