package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a GPSInput Card
 *
 * <p>
 * The INE specific gps input card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractGPSInputCardNodeType extends AbstractInputCardNodeType
{
	/**
     * Construct a <code>AbstractGPSInputCardNodeType</code>
     */
    public AbstractGPSInputCardNodeType()
    {
        super();
        // All three replace the "Input" values set by AbstractInputCardNodeType, and the generic
        // type stays "Card".
        super.setSpecificType("GpsInputCard");
        super.setHelpType("GpsInputCard");
        super.setMenuType("GpsInputCard");
    }
}
