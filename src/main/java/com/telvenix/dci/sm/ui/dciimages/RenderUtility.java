/*
 * Composes Swing icons into new ARGB BufferedImages: OverlayIcon paints a secondary icon over a
 * base at a named region or quadrant, and AppendIcon enlarges the canvas on one side to place the
 * secondary next to the base. Both start with processIconErrors. When either input is null or has
 * a non-positive size, it builds a placeholder from the DCIImages missing-icon images by calling
 * OverlayIcon itself, and that placeholder is returned in place of the requested image.
 * ImageUtility.createImage drives these through EAST_REGION, SOUTH_REGION and CENTER_REGION. The
 * last two methods map an alarm level or an input port state to one of the DCIImages small warning
 * file names.
 */
package com.telvenix.dci.sm.ui.dciimages;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Various imaging functions used to render images.
 * 
 *
 */
public class RenderUtility
{
    /**
     * Descriptors are compared with equals, so callers must pass these constants' exact text; an
     * unmatched descriptor makes OverlayIcon return a plain copy of the base and AppendIcon return
     * a base-sized copy.
     */
    public static final String NORTH_REGION = "NorthRegion";
    public static final String SOUTH_REGION = "SouthRegion";
    public static final String EAST_REGION = "EastRegion";
    public static final String WEST_REGION = "WestRegion";
    public static final String CENTER_REGION = "CenterRegion";
    public static final String QUADRANT_I = "QuadrantI";
    public static final String QUADRANT_II = "QuandrantII";
    public static final String QUADRANT_III = "QuadrantIII";
    public static final String QUADRANT_IV = "QuadrantIV";
    
    /**
     * Overlays aSecondaryIcon on aBaseIcon at the location specified by
     * aDescriptor, which can be NORTH_REGION, SOUTH_REGION, WEST_REGION,
     * EAST_REGION, CENTER_REGION, QUADRANT_I, QUADRANT_II, QUADRANT_III,
     * QUADRANT_IV;
     * @param aBaseIcon The base display component that aSecondaryIcon will be overlaid
     *                  on top of it.
     * @param aSecondaryIcon The icon that will be overlaid on the base icon.
     * @param aDescriptor Where the aSecondaryIcon should be painted.
     */
    public static ImageIcon OverlayIcon( Icon aBaseIcon,
                                         Icon aSecondaryIcon,
                                         String aDescriptor )
    {
        ImageIcon lErrorIcon = null;
        // Any placeholder is returned as is, so the caller gets an image whose size does not come
        // from its inputs.
        lErrorIcon = processIconErrors( aBaseIcon, aSecondaryIcon );
        
        if ( lErrorIcon != null )
        {
            return lErrorIcon;
        }
        
        
        int lSecondaryWidth = 0;
        int lSecondaryHeight = 0;
        int lXfull = 0;
        int lYfull = 0;
        int lXhalf = 0;
        int lYhalf = 0;
        int lQuadrantRelativeX = 0;
        int lQuadrantRelativeY = 0;
        
        int lCenterX = 0;
        int lCenterY = 0;
        ImageIcon lReturnImageIcon = null;
        
        lSecondaryWidth = aSecondaryIcon.getIconWidth();
        lSecondaryHeight = aSecondaryIcon.getIconHeight();
        lXfull = aBaseIcon.getIconWidth();
        lYfull = aBaseIcon.getIconHeight();
        // Half sizes round down, so the quadrant extents below take the larger half: a base 33
        // wide gives lXhalf 16 and lQuadrantRelativeX 17.
        lXhalf = lXfull/2;
        lYhalf = lYfull/2;
        
    
        lQuadrantRelativeX = lXfull - lXhalf ;
        lQuadrantRelativeY = lYfull - lYhalf ;
        
        
        
        
        // These offsets centre the secondary inside one quadrant. With that 33-wide base and a
        // 9-wide secondary, lCenterX = (17-9)/2 = 4, so QUADRANT_I draws at x = 16+4 = 20. A
        // secondary larger than a quadrant gives a negative offset and is shifted up or left past
        // the quadrant's edge.
        lCenterX = (lQuadrantRelativeX - lSecondaryWidth)/2;
        lCenterY = (lQuadrantRelativeY - lSecondaryHeight)/2;
        
        // The output is exactly the base's size, so any part of the secondary that falls outside
        // it is cut off.
        BufferedImage newImage = new BufferedImage( lXfull, lYfull, BufferedImage.TYPE_INT_ARGB );
        Graphics newGraphics = newImage.getGraphics();
        
        // The base is painted first so that the secondary is drawn over it.
        aBaseIcon.paintIcon( null, newGraphics, 0, 0 );
        
        if ( aDescriptor.equals( NORTH_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXhalf - (lSecondaryWidth/2), 0 );
        }
        else if ( aDescriptor.equals( SOUTH_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXhalf - (lSecondaryWidth/2), lYfull - (lSecondaryHeight) );
        }
        else if ( aDescriptor.equals( EAST_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXfull - (lSecondaryWidth), lYhalf - (lSecondaryHeight/2) );
        }
        else if ( aDescriptor.equals( WEST_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, 0, lYhalf - (lSecondaryHeight/2) );
        }
        else if ( aDescriptor.equals( CENTER_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXhalf - (lSecondaryWidth/2), lYhalf - (lSecondaryHeight/2) );
        }
        else if ( aDescriptor.equals( QUADRANT_I ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXhalf + lCenterX, lCenterY );
        }
        else if ( aDescriptor.equals( QUADRANT_II ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lCenterX, lCenterY );
        }
        else if ( aDescriptor.equals( QUADRANT_III ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lCenterX, lYhalf + lCenterY );
        }
        else if ( aDescriptor.equals( QUADRANT_IV ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, lXhalf + lCenterX, lYhalf + lCenterY );
        }
        
        lReturnImageIcon = new ImageIcon( newImage );
        
        return lReturnImageIcon;
    }
    
