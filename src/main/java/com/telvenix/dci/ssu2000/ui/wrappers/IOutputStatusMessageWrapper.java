/*
 * Declares only getAID and, unlike its sibling wrappers, does not extend IMessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IOutputStatusMessageWrapper {
    String getAID();
}
