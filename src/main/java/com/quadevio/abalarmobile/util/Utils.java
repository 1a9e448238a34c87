package com.quadevio.abalarmobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.BaseFragmentActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.ServerStatusActivity;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Child;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.NotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.UserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.LogService;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ServerStatus;
import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.Cell;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.ColumnHeader;
import com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter.RowHeader;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.util.security.AbalarSafeEncryption;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import de.hdodenhof.circleimageview.CircleImageView;
import es.zentetec.edu.abalarmobil.R;

/**
 * Helpers shared by the whole app: key derivation and reply decoding for the web services,
 * dates in the Spain time zone, error reporting, push payloads, booking table cells and small view
 * helpers.
 * <p>
 * Date formats: "dd/MM/yyyy" for day dates (alerts, transport, booking), "HH:mm" for times,
 * "MMMM - yyyy" for the absence month filter. Chat dates arrive as epoch seconds in text.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Handler on which the server-status screen is scheduled; AbalarApplication clears it when it
     * terminates.
     */
    public static Handler statusHandler;

    /**
     * Delay between the server-status reply and the status screen, so the screen opens above the
     * first screen of the app (which the launcher activity starts after its own checks).
     */
    private static final long STATUS_SCREEN_DELAY = 1000;

    private static final String SPAIN_TIME_ZONE = "Europe/Madrid";
    private static final String DAY_FORMAT = "dd/MM/yyyy";

    /**
     * Position of today in getCustomCalendarDates (three years, one of them leap, before it). The
     * calendar adapters rely on this value.
     */
    private static final int CALENDAR_DAYS_AROUND_TODAY = 1096;

    private static final String STATE_FREE = "free";
    private static final String STATE_BOOKED = "booked";
    private static final String STATE_TAKEN = "taken";

    /* ------------------------------------------------------------------------------------- */
    /* Web service keys and replies                                                           */
    /* ------------------------------------------------------------------------------------- */

    /**
     * AES-128 key of the session calls: the first 16 bytes of SHA-1 of the UTF-8 text
     * password + challenge, the same derivation as the login key.
     */
    public static byte[] generateKeyList(String password, String challenge) {
        String fullKey = password + challenge;
        byte[] sha1 = SHA1.SHA1Encrypt(fullKey.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        System.arraycopy(sha1, 0, key, 0, 16);
        return key;
    }

    /**
     * Decrypts an encrypted reply (raw AES ciphertext of a UTF-8 JSON object) with the request key
     * and returns that object, or null when it cannot be decrypted or parsed.
     */
    public static JSONObject buildRespondJSON(byte[] data, byte[] key) {
        try {
            byte[] plain = AES128.AES128DecryptWithKey(data, key);
            return new JSONObject(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (AbalarApplication.DEBUG) {
                Log.e(TAG, "Reply could not be decrypted: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * True when the text is a JSON object or a JSON array.
     */
    public static Boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception notObject) {
            try {
                new JSONArray(text);
                return true;
            } catch (Exception notArray) {
                return false;
            }
        }
    }

    /* ------------------------------------------------------------------------------------- */
    /* Stored password (old user record)                                                      */
    /* ------------------------------------------------------------------------------------- */

    private static final String PERSISTENT_PASSWORD_IV = "persistent_password_iv";
    private static final String PERSISTENT_PASSWORD_SEED = "persistent_password_seed";

    /**
     * Encrypts the remembered password of the old user record, with the same protection as the
     * other stored values (AbalarSafeEncryption).
     */
    public static String encryptString(String value) {
        return AbalarSafeEncryption.encryptString(value, PERSISTENT_PASSWORD_IV, PERSISTENT_PASSWORD_SEED);
    }

    /**
     * Reverse of encryptString. An empty value (nothing stored) stays empty.
     */
    public static String decryptString(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return AbalarSafeEncryption.decryptString(value, PERSISTENT_PASSWORD_IV, PERSISTENT_PASSWORD_SEED);
    }

    /* ------------------------------------------------------------------------------------- */
    /* Server status, error log                                                               */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Asks the server for its status messages (get-serverinfo). When there is at least one, the
     * ServerStatusActivity is opened with the list as JSON under SERVER_STATUS_LIST. A failed
     * check shows nothing.
     */
    public static void checkServerStatus(final Context context) {
        if (context == null) {
            return;
        }
        AbalarServices.getInstance(context).checkServerStatus(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                @SuppressWarnings("unchecked")
                final List<ServerStatus> statuses = (List<ServerStatus>) response;
                if (statuses == null || statuses.isEmpty()) {
                    return;
                }
                statusHandler = new Handler(Looper.getMainLooper());
                statusHandler.postDelayed(() -> {
                    Intent intent = new Intent(context, ServerStatusActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ServerStatusActivity.SERVER_STATUS_LIST, new Gson().toJson(statuses));
                    context.startActivity(intent);
                }, STATUS_SCREEN_DELAY);
            }

            @Override
            public void onFailed(Object error, String message) {
                if (AbalarApplication.DEBUG) {
                    Log.d(TAG, "Server status not available: " + describeError(error));
                }
            }
        });
    }

    /**
     * Reports a failed call to the server's error log (LogService.logErrorNew, rexistrar-erro).
     * The description holds the caller's failure count, the request or service text it gives
     * and the error: "[count] params | error".
     */
    public static void logError(Object error, Integer counter, String params) {
        String description = "[" + counter + "] " + params + " | " + describeError(error);
        if (AbalarApplication.DEBUG) {
            Log.e(TAG, description);
        }

        Context context = AbalarApplication.getContext();
        if (context == null) {
            return;
        }
        LogService.getInstance(context).logErrorNew(NewUserInfo.getSingleton().getLanguage(), description, new IResponse() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailed(Object response, String message) {
                if (AbalarApplication.DEBUG) {
                    Log.e(TAG, "Error log not sent");
                }
            }
        });
    }

    /**
     * One-line text for the kinds of error the services report: a server error reply, a Volley
     * failure (with its HTTP status when there is one), an AbalarError, any other exception, or a
     * text.
     */
    private static String describeError(Object error) {
        if (error == null) {
            return "null";
        }
        if (error instanceof OKFailResponse) {
            OKFailResponse response = (OKFailResponse) error;
            if (response.getError() != null) {
                return "server error " + response.getError().getCode() + ": " + response.getError().getMessage();
            }
            return "server reply without data";
        }
        if (error instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) error;
            String text = volleyError.getClass().getSimpleName();
            if (volleyError.networkResponse != null) {
                text += " HTTP " + volleyError.networkResponse.statusCode;
            }
            if (volleyError.getMessage() != null) {
                text += ": " + volleyError.getMessage();
            }
            return text;
        }
        if (error instanceof AbalarError) {
            AbalarError abalarError = (AbalarError) error;
            return "error " + abalarError.getCode() + ": " + abalarError.getMessage();
        }
        if (error instanceof Throwable) {
            return error.toString();
        }
        if (error instanceof String) {
            return (String) error;
        }
        try {
            return new Gson().toJson(error);
        } catch (Exception e) {
            return error.toString();
        }
    }

    /**
     * Image for a server status message by its type: 1 information, 2 warning, 3 service
     * interruption.
     */
    public static Integer getDrawableForStatus(Integer type) {
        if (type != null && type == 2) {
            return R.drawable.nav_aviso;
        }
        if (type != null && type == 3) {
            return R.drawable.ic_incidence;
        }
        return R.drawable.ic_bell;
    }

    /* ------------------------------------------------------------------------------------- */
    /* Push notifications                                                                     */
    /* ------------------------------------------------------------------------------------- */

    /**
     * The notification the screen was opened for: the AbalarPushMessage carried as JSON in the
     * PENDING_NOTIFICATION extra, or null when there is none. The extra is left in place, so every
     * part of the screen that asks gets the same message.
     */
    public static AbalarPushMessage processNotification(Intent intent, String origin) {
        if (intent == null) {
            return null;
        }
        String json = intent.getStringExtra(FirebasePushManager.PENDING_NOTIFICATION);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            AbalarPushMessage message = new Gson().fromJson(json, AbalarPushMessage.class);
            if (AbalarApplication.DEBUG) {
                Log.d(TAG, origin + " notification: " + json);
            }
            return message;
        } catch (Exception e) {
            if (AbalarApplication.DEBUG) {
                Log.e(TAG, origin + " notification could not be read: " + json);
            }
            return null;
        }
    }

    /**
     * Hands the notification to the fragment as JSON under PENDING_NOTIFICATION in its
     * arguments. Nothing is added when there is no notification.
     */
    public static void setNotificationArgs(Fragment fragment, AbalarPushMessage message) {
        if (fragment == null || message == null) {
            return;
        }
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString(FirebasePushManager.PENDING_NOTIFICATION, new Gson().toJson(message));
        fragment.setArguments(args);
    }

    /* ------------------------------------------------------------------------------------- */
    /* Children                                                                               */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Moves a child of the old user record into the new form: its student code, and its push
     * notification settings taken from the old record's map. The old record kept no mail
     * settings, so those start with the defaults.
     */
    public static NewChild fromOldToNewChild(Child child, NewChild newChild, UserInfo userInfo) {
        long code = child.getStudentCode();
        newChild.setStudentCode(code);

        NewNotificationState state = new NewNotificationState();
        NotificationState oldState = userInfo.getNotificationsMap().get(code);
        if (oldState != null) {
            state.setNotificationsActived(oldState.isNotificationsActived());
            state.setMarcksNotificationActived(oldState.isMarcksNotificationActived());
            state.setAbsencesActived(oldState.isAbsencesActived());
            state.setMisBehaviorsActived(oldState.isMisBehaviorsActived());
            state.setOtherNotificationsActived(oldState.isOtherNotificationsActived());
            state.setUpGoTransport(oldState.isUpGoTransport());
            state.setUpBackTransport(oldState.isUpBackTransport());
            state.setDownGoTransport(oldState.isDownGoTransport());
            state.setDownBackTransport(oldState.isDownBackTransport());
        }
        return fillChild(newChild, null, state, new NewNotificationState());
    }

    /**
     * Copies every stored field of the child into target, together with the child's push and mail
     * notification settings from the user's maps (the child's own ones when a map has no entry),
     * as the record written to the database.
     */
    public static NewChild fromOldToNewChild(NewChild child, NewChild target, NewUserInfo userInfo) {
        NewNotificationState state = userInfo.getmNotificationsMap().get(child.getStudentCode());
        NewNotificationState mailState = userInfo.getmNotificationsMailMap().get(child.getStudentCode());
        return fillChild(target, child,
                state != null ? state : child.getState(),
                mailState != null ? mailState : child.getMailState());
    }

    /**
     * NewChild is kept as Gson JSON and has no setters for several stored fields (notification
     * settings among them), so the copy goes through that JSON form and is read into target.
     */
    private static NewChild fillChild(final NewChild target, NewChild source, NewNotificationState state,
                                      NewNotificationState mailState) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(NewChild.class, (InstanceCreator<NewChild>) type -> target)
                .create();
        JsonObject json = source != null ? gson.toJsonTree(source).getAsJsonObject() : new JsonObject();
        if (state != null) {
            json.add("state", gson.toJsonTree(state));
        }
        if (mailState != null) {
            json.add("mailState", gson.toJsonTree(mailState));
        }
        return gson.fromJson(json, NewChild.class);
    }

    /**
     * Course and group of the child, for example "1º ESO A". Parts the child does not have are
     * left out.
     */
    public static String getFullGroupName(NewChild child) {
        if (child == null) {
            return "";
        }
        String grade = child.getGradeName() == null ? "" : child.getGradeName();
        String group = child.getNomeGrupo() == null ? "" : child.getNomeGrupo();
        return (grade + " " + group).trim();
    }

    /**
     * Shows the child's saved picture (files/<schoolCode>_<studentCode>.png) or, without one, the
     * default picture for the child's sex.
     */
    public static void setImageForChild(NewChild child, CircleImageView imageView, Activity activity) {
        File file = new File(activity.getFilesDir(), child.getSchoolCode() + "_" + child.getStudentCode() + ".png");
        Bitmap bitmap = null;
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if ("F".equalsIgnoreCase(child.getSex())) {
            imageView.setImageResource(R.drawable.menu_image_girl);
        } else {
            imageView.setImageResource(R.drawable.menu_image_boy);
        }
    }

    /**
     * Shows the messaging entry when messaging is on; otherwise gives it the visibility asked for
     * (GONE or INVISIBLE).
     */
    public static void setMessagingOn(ViewGroup view, int visibilityWhenOff, Boolean messagingOn) {
        if (messagingOn != null && messagingOn) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(visibilityWhenOff);
        }
    }

    /**
     * Sets the child's unread-message count to the sum of the groups' unread counts and refreshes
     * the menu badges.
     */
    public static void refreshMessageNumber(List<ChatGroup> chatGroups, int childPosition, MenuActivity activity) {
        int unread = 0;
        if (chatGroups != null) {
            for (ChatGroup group : chatGroups) {
                if (group.getTotal_unread() != null) {
                    unread += group.getTotal_unread();
                }
            }
        }
        NewUserInfo.getSingleton().getNewChildren().get(childPosition).setNumberMensaxes(unread);
        activity.refreshMenuNotifications();
    }

    /* ------------------------------------------------------------------------------------- */
    /* Text                                                                                   */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Names as the server sends them (often upper case) in title case: "XOÁN PÉREZ" gives
     * "Xoán Pérez".
     */
    public static String formatString(String text) {
        if (text == null) {
            return "";
        }
        Locale locale = getLocale();
        String[] words = text.trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.substring(0, 1).toUpperCase(locale));
            sb.append(word.substring(1).toLowerCase(locale));
        }
        return sb.toString();
    }

    /**
     * Phone or fax number for display, grouped in threes when it has the nine digits of a Spanish
     * number ("981 123 456"); anything else is shown as it is, and none as "".
     */
    public static String getFaxString(String number) {
        if (number == null) {
            return "";
        }
        String trimmed = number.trim();
        if (trimmed.matches("\\d{9}")) {
            return trimmed.substring(0, 3) + " " + trimmed.substring(3, 6) + " " + trimmed.substring(6);
        }
        return trimmed;
    }

    /**
     * Sender name of a chat message without the student it refers to, which the server appends in
     * brackets: "Ana Pérez (Xoán Pérez)" gives "Ana Pérez". A name without it is kept.
     */
    public static String deleteStudent(String userName) {
        if (userName == null) {
            return null;
        }
        String name = userName.trim();
        int open = name.lastIndexOf('(');
        if (open > 0 && name.endsWith(")")) {
            return name.substring(0, open).trim();
        }
        return name;
    }

    /**
     * Icon of a chat group by its type: 1 and 2 are announcements, 3 a group with members, any
     * other a private chat.
     */
    public static Drawable getIcon(Integer type, Context context) {
        int resource;
        if (type != null && (type == 1 || type == 2)) {
            resource = R.drawable.ic_bell;
        } else if (type != null && type == 3) {
            resource = R.drawable.ic_action_user;
        } else {
            resource = R.drawable.ic_private;
        }
        return ContextCompat.getDrawable(context, resource);
    }

    /**
     * Room label for a booking: its description, or its code when it has none.
     */
    public static String mapClassroomDesc(String classroomDesc, String classroomCode, Context context) {
        if (classroomDesc != null && !classroomDesc.trim().isEmpty()) {
            return classroomDesc;
        }
        return classroomCode;
    }

    /* ------------------------------------------------------------------------------------- */
    /* Dates                                                                                  */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Now, in the Spain time zone.
     */
    public static Calendar getCalendarSpain() {
        return Calendar.getInstance(TimeZone.getTimeZone(SPAIN_TIME_ZONE), getLocale());
    }

    /**
     * Locale of the user's language: Spanish for "es", Galician otherwise.
     */
    public static Locale getLocale() {
        NewUserInfo userInfo = NewUserInfo.getSingleton();
        if (userInfo != null && "es".equals(userInfo.getLanguage())) {
            return new Locale("es", "ES");
        }
        return new Locale("gl", "ES");
    }

    private static SimpleDateFormat spainFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, getLocale());
        format.setTimeZone(TimeZone.getTimeZone(SPAIN_TIME_ZONE));
        return format;
    }

    /**
     * Day of an alert, incident or misbehaviour: "dd/MM/yyyy", or "" when there is no date.
     */
    public static String getWarningsDate(Date date) {
        if (date == null) {
            return "";
        }
        return spainFormat(DAY_FORMAT).format(date);
    }

    /**
     * Time of a chat message. Messages carry epoch seconds as text: today's show "HH:mm", older
     * ones "dd/MM/yyyy HH:mm". A text that is not a number (a message drawn locally with its time
     * already formatted) is shown as it is.
     */
    public static String getMessagingDate(String date) {
        if (date == null) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(date.trim());
        } catch (NumberFormatException e) {
            return date;
        }
        Date messageDate = new Date(seconds * 1000L);
        SimpleDateFormat dayFormat = spainFormat(DAY_FORMAT);
        if (dayFormat.format(messageDate).equals(dayFormat.format(new Date()))) {
            return spainFormat("HH:mm").format(messageDate);
        }
        return spainFormat(DAY_FORMAT + " HH:mm").format(messageDate);
    }

    /**
     * Hour of the day (00-23, two digits) of the instant in milliseconds, in Spain.
     */
    public static String getHour24(Long millis) {
        Calendar calendar = getCalendarSpain();
        calendar.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Minute (00-59, two digits) of the instant in milliseconds, in Spain.
     */
    public static String getMinute(Long millis) {
        Calendar calendar = getCalendarSpain();
        calendar.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE));
    }

    /**
     * Milliseconds of a "dd/MM/yyyy" day (midnight, device time zone), or 0 when the text is not
     * such a date.
     */
    public static Long getLongFromStringDate(String date) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, getLocale()).parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Name of the month (0 = January, as Calendar.MONTH) in the user's language, capitalised.
     */
    public static String theMonth(int month, FragmentActivity activity) {
        Locale locale = getLocale();
        String[] months = new DateFormatSymbols(locale).getMonths();
        if (month < 0 || month > 11) {
            return "";
        }
        return capitalize(months[month], locale);
    }

    /**
     * Name of the weekday by position: 0 is Monday and 6 Sunday.
     */
    public static String theDay(int position, Context context) {
        switch (position) {
            case 0:
                return context.getString(R.string.monday);
            case 1:
                return context.getString(R.string.tuesday);
            case 2:
                return context.getString(R.string.wednesday);
            case 3:
                return context.getString(R.string.thursday);
            case 4:
                return context.getString(R.string.friday);
            case 5:
                return context.getString(R.string.saturday);
            case 6:
                return context.getString(R.string.sunday);
            default:
                return "";
        }
    }

    private static String capitalize(String text, Locale locale) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }

    /**
     * One date per day from 1096 days before today to 1096 days after it, so today is at position
     * 1096. Each date keeps the current time of day.
     */
    public static List<Date> getCustomCalendarDates() {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = getCalendarSpain();
        calendar.add(Calendar.DAY_OF_MONTH, -CALENDAR_DAYS_AROUND_TODAY);
        for (int i = 0; i <= CALENDAR_DAYS_AROUND_TODAY * 2; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Months of the current school year for the absence filter, from September up to the current
     * month, as "MMMM - yyyy" in the user's language (capitalised). The last entry is the current
     * month.
     */
    public static List<String> getFaultFilterDates() {
        List<String> months = new ArrayList<>();
        Locale locale = getLocale();
        SimpleDateFormat format = spainFormat("MMMM - yyyy");

        Calendar now = getCalendarSpain();
        Calendar month = getCalendarSpain();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (now.get(Calendar.MONTH) < Calendar.SEPTEMBER) {
            month.add(Calendar.YEAR, -1);
        }
        month.set(Calendar.MONTH, Calendar.SEPTEMBER);

        while (month.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == now.get(Calendar.YEAR) && month.get(Calendar.MONTH) <= now.get(Calendar.MONTH))) {
            months.add(capitalize(format.format(month.getTime()), locale));
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * First day of the transport history asked for: one month before today, "dd/MM/yyyy".
     */
    public static String getTransportInitialDate() {
        Calendar calendar = getCalendarSpain();
        calendar.add(Calendar.MONTH, -1);
        return spainFormat(DAY_FORMAT).format(calendar.getTime());
    }

    /**
     * Last day of the transport history asked for: today, "dd/MM/yyyy".
     */
    public static String getTransportFinalDate() {
        return spainFormat(DAY_FORMAT).format(getCalendarSpain().getTime());
    }

    /* ------------------------------------------------------------------------------------- */
    /* Booking                                                                                */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Minutes since midnight of an "HH:mm" time: "09:45" gives 585.
     */
    public static int timeStringToMinutesInt(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Time of a number of minutes since midnight, with unpadded hours: 585 gives "9:45".
     */
    public static String timeIntToMinutesString(int minutes) {
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Length of the period between two "HH:mm" times: "1 h 30 min", "2 h" or "45 min".
     */
    public static String getStringDurationFromStartAndEnd(String start, String end) {
        int minutes = timeStringToMinutesInt(end) - timeStringToMinutesInt(start);
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours != 0 && rest != 0) {
            return hours + " h " + rest + " min";
        }
        if (hours != 0) {
            return hours + " h";
        }
        return rest + " min";
    }

    /**
     * Time-slot columns of the booking table from start (included) to end (excluded), one every
     * step, each lasting step minutes: ("08:00", "22:00", "00:30") gives 08:00, 08:30 ... 21:30.
     */
    public static List<ColumnHeader> getItemsFromTime(String start, String end, String step) {
        List<ColumnHeader> columns = new ArrayList<>();
        int from = timeStringToMinutesInt(start);
        int to = timeStringToMinutesInt(end);
        int duration = timeStringToMinutesInt(step);
        for (int minutes = from; minutes < to; minutes += duration) {
            columns.add(new ColumnHeader(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60), duration));
        }
        return columns;
    }

    /**
     * Cells of the booking table, one row per classroom and one cell per time slot. A slot inside a
     * booking of that classroom is "booked" when the user made the booking (it carries the
     * booking) and "taken" when someone else did; every other slot is "free".
     */
    public static List<List<Cell>> getBookingCells(List<RowHeader> rows, List<ColumnHeader> columns, List<ClassroomBook> books) {
        Long userCode = PreferenceUtils.getMessaggingId();
        List<List<Cell>> cells = new ArrayList<>();
        for (RowHeader row : rows) {
            List<Cell> rowCells = new ArrayList<>();
            for (ColumnHeader column : columns) {
                ClassroomBook book = findBook(row, column, books);
                if (book == null) {
                    rowCells.add(new Cell(STATE_FREE, null));
                } else if (userCode != null && userCode.equals(book.getCodPersoaRealizaReserva())) {
                    rowCells.add(new Cell(STATE_BOOKED, book));
                } else {
                    rowCells.add(new Cell(STATE_TAKEN, book));
                }
            }
            cells.add(rowCells);
        }
        return cells;
    }

    private static ClassroomBook findBook(RowHeader row, ColumnHeader column, List<ClassroomBook> books) {
        if (books == null || row.getClassroom() == null || row.getClassroom().getCodAula() == null) {
            return null;
        }
        int slot = timeStringToMinutesInt(column.getTime());
        for (ClassroomBook book : books) {
            if (!row.getClassroom().getCodAula().equals(book.getCodAula())
                    || book.getHoraInicio() == null || book.getHoraFin() == null) {
                continue;
            }
            if (timeStringToMinutesInt(book.getHoraInicio()) <= slot && slot < timeStringToMinutesInt(book.getHoraFin())) {
                return book;
            }
        }
        return null;
    }

    /* ------------------------------------------------------------------------------------- */
    /* Views, keyboard, images                                                                */
    /* ------------------------------------------------------------------------------------- */

    /**
     * Toolbar shadow on (4 dp) or off.
     */
    public static void showElevation(boolean show, Toolbar toolbar) {
        float elevation = show
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, toolbar.getResources().getDisplayMetrics())
                : 0f;
        ViewCompat.setElevation(toolbar, elevation);
    }

    /**
     * Handles the hardware back key on a first-level screen of the menu: it closes the open
     * drawer, or else it is handed to the fragment's onBackPressed.
     */
    public static void setBackButtonHardware(final DrawerLayout drawer, View rootView, final BaseFragment fragment,
                                             BaseFragmentActivity activity) {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                fragment.onBackPressed();
            }
            return true;
        });
    }

    public static void hideKeyboard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the keyboard for the focused field.
     */
    public static void showKeyBoard(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Loads a photo at a reduced size (at most 1024 px per side) and turns it upright according to
     * its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(BaseFragmentActivity activity, Uri uri) throws IOException {
        final int maxSize = 1024;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream bounds = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(bounds, null, options);
        if (bounds != null) {
            bounds.close();
        }

        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;

        InputStream input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        if (input != null) {
            input.close();
        }
        if (bitmap == null) {
            return null;
        }

        int degrees = 0;
        InputStream exifInput = activity.getContentResolver().openInputStream(uri);
        if (exifInput != null) {
            try {
                ExifInterface exif = new ExifInterface(exifInput);
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }
            } finally {
                exifInput.close();
            }
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    /**
     * Glide target for a tapped chat image: the picture is saved as files/Abalar/<fileName> and
     * opened in an image viewer through the app's FileProvider.
     */
    public static Target<Bitmap> getTarget(final String fileName, final FragmentActivity activity) {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (activity == null) {
                    return;
                }
                File folder = new File(activity.getFilesDir(), "Abalar");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, fileName);
                Bitmap.CompressFormat format = fileName.toLowerCase(Locale.US).endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    resource.compress(format, 100, out);
                } catch (IOException e) {
                    if (AbalarApplication.DEBUG) {
                        Log.e(TAG, "Image not saved: " + e.getMessage());
                    }
                    return;
                }

                try {
                    Uri uri = GenericFileProvider.getUriForFile(activity, "es.zentetec.edu.abalarmobil", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException | IllegalArgumentException e) {
                    if (AbalarApplication.DEBUG) {
                        Log.e(TAG, "Image not opened: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
    }
}
