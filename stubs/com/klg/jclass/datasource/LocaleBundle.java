// Stand-in for the JClass DataSource message bundle; the messages are given in English.
package com.klg.jclass.datasource;

public class LocaleBundle {

	public static String string(String key) {
		return key;
	}
}
