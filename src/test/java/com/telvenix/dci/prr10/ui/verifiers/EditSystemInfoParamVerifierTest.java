/*
 * Checks the system-name rules of EditSystemInfoParamVerifier by running it on a text field and
 * reading the notification text it leaves behind.
 */
package com.telvenix.dci.prr10.ui.verifiers;

import org.junit.Test;

import javax.swing.JTextField;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EditSystemInfoParamVerifierTest {

    private boolean refused(String name, String reason) {
        final String[] text = new String[1];
        // The anonymous subclass captures the protected notificationMessage right after the real
        // check, since the verifier keeps no other record of it.
        boolean error = new EditSystemInfoParamVerifier(null, null, new JTextField(name), "Name") {
            public boolean isVerifiedError() {
                boolean e = super.isVerifiedError();
                text[0] = notificationMessage;
                return e;
            }
        }.isVerifiedError();
        assertTrue(text[0], text[0].contains(reason));
        return error;
    }

    @Test
    public void systemNameRules() {
        assertTrue(refused("BAD NAME", "cannot contain spaces"));
        assertTrue(refused("1PRR", "cannot begin with a number"));
        // An empty name is refused with the same length message as a 21-character one.
        assertTrue(refused("", "cannot exceed 20"));
        assertTrue(refused("ABCDEFGHIJKLMNOPQRSTU", "cannot exceed 20"));
        // For an accepted name the message is still checked, and here it is expected to contain
        // the name itself.
        assertFalse(refused("PRR2", "PRR2"));
    }
}
