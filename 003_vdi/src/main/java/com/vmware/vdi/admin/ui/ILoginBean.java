/*
 * Declares a login bean that holds the user name, password and selected domain as properties,
 * reports the UI locale, and offers two login forms returning LoginStatusTO plus logout.
 */
package com.vmware.vdi.admin.ui;

import java.util.ArrayList;

public interface ILoginBean {

    public boolean isJapanese();

    public boolean isGermany();

    public boolean isEnglish();

    public boolean isFrench();
    
    public String getLocale();

    public String getUserName();

    public void setUserName(String userName);

    public ArrayList getDomains();

    public String getPassword();

    public void setPassword(String password);

    public String getSelectedDomain();

    public void setSelectedDomain(String selectedDomain);

    public LoginStatusTO login(String password, String domain, String remoteAddress);

    public LoginStatusTO login();

    public String logoutUser();

    public String getLoggedInUserName();

    /**
     * Without a modifier this method is still public, as every interface method is.
     */
    LoginStatusTO checkLoginStatusAndSmartcardLogin();
}
