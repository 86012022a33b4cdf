/*
 * Maps named MTIE masks (PRS, DS1, G811, G823, G812) to fixed 4x5 tables of threshold strings, and
 * maps them back again. getMTIEparameters looks up a table by name. getMTIEparametersAsMessage
 * copies a table into a StringMessage under twenty fixed keys. getMTIEmask reads those same keys
 * from a message, rebuilds the table, and names the first built-in table it matches, or returns
 * "USER" when none match. The key names and the row and column positions form one shared layout,
 * so both directions must change together.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;

/**
 * A helper class for all things related to the mask
 * 
 */
public class MaskUtility implements ISSU2000, IDCI {

	/**
	 * Each table has four rows and five columns. The rows map, in order, to the Level1Alarm,
	 * Level1Clear, Level2Alarm and Level2Clear keys. The columns map to the T10, T100, T1K, T10K
	 * and T100K suffixes.
	 */
	private static final String[][] PRSmask = {
		{"12", "30", "240", "310", "1030" },
		{"9", "26", "215", "280", "930"},
		{"15", "40", "300", "390", "1290"},
		{"12", "35", "270", "350", "1160"}
	};

	private static final String[][] DS1mask = {
		{"260", "440", "810", "880", "1600"},
		{"230", "400", "730", "790", "1440"},
		{"325", "550", "1010", "1100", "2000"},
		{"290", "490", "910", "990", "1800"}
	};

	private static final String[][] G811mask = {
		{"23", "43", "240", "310", "1030"},
		{"20", "40", "215", "280", "930"},
		{"28", "53", "300", "390", "1290"},
		{"25", "48", "270", "350", "1160"}
	};

	private static final String[][] G812mask = {
		{"1000", "2000", "5000", "5000", "0"},
		{"900", "1800", "4500", "4500", "0"},
		{"1200", "2400", "6000", "6000", "0"},
		{"1080", "2160", "5400", "5400", "0"}
	};
	
	private static final String[][] G823mask = {
		{"80", "800", "1600", "2270", "4260"},
		{"70", "700", "1400", "2000", "3800"},
		{"100", "1000", "2000", "2835", "5330"},
		{"90", "900", "1800", "2500", "4800"}
	};

	/**
	 * Name matching ignores case, so "g811" returns G811mask. Any other name gives null. The
	 * stored static table itself is returned, not a new array.
	 */
	public static String[][] getMTIEparameters(String aMask) {
		String[][] lReturn = null;

		if (aMask.equalsIgnoreCase("PRS")) {
			return PRSmask;
		} else if (aMask.equalsIgnoreCase("DS1")) {
			return DS1mask;
		} else if (aMask.equalsIgnoreCase("G811")) {
			return G811mask;
		} else if (aMask.equalsIgnoreCase("G823")) {
			return G823mask;
		} else if (aMask.equalsIgnoreCase("G812")) {
			return G812mask;
		}

		return lReturn;
	}

	/**
	 * Needs at least four rows of at least five cells each, or an ArrayIndexOutOfBoundsException
	 * is thrown. For example, cell [2][3] is stored under Level2AlarmT10K.
	 */
	public static IStringMessage getMTIEparametersAsMessage(String[][] someMaskParameters) {
		IStringMessage lReturn = new StringMessage("");

        lReturn.setString("Level1AlarmT10", someMaskParameters[0][0]);
        lReturn.setString("Level1AlarmT100", someMaskParameters[0][1]);
        lReturn.setString("Level1AlarmT1K", someMaskParameters[0][2]);
        lReturn.setString("Level1AlarmT10K", someMaskParameters[0][3]);
        lReturn.setString("Level1AlarmT100K", someMaskParameters[0][4]);
        lReturn.setString("Level1ClearT10", someMaskParameters[1][0]);
        lReturn.setString("Level1ClearT100", someMaskParameters[1][1]);
        lReturn.setString("Level1ClearT1K", someMaskParameters[1][2]);
        lReturn.setString("Level1ClearT10K", someMaskParameters[1][3]);
        lReturn.setString("Level1ClearT100K", someMaskParameters[1][4]);
        lReturn.setString("Level2AlarmT10", someMaskParameters[2][0]);
        lReturn.setString("Level2AlarmT100", someMaskParameters[2][1]);
        lReturn.setString("Level2AlarmT1K", someMaskParameters[2][2]);
        lReturn.setString("Level2AlarmT10K", someMaskParameters[2][3]);
        lReturn.setString("Level2AlarmT100K", someMaskParameters[2][4]);
        lReturn.setString("Level2ClearT10", someMaskParameters[3][0]);
        lReturn.setString("Level2ClearT100", someMaskParameters[3][1]);
        lReturn.setString("Level2ClearT1K", someMaskParameters[3][2]);
        lReturn.setString("Level2ClearT10K", someMaskParameters[3][3]);
        lReturn.setString("Level2ClearT100K", someMaskParameters[3][4]);

		return lReturn;
	}