    /**
     * Appends aSecondaryIcon to aBaseIcon.  The order is dependent upon the value of aDescriptor.
     * @param aBaseIcon The base identifier to be used on the joined icon.
     * @param aSecondaryIcon The secondary identifier of the joined icon.
     * @param aDescriptor The side of the base icon the secondary icon is appended to.
     */
    public static ImageIcon AppendIcon( Icon aBaseIcon, Icon aSecondaryIcon, String aDescriptor )
    {
        ImageIcon lErrorIcon = null;
        // Any placeholder is returned as is, in place of the appended image.
        lErrorIcon = processIconErrors( aBaseIcon, aSecondaryIcon );
        
        if ( lErrorIcon != null )
        {
            return lErrorIcon;
        }
        
        int lSecondaryWidth = 0;
        int lSecondaryHeight = 0;
        int lXfull = 0;
        int lYfull = 0;
        int lXhalf = 0;
        int lYhalf = 0;
        int lQuadrantRelativeX = 0;
        int lQuadrantRelativeY = 0;
        
        int lRemainingX = 0;
        int lRemainingY = 0;
        
        int lNewIconWidth = 0;
        int lNewIconHeight = 0;
        
        ImageIcon lReturnImageIcon = null;
        
        lSecondaryWidth = aSecondaryIcon.getIconWidth();
        lSecondaryHeight = aSecondaryIcon.getIconHeight();
        lXfull = aBaseIcon.getIconWidth();
        lYfull = aBaseIcon.getIconHeight();
        lXhalf = lXfull/2;
        lYhalf = lYfull/2;
        
    
        lQuadrantRelativeX = lXfull - lXhalf ;
        lQuadrantRelativeY = lYfull - lYhalf ;
        
        
        
        lRemainingX = (lQuadrantRelativeX - lSecondaryWidth)/2;
        lRemainingY = (lQuadrantRelativeY - lSecondaryHeight)/2;
        
        // North and south add the secondary's height to a canvas kept at the base's width, so a
        // wider secondary is cut off; east and west add its width at the base's height. Example: a
        // 20x16 base with an 8x16 secondary at EAST_REGION gives 28x16, with the secondary drawn
        // at x = 20.
        if ( aDescriptor.equals( NORTH_REGION ) || aDescriptor.equals( SOUTH_REGION ) )
        {
            lNewIconWidth = lXfull;
            lNewIconHeight = lYfull + lSecondaryHeight;
        }
        else if ( aDescriptor.equals( WEST_REGION ) || aDescriptor.equals( EAST_REGION ) )
        {
            lNewIconWidth = lXfull + lSecondaryWidth;
            lNewIconHeight = lYfull;
        }
        else
        {
            // Any other descriptor, CENTER_REGION or a quadrant included, appends nothing and
            // takes the early return below.
            lNewIconWidth = lXfull;
            lNewIconHeight = lYfull;
        }
        
        BufferedImage newImage = new BufferedImage( lNewIconWidth, lNewIconHeight, BufferedImage.TYPE_INT_ARGB );
        Graphics newGraphics = newImage.getGraphics();
        
        // If nothing is being appended return base icon
        if ( ( lNewIconWidth == lXfull ) && ( lNewIconHeight == lYfull ) )
        {
            aBaseIcon.paintIcon( null, newGraphics, 0, 0 );
            lReturnImageIcon = new ImageIcon( newImage );
            return lReturnImageIcon;
        }
        
        // North and west draw the secondary at the origin and shift the base by the secondary's
        // height or width, so the two never overlap.
        if ( aDescriptor.equals( NORTH_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, 0, 0 );
            aBaseIcon.paintIcon( null, newGraphics, 0, lSecondaryHeight );
        }
        else if ( aDescriptor.equals( SOUTH_REGION ) )
        {
            aBaseIcon.paintIcon( null, newGraphics, 0, 0 );
            aSecondaryIcon.paintIcon( null, newGraphics, 0, lYfull );
        }
        else if ( aDescriptor.equals( EAST_REGION ) )
        {
            aBaseIcon.paintIcon( null, newGraphics, 0, 0 );
            aSecondaryIcon.paintIcon( null, newGraphics, lXfull, 0 );
        }
        else if ( aDescriptor.equals( WEST_REGION ) )
        {
            aSecondaryIcon.paintIcon( null, newGraphics, 0, 0 );
            aBaseIcon.paintIcon( null, newGraphics, lSecondaryWidth, 0 );
        }
        
        lReturnImageIcon = new ImageIcon( newImage );
        return lReturnImageIcon;
    }
    
    
    /**
     * Processes errors on icons and tries to recover;
     */
    public static ImageIcon processIconErrors( Icon aBaseIcon, Icon aSecondaryIcon )
    {
        ImageIcon lReturn = null;
        // All three placeholders are fetched through the DCIImages cache on every call, before
        // either argument is examined.
        ImageIcon lMissingIcon = DCIImages.getIcon( DCIImages.MISSING_ICON );
        ImageIcon lMissingBaseIcon = DCIImages.getIcon( DCIImages.MISSING_BASE_ICON );
        ImageIcon lMissingSecondaryIcon = DCIImages.getIcon( DCIImages.MISSING_SECONDARY_ICON );
        
        if ( ( lMissingIcon == null ) || ( lMissingBaseIcon == null ) || ( lMissingSecondaryIcon == null ) )
        {
            // Without these placeholders nothing can be substituted, so the whole process ends
            // with status 1.
            System.exit(1);
        }
        
        // A bad base is shown as MISSING_BASE_ICON in the lower-left quadrant of MISSING_ICON. A
        // bad secondary adds MISSING_SECONDARY_ICON in the lower-right, on top of that result when
        // both inputs are bad, so one image reports either failure or both. These nested
        // OverlayIcon calls run this check again on the placeholder images themselves.
        if ( ( aBaseIcon == null ) || ( aBaseIcon.getIconWidth() <= 0 ) || ( aBaseIcon.getIconHeight() <= 0 ) )
        {
            lReturn = OverlayIcon( lMissingIcon, lMissingBaseIcon, RenderUtility.QUADRANT_III );
        }
        
        if ( ( aSecondaryIcon == null ) || ( aSecondaryIcon.getIconWidth() <= 0 ) || ( aSecondaryIcon.getIconHeight() <= 0 ) )
        {
            if ( lReturn == null )
            {
                lReturn = OverlayIcon( lMissingIcon, lMissingSecondaryIcon, RenderUtility.QUADRANT_IV );
            }
            else
            {
                lReturn = OverlayIcon( lReturn, lMissingSecondaryIcon, RenderUtility.QUADRANT_IV );
            }
        }
        
        
        // Null means both inputs are usable and the caller goes on to draw.
        return lReturn;
    }
    
    
    /**
     * Returns the name of a graphic that corresponds to the given alarm level.
     */
    public static String getWarningConstant( String anAlarmLevel )
    {
        // Matching is case-insensitive on the whole string; null and any other level give the
        // green file.
        String lReturnConstant = DCIImages.WARN_GREEN_SMALL;
        
        if ( anAlarmLevel != null )
        {
            if ( anAlarmLevel.equalsIgnoreCase( "Critical" ) )
            {
                lReturnConstant = DCIImages.WARN_RED_SMALL;
            }
            else if ( anAlarmLevel.equalsIgnoreCase( "Minor" ) )
            {
                lReturnConstant = DCIImages.WARN_YELLOW_SMALL;
            }
            else if ( anAlarmLevel.equalsIgnoreCase( "Major" ) )
            {
                lReturnConstant = DCIImages.WARN_ORANGE_SMALL;
	        }
	        
        }
        
        return lReturnConstant;
	}
	
