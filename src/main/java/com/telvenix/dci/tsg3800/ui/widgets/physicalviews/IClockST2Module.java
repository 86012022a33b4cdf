/*
 * Adds no members, so every constant, including the STRATUM 2 title, is IClockModule's.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public interface IClockST2Module extends IClockModule {
}