	/**
	 * An unknown mask name gives an empty StringMessage rather than null, so callers always get a
	 * message back.
	 */
	public static IStringMessage getMTIEparametersAsMessage(String aMask) {
		String[][] lMaskParameters = getMTIEparameters(aMask);

		if (lMaskParameters == null) {
			return new StringMessage("");
		}

		return getMTIEparametersAsMessage(lMaskParameters);
	}

	/**
	 * Tables are tried in the order PRS, DS1, G811, G823, G812, and the first match wins. Because
	 * compareMaskArrays skips null cells, a partly filled table can still match. With only [0][0]
	 * set to "12" and every other cell null, the result is "PRS". A table that matches none of
	 * them returns "USER".
	 */
	public static String getMTIEmask(String[][] someParameters) {
		String lReturn = "USER";

		if (compareMaskArrays(someParameters, PRSmask)) {
			lReturn = "PRS";
		} else if (compareMaskArrays(someParameters, DS1mask)) {
			lReturn = "DS1";
		} else if (compareMaskArrays(someParameters, G811mask)) {
			lReturn = "G811";
		} else if (compareMaskArrays(someParameters, G823mask)) {
			lReturn = "G823";
		} else if (compareMaskArrays(someParameters, G812mask)) {
			lReturn = "G812";
		}

		return lReturn;
	}

	public static String getMTIEmask(IStringMessage aMessage) {

		// Fills the grid with the same key-to-cell layout that getMTIEparametersAsMessage writes.
		// A message built from a built-in table therefore maps back to that table's name.
		String[][] lMaskParameters = new String[4][5];

        lMaskParameters[0][0] = aMessage.getString("Level1AlarmT10");
        lMaskParameters[0][1] = aMessage.getString("Level1AlarmT100");
        lMaskParameters[0][2] = aMessage.getString("Level1AlarmT1K");
        lMaskParameters[0][3] = aMessage.getString("Level1AlarmT10K");
        lMaskParameters[0][4] = aMessage.getString("Level1AlarmT100K");
        lMaskParameters[1][0] = aMessage.getString("Level1ClearT10");
        lMaskParameters[1][1] = aMessage.getString("Level1ClearT100");
        lMaskParameters[1][2] = aMessage.getString("Level1ClearT1K");
        lMaskParameters[1][3] = aMessage.getString("Level1ClearT10K");
        lMaskParameters[1][4] = aMessage.getString("Level1ClearT100K");
        lMaskParameters[2][0] = aMessage.getString("Level2AlarmT10");
        lMaskParameters[2][1] = aMessage.getString("Level2AlarmT100");
        lMaskParameters[2][2] = aMessage.getString("Level2AlarmT1K");
        lMaskParameters[2][3] = aMessage.getString("Level2AlarmT10K");
        lMaskParameters[2][4] = aMessage.getString("Level2AlarmT100K");
        lMaskParameters[3][0] = aMessage.getString("Level2ClearT10");
        lMaskParameters[3][1] = aMessage.getString("Level2ClearT100");
        lMaskParameters[3][2] = aMessage.getString("Level2ClearT1K");
        lMaskParameters[3][3] = aMessage.getString("Level2ClearT10K");
        lMaskParameters[3][4] = aMessage.getString("Level2ClearT100K");

		return getMTIEmask(lMaskParameters);
	}

	private static String getArrayAsString(String[][] anArray) {
		StringBuffer aBuffer = new StringBuffer();

		aBuffer.append("[");

		for (int i=0; i <anArray.length; ++i) {
			for (int j=0; j <anArray.length; ++j) {
				aBuffer.append(anArray[i][j] + ",");
			}
			aBuffer.append("]\n");
		}

		return aBuffer.toString();
	}

	/**
	 * Cells that are null in either array are not compared.
	 */
	private static boolean compareMaskArrays(String[][] aMask, String[][] anotherMask) {
		boolean lReturn = false;

		for (int i=0; i <aMask.length; ++i) {
			for (int j=0; j <aMask[i].length; ++j) {

				// Iterates over aMask's shape, so anotherMask must have at least as many rows and
				// cells. The first differing pair of non-null cells returns false. For example,
				// {"12", null} against {"12", "30"} still compares as equal.
				if (aMask[i][j] != null && anotherMask[i][j] != null) {
					if (!aMask[i][j].equals(anotherMask[i][j])) {
						return false;
					}
				}
			}
		}

		return true;
	}
}
