/*
 * Draws one line of title text rotated about a point, given as fractions of the panel's width and
 * height, optionally over a filled rectangle in the background colour. The panel itself is not
 * opaque, so whatever lies behind it shows through everywhere except that rectangle. The card view
 * turns the rectangle off when it repaints the title over its disabled wash.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

  /////////////////////////////////////////////////////////////////////////
  //                                                                     //
  // RotatedTitlePanel                                                   //
  //                                                                     //
  // A JPanel that can draw rotated titles and be translucent at the     //
  // same time.                                                          //
  //                                                                     //
  // One limitation: The text only gets rotated.  Tiles such as images   //
  // cannot be dealt with.                                               //
  /////////////////////////////////////////////////////////////////////////  
  
public class RotatedTitlePanel extends JPanel
{
	private static final String FONT_NAME = "Lucida Sans Regular";
	
	public static final Font LABEL_FONT = new Font(FONT_NAME, Font.BOLD, 12);

    private String               titleText = null;
    /**
     * Fractions of width and height, not pixels: (0.5, 0.9) on a 100 by 200 panel puts the start
     * of the text at (50, 180).
     */
    private Point2D.Double      titleLocation = null;
    private double              angle = 0;
    private boolean             isThisOpaque = true;

    public RotatedTitlePanel(String title)
    {
        this(title, new Point2D.Double(0,0));
    }

    public RotatedTitlePanel(String title, Point2D.Double location)
    {
        super.setOpaque(false);
        super.setForeground(Color.black);  
        super.setBackground(Color.lightGray);
        titleText = title;
        titleLocation = location;  
        // Minus a quarter turn in radians, so by default the text is turned 90 degrees
        // counterclockwise on screen and reads upwards.
        angle  = -1.5707963267948966;
    }
      
    public void setBackingOpaque(boolean opaque)
    {
        isThisOpaque = opaque;
    }  

    public boolean isBackingOpaque()
    {
        return isThisOpaque;
    }

    @Override
    public void paint(Graphics g)
    {
        // A null or blank title paints nothing at all, not even the backing rectangle.
        if (titleText == null || "".equals(titleText.trim()))
            return;

        double lXLoc = getWidth()  * titleLocation.x;
        double lYLoc = getHeight() * titleLocation.y;

        Graphics2D lG2 = (Graphics2D) g;

        int lWidth  = lG2.getFontMetrics().stringWidth(titleText);
        int lHeight = lG2.getFontMetrics().getHeight();

        // The rotation is applied to the caller's Graphics about the text's start point, so the
        // rectangle and the text below are both drawn in the turned frame.
        lG2.transform(AffineTransform.getRotateInstance(angle, lXLoc, lYLoc));
        if( isThisOpaque )
        {
             // backing rectangle behind the title text
             lG2.setColor(this.getBackground());  
             // The rectangle starts 3 pixels before the text and ends 7 pixels past it. With a
             // line height of 15, its top sits 11 pixels above the drawing point (15/2 = 7, plus
             // 4) and it is 18 pixels high.
             lG2.fillRect((int)lXLoc - 3,
 			 		           (int)lYLoc - lHeight/2 -4 ,
  					         lWidth+10,
      						  lHeight+3);
        }
          
        lG2.setColor(super.getForeground());
        
		lG2.setFont(LABEL_FONT);
			
        lG2.drawString(titleText, (float) lXLoc, (float) lYLoc);
    }
  
    public void setAngle(double angle)
    {
	  // Takes degrees and stores radians, and getAngle converts back, so values round-trip apart
	  // from floating-point error.
	  this.angle = Math.toRadians(angle);
    }

    public double getAngle()
    {
	  return Math.toDegrees(angle);
    }

    public void setTitleLocation(double x, double y)
    {
        // Copies into the point already held instead of replacing it, so a point passed to the
        // constructor or returned by getTitleLocation changes as well.
        titleLocation.x = x;
        titleLocation.y = y;
    }

    public void setTitleLocation(Point2D.Double location)
    {
        titleLocation.x = location.x;
        titleLocation.y = location.y;
    }

    public Point2D.Double getTitleLocation()
    {
        return titleLocation;
    }  

    public void setTitle(String title)
    {
        titleText = title;
    }  

    public String getTitle()
    {
        return titleText;
    }  
}
