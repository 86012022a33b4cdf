/*
 * Adds nothing to MessageWrapper and inherits all of its message access.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class IconOverRendereringMessageWrapper extends MessageWrapper {
}
