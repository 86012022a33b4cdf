package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

import javax.swing.JComponent;

/**
 * Base for objects drawn in the logical view. (x, y) is the object's centre, not its top-left
 * corner. Hit testing uses the image's alpha channel once a pixel map is loaded, and the component
 * bounds otherwise.
 */
public abstract class ViewObject extends JComponent implements MouseListener
{
    //Package path of the logical view images
    public static final String IMAGE_PATH = "com.telvenix.dci.ts3x50.ui.widgets.logicalview.images.";
    protected Toolkit toolkit;
    protected Image iconImage;
    protected int x;
    protected int y;
    protected int height;
    protected int width;
    protected int id;
    protected static int globalId = 1;
    protected int[] pixels = null;
    protected boolean selected = false;
    protected Font font;
    protected boolean popupVisible = false;
    protected boolean mouseDrag = false;
    
    /**
     * Constructor
     * 
     */
    
    public ViewObject()
    {
    }
    
    /**
     * The x and y are centered around the center point of the object.
     * 
     * @param x    	X coordinate for centering object
     * @param y   	Y coordinate for centering object
     */
    
    public ViewObject(int x, int y){

        this.x = x;
        this.y = y;
    }

    public boolean isPopupVisible()
    {
        return popupVisible;
    }

    /**
     * Load an array of image based on an array of bitmap names
     * 
     * @param bitmapNameArray	image name array
     * @param imagePath  		root path of the array
     * @param bitmapArray  		array of bitmaps
     * 
     */

    public void loadBitmaps(
        String bitmapNameArray[],
        String imagePath,
        java.awt.Image bitmapArray[])
    {
        // If the two arrays differ in length, nothing is loaded and bitmapArray is left untouched.
        if (bitmapNameArray.length != bitmapArray.length)
            return;

        javax.swing.ImageIcon image;
        java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
        java.awt.MediaTracker tracker = null;

        for (int n = 0; n < bitmapNameArray.length; n++)
        {
        	// The name is appended directly to imagePath, so the path must end with its own
        	// separator, as IMAGE_PATH ends with ".".
        	image = ImageUtility.getImage(imagePath + bitmapNameArray[n]);
            java.awt.Image sImage = image.getImage();
            try
            {
                // This blocks until the image under ID 0 has loaded. If waiting throws, the image
                // is stored anyway and may be incomplete.
                tracker = new java.awt.MediaTracker(this);
                tracker.addImage(sImage, 0);
                tracker.waitForID(0);
            } catch (Exception e)
            {
            }
            bitmapArray[n] = sImage;
        }
    }

    /**
     * Handle a popup request on this object
     * 
     * @param e 	Mouse event
     */
    
    public void handlePopup(MouseEvent e)
    {
        if (hitTest(e.getX(), e.getY()))
        {
            isPopupVisible();
        }
    }
    

    /**
     * Initialize pixel map using image. The value of pixels is used by the functions.
     * 
     * @param image	Image object 
     * @param width of image
     * @param height of image
     * 
     */
    
    protected void initPixelMap(Image image, int width, int height)
    {
        PixelGrabber pg;

        // Row-major ARGB with a scan width of width. For example, a 40x20 image gives 800 ints,
        // and pixel (x, y) is at y*40+x. getPixel indexes with the width field, so that field must
        // equal the width passed here.
        pixels = new int[width * height];
        pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try
        {
            pg.grabPixels();
        } catch (InterruptedException e)
        {
            // A null pixel map makes contains fall back to the component bounds.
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

    /**
     * Get pixel at x,y from the pixel map
     * 
     * @param x 
     * @param y 
     */
    
    private int getPixel(int x, int y)
    {
        int result = 0;
        // There is no bounds check, so callers must pass image-local coordinates inside width x
        // height. Without a map the result is 0, which reads as transparent.
        if (pixels != null)
        {
            result = pixels[(y * width) + x];
        }
        return result;
    }

    /**
     * Determine whether the mouse is on an object based only on the non-transparent pixels
     * of the image. Without a pixel map the component bounds are used.
     * 
     * @param x mouse x click
     * @param y mouse y click
     * 
     */

    public boolean contains(int x, int y)
    {
        boolean result = false;
        if (pixels != null)
        {
            // The box is centred on (this.x, this.y) using integer division. For example, x=100
            // and width=41 give a left edge of 80.
            Rectangle rect =
                new Rectangle(
                    this.x - (width / 2),
                    this.y - (height / 2),
                    width,
                    height);

            if (rect.contains(x, y))
            {
                // Shifts the mouse point into image-local coordinates before the lookup.
                int pixel =
                    getPixel(x - (this.x - (width / 2)), y - (this.y - (height / 2)));
                // Alpha is the top byte of ARGB. Any non-zero alpha counts as a hit, even a nearly
                // transparent pixel.
                int alpha = (pixel >> 24) & 0xFF;
                if (alpha != 0)
                {
                    result = true;
                }
            }
        } else
        {
            result = super.contains(x, y);
        }
        return result;
    }

    /**
     * 
     * Returns true if the specified x,y location is contained in object.
     * 
     */
    
    public boolean hitTest(int x, int y)
    {
        return contains(x, y);
    }

    /**
     * Paints the component and then draws the object
     * 
     * @param g Graphic object
     */
   
    public void paint(Graphics g){

        // The default painting runs first so the subclass drawing in update lands on top of it.
        super.paint(g);
        update(g);
    }

    public abstract void update(Graphics g);
    
    public String toString(){
        return super.toString();
    }
    
    /**
     * Returning false tells AWT that this observer wants no further notifications for the image.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h){
        return false;
    }

    /**
     * Only the stored centre changes. The component's own bounds are not moved here.
     */
    public void setLocation(int x, int y){

        this.x = x;
        this.y = y;
    }

    public abstract void mousePressed(MouseEvent e);

    public abstract void mouseReleased(MouseEvent e);

    public abstract void mouseClicked(MouseEvent e);
    
	public abstract void mouseEntered(MouseEvent e);
	
	public abstract void mouseExited(MouseEvent e);

}
