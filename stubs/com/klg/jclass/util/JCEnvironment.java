// Stand-in for the JClass environment check.
package com.klg.jclass.util;

import java.beans.Beans;

public class JCEnvironment {

	public static boolean isDesignTime() {
		return Beans.isDesignTime();
	}
}
