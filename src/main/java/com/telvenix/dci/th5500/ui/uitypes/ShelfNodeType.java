/*
 * Defines a node type whose specific, generic, help and menu type strings are all set to "Rack" on
 * construction; initialize does nothing.
 */
package com.telvenix.dci.th5500.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

public class ShelfNodeType extends AbstractNodeType
{

    public ShelfNodeType ()
    {
        super ( );
        super.setSpecificType ( "Rack" );
        super.setGenericType ( "Rack" );
        super.setHelpType ( "Rack" );
        super.setMenuType ( "Rack" );
    }


    public void initialize ( )
    {
    }

}