    /**
     * Returns the name of a graphic that corresponds to the given input port state.
     */
    public static String getInputPortConstant( String state )
	{
        // state must not be null, since indexOf is called on it directly. The tests are
        // case-sensitive substring checks and the first match wins: ACTIVE is checked first, so a
        // state containing both ACTIVE and IMPAIRMENT is green. A state matching none stays green.
        String lReturnConstant = DCIImages.WARN_GREEN_SMALL;
        
        if (state.indexOf("ACTIVE") >= 0) {
        	lReturnConstant = DCIImages.WARN_GREEN_SMALL;
        } else if ( state.indexOf("INPUT LOS") >= 0) { 
        	lReturnConstant = DCIImages.WARN_RED_SMALL;
        } else if ( state.indexOf( "IMPAIRMENT") >= 0) {
        	lReturnConstant = DCIImages.WARN_YELLOW_SMALL;
        }  else if (state.indexOf("NOT QUALIFIED") >= 0) {
        	lReturnConstant = DCIImages.WARN_GREY_SMALL;
        } else if ( state.indexOf( "QUALIFIED") >= 0) { 
        	lReturnConstant = DCIImages.WARN_BLUE_SMALL;
        } else if ( state.indexOf( "DISABLED") >= 0) { 
        	lReturnConstant = DCIImages.WARN_GREY_SMALL;
        }
        
        return lReturnConstant;
	}
	
}
