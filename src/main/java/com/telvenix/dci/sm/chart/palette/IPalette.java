package com.telvenix.dci.sm.chart.palette;

/**
 * Interface for a palette which holds the appropriate creator and aesthetics panels.
 */
public interface IPalette {

}
