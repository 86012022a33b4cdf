/*
 * Verifier command that also takes a user name and a logon name.
 */
package com.telvenix.dci.sm.ui.uicommands;

/**
 * Extension for SSU
 *
 */
public interface IVerifierCommandSSU extends IVerifierCommand {
    public void setUserName(String userName);
    public void setLogonName(String logonName);
}
