/*
 * Base for logical view components: stores a centre point and size, loads bitmaps for subclasses,
 * and can hit-test against an image's pixel alpha. Painting runs JComponent's paint and then the
 * subclass's update, so subclasses draw in update. Subclasses also act as mouse listeners and must
 * supply all five mouse handlers.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Base class for logical view objects
 */
public abstract class ViewObject extends JComponent implements MouseListener
{
	/**
	 * Dotted prefix joined directly to each file name in loadBitmaps before ImageUtility looks the
	 * image up.
	 */
	public static final String IMAGE_PATH = "com.telvenix.dci.timesource.ui.widgets.logicalview.images.";

    protected Toolkit toolkit;
    protected Image iconImage;

    /**
     * contains treats these as the centre of the hit area, not its top-left corner.
     */
    protected int x;
    protected int y;
    protected int height;
    protected int width;
    protected int id;   
    protected static int globalId = 1;
    /**
     * Row-major ARGB pixels filled by initPixelMap. While this is null, contains falls back to
     * JComponent's bounds test.
     */
    protected int[] pixels = null;
    protected boolean selected = false;
    protected Font font;
    protected boolean popupVisible = false;
    protected boolean mouseDrag = false;
    
    /**
     * Default constructor
     */
    public ViewObject ()
    {   
    	
    }

    /**
     * View object constructor
     * @param x
     * @param y
     */
    public ViewObject (int x, int y)
    {
        this.x = x;
        this.y = y;
    }
    
    public boolean isPopupVisible()
    {
    	return popupVisible;
    }
    
	/**
	 * Does nothing if the two arrays differ in length. Each image is waited on by a MediaTracker
	 * before it is stored. Any exception during the wait is ignored, so the slot is filled even if
	 * loading did not finish.
	 */
	public void loadBitmaps(String[] bitmapNameArray,
			String imagePath, Image[]bitmapArray)
	{
		if (bitmapNameArray.length != bitmapArray.length)
		{
			return;
		}
		
		Toolkit mytoolkit = Toolkit.getDefaultToolkit();
		
		for (int n=0;n<bitmapNameArray.length;n++)
		{
			ImageIcon image2 = ImageUtility.getImage(imagePath + bitmapNameArray[n]);
			Image sImage  = image2.getImage();
			try
			{	
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(sImage,0);
				tracker.waitForID(0);
			
			}
			catch(Exception e){}

			bitmapArray[n] = sImage;
						
		}
	}
	
	public void handlePopup(MouseEvent e)
	{
		if (hitTest(e.getX(), e.getY()) == true)
		{
			isPopupVisible();
		}
	}
	/**
	 * Grabs a width by height block from the image's top-left corner into pixels, with a scan line
	 * of width. If the grab is interrupted or aborted, pixels is reset to null so contains uses
	 * the bounds test.
	 */
	protected void initPixelMap(Image iconImage, int width, int height)
	{
	    // Grab the pixels of the image.
		pixels = new int [width * height];
        PixelGrabber pg = new PixelGrabber(iconImage, 0, 0, width, height, pixels, 0, width);

        try
        {
            pg.grabPixels();
        }
        catch (InterruptedException e)
        {
            System.err.println("interrupted waiting for pixels!");
            pixels = null;
            return;
        }
        if ((pg.getStatus() & ImageObserver.ABORT) != 0)
        {
            System.err.println("image fetch aborted or errored");
            pixels = null;
            return;
        }
	}

    private int getPixel(int x, int y)
    {
    	int result = 0;
        if (pixels != null)
        {
        	// Row-major index: with width 162, the point (5, 2) reads element 2 × 162 + 5 = 329.
        	// This uses the width field, so that field must match the width passed to
        	// initPixelMap.
        	result = pixels[y*width+x];
        }
        return result;
    }

    public boolean contains(int x, int y)
    {
        boolean result = false;
        if (pixels != null)
        {
        	// The box is centred on (this.x, this.y): with x 100 and width 162, its left edge is
        	// 100 − 81 = 19. The point is shifted by that edge before the pixel is read. Any
        	// nonzero alpha counts as a hit.
        	Rectangle rect = new Rectangle(this.x - (width / 2), this.y - (height / 2), width, height);
        	if (rect.contains(x, y))
        	{
	        	int pixel = getPixel(x - (this.x - (width / 2)), y - (this.y - (height / 2)));
	            int alpha = (pixel>>24)&0xff;
	            if (alpha != 0)
	            {
	            	result = true;
	            }
        	}
        }
        else
        {
        	result = super.contains(x, y);
        }
        return result;
    }

	public boolean hitTest(int x, int y)
	{
		return contains(x, y);
	}
	
    /**
     * Subclasses draw in update, which runs after the normal JComponent painting.
     */
    public void paint(Graphics g)
    {
        // Defer to the component paint method,
        super.paint(g);
        update(g);
    }
    
    abstract public void  update(Graphics g);

    public String toString()
    {
        return super.toString();
    }
    
    /**
     * Returning false tells AWT that no further updates are needed for images this component
     * observes.
     */
    public boolean imageUpdate(Image img, int infoflags,
        int x, int y, int width, int height)
    {
        return false;
    }

    /**
     * Only the stored centre changes. The Component version is not called, so the component's
     * bounds do not move.
     */
    public void setLocation(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    abstract public void mousePressed(MouseEvent e);
    abstract public void mouseReleased(MouseEvent e);
    abstract public void mouseClicked(MouseEvent e);
    abstract public void mouseEntered(MouseEvent e);
    abstract public void mouseExited(MouseEvent e);
}
