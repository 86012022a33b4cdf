package com.telvenix.dci.tsg3800.upload;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.File;
import java.io.FileInputStream;

/**
 * The DN1 file header class loads and interprets the 256 byte
 * header leading the TSG firmware .dn1 files.
 */
public class Dn1FileHeader implements ITSG3800 {

    private static final String TYPE_DESCRIPTION = "TSG-3800 Firmware File";

    private int imageSize;
    // TODO determine use of unit code
    private short unitCode;
    private String version;
    private String name;
    private String unitType;
    private boolean ethernet;
    private int startAddress;
    private boolean isHeaderValid = true;
    private byte[] fileHeader;

    /**
     *Empty Dn1FileHeader constructor
     */
    public Dn1FileHeader() {
        // do nothing
    }

    /**
     * Extract the data from the dn1 file into internal memory.
     * 
     * @param file The dn1 file.
     */
    public Dn1FileHeader(File file) {
        // Reads at most 256 bytes; bytes past a short read stay zero. Any exception, including a
        // missing file, marks the header invalid.
        FileInputStream lFileReader = null;
        try {
            lFileReader = new FileInputStream(file);
            byte[] lHeaderArray = new byte[256];
            lFileReader.read(lHeaderArray);
            setup(lHeaderArray);
        } catch (Exception e) {
            DCILog.warning(
                "Dn1FileHeader::constructor",
                "FirmwareFileOpenFailure",
                file.getName(),
                e.getMessage(),
                null);
            // This is the only place validity is cleared; the byte-array constructor always leaves
            // isValid true.
            isHeaderValid = false;
        } finally {
            if (lFileReader != null) {
                try {
                    lFileReader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Extract the data from the buffer into internal memory.
     * 
     * @param headerBuffer The firmware header buffer.
     */
    public Dn1FileHeader(byte[] headerBuffer) {
        setup(headerBuffer);
    }

    /**
     * @return String type description 
     */
    public String getTypeDescription() {
        if (isValid()) {
            return TYPE_DESCRIPTION;
        } else {
            return null;
        }
    }

    /**
     * @return String type description with name and version included
     */
    public String getDescription() {
        String result = null;
        if (isValid()) {
            result =
                getTypeDescription()
                    + ( " : " )
                    + getName()
                    + ( " : " )
                    + getVersion();
        }
        return result;
    }

    /**
     * Extract header data into fields.
     * 
     * @param headerBuffer Firmware file header data.
     */
    private void setup(byte[] headerBuffer) {
        // A buffer whose length is not exactly 256 is ignored, and the fields are parsed from
        // zeros, so getSize gives 0. A null buffer throws NullPointerException.
        fileHeader = new byte[256];
        if (headerBuffer.length == (256)) {
            System.arraycopy(headerBuffer, 0, fileHeader, 0, 256);
        }

        //  The file size is at byte 8
        imageSize = byteArrayToInt(fileHeader, 8);
        // The short is signed, so codes of 0x8000 and above sign-extend in toHexString. For
        // example, 0x8001 gives "ffff8001".
        unitCode = byteArrayToShort(fileHeader, 12);
        //  we'll save as hex characters until we can determine exact codes
        unitType = Integer.toHexString(unitCode);
        // Only a value of exactly 1 in bytes 94-95 counts as ethernet.
        if (byteArrayToShort(fileHeader, 94) == (1)) {
            ethernet = true;
        } else {
            ethernet = false;
        }
        // name: up to 40 bytes at offset 14, zero terminated
        int len = 40;
        // Scanning stops at the first zero byte. For example, a zero at byte 20 gives a 6-byte
        // name. With no zero, all 40 bytes are taken.
        for (int i = 14; i < 54; i++) {
            if (fileHeader[i] == (0)) {
                len = i - 14;
                break;
            }
        }
        // Decoded with the platform default charset.
        name = new String(fileHeader, 14, len);
        // version: up to 40 bytes at offset 54, zero terminated
        len = 40;
        for (int i = 54; i < 94; i++) {
            if (fileHeader[i] == (0)) {
                len = i - 54;
                break;
            }
        }
        version = new String(fileHeader, 54, len);
    }

    /**
     * Return big-endian integer value of 4 bytes of the buffer.
     * 
     * @param buffer byte array
     * @param pos start position of the 4 bytes
     */
    public static int byteArrayToInt(byte[] buffer, int pos) {
        int ret_value = 0;
        int count = 4;
        // Reads bytes pos to pos+3, high byte first. For example, 00 01 02 03 gives 0x00010203
        // (66051). The 0xFF mask stops negative bytes from sign-extending, and a first byte of
        // 0x80 or more gives a negative int.
        for (int i = pos; i < pos + 4; i++) {
            int nib = buffer[i] & (0x000000FF);
            nib = nib << ((count - 1) * 8);
            ret_value = ret_value | nib;
            count--;
        }
        return ret_value;
    }

    /**
     * Return big-endian short value of 2 bytes of the buffer.
     * 
     * @param buffer byte array
     * @param pos start position of the 2 bytes
     */
    public static short byteArrayToShort(byte[] buffer, int pos) {
        int ret_value = 0;
        int count = 2;
        for (int i = pos; i < pos + 2; i++) {
            int nib = buffer[i] & (0x000000FF);
            nib = nib << ((count - 1) * 8);
            ret_value = ret_value | nib;
            count--;
        }
        // The cast keeps 16 bits, so 0x8000 to 0xFFFF come back negative.
        return (short) ret_value;
    }

    /**
     * @return Return file header validity
     */
    public boolean isValid() {
        return isHeaderValid;
    }

    /**
     * @return Return file size from file header
     */
    public int getSize() {
        return imageSize;
    }

    /**
     * @return Return unit type string
     */
    public String getUnitType() {
        // Fixed text, independent of the unit code in the header.
        return "TSG-3800";
    }

    /**
     * @return Version string from file header
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return Name string from file header
     */
    public String getName() {
        return name;
    }

    /**
     * @return Ethernet flag from file header
     */
    public boolean getEthernet() {
        return ethernet;
    }

}
