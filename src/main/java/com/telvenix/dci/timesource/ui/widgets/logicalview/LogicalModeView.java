/*
 * Draws a fixed-size white box with a grey drop shadow that lists the system mode and the input
 * selection mode, each as a title followed by its value. updateConfig copies both values from a
 * config message wrapper and asks for a repaint only when one of them changed. The repaint reaches
 * update through ViewObject.paint, which measures the text and draws the box and its rows. An
 * empty value hides its row, and the remaining row moves up.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/** Shows the system mode and the input selection mode
 *  in a box with a drop shadow.
 */
public class LogicalModeView extends ViewObject implements ILogicalViewObject,ILogicalViewAID,ITIMEPROVIDER
{
    /**
     * The constructor sets the preferred, minimum and maximum sizes all to WIDTH by HEIGHT.
     * MODE_HEIGHT is the fixed height of the drawn box.
     */
    public static final int WIDTH = 243;
    public static final int HEIGHT = 220;
    public static final int MODE_HEIGHT = 85;
    
    /**
     * Top-left corner of the box. Text starts 3 px right of it and 3 px below it, at the TEXT
     * origin.
     */
    public static final int MODE_ORIGIN_X = 60;
    public static final int MODE_ORIGIN_Y = 64;

    public static final int MODE_TEXT_ORIGIN_X = 63;
    public static final int MODE_TEXT_ORIGIN_Y = 67;
    
    /**
     * The shadow is the box shifted by these offsets, so it shows 5 px to the right and 7 px
     * below.
     */
    public static final int DS_OVERLAP_X = 5;
    public static final int DS_OVERLAP_Y = 7;

    public static final String SYNC_TITLE = "System Mode:";
    public static final String REF_TITLE = "Input Selection Mode:";
    
	/**
	 * Returned by getAID until setAID replaces it.
	 */
	String aidText = "SYS";
	
	/**
	 * An empty string means the matching row is not drawn.
	 */
	String syncMode = "";
	String refMode = "";
	
	/**
	 * These hide the ViewObject fields of the same names, and code in this class reads these
	 * copies.
	 */
	int height=0;
	int width=0;
	int x=0;
	int y=0;
	int lineHeight=0;
	
	Font f = null;


	public LogicalModeView()
	{
		super();
		
		setBackground(Color.WHITE);
		
        // Set on the component so the Graphics handed to update carries this font, whose metrics
        // then size the box.
        f = new Font("Arial", Font.PLAIN, 11);
        setFont(f);
        
        height = HEIGHT;
        width = WIDTH;
        
        Dimension d = new Dimension(width, height);
        setPreferredSize(d);
		setMinimumSize(d);
		setMaximumSize(d);
		
        x = 0;
        y = 0;
	}
	
  public void paint(Graphics g)
  {
  	super.paint(g);
  }
  
  /**
   * The value column starts 10 px past the width of REF_TITLE. The box is that offset plus the
   * width of refMode plus another 10 px. With a title 110 px wide and a refMode 40 px wide,
   * valueXPos is 120, textWidth is 160 and boxWidth is 170. The width of syncMode is not measured.
   */
  public void update(Graphics g)
  {
		Graphics2D g2 = (Graphics2D) g;

		FontMetrics fm = g2.getFontMetrics();
		
		int textWidth = fm.stringWidth(REF_TITLE);
		
		textWidth += 10;
		
		int valueXPos = textWidth;
		
		textWidth += fm.stringWidth(refMode);
				
		int lineHeight = fm.getAscent();
		
		int boxWidth = textWidth + 10;
		
		// The shadow is filled first, so the white box painted next covers all of it except the
		// offset edge.
		Color dropShadowColour = new Color(0x99,0x99,0x99);

		g2.setColor(dropShadowColour);
		g2.fillRect(MODE_ORIGIN_X + DS_OVERLAP_X, MODE_ORIGIN_Y + DS_OVERLAP_Y, boxWidth, MODE_HEIGHT);

		g2.setColor(Color.WHITE);
		g2.fillRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, boxWidth, MODE_HEIGHT);
		
		g2.setColor(Color.BLACK);
		g2.drawRect(MODE_ORIGIN_X, MODE_ORIGIN_Y, boxWidth, MODE_HEIGHT);
		
		// Row counter. Each drawn row uses the baseline MODE_TEXT_ORIGIN_Y plus i times the font
		// ascent, so with an ascent of 11 the first row sits at 78 and the second at 89. When the
		// system-mode row is hidden, i stays at 1 and the input selection row takes the first
		// baseline.
		int i = 1;
		
		if (!syncMode.equals(""))
		{
			g2.drawString(SYNC_TITLE, MODE_TEXT_ORIGIN_X, MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			g2.drawString(syncMode, MODE_TEXT_ORIGIN_X + valueXPos, MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			i++;
		}

		if (!refMode.equals(""))
		{
			g2.drawString(REF_TITLE, MODE_TEXT_ORIGIN_X, MODE_TEXT_ORIGIN_Y + (i * lineHeight));
			g2.drawString(refMode, MODE_TEXT_ORIGIN_X + valueXPos, MODE_TEXT_ORIGIN_Y + (i * lineHeight));
		}

	}
	
  /**
   * Each value is compared with the message's value and copied when they differ. One repaint is
   * requested, and only if at least one value changed.
   */
  public void updateConfig(ILogicalViewConfigMsgWrapper msgWrpr)
  {
  	boolean changed = false;
  	
  	if (!syncMode.equals(msgWrpr.getSyncMode()))
  	{
  		syncMode = msgWrpr.getSyncMode();
  		changed = true;
    }
  	
  	
  	if (!refMode.equals(msgWrpr.getRefMode()))
  	{
  		refMode = msgWrpr.getRefMode();
  		changed = true;
    }

  	if (changed)
  	{
  		repaint();
  	}
  }
  	
  /**
   * Mouse events need no handling in this view.
   */
  public void mouseEntered(MouseEvent e){}
  public void mousePressed(MouseEvent e){}
  public void mouseClicked(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseExited(MouseEvent e){}

  public void setRemoved(boolean isRemoved) {

  }

  public void setEnabled(boolean enabled) {

  }

  public void setClickCommand(IExecuteCommand command) {

  }
  
  
    public void setAID(String aid) {
    	aidText = aid;

    }

    public String getAID() {
        return aidText;
    }

    public void setSubType(String subt) {

    }
  
}
