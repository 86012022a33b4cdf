/*
 * Parses a fixed 256-byte firmware header into an image size, a unit code, a name, a version and
 * an Ethernet flag. Both non-default constructors funnel into setup, which reads big-endian fields
 * at fixed offsets: a 4-byte size at 8, a 2-byte unit code at 12, a zero-terminated name in bytes
 * 14-53, a zero-terminated version in bytes 54-93 and a 2-byte flag at 94. Validity is cleared
 * only when reading the file throws, and the descriptive getters then return null.
 */
package com.telvenix.dci.prr10.upload;

import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Description: Dn1FileHeader is a file handler for firmware .dn1 files
 * It provides a constructor that reads a .dn1 file or creates a default
 * firmware header.
 */
public class Dn1FileHeader implements IPRR10
{

    private static final String TYPE_DESCRIPTION = "TSG-3800 Firmware File";

    private byte[] fileHeader;
    private int startAddress;
    private int imageSize;
    private short unitCode;
    private String version;
    private String name;
    private String unitType;
    private boolean ethernet;
    /**
     * Starts true and is cleared only by the file constructor's catch block; the byte-array
     * constructor never clears it.
     */
    private boolean isHeaderValid = true;

    /**
     * Runs no parsing, so name and version stay null and the numeric fields stay zero, while
     * isValid still reports true.
     */
    public Dn1FileHeader()
    {
    }

    public Dn1FileHeader(File file)
    {
        FileInputStream lFileReader = null;
        try
        {
            lFileReader = new FileInputStream(file);
            // One read of up to 256 bytes. A shorter file or a short read leaves trailing zeros,
            // and setup still copies the whole array because its length is 256.
            byte[] lHeaderArray = new byte[256];
            lFileReader.read(lHeaderArray);
            this.setup(lHeaderArray);
        }
        catch (Exception e)
        {
            // Any exception from opening or reading is logged and marks the header invalid; the
            // fields keep their default values.
            DCILog.warning("Dn1FileHeader::constructor", "FirmwareFileOpenFailure", file.getName(), e
                            .getMessage(), null);
            isHeaderValid = false;
        }
        finally
        {
            if (lFileReader != null)
            {
                try
                {
                    // Close failures are swallowed so they cannot change the validity already
                    // decided.
                    lFileReader.close();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Catches nothing and never clears validity. A null buffer throws NullPointerException inside
     * setup.
     */
    public Dn1FileHeader(byte[] headerBuffer)
    {
        this.setup(headerBuffer);
    }

    public String getTypeDescription()
    {
        if (isValid())
        {
            return TYPE_DESCRIPTION;
        }
        else
        {
            return null;
        }
    }

    public String getDescription()
    {
        String result = null;
        if (isValid())
        {
            result =
                            this.getTypeDescription() + " : " + this.getName() + " : "
                                            + this.getVersion();
        }
        return result;
    }

    private void setup(byte[] headerBuffer)
    {
        fileHeader = new byte[256];
        // Only a buffer of exactly 256 bytes is copied. Any other length leaves fileHeader all
        // zero, so imageSize and unitCode become 0 and name and version become empty strings.
        if (headerBuffer.length == 256)
        {
            System.arraycopy(headerBuffer, 0, fileHeader, 0, 256);
        }

        imageSize = byteArrayToInt(fileHeader, 8);
        unitCode = byteArrayToShort(fileHeader, 12);
        // Holds the unit code as lowercase hex; for example, 0x0102 gives "102". A negative short
        // is sign-extended, so 0x8001 gives "ffff8001". getUnitType does not read this field.
        unitType = Integer.toHexString(unitCode);

        // Ethernet is set only when the 2-byte field at offset 94 equals exactly 1.
        if (byteArrayToShort(fileHeader, 94) == 1)
        {
            ethernet = true;
        }
        else
        {
            ethernet = false;
        }

        // Searches the 40-byte name field for its first zero byte and uses all 40 bytes when there
        // is none. For example, a zero at index 20 gives len 6, which covers bytes 14-19.
        int len = 40;
        for (int i = 14; i < 54; i++)
        {
            if (fileHeader[i] == 0x00)
            {
                len = i - 14;
                break;
            }
        }
        // Decoded with the platform default charset; the version field below is handled the same
        // way.
        name = new String(fileHeader, 14, len);

        len = 40;
        for (int i = 54; i < 94; i++)
        {
            if (fileHeader[i] == 0x00)
            {
                len = i - 54;
                break;
            }
        }
        version = new String(fileHeader, 54, len);

    }

    /**
     * Assembles four bytes big-endian: count runs from 4 down to 1, so the first byte shifts 24
     * bits and the last shifts 0. For example, bytes 00 01 02 03 give 0x00010203 = 66051. The 0xff
     * mask stops each byte from sign-extending, and a first byte of 0x80 or above yields a
     * negative int.
     */
    public static int byteArrayToInt(byte[] buffer, int pos)
    {
        int nib;
        int ret_value = 0;
        int count = 4;
        for (int i = pos; i < (pos + 4); i++)
        {
            nib = buffer[i] & 0xff;
            nib = nib << (count - 1) * 8;
            ret_value = ret_value | nib;
            count--;
        }
        return ret_value;
    }

    /**
     * Uses the same big-endian scheme over two bytes. The cast keeps the low 16 bits, so FF FE
     * gives -2.
     */
    public static short byteArrayToShort(byte[] buffer, int pos)
    {
        int nib;
        int ret_value = 0;
        int count = 2;
        for (int i = pos; i < (pos + 2); i++)
        {
            nib = buffer[i] & 0xff;
            nib = nib << (count - 1) * 8;
            ret_value = ret_value | nib;
            count--;
        }
        return (short) ret_value;
    }

    public boolean isValid()
    {
        return isHeaderValid;
    }

    public int getSize()
    {
        return imageSize;
    }

    public String getUnitType()
    {
        // Always returns the fixed string PRR-10 and ignores the unitType parsed from the header.
        return "PRR-10";
    }

    public String getVersion()
    {
        return version;
    }

    public String getName()
    {
        return name;
    }

    public boolean getEthernet()
    {
        return ethernet;
    }

}
