package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;

/**
 * A collection of the localized names of the security levels.
 */
public class SecurityAdminUtil {
	public static final String USER = G11nFactory.getPhrase("renderers.security.levels.user");
	public static final String TECHNICIAN = G11nFactory.getPhrase("renderers.security.levels.technician");
	public static final String SUPERVISOR = G11nFactory.getPhrase("renderers.security.levels.supervisor");
	public static final String ADMINISTRATOR = G11nFactory.getPhrase("renderers.security.levels.administrator");

	/**
	 * The order must match the level numbers: level n is at index n-1.
	 */
	public static final String[] LEVELS =
		{USER, TECHNICIAN, SUPERVISOR, ADMINISTRATOR
	};
	public static final String LOADING = G11nFactory.getPhrase("renderers.security.loading_list");
	/**
	 * Must equal the length of LEVELS.
	 */
	public static final int LEVEL_COUNT = 4;

	/**
	 * Translates a string ranging from 1 to 4 to its level name (with locale support).
	 * Unparsable values are translated to USER level (1).
	 * @param levelNumber
	 * @return the level number followed by its localized name
	 */
	public static String translateLevel(String levelNumber) {
		// Null or unparsable input, including a parse failure, falls back to level 1.
		int level = 1;
		try {
			level = Integer.parseInt(levelNumber);
		}
		catch(Exception e) {
			level = 1;
		}
		return translateLevel(level);
	}

    /**
     * Translates an integer from 1 to 4 to its string equivalent
	 * (with locale support)
     * @param levelNumber
     * @return the level number followed by its localized name
     */
	public static String translateLevel(int levelNumber) {
		// For example, 3 gives "3 - " followed by the supervisor phrase. Values outside 1 to 4
		// throw ArrayIndexOutOfBoundsException.
		return String.valueOf(levelNumber) + " - " + LEVELS[levelNumber-1];
	}
}
