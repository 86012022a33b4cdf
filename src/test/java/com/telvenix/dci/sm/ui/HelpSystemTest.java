/*
 * Checks that the HelpSystem singleton loads a default help set whose map knows the contents page,
 * and that switching the path and context loads the SSU2000 help set.
 */
package com.telvenix.dci.sm.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.help.HelpSet;

import org.junit.Test;

public class HelpSystemTest
{
    @Test
    public void defaultHelpSetOpensFromTheHelpFolder()
    {
        HelpSet lHelpSet = HelpSystem.getInstance().getHelpSet();
        assertNotNull(lHelpSet);
        assertTrue(lHelpSet.getCombinedMap().isValidID("table_of_contents_htm", lHelpSet));
        // Changes the singleton's state, so later callers of getInstance see the SSU2000 help set.
        HelpSystem.getInstance().setHelpPathandContext(HelpSystem.SSU2000_HELP_PATH, "help_ssu2000.");
        assertTrue(HelpSystem.getInstance().getHelpSet().getTitle().startsWith("SSU2000"));
    }
}
