/*
 * Holds the signed-in user's profile, login-throttling counters, children list and per-child
 * notification settings in one shared instance. Every constructor call stores the new object in
 * the static field, so getSingleton, saveData and toInfoDb act on whichever instance was built or
 * set last. loadData either moves data left in preferences into the SaveUserInfo use case or reads
 * the stored record through GetUserInfo. toInfoDb flattens the shared instance into a UserInfoDb,
 * writing its maps and children as JSON. loginAttempt, checkNotLongerBlocked and resetAtttempts
 * keep a sliding five-minute window capped at MAX_LOGIN_ATTEMPTS.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import android.util.Log;

import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;
import com.quadevio.abalarmobile.businessLayer.database.usecase.DeleteInfo;
import com.quadevio.abalarmobile.businessLayer.database.usecase.GetUserInfo;
import com.quadevio.abalarmobile.businessLayer.database.usecase.SaveUserInfo;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewUserInfo {

    /**
     * Shared instance. It is assigned by every constructor call, by loadData and by
     * setNewUserInfo, so it may be a different object from the one whose method is running.
     */
    private static NewUserInfo newUserInfo;
    /**
     * The fifth counted call to loginAttempt inside the window sets blockedLogin.
     */
    public static final Integer MAX_LOGIN_ATTEMPTS = 5;
    public static final Long ATTEMPT_INTERVAL = 300000L;//5*60*1000
    private ArrayList<NewChild> newChildren;
    /**
     * Per-child notification settings keyed by student code. toInfoDb expects an entry here for
     * the code of each child in newChildren.
     */
    private HashMap<Long, NewNotificationState> mNotificationsMap;
    /**
     * Keyed the same way as mNotificationsMap, but holds each child's mail state.
     */
    private HashMap<Long, NewNotificationState> mNotificationsMailMap;
    private String language;
    private String phone;
    private String challenge;
    private String sessionID;
    private String initPassword;
    private String password;
    private String persistentPassword;
    private boolean rememberPassword;
    private boolean rememberCheckBox;
    private long userID;
    private boolean passwordChange;
    private boolean registered;
    private boolean mPendingPushRegister;
    private boolean blockedLogin;
    private int attempts;
    private String userName;
    private String userDOI;
    /**
     * Stays null until setPersistentPassword stamps it. isCredentialsLive measures its validity
     * window from this date.
     */
    private Date dateLogin;
    /**
     * Time of the last counted login attempt. It stays null until loginAttempt or resetAtttempts
     * runs.
     */
    private Date dateLoginAttempt;
    /**
     * Stops loadData from starting again while its database callback is still pending. Only those
     * callbacks reset it.
     */
    private boolean isLoadingData;
    private boolean isAssistanceChecked;
    private boolean isBehaviourChecked;

    public NewUserInfo() {
        super();
        this.newChildren = new ArrayList<>();
        this.mNotificationsMap = new HashMap<>();
        this.mNotificationsMailMap = new HashMap<>();
        language = "gl";
        this.phone = "";
        this.challenge = "";
        this.sessionID = "";
        this.initPassword = "";
        this.password = "";
        this.persistentPassword = "";
        this.rememberPassword = false;
        // Starts checked, unlike rememberPassword.
        this.rememberCheckBox = true;
        // Holds -1 until setUserID is called.
        this.userID = -1;
        this.passwordChange = false;
        this.registered = false;
        this.mPendingPushRegister = false;
        this.blockedLogin = false;
        this.attempts = 0;
        this.userName = "";
        this.userDOI = "";
        this.isLoadingData = false;
        this.isAssistanceChecked = false;
        this.isBehaviourChecked = false;
        // Publishing this here is what makes getSingleton work. Constructing any NewUserInfo, for
        // any reason, replaces the shared instance.
        newUserInfo = this;
    }

    public static synchronized NewUserInfo getSingleton() {
        if (newUserInfo == null) {
            // The result is discarded because the constructor has already stored itself in
            // newUserInfo.
            new NewUserInfo();
        }
        return newUserInfo;
    }

    public void saveData() {
        // Saves the shared instance, not necessarily this object. On failure only the log line is
        // skipped.
        new SaveUserInfo(newUserInfo, new SaveUserInfo.Callback() {
            @Override
            public void onSuccess() {
                Log.i(NewUserInfo.class.getSimpleName(), "Success save userInfo");
            }

            @Override
            public void onError() {

            }
        }).execute();
    }

    /**
     * Reports through callback once the database step ends. A call made while another is pending
     * does nothing and never calls back.
     */
    public void loadData(final IResponse callback) {
        if (!isLoadingData) {
            isLoadingData = true;
            // Cargar de preferencias
            final NewUserInfo prefsUserInfo = PreferenceUtils.getNewUserInfo();
            if (prefsUserInfo != null) {
                // The preferences copy replaces the current instance even when it holds no
                // children.
                newUserInfo = prefsUserInfo;
            }
            // Only preferences with at least one child take the migration path; otherwise the
            // database record is read.
            if (prefsUserInfo != null
                    && prefsUserInfo.getNewChildren() != null
                    && prefsUserInfo.getNewChildren().size() > 0) {
                for (NewChild child : prefsUserInfo.getNewChildren()) {
                    // Rebuilds both maps from each child's own states. If a student code repeats,
                    // the last child with that code wins.
                    prefsUserInfo.mNotificationsMap.put(child.getStudentCode(), child.getState());
                    prefsUserInfo.mNotificationsMailMap.put(child.getStudentCode(), child.getMailState());
                }
                new SaveUserInfo(newUserInfo, new SaveUserInfo.Callback() {
                    @Override
                    public void onSuccess() {
                        // Runs only after a successful save; on error the preferences copy is left
                        // as it was.
                        PreferenceUtils.saveNewUserInfo(null);
                        callback.onSuccess(null);
                        // isLoadingData belongs to the object loadData was called on, which may no
                        // longer be the shared instance once the preferences copy has replaced it.
                        isLoadingData = false;
                    }

                    @Override
                    public void onError() {
                        // Of all the paths in loadData, only this failed save reports failure to
                        // the caller.
                        callback.onFailed(null, "");
                        isLoadingData = false;
                    }
                }).execute();
            } else {
                new GetUserInfo(new GetUserInfo.Callback() {
                    @Override
                    public void onSuccess(NewUserInfo newUserInfo) {
                        if (newUserInfo != null) {
                            // The parameter shadows the static field, hence the class-qualified
                            // assignment. A null result keeps the current instance.
                            NewUserInfo.newUserInfo = newUserInfo;
                        }
                        callback.onSuccess(null);
                        isLoadingData = false;
                    }

                    @Override
                    public void onError() {
                        // A read error is reported as success, so callers go on with whatever
                        // instance is current.
                        callback.onSuccess(null);
                        isLoadingData = false;
                    }
                }).execute();
            }
        }
    }

    /**
     * Clears this object's children and both maps only after the delete use case succeeds. On
     * error, memory is left unchanged.
     */
    public void deleteData() {
        new DeleteInfo(new DeleteInfo.Callback() {
            @Override
            public void onSuccess() {
                newChildren.clear();
                mNotificationsMap.clear();
                mNotificationsMailMap.clear();
            }

            @Override
            public void onError() {

            }
        }).execute();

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

    public String getInitPassword() {
        return initPassword;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public boolean isPasswordChange() {
        return this.passwordChange;
    }

    public void setPasswordChange(boolean passwordChange) {
        this.passwordChange = passwordChange;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }


    /**
     * Returns the live list, not a copy. Callers that add to it must also add map entries for
     * toInfoDb.
     */
    public ArrayList<NewChild> getNewChildren() {
        return this.newChildren;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(final int attempts) {
        this.attempts = attempts;
    }


    public boolean isBlockedLogin() {
        return blockedLogin;
    }

    public void setBlockedLogin(final boolean blockedLogin) {
        this.blockedLogin = blockedLogin;
    }

    public Date getDateLogin() {
        return dateLogin;
    }

    public void setDateLogin(Date dateLogin) {
        this.dateLogin = dateLogin;
    }

    public Date getDateLoginAttempt() {
        return dateLoginAttempt;
    }

    public void setDateLoginAttempt(Date dateLoginAttempt) {
        this.dateLoginAttempt = dateLoginAttempt;
    }

    public boolean isAssistanceChecked() {
        return isAssistanceChecked;
    }

    public void setAssistanceChecked(boolean assistancePositionChecked) {
        isAssistanceChecked = assistancePositionChecked;
    }

    public boolean isBehaviourChecked() {
        return isBehaviourChecked;
    }

    public void setBehaviourChecked(boolean behaviourPositionChecked) {
        isBehaviourChecked = behaviourPositionChecked;
    }

    /**
     * Existing states for a student code are kept, so a child re-added after clearChildren gets
     * back its earlier settings. New codes start with default states.
     */
    public void addChild(NewChild child) {
        this.newChildren.add(child);
        if (!this.mNotificationsMap.containsKey(child.getStudentCode()))
            this.mNotificationsMap.put(child.getStudentCode(), new NewNotificationState());
        if (!this.mNotificationsMailMap.containsKey(child.getStudentCode()))
            this.mNotificationsMailMap.put(child.getStudentCode(), new NewNotificationState());
    }

    /**
     * Leaves both notification maps intact.
     */
    public void clearChildren() {
        this.newChildren.clear();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the same map as getmNotificationsMap, so a change made through either one is seen by
     * both.
     */
    public HashMap<Long, NewNotificationState> getNotificationsMap() {
        return mNotificationsMap;
    }


    /**
     * Writes the same field as setmPendingPushRegister. toInfoDb stores false whatever this field
     * holds.
     */
    public void setPendingPushRegister(boolean mPendingPushRegister) {
        this.mPendingPushRegister = mPendingPushRegister;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public boolean isRememberCheckBox() {
        return rememberCheckBox;
    }

    public void setRememberCheckBox(final boolean rememberCheckBox) {
        this.rememberCheckBox = rememberCheckBox;
    }

    public String getUserDOI() {
        return userDOI;
    }

    public void setUserDOI(String userDOI) {
        this.userDOI = userDOI;
    }

    /**
     * 31104000000 ms is 360 days, counted from dateLogin. A null dateLogin throws inside the try
     * and yields false. Example: a login 100 days ago gives true, and one 361 days ago gives
     * false.
     */
    public boolean isCredentialsLive() {
        try {
            Date now = new Date();
            if (now.getTime() < this.dateLogin.getTime() + 31104000000L) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Counts one attempt inside a sliding five-minute window. From a fresh state, calls one to
     * five raise attempts to 5, and the fifth call sets blockedLogin. A sixth call within five
     * minutes of the fifth leaves attempts at 5, keeps the block and does not move
     * dateLoginAttempt.
     */
    public void loginAttempt() {
        final Date now = new Date();
        // Sin intento previo se reinicia el contador
        if ((now.getTime() - (this.dateLoginAttempt != null ? this.dateLoginAttempt.getTime() : 0)) > ATTEMPT_INTERVAL) {
            this.setAttempts(0);
            this.setDateLoginAttempt(now);
            this.setBlockedLogin(false);
        }
        // Each counted attempt moves dateLoginAttempt to now, so the window restarts from the
        // latest attempt rather than the first.
        if ((now.getTime() - this.dateLoginAttempt.getTime() < ATTEMPT_INTERVAL) && (this.attempts < MAX_LOGIN_ATTEMPTS)) {
            this.setBlockedLogin(false);
            this.setDateLoginAttempt(now);
            this.setAttempts(this.getAttempts() + 1);
        }
        // Checked after the increment, so the call that reaches MAX_LOGIN_ATTEMPTS is itself
        // blocked.
        if ((now.getTime() - this.dateLoginAttempt.getTime() < ATTEMPT_INTERVAL) && (this.attempts >= MAX_LOGIN_ATTEMPTS)) {
            this.setBlockedLogin(true);
        }
    }

    /**
     * Lifts the block once five minutes have passed since the last counted attempt, or when there
     * is no attempt date. attempts is not changed here; the next loginAttempt outside the window
     * resets it.
     */
    public void checkNotLongerBlocked() {
        if (this.isBlockedLogin()) {
            if (this.dateLoginAttempt != null) {
                Date now = new Date();
                if (now.getTime() >= this.dateLoginAttempt.getTime() + ATTEMPT_INTERVAL) {
                    this.setBlockedLogin(false);
                }
            } else {
                this.setBlockedLogin(false);
            }
        }
    }

    /**
     * Restarts the window at the current time with zero attempts and no block.
     */
    public void resetAtttempts() {
        final Date now = new Date();
        this.setAttempts(0);
        this.setDateLoginAttempt(now);
        this.setBlockedLogin(false);
    }

    public String getPersistentPassword() {
        String res = "";
        try {
            res = this.persistentPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Storing a persistent password also turns on rememberPassword and restarts the 360-day window
     * checked by isCredentialsLive.
     */
    public void setPersistentPassword(String persistentPassword) {
        try {
            this.persistentPassword = persistentPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.rememberPassword = true;
        this.dateLogin = new Date();
    }

    public void setNewChildren(ArrayList<NewChild> newChildren) {
        this.newChildren = newChildren;
    }

    public void setmPendingPushRegister(boolean mPendingPushRegister) {
        this.mPendingPushRegister = mPendingPushRegister;
    }

    public HashMap<Long, NewNotificationState> getmNotificationsMailMap() {
        return mNotificationsMailMap;
    }

    public HashMap<Long, NewNotificationState> getmNotificationsMap() {
        return mNotificationsMap;
    }

    public void setmNotificationsMap(HashMap<Long, NewNotificationState> mNotificationsMap) {
        this.mNotificationsMap = mNotificationsMap;
    }

    public void setmNotificationsMailMap(HashMap<Long, NewNotificationState> mNotificationsMailMap) {
        this.mNotificationsMailMap = mNotificationsMailMap;
    }

    /**
     * Reads every value from the shared instance, not from this object. A missing
     * dateLoginAttempt is stored as null; loginAttempt and resetAtttempts both set it. A missing
     * dateLogin is replaced by the current time from Utils.getCalendarSpain().
     */
    public UserInfoDb toInfoDb() {
        UserInfoDb user = new UserInfoDb();
        user.setSessionID(newUserInfo.sessionID);
        user.setUserName(newUserInfo.getUserName());
        user.setUserDOI(newUserInfo.getUserDOI());
        user.setPersistentPassword(newUserInfo.getPersistentPassword());
        user.setPassword(newUserInfo.getPassword());
        if(newUserInfo.getDateLogin() != null){
            user.setDateLogin(newUserInfo.getDateLogin().getTime());
        }else{
            user.setDateLogin(Utils.getCalendarSpain().getTimeInMillis());
        }

        user.setRememberPassword(newUserInfo.isRememberPassword());
        user.setRememberCheckBox(newUserInfo.isRememberCheckBox());
        user.setLanguage(newUserInfo.getLanguage());
        user.setPhone(newUserInfo.getPhone());
        user.setChallenge(newUserInfo.getChallenge());
        user.setUserID(newUserInfo.getUserID());
        user.setRegistered(newUserInfo.isRegistered());
        // Pending push registration is always stored as false.
        user.setPendingPushRegister(false);
        user.setAttempts(newUserInfo.getAttempts());
        user.setBlockedLogin(newUserInfo.isBlockedLogin());
        if (newUserInfo.getDateLoginAttempt() != null) {
            user.setDateLoginAttempt(newUserInfo.getDateLoginAttempt().getTime());
        }
        Gson gson = new Gson();
        // Both maps are stored whole as JSON, including entries for codes no longer in
        // newChildren. The per-child maps filled below hold only the current children.
        user.setNotifMap(gson.toJson(newUserInfo.mNotificationsMap));
        user.setNotifMailMap(gson.toJson(newUserInfo.mNotificationsMailMap));
        ArrayList<NewChild> list = new ArrayList<>();
        for(NewChild child : newUserInfo.getNewChildren()){
            NewChild childDb = new NewChild();
            long code = child.getStudentCode();
            NewNotificationState notifState = new NewNotificationState();
            // Requires an entry for the child's code in both maps, as addChild and loadData
            // create. States are copied into new objects, so the database model shares no state
            // object with the in-memory maps.
            NewNotificationState stateOld = newUserInfo.getNotificationsMap().get(code);
            notifState.setNotificationsActived(stateOld.isNotificationsActived());
            notifState.setMarcksNotificationActived(stateOld.isMarcksNotificationActived());
            notifState.setAbsencesActived(stateOld.isAbsencesActived());
            notifState.setMisBehaviorsActived(stateOld.isMisBehaviorsActived());
            notifState.setOtherNotificationsActived(stateOld.isOtherNotificationsActived());

            notifState.setUpGoTransport(stateOld.isUpGoTransport());
            notifState.setUpBackTransport(stateOld.isUpBackTransport());
            notifState.setDownGoTransport(stateOld.isDownGoTransport());
            notifState.setDownBackTransport(stateOld.isDownBackTransport());
            user.getmNotificationsMap().put(code, notifState);

            NewNotificationState MailState = new NewNotificationState();
            NewNotificationState mailStateOld = newUserInfo.getmNotificationsMailMap().get(code);
            MailState.setNotificationsActived(mailStateOld.isNotificationsActived());
            MailState.setMarcksNotificationActived(mailStateOld.isMarcksNotificationActived());
            MailState.setAbsencesActived(mailStateOld.isAbsencesActived());
            MailState.setMisBehaviorsActived(mailStateOld.isMisBehaviorsActived());
            MailState.setOtherNotificationsActived(mailStateOld.isOtherNotificationsActived());

            MailState.setUpGoTransport(mailStateOld.isUpGoTransport());
            MailState.setUpBackTransport(mailStateOld.isUpBackTransport());
            MailState.setDownGoTransport(mailStateOld.isDownGoTransport());
            MailState.setDownBackTransport(mailStateOld.isDownBackTransport());
            user.getmNotificationsMailMap().put(code, MailState);

            // The list stores the object returned here, not childDb itself.
            NewChild newChild = Utils.fromOldToNewChild(child, childDb, newUserInfo);
            list.add(newChild);
        }
        // Children are serialized to JSON only after every one has been converted.
        user.setNewChildren(gson.toJson(list));
        return user;
    }

    /**
     * Unlike getSingleton, returns null when no instance exists yet.
     */
    public static NewUserInfo getNewUserInfo() {
        return newUserInfo;
    }

    /**
     * Replaces the shared instance. A null here makes the next getSingleton build a fresh default
     * instance.
     */
    public static void setNewUserInfo(NewUserInfo newUserInfo) {
        NewUserInfo.newUserInfo = newUserInfo;
    }
}
