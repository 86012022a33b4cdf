/*
 * Loads images packaged beside this class as class-path resources and caches them as ImageIcon
 * objects in one static map keyed by file name, shared by every caller. getIcon is the entry
 * point: on a miss it loads through getSystemImage and stores the result through setIcon, which
 * skips null, so a resource that failed to load is tried again on the next request.
 * renderImageIcon builds a side-by-side composite of two icons fetched through getIcon and stores
 * it in the same map under the two names joined. The string constants are the file names used as
 * keys.
 */
package com.telvenix.dci.sm.ui.dciimages;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * General purpose class for holding the various graphics used
 * throughout the client.
 * 
 */
public abstract class DCIImages {
    /**
     * Contains mappings for all of the images.
     */
    private static Map imageMap = new HashMap();
    
    public static final String TEST_BASE = "testBase.gif";
    public static final String TEST_SECONDARY = "testSecondary.gif";
    public static final String TREE_LEAF = "treeleaf.gif";
    public static final String TREE_FOLDER_CLOSED = "treefolderclosed.gif";
    public static final String TREE_FOLDER_OPEN = "treefolderopen.gif";
    public static final String MISSING_ICON = "missingIcon.gif";
    public static final String MISSING_BASE_ICON = "missingBaseIcon.gif";
    public static final String MISSING_SECONDARY_ICON =
        "missingSecondaryIcon.gif";
    public static final String RED_BACK = "red-back.gif";
    public static final String SLOT = "slot.gif";
    public static final String WARN_GREEN_SMALL = "small-warning-green.gif";
    public static final String WARN_RED_SMALL = "small-warning-red.gif";
    public static final String WARN_ORANGE_SMALL = "small-warning-orange.gif";
    public static final String WARN_YELLOW_SMALL = "small-warning-yellow.gif";
    public static final String WARN_GREY_SMALL = "small-warning-grey.gif";
    public static final String WARN_BLACK_SMALL = "small-warning-black.gif";
    public static final String WARN_BLUE_SMALL = "small-warning-blue.gif";
    public static final String LED_OFF = "led-off.gif";
    public static final String DATUM_SMALL = "datum-small.gif";
    public static final String LOGO = "symmetricom-logo.gif";
    public static final String CARD2 = "datum-card.gif";
    public static final String CARD2_RMVD = "datum-card-rmvd.gif";
    public static final String RACK = "rack.gif";
    public static final String DIGGER = "digger.gif";
    public static final String CONSTRUCT = "constr.gif";
    public static final String SSU = "ssu-48.gif";
    public static final String SSUROLLOVER = "ssu-48-rollover.gif";
    public static final String EDITDOWN = "edit-down.gif";
    public static final String EDITROLLOVER = "edit-rollover.gif";
    public static final String EDITUP = "edit-up.gif";
    public static final String CONNECT = "connect.gif";
    public static final String CONNECT_OFF = "connect-off.gif";
    public static final String CONNECT_ON = "connect-on.gif";
    /**
     * Names the same file as CONNECT_OFF, so both constants resolve to one cached icon.
     */
    public static final String CONNECT_DISABLE = "connect-off.gif";
    public static final String EMPTY = "com.telvenix.dci.sm.ui.dciimages.spacer.gif";
    public final static String DIALUP = "dialup.gif"; 
    public final static String FOLDER_CLOSED = "folder-closed.gif";
    public final static String FOLDER_OPEN = "folder-open.gif";
    public final static String PORT = "port.gif";
    public final static String INPUT_PORT = "input_port.gif";
    public final static String OUTPUT_PORT = "output_port.gif";
    public final static String GPS_PORT = "gps_port.gif";
    public final static String PRS_PORT = "prs_port.gif";
    public final static String SERIAL = "serial.gif";
    public final static String TP_INPUT_PORT = "InputPortIcon01.png";
    public final static String TP_OUTPUT_PORT = "OutputPortIcon01.png";


