package com.telvenix.dci.sm.chart;

/**
 * @brief This is the Constants Class that keeps all the application constants.
 * 
 */
public class Constants {

	/**
	 * Mask files. 
	 */
	public static String MTIEMasks = "MTIEMasks.dat";
	/**
	 * Plain file names with no directory part.
	 */
	public static String TDEVMasks = "TDEVMasks.dat";

	/**
	 * Standard mask files.
	 */
	public static String StandardTDEVMasks = "StandardTDEVMasks.dat";
	public static String StandardMTIEMasks = "StandardMTIEMasks.dat";

}
