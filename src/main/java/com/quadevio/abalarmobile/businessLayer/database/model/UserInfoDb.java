/*
 * Holds a user's login and profile state in flat form. Simple values are Strings, Longs and boxed
 * flags, while the children list and the two notification-state maps are kept as JSON strings.
 * toNewUserInfo turns this object back into a NewUserInfo: it converts the millisecond timestamps
 * to Date and parses the JSON with Gson. The constructor fills defaults, so a fresh object has
 * empty strings, false flags, zero attempts and userID -1. dateLogin, dateLoginAttempt and the
 * three JSON strings start null.
 */
package com.quadevio.abalarmobile.businessLayer.database.model;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Arraylist< NewChild > newChildren;
 * HashMap< Long , NewNotificationState > mNotificationsMap;
 * HashMap< Long , NewNotificationState > mNotificationsMailMap;
 *
 */

public class UserInfoDb {

    private String userName;

    private String userDOI = "";


    private String persistentPassword;

    private String password;

    /**
     * Epoch milliseconds, null until set. toNewUserInfo replaces a null value with the time from
     * Utils.getCalendarSpain().
     */
    private Long dateLogin;

    private Boolean rememberPassword;

    private Boolean rememberCheckBox;

    private String language;

    private String phone;


    /**
     * Starts at -1 until setUserID is called.
     */
    private Long userID;

     private Boolean passWordChange;

     private Boolean registered;

     private Boolean pendingPushRegister;

     private Boolean blockedLogin;


    /**
     * Starts at 0 and is copied to NewUserInfo unchanged.
     */
    private Integer attempts;

    /**
     * Epoch milliseconds, left null by the constructor. When it is null, toNewUserInfo does not
     * set a Date for it on the result.
     */
    private Long dateLoginAttempt;

    /**
     * JSON array that toNewUserInfo parses as List<NewChild>. A null string gives a null list.
     */
    private String newChildren;


     private String challenge = "";

     private String sessionID = "";

     /**
      * JSON form of a HashMap<Long, NewNotificationState>, which Gson rebuilds in toNewUserInfo. A
      * null string gives a null map.
      */
     private String notifMap;

    /**
     * Same JSON form as notifMap, parsed into the mail map of the result.
     */
    private String notifMailMap;


    public String getNewChildren() {
        return newChildren;
    }

    public void setNewChildren(String newChildren) {
        this.newChildren = newChildren;
    }

    public String getNotifMap() {
        return notifMap;
    }

    public void setNotifMap(String notifMap) {
        this.notifMap = notifMap;
    }

    public String getNotifMailMap() {
        return notifMailMap;
    }

    public void setNotifMailMap(String notifMailMap) {
        this.notifMailMap = notifMailMap;
    }

    /**
     * Created empty in the constructor and returned directly by the getters, so callers change
     * this object's own maps. toNewUserInfo does not read them; it rebuilds both maps from
     * notifMap and notifMailMap.
     */
    private final HashMap<Long , NewNotificationState >     mNotificationsMap;
    private final HashMap<Long , NewNotificationState >     mNotificationsMailMap;



