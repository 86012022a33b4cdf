/*
 * Exposes hardware and software inventory fields of a message as string arrays, one array per
 * field, each fetched by a fixed key through the inherited lookup. Alarm-status behaviour comes
 * from AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public class SystemInventoryMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, ISystemInventoryWrapper
{

    /**
     * Getter names are shortened forms of their keys: getMandate reads ManufactureDate and
     * getSvctim reads ServiceTime.
     */
    public String[] getAIDS()
    {
        return super.getStringArray("AID");
    }

    public String[] getItem()
    {
        return super.getStringArray("HardwarePart");
    }

    public String[] getHardwareRevision()
    {
        return super.getStringArray("HardwareRevision");
    }

    public String[] getSerialNumber()
    {
        return super.getStringArray("Serial");
    }

    public String[] getDesc()
    {
        return super.getStringArray("Description");
    }

    public String[] getMandate()
    {
        return super.getStringArray("ManufactureDate");
    }

    public String[] getSvcdat()
    {
        return super.getStringArray("ServiceDate");
    }

    public String[] getSvctim()
    {
        return super.getStringArray("ServiceTime");
    }

    public String[] getUserdat()
    {
        return super.getStringArray("UserData");
    }

    /**
     * Software revisions occupy four keys, RevisionString0 through RevisionString3, and the getter
     * with no suffix reads RevisionString0.
     */
    public String[] getSoftwareRevision()
    {
        return super.getStringArray("RevisionString0");
    }

    public String[] getSoftwareRevision1()
    {
        return super.getStringArray("RevisionString1");
    }

    public String[] getSoftwareRevision2()
    {
        return super.getStringArray("RevisionString2");
    }

    public String[] getSoftwareRevision3()
    {
        return super.getStringArray("RevisionString3");
    }
}
