/*
 * Declares the read-only view of a parsed firmware file header: its validity, image size, start
 * address, unit, module and feature codes with their display names, and its version text.
 */
package com.telvenix.dci.ssu2000.upload;

public interface IFirmwareFileHeader
{
     /**
      * The three unit arrays line up by index, so one index gives the code, full name and short
      * type of a single unit.
      */
     public static final String UNIT_CODES[] = { "0x2000", "0x3800" };
     public static final String UNIT_NAMES[] = { "SSU-2000", "TSG-3800" };
     public static final String UNIT_TYPE[] = { "SSU", "TSG" };

     public String getDescription( );
     public String getTypeDescription( );
    public boolean isValid( );
    public int getImageSize( );
    public int getStartingAddress( );
    public int getUnitCode( );
    public String getUnitCodeDescription( );
    public int getModuleCode( );
    public String getModuleCodeDescription( );
    public int getFeatures( );
    public String getFeaturesDescription( );
    public String getVersion( );
}