    /**
     * Gives the Boolean and Integer fields non-null values, so unboxing them on a new object
     * cannot throw. The Long timestamps and JSON strings stay null.
     */
    public UserInfoDb(){
        sessionID = "";
        this.language = "gl";
        this.phone = "";
        this.challenge = "";
        // initPassword is declared further down the class. The constructor can still assign it,
        // because a field's position does not matter for assignment.
        this.initPassword = "";
        this.password = "";
        this.persistentPassword = "";
        this.rememberPassword = false;
        this.rememberCheckBox = true;
        this.userID = Long.valueOf(-1);
        this.passWordChange = false;
        this.registered = false;
        this.pendingPushRegister = false;
        this.blockedLogin = false;
        this.attempts = 0;
        this.userName = "";
        this.userDOI = "";
        mNotificationsMap = new HashMap<>();
        mNotificationsMailMap = new HashMap<>();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    private String initPassword;


    public String getInitPassword() {
        return initPassword;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersistentPassword() {
        return persistentPassword;
    }

    public void setPersistentPassword(String persistentPassword) {
        this.persistentPassword = persistentPassword;
    }

    public Long getDateLogin() {
        return dateLogin;
    }

    public void setDateLogin(Long dateLogin) {
        this.dateLogin = dateLogin;
    }

    public Long getDateLoginAttempt() {
        return dateLoginAttempt;
    }

    public void setDateLoginAttempt(Long dateLoginAttempt) {
        this.dateLoginAttempt = dateLoginAttempt;
    }

    public Boolean getRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(Boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public Boolean getRememberCheckBox() {
        return rememberCheckBox;
    }

    public void setRememberCheckBox(Boolean rememberCheckBox) {
        this.rememberCheckBox = rememberCheckBox;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Boolean getPassWordChange() {
        return passWordChange;
    }

    public void setPassWordChange(Boolean passWordChange) {
        this.passWordChange = passWordChange;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public Boolean getPendingPushRegister() {
        return pendingPushRegister;
    }

    public void setPendingPushRegister(Boolean pendingPushRegister) {
        this.pendingPushRegister = pendingPushRegister;
    }

    public Boolean getBlockedLogin() {
        return blockedLogin;
    }

    public void setBlockedLogin(Boolean blockedLogin) {
        this.blockedLogin = blockedLogin;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDOI() {
        return userDOI;
    }

    public void setUserDOI(String userDOI) {
        this.userDOI = userDOI;
    }

    public HashMap<Long, NewNotificationState> getmNotificationsMap() {
        return mNotificationsMap;
    }

    public HashMap<Long, NewNotificationState> getmNotificationsMailMap() {
        return mNotificationsMailMap;
    }

    /**
     * Builds a NewUserInfo by copying plain fields across, turning the two timestamps into Date
     * objects and parsing the three JSON strings with Gson. Example: a dateLogin of 0L gives new
     * Date(0), the epoch, while a null dateLogin gives the Utils.getCalendarSpain() time.
     */
    public NewUserInfo toNewUserInfo(){

        NewUserInfo newUserInfo = new NewUserInfo();

        newUserInfo.setUserName(this.userName);
        newUserInfo.setUserDOI(this.userDOI);
        newUserInfo.setPersistentPassword(this.persistentPassword);
        newUserInfo.setPassword(this.password);

        // A null login time is replaced rather than passed on, so the result always gets a login
        // date.
        if (this.dateLogin != null){
            newUserInfo.setDateLogin(new Date(this.dateLogin));
        } else {
            newUserInfo.setDateLogin(Utils.getCalendarSpain().getTime());
        }
        newUserInfo.setRememberPassword(this.rememberPassword);
        newUserInfo.setRememberCheckBox(this.rememberCheckBox);
        newUserInfo.setLanguage(this.language);
        newUserInfo.setPhone(this.phone);
        newUserInfo.setChallenge(this.challenge);
        newUserInfo.setUserID(this.userID);
        newUserInfo.setRegistered(this.registered);
        newUserInfo.setPendingPushRegister(this.pendingPushRegister);
        newUserInfo.setAttempts(this.attempts);
        newUserInfo.setBlockedLogin(this.blockedLogin);
        newUserInfo.setSessionID(this.sessionID);
        // Unlike dateLogin, a null attempt time gets no fallback. The result keeps whatever value
        // NewUserInfo starts with.
        if (this.dateLoginAttempt != null){
            newUserInfo.setDateLoginAttempt(new Date(this.dateLoginAttempt));
        }
        // The TypeToken keeps the generic type, so Gson builds a HashMap<Long,
        // NewNotificationState> with Long keys read from the JSON object's string keys, not a raw
        // map.
        Type typeNotif = new TypeToken<HashMap<Long, NewNotificationState>>(){}.getType();
        newUserInfo.setmNotificationsMap(new Gson().fromJson(this.notifMap,typeNotif));
        Type typeNotifMail = new TypeToken<HashMap<Long, NewNotificationState>>(){}.getType();
        newUserInfo.setmNotificationsMailMap(new Gson().fromJson(this.notifMailMap,typeNotifMail));
        // A null newChildren string gives the result a null list, not an empty one.
        Type typeChild = new TypeToken<List<NewChild>>(){}.getType();
        newUserInfo.setNewChildren(new Gson().fromJson(this.newChildren,typeChild));

        return newUserInfo;
    }

}
