/*
 * Holds one signed-in user's state in a process-wide instance: contact and session strings,
 * login-attempt counters, remembered-password data and, per child, a set of notification flags
 * keyed by student code. The instance is created lazily by getSingleton, installed by
 * loadSingleton or replaced through the Parcelable CREATOR, because the no-arg constructor and
 * createFromParcel both write INSTANCE. saveData and loadData mirror most fields to
 * SharedPreferences under the key constants, building per-child keys from the child's index or
 * student code. loginAttempt and resetAtttempts run a five-minute lockout window, and
 * isCredentialsLive checks the age of the stored login date.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class UserInfo implements Parcelable {

    /**
     * Suffixed at runtime with '_' plus a student code, so each child gets its own transport flag
     * keys, for example transport_up_going_1234 for code 1234.
     */
    private static final String TRANSPORT_UP_BACK = "transport_up_coming";
    private static final String TRANSPORT_UP_GO = "transport_up_going";
    private static final String TRANSPORT_DOWN_BACK = "transport_down_coming";
    private static final String TRANSPORT_DOWN_GO = "transport_down_going";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String PHONE = "PHONE";
    private static final String CHALLENGE = "CHALLENGE";
    private static final String USER_ID = "USER-ID";
    private static final String REGISTER = "REGISTER";
    private static final String PUSH_REGISTER = "PUSH-REGISTER";

    /**
     * NUM-CHILDREN stores the list size; CHILD_CODE is suffixed with '_' and the child's index,
     * while MARKS and the other flag keys are suffixed with '_' and the student code.
     */
    private static final String NUM_CHILDREN = "NUM-CHILDREN";
    private static final String MARKS = "MARKS";
    private static final String CHILD_CODE = "CHILD-CODE";

    private static final String NOTIFICATIONS = "NOTIFICATIONS";

    private static final String ABSENCES = "ABSENCES";

    private static final String MIS_BEHAVIOURS = "MIS-BEHAVIOURS";
    private static final String OTHERS = "OTHERS";
    private static final String USER_NAME = "USER-NAME";
    private static final String USER_DOI = "USER-DOI";
    private static final String PERSISTENT_PASSWORD = "PERSISTENT-PASSWORD";
    private static final String DATE_LOGIN = "DATE-LOGIN";
    private static final String REMEMBER_PASSWORD = "REMEMBER-PASSWORD";
    private static final String REMEMBER_CHECKBOX = "REMEMBER-CHECKBOX";
    private static final String ATTEMPTS = "ATTEMPTS";
    private static final String BLOCKED_LOGIN = "BLOCKED-LOGIN";
    private static final String DATE_LOGIN_ATTEMPT = "DATE-LOGIN-ATTEMPT";
    /**
     * Number of attempts inside one ATTEMPT_INTERVAL window at which loginAttempt sets
     * blockedLogin.
     */
    public static final Integer MAX_ATTEMPTS = 5;
    //Cinco minutos para checar el numero máximo de intentos.
    public static final Long ATTEMPT_INTERVAL = 5 * 60 * 1000L;
    /**
     * Shared instance, assigned by the no-arg constructor, by loadSingleton when still null and by
     * CREATOR.createFromParcel, so the latest of these wins.
     */
    private static UserInfo INSTANCE = null;
    private String language;
    private String phone;
    /**
     * -1 marks no known user, both here and as the loadData default.
     */
    private long userID;
    private String challenge;
    private String sessionID;
    private String initPassword;
    private String password;
    private String userName;
    private String userDOI;
    private String persistentPassword;
    private boolean passwordChange;
    private boolean registered;

    private boolean mPendingPushRegister;
    private boolean rememberPassword;
    private boolean rememberCheckBox;
    private int attempts;
    private boolean blockedLogin;
    /**
     * Null until set, loaded or unparcelled; saveData stores the current Spain-calendar time when
     * it is null, and isCredentialsLive measures expiry from it.
     */
    private Date dateLogin;
    /**
     * Null in a newly constructed instance; saveData and writeToParcel call getTime on it
     * directly, so loadData, loginAttempt or resetAtttempts must have set it before either runs.
     */
    private Date dateLoginAttempt;
    /**
     * Keyed by student code; addChild inserts a default entry only when the code is absent, so
     * flags restored by loadData survive the child being added again.
     */
    private final HashMap<Long, NotificationState> mNotificationsMap;
    private final ArrayList<Child> children;

    /**
     * Assigning INSTANCE inside the constructor is what lets getSingleton discard the result of
     * new UserInfo(). Both dates are left null here.
     */
    private UserInfo() {
        children = new ArrayList<>();
        mNotificationsMap = new HashMap<>();
        language = "gl";
        phone = "";
        challenge = "";
        sessionID = "";
        initPassword = "";
        password = "";
        persistentPassword = "";
        rememberPassword = false;
        rememberCheckBox = true;
        userID = -1L;
        passwordChange = false;
        registered = false;
        mPendingPushRegister = false;
        blockedLogin = false;
        attempts = 0;
        userName = "";
        userDOI = "";
        INSTANCE = this;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other or every later read is misaligned.
     */
    private UserInfo(Parcel in) {
        children = new ArrayList<>();
        mNotificationsMap = new HashMap<>();
        rememberPassword = false;
        rememberCheckBox = true;
        userID = -1L;
        passwordChange = false;
        registered = false;
        mPendingPushRegister = false;
        blockedLogin = false;
        attempts = 0;
        userName = "";
        userDOI = "";
        language = in.readString();
        phone = in.readString();
        challenge = in.readString();
        sessionID = in.readString();
        initPassword = in.readString();
        password = in.readString();
        userID = in.readLong();
        // Six flags travel as one array; indices 0 to 5 map to passwordChange, registered,
        // mPendingPushRegister, rememberPassword, rememberCheckBox and blockedLogin, matching
        // writeToParcel.
        boolean[] arrayBool = new boolean[6];
        in.readBooleanArray(arrayBool);
        passwordChange = arrayBool[0];
        registered = arrayBool[1];
        mPendingPushRegister = arrayBool[2];
        rememberPassword = arrayBool[3];
        rememberCheckBox = arrayBool[4];
        userName = in.readString();
        userDOI = in.readString();
        persistentPassword = in.readString();
        blockedLogin = arrayBool[5];
        // Dates are rebuilt from epoch milliseconds, so an unparcelled instance has both dates
        // non-null.
        dateLogin = new Date();
        dateLogin.setTime(in.readLong());
        dateLoginAttempt = new Date();
        dateLoginAttempt.setTime(in.readLong());
        attempts = in.readInt();
        // Each child is followed in the stream by its NotificationState; the pair is read together
        // and the state stored under that child's student code.
        int childrenSize = in.readInt();
        for (int i = 0; i < childrenSize; i++) {
            Child item = in.readParcelable(NewChild.class.getClassLoader());
            children.add(item);
            NotificationState value = in.readParcelable(NewNotificationState.class.getClassLoader());
            mNotificationsMap.put(item.getStudentCode(), value);
        }
    }

    /**
     * Creates the default instance on first call; the constructor itself stores it in INSTANCE.
     */
    public static UserInfo getSingleton() {
        if (INSTANCE == null) {
            new UserInfo();
        }
        return INSTANCE;
    }

    /**
     * Installs postData only when no instance exists yet; once getSingleton, the constructor or
     * createFromParcel has set INSTANCE, it throws instead.
     */
    public static void loadSingleton(UserInfo postData) throws Exception {
        if (INSTANCE != null) {
            throw new Exception("You are trying a not allowed operation!!");
        } else {
            INSTANCE = postData;
        }
    }

    /**
     * Commits through apply, so the disk write happens asynchronously. sessionID, initPassword,
     * password and passwordChange are not stored here and reach another instance only through the
     * parcel.
     */
    public void saveData(SharedPreferences config) {
        SharedPreferences.Editor editor = config.edit();
        if (AbalarApplication.DEBUG) {
            Log.d(this.getClass().getName(), "userName " + userName);
            Log.d(this.getClass().getName(), "doi " + userDOI);
            Log.d(this.getClass().getName(), "language " + language);
            Log.d(this.getClass().getName(), "phone " + phone);
            Log.d(this.getClass().getName(), "challenge " + challenge);
            Log.d(this.getClass().getName(), "userID " + userID);
            Log.d(this.getClass().getName(), "registered " + registered);
            Log.d(this.getClass().getName(), "mPendingPushRegister " + mPendingPushRegister);
            Log.d(this.getClass().getName(), "attempts " + attempts);
            Log.d(this.getClass().getName(), "blockedLogin " + blockedLogin);
            Log.d(this.getClass().getName(), "dateLoginAttempt " + dateLoginAttempt);
        }
        editor.putString(USER_NAME, userName);
        editor.putString(USER_DOI, userDOI);
        editor.putString(PERSISTENT_PASSWORD, persistentPassword);
        // A missing login date is saved as the current Spain-calendar time, so loadData then sees
        // a fresh login date.
        if (dateLogin != null) {
            editor.putLong(DATE_LOGIN, dateLogin.getTime());
        } else {
            editor.putLong(DATE_LOGIN, Utils.getCalendarSpain().getTimeInMillis());
        }
        editor.putBoolean(REMEMBER_PASSWORD, rememberPassword);
        editor.putBoolean(REMEMBER_CHECKBOX, rememberCheckBox);
        editor.putString(LANGUAGE, language);
        editor.putString(PHONE, phone);
        editor.putString(CHALLENGE, challenge);
        editor.putLong(USER_ID, userID);
        editor.putBoolean(REGISTER, registered);
        editor.putBoolean(PUSH_REGISTER, mPendingPushRegister);
        editor.putInt(NUM_CHILDREN, children.size());
        editor.putInt(ATTEMPTS, attempts);
        editor.putBoolean(BLOCKED_LOGIN, blockedLogin);
        // Throws if dateLoginAttempt is still null, as in a new instance that has been through
        // neither loadData nor a login attempt.
        editor.putLong(DATE_LOGIN_ATTEMPT, dateLoginAttempt.getTime());
        // Each child needs a map entry, which addChild guarantees, because state is dereferenced.
        // For index 0 with code 1234 this writes CHILD-CODE_0 = 1234 plus NOTIFICATIONS_1234,
        // MARKS_1234 and the other flags.
        for (int j = 0; j < children.size(); j++) {
            long code = children.get(j).getStudentCode();
            String code_string = String.valueOf(code);
            NotificationState state = mNotificationsMap.get(code);
            editor.putLong(CHILD_CODE + '_' + j, code);
            editor.putBoolean(NOTIFICATIONS + '_' + code_string, state.isNotificationsActived());
            editor.putBoolean(MARKS + '_' + code_string, state.isMarcksNotificationActived());
            editor.putBoolean(ABSENCES + '_' + code_string, state.isAbsencesActived());
            editor.putBoolean(MIS_BEHAVIOURS + '_' + code_string, state.isMisBehaviorsActived());
            editor.putBoolean(OTHERS + '_' + code_string, state.isOtherNotificationsActived());
            editor.putBoolean(TRANSPORT_UP_GO + '_' + code_string, state.isUpGoTransport());
            editor.putBoolean(TRANSPORT_UP_BACK + '_' + code_string, state.isUpBackTransport());
            editor.putBoolean(TRANSPORT_DOWN_GO + '_' + code_string, state.isDownGoTransport());
            editor.putBoolean(TRANSPORT_DOWN_BACK + '_' + code_string, state.isDownBackTransport());
        }
        editor.apply();
    }

    /**
     * Reads back what saveData wrote, falling back to the no-arg constructor's defaults for
     * missing keys. Children themselves are not rebuilt; only their notification flags are, keyed
     * by the stored codes.
     */
    public void loadData(SharedPreferences config) {
        language = config.getString(LANGUAGE, "gl");
        phone = config.getString(PHONE, "");
        challenge = config.getString(CHALLENGE, "");
        userID = config.getLong(USER_ID, -1L);
        registered = config.getBoolean(REGISTER, false);
        mPendingPushRegister = config.getBoolean(PUSH_REGISTER, false);

        userName = config.getString(USER_NAME, "");
        userDOI = config.getString(USER_DOI, "");
        persistentPassword = config.getString(PERSISTENT_PASSWORD, "");
        // A missing DATE_LOGIN gives Date(0), the epoch, which isCredentialsLive treats as long
        // expired.
        Long dateTime = config.getLong(DATE_LOGIN, 0);
        dateLogin = new Date(dateTime);
        rememberPassword = config.getBoolean(REMEMBER_PASSWORD, false);
        rememberCheckBox = config.getBoolean(REMEMBER_CHECKBOX, true);
        userName = config.getString(USER_NAME, "");

        int numChildren = config.getInt(NUM_CHILDREN, 0);

        attempts = config.getInt(ATTEMPTS, 0);
        blockedLogin = config.getBoolean(BLOCKED_LOGIN, false);
        dateTime = config.getLong(DATE_LOGIN_ATTEMPT, 0);
        dateLoginAttempt = new Date(dateTime);

        // Rebuilds each child's NotificationState from its stored code, with absent flags
        // defaulting to true; a missing CHILD-CODE_j yields code -1. Existing map entries for
        // other codes are kept, since the map is not cleared first.
        for (int j = 0; j < numChildren; j++) {
            NotificationState state = new NotificationState();
            long code = config.getLong(CHILD_CODE + '_' + j, -1);
            String code_string = String.valueOf(code);
            state.setNotificationsActived(config.getBoolean(NOTIFICATIONS + '_' + code_string, true));
            state.setMarcksNotificationActived(config.getBoolean(MARKS + '_' + code_string, true));
            state.setAbsencesActived(config.getBoolean(ABSENCES + '_' + code_string, true));
            state.setMisBehaviorsActived(config.getBoolean(MIS_BEHAVIOURS + '_' + code_string, true));
            state.setOtherNotificationsActived(config.getBoolean(OTHERS + '_' + code_string, true));
            state.setUpGoTransport(config.getBoolean(TRANSPORT_UP_GO + '_' + code_string, true));
            state.setUpBackTransport(config.getBoolean(TRANSPORT_UP_BACK + '_' + code_string, true));
            state.setDownGoTransport(config.getBoolean(TRANSPORT_DOWN_GO + '_' + code_string, true));
            state.setDownBackTransport(config.getBoolean(TRANSPORT_DOWN_BACK + '_' + code_string, true));
            mNotificationsMap.put(code, state);
        }
    }

    /**
     * Removes every key in the given preferences, not only those written by saveData, and uses
     * commit so the removal is finished on return. Fields other than the children and the map keep
     * their in-memory values.
     */
    public void deleteData(SharedPreferences config) {
        children.clear();
        mNotificationsMap.clear();
        SharedPreferences.Editor editor = config.edit();
        editor.clear();
        editor.commit();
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
        return passwordChange;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the live list, so changes by callers alter what saveData and writeToParcel write.
     */
    public ArrayList<Child> getChildren() {
        return children;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public boolean isBlockedLogin() {
        return blockedLogin;
    }

    public void setBlockedLogin(boolean blockedLogin) {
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

    /**
     * The list does not reject duplicates; only the map avoids overwriting an existing state for
     * the same student code.
     */
    public void addChild(Child child) {
        children.add(child);
        if (!mNotificationsMap.containsKey(child.getStudentCode())) {
            mNotificationsMap.put(child.getStudentCode(), new NotificationState());
        }
    }

    /**
     * Leaves mNotificationsMap untouched, so a child's flags are still there if it is added again.
     */
    public void clearChildren() {
        children.clear();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the live map, so edits by callers are what saveData and writeToParcel later write.
     */
    public HashMap<Long, NotificationState> getNotificationsMap() {
        return mNotificationsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(language);
        out.writeString(phone);
        out.writeString(challenge);
        out.writeString(sessionID);
        out.writeString(initPassword);
        out.writeString(password);
        out.writeLong(userID);
        boolean[] arrayBool = new boolean[6];
        arrayBool[0] = passwordChange;
        arrayBool[1] = registered;
        arrayBool[2] = mPendingPushRegister;
        arrayBool[3] = rememberPassword;
        arrayBool[4] = rememberCheckBox;
        arrayBool[5] = blockedLogin;
        out.writeBooleanArray(arrayBool);
        out.writeString(userName);
        out.writeString(userDOI);
        out.writeString(persistentPassword);
        out.writeLong(dateLogin.getTime());
        out.writeLong(dateLoginAttempt.getTime());
        out.writeInt(attempts);
        out.writeInt(children.size());
        // Child and state alternate in the stream; a child with no map entry writes a null
        // parcelable in place of its state.
        for (int i = 0; i < children.size(); i++) {
            Child item = children.get(i);
            long code = item.getStudentCode();
            out.writeParcelable(item, flags);
            out.writeParcelable(mNotificationsMap.get(code), flags);
        }
    }

    public void setPendingPushRegister(boolean pendingPushRegister) {
        this.mPendingPushRegister = pendingPushRegister;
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

    public void setRememberCheckBox(boolean rememberCheckBox) {
        this.rememberCheckBox = rememberCheckBox;
    }

    public String getUserDOI() {
        return userDOI;
    }

    public void setUserDOI(String userDOI) {
        this.userDOI = userDOI;
    }

    /**
     * A null dateLogin throws inside the try, the exception is caught and vigente stays false.
     */
    public boolean isCredentialsLive() {
        boolean vigente = false;
        try {
            Date ahora = new Date();
            // Stored credentials stay valid for 360 days
            long tmpFechaCaducidad = dateLogin.getTime() + 31104000000L;
            if (ahora.getTime() < tmpFechaCaducidad) {
                vigente = true;
            }
        } catch (Exception ex) {
        }
        return vigente;
    }

    /**
     * Runs three checks in sequence, each seeing the fields as updated by the previous one.
     */
    public void loginAttempt() {
        Date today = new Date();
        // More than ATTEMPT_INTERVAL since the last stamped attempt restarts the window: count 0,
        // stamp now, unblocked. A null stamp counts as zero elapsed.
        if ((today.getTime() - ((dateLoginAttempt != null) ? dateLoginAttempt.getTime() : today.getTime())) > ATTEMPT_INTERVAL) {
            setAttempts(0);
            setDateLoginAttempt(today);
            setBlockedLogin(false);
        }
        // Inside the window and below MAX_ATTEMPTS the attempt is counted and restamped. Example:
        // attempts 4 with the last attempt two minutes ago becomes attempts 5 with a fresh stamp,
        // so the next check sees 0 ms elapsed.
        if (((today.getTime() - ((dateLoginAttempt != null) ? dateLoginAttempt.getTime() : today.getTime())) < ATTEMPT_INTERVAL) && (attempts < MAX_ATTEMPTS)) {
            setBlockedLogin(false);
            setDateLoginAttempt(today);
            setAttempts(getAttempts() + 1);
        }
        // Uses the updated count and stamp, so the attempt that reaches 5 blocks at once; a
        // further call within five minutes stays blocked without counting or restamping, while one
        // after six minutes resets and then counts to 1.
        if (((today.getTime() - ((dateLoginAttempt != null) ? dateLoginAttempt.getTime() : today.getTime())) < ATTEMPT_INTERVAL) && (attempts >= MAX_ATTEMPTS)) {
            setBlockedLogin(true);
        }
    }

    /**
     * Unlike the window reset in loginAttempt, this does not count the current call as an attempt.
     */
    public void resetAtttempts() {
        Date today = new Date();
        setAttempts(0);
        setDateLoginAttempt(today);
        setBlockedLogin(false);
    }

    /**
     * Returns whatever Utils.decryptString gives for the stored value, or an empty string when
     * that call throws.
     */
    public String getPersistentPassword() {
        String passDecrypted = "";
        try {
            passDecrypted = Utils.decryptString(persistentPassword);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return passDecrypted;
    }

    /**
     * If encryptString throws, the previously stored value stays, yet rememberPassword and
     * dateLogin are still updated; resetting dateLogin restarts the period checked by
     * isCredentialsLive.
     */
    public void setPersistentPassword(String pass) {
        try {
            persistentPassword = Utils.encryptString(pass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        rememberPassword = true;
        dateLogin = new Date();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR
            = new Parcelable.Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Replaces the shared instance with the unparcelled one, so after a parcel round trip
            // getSingleton returns the new object.
            INSTANCE = new UserInfo(in);
            return INSTANCE;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
