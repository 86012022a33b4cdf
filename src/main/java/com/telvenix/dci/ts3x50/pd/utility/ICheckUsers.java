package com.telvenix.dci.ts3x50.pd.utility;

/**
 * The interface that must be implemented by the objects that can initiate
 * TL1 task and processing
 **/
public interface ICheckUsers
{
    /**
     * Result codes passed to setUsersExist; TIMEOUT is neither outcome.
     */
    public static final int NO_USERS_EXIST=0;
    public static final int USERS_EXIST=1;
    public static final int TIMEOUT=2;

    public void setUsersExist(int resultCode);

    public String getConnectionName();

}
