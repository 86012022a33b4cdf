/*
 * Declares three user-presence states, including a timeout, plus setUsersExist and a
 * connection-name getter.
 */
package com.telvenix.dci.timesource.pd.utility;

public interface ICheckUsers {


    public static final int NO_USERS_EXIST = 0;
    public static final int USERS_EXIST = 1;
    public static final int TIMEOUT = 2;

    void setUsersExist(int state);
    String getConnectionName();

} // end interface
