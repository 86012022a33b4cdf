/*
 * Lets a check report NO_USERS_EXIST, USERS_EXIST or TIMEOUT back to a named connection.
 */
package com.telvenix.dci.tp.pd.utility;

public interface ICheckUsers
{
    final static int NO_USERS_EXIST = 0;
    final static int USERS_EXIST    = 1;
    final static int TIMEOUT        = 2;

    public void setUsersExist(int state);
    public String getConnectionName();
}