    private static final String NO_IMAGE = ": IMAGE NOT AVAILABLE";

    public static final String AUDIOON = "audioOn.gif";
    public static final String AUDIOOFF = "audioOff.gif";	
    
    /**
     * Resolves the key relative to this class's package through Class.getResource; any exception
     * while building the icon is logged, its stack trace goes to the log stream, and null is
     * returned instead.
     */
    protected static ImageIcon getSystemImage(String aKey)
    {
        ImageIcon lReturnIcon = null;
        try {
            lReturnIcon = new ImageIcon(DCIImages.class.getResource(aKey));
        } catch (Exception e) {
            DCILog.debug("(Couldn't find: " + aKey + "):");
            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
        }       
        return lReturnIcon;
    }
    
    protected static boolean hasIcon(String aKey)
    {
        return imageMap.containsKey(aKey);
    }
    
    /**
     * Ignores null, so a failed load leaves no entry and hasIcon stays false for that key.
     */
    protected static void setIcon(String aKey, ImageIcon anIcon)
    {
        if (anIcon != null) {
            imageMap.put(aKey, anIcon);
        }
    }
    
    /**
     * Goes straight to getIcon, so it shares the cache and its null result for a resource that
     * could not be loaded.
     */
    protected static ImageIcon getSystemIcon(String aKey)
    {
        return getIcon(aKey);
    }
    
    public static ImageIcon getIcon(String aKey)
    {
        // Whatever this holds is replaced by the map lookup below, whose value is null when
        // nothing could be loaded for the key.
        ImageIcon lIcon = new ImageIcon(aKey + NO_IMAGE);
        // Loading happens only on a miss; after one success, later calls return the same ImageIcon
        // instance.
        if (!hasIcon(aKey)) { 
            ImageIcon ic = getSystemImage(aKey);
            setIcon(aKey, ic);
        }

        try {
            lIcon = (ImageIcon)imageMap.get(aKey);
        } catch (Exception e) {
            e.printStackTrace(Log.logData);
        }

        return lIcon;
    }
    
    /**
     * Places icon1 on the left and icon2 to its right on a transparent canvas as wide as both
     * together and as tall as the taller one, each centred vertically. Example: 16x16 and 8x10
     * give a 24x16 image, with icon2 drawn at x=16, y=(16-10)/2=3. The result is cached, so a
     * repeated pair reuses the first render.
     */
    public static ImageIcon renderImageIcon(String icon1Name, String icon2Name) {
        ImageIcon requestedRender = 
            (ImageIcon)imageMap.get(icon1Name + icon2Name);
        
        if (requestedRender == null) {
            ImageIcon icon1 = getIcon(icon1Name);
            ImageIcon icon2 = getIcon(icon2Name);
            
            int width = icon1.getIconWidth() + icon2.getIconWidth();
            int height = icon1.getIconHeight();
            
            if (icon2.getIconHeight() > icon1.getIconHeight()) {
                height = icon2.getIconHeight();
            }
            
            BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics renderer = newImage.getGraphics();
            // Integer division rounds the offset down, so an odd height difference leaves the
            // extra pixel below the shorter icon.
            int Ypoint = (height - icon1.getIconHeight()) / 2;
            renderer.drawImage(icon1.getImage(), 0, Ypoint, icon1.getIconWidth(), icon1.getIconHeight(), null);
            
            Ypoint = (height - icon2.getIconHeight()) / 2;
            renderer.drawImage(icon2.getImage(), icon1.getIconWidth(), Ypoint, icon2.getIconWidth(), icon2.getIconHeight(), null);
            
            requestedRender = new ImageIcon(newImage);
            
            // Because the composite is stored under the joined names, getIcon(icon1Name +
            // icon2Name) also returns it from now on.
            imageMap.put(icon1Name + icon2Name, requestedRender);
        }
        
        return requestedRender;
    }
}
