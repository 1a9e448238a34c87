/*
 * Holds app-wide constants shared by other classes: web-service names and server roots, intent,
 * broadcast and preference keys, screen-tracking labels, menu identifiers, request codes, and
 * calendar and booking limits. It has no state and no behaviour. The String and int fields are
 * compile-time constants, so Java copies their values into each class that reads them, and a
 * changed value reaches those classes only when they are recompiled. The two Long fields are boxed
 * objects rather than compile-time constants.
 */
package com.quadevio.abalarmobile.constants;

public class Constants {

    public static final String TAG_NEWSETTINGSACTIVITY = "NewSettingsActivity";

    /**
     * SERVICE_ values are mostly bare service names with no leading slash, so each one can follow
     * BASE_ROUTE, which already ends in a slash.
     */
    public static final String SERVICE_CHECK_STATUS = "get-serverinfo";
    public static final String SERVICE_LOGIN = "login";
    public static final String SERVICE_LOGIN_REQUEST = "login-request";
    public static final String SERVICE_REGISTER = "register";
    public static final String SERVICE_REGISTER_CONTINUE = "register-continue";
    public static final String SERVICE_REGISTER_COMPLETE = "register-complete";
    /**
     * These two names carry a path segment of their own, so a service name may contain a slash.
     */
    public static final String SERVICE_PUSH_REGISTER = "devices/register-device";
    public static final String SERVICE_PUSH_UNREGISTER = "devices/unregister-device";

    public static final String SERVICE_SET_NOTIFICATIONS = "set-notifications";
    public static final String SERVICE_LIST_CHILDREN = "list-children";
    public static final String SERVICE_CHANGE_PASS = "changepass";
    public static final String SERVICE_SET_GROUP_ADMISSION = "set-group-admission";
    public static final String SERVICE_LIST_NOTIFICATIONALERTS = "list-alerts";
    public static final String SERVICE_LIST_EVENTS = "list-events";
    public static final String SERVICE_LOG_ERROR_NEW = "rexistrar-erro";
    /**
     * SERVICE_LOG_ERROR_NEW and SERVICE_LOG_ERROR hold two different service names; nothing here
     * picks between them.
     */
    public static final String SERVICE_LOG_ERROR = "devices/log-error";

    public static final String SERVICE_LIST_SCHEDULE = "list-schedule";

    public static final String SERVICE_LIST_SUBJECTS = "list-subjects";
    public static final String SERVICE_LIST_TUTORS = "list-tutors";
    public static final String SERVICE_REQUEST_TUTOR = "request-tutorsession";
    public static final String SERVICE_CANCEL_TUTOR = "cancel-tutorsession";
    public static final String SERVICE_MISBEHAVIOUR_READ = "lectura-falta-conduta";
    public static final String SERVICE_LIST_MISBEHAVIOURS = "list-misbehaviors";
    public static final String SERVICE_LIST_GRADES = "list-grades";
    /**
     * Names mix hyphenated and camelCase forms such as setGradesRead; each must match the server's
     * spelling exactly, so do not normalise their style.
     */
    public static final String SERVICE_SET_GRADE_READ = "setGradesRead";

    public static final String SERVICE_LIST_ISSUES = "list-issues";
    public static final String SERVICE_LIST_MESSAGES = "list-messages";
    public static final String SERVICE_SET_MARK_READ = "set-read";
    public static final String SERVICE_SET_MESSAGE_READ = "setMessageRead";
    public static final String SERVICE_SET_MESSAGE_READ_PRIVATE = "setMessagePrivateGroupsRead";
    public static final String SERVICE_SEND_MESSAGE = "sendmessage";
    public static final String SERVICE_LIST_ABSENCES = "list-absences";
    public static final String SERVICE_GET_NOTIFICATIONS = "get-notifications";
    public static final String SERVICE_GET_CHAT_USERS = "list-users-chat";
    public static final String SERVICE_LIST_MESSAGE_CHAT = "list-messages-chat" ;

    public static final String SERVICE_LIST_CALENDAR = "list-calendar";
    public static final String SERVICE_REPORT = "set-complaints";
    public static final String SERVICE_LAST_ACCESS = "ultimo-acceso-servizo" ;

    /**
     * Plain identifying values, not service names.
     */
    public static final String CANAL = "Android";
    public static final String CODIGOAPP = "ABAMOB";
    /**
     * Held as a String so its leading zeros stay; stored as a number, the value would lose them.
     */
    public static final String ERROR_CIFRADO = "00001111";

    public static final String SERVICE_JUSTIFY_ABSENCE = "justify-absence";
    public static final String SERVICE_ABSENCE_VOUCHER = "absence-voucher";
    public static final String SERVICE_ABSENCE_VOUCHER_FILE = "absence-voucher-file";

    public static final String SERVICE_GET_SCHOOL = "get-school";

    /**
     * Unlike the other SERVICE_ values, these two are complete addresses rather than bare names,
     * so they need no base joined in front.
     */
    public static final String SERVICE_GET_TRANSPORT_STOPS = "http://dev.mocks.example/mocks/Abalar/stops.json";
    public static final String SERVICE_GET_TRANSPORT_RECORD = "http://dev.mocks.example/mocks/Abalar/transport.json";

    /**
     * Booking services, kept in the server's spelling like the names above.
     */
    public static final String SERVICE_NEW_BOOK = "reservar";
    public static final String SERVICE_CANCEL_BOOK = "anular-reserva";
    public static final String SERVICE_EDIT_BOOK = "actualizar-reserva";
    public static final String SERVICE_BOOKING_ALL_CLASROOMS = "obter-aulas-reservables";
    public static final String SERVICE_IS_BOOKING_VISIBLE = "is-aulario-visible-abamob";
    public static final String SERVICE_BOOKING_PERSON = "buscar-reservas-persoa";
    public static final String SERVICE_BOOKING_CENTRE = "buscar-reservas-centro-persoa";

    /**
     * FROM_ values are key strings in mixed styles; code that writes a value and code that reads
     * it must use the same constant.
     */
    public static final String FROM_LANGUAGE = "fromLanguageSettings";
    public static final String FROM_JUSTIFIED_ABSENCE = "absenceJustified";
    public static final String FROM_NEW_TUTORING = "tutoringModified";
    public static final String FROM_BEHAVIOUR_DETAIL = "fromBehaviourDetail";
    public static final String FROM_CHILD_ALERT = "fromChildAlert";
    public static final String FROM_CHILD_ISSUE = "fromChildIssue";
    public static final String FROM_ADMISSION = "from_admission";


    /**
     * Log tag text, spaces included.
     */
    public static final String TAG_NOT_CONECTED = "Connection NotSucces";
    public static final String TAG_CONECTED = "Connection Succes";

    public static final String TAG_NOTIFICATIONSCHILDFRAGMENT = "NotificationsChildList";
    public static final String NON_EMPTY_TAG = "tag";

    /**
     * Key names only; the token values saved under them are not held in this class.
     */
    public static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
    public static final String PREFERENCES = "SharedPreferences";
    public static final String PUSH_TOKEN = "PUSH_TOKEN";

    /**
     * Server root with no trailing slash; BASE_ROUTE supplies the slash that follows it.
     */
    public static final String API_SERVER = "https://xadews.edu.zentetec.gal";
    public static final String API_SERVER_TRANSPORT = "https://www.edu.zentetec.gal";
    /**
     * Starts and ends with a slash, so API_SERVER + BASE_ROUTE + SERVICE_LOGIN gives the root, the
     * route and then "login", with exactly one slash between each part.
     */
    public static final String BASE_ROUTE = "/xadews/AbalarMobil/";
    /**
     * Same shape for transport: API_SERVER_TRANSPORT, also without a trailing slash, followed by
     * this route, which starts and ends with a slash.
     */
    public static final String TRANSPORT_BASE_URL = "/transporteescolar/rest/abalarmobil/v1/";

    /**
     *Codigos
     */
    public static final Long COMMUNICATION_PUSH = 3L;
    public static final Long COMMUNICATION_MAIL = 1L;

    /**
     * Intent extras
     */
    public static final String CHILD_POSITION = "ChildPosition";
    public static final String NOTIFICATION_ALERT_DATA = "NotificationAlertData";


    /**
     * Cropper codes
     */
    public static final int MODE_CAMERA_PICTURE = 0;
    public static final int MODE_ALBUM_PICTURE = 1;
    public static final int MODE_FILE_PICTURE = 2;

    /**
     * The two request codes also differ, so a result that comes back can be matched to the request
     * that made it.
     */
    public static final int CAPTURE_IMAGE_FROM_CAMERA_ACTIVITY_REQUEST_CODE = 100;
    public static final int CAPTURE_IMAGE_FROM_ALBUM_ACTIVITY_REQUEST_CODE = 101;

    /**
     *Refresh broadcast intents
     */
    public static final String REFRESH_CHILDREN = "refreshChildren";
    public static final String REFRESH_ALERTS = "refreshAlerts";
    public static final String REFRESH_ABSENCES = "refreshAbsences";
    public static final String REFRESH_DOCUMENTS = "refreshDocuments";
    public static final String REFRESH_SCHEDULE = "refreshSchedule";
    public static final String REFRESH_BEHAVIOUR = "refreshBehaviour";
    public static final String REFRESH_TUTORING = "refreshTutoring";
    public static final String REFRESH_TRANSPORT = "refreshTransport";

    /**
    * Url servicios terceiros
     */
    public static final String CONTACT_URL = "https://espazoabalar.edu.zentetec.gal/abalarmobil/consultas";
    public static final String DATA_PROTECTION_URL = "https://espazoabalar.edu.zentetec.gal/abalarmobil/informacion-basica-sobre-proteccion-de-datos-persoais";
    public static final String LEGAL_ADVICE_URL = "https://espazoabalar.edu.zentetec.gal/espazo/abalarmobil/abalarmobil-aviso-legal";
    public static final String MESSAGING_MANUAL_URL = "https://espazoabalar.edu.zentetec.gal/sites/default/files/media/ficheiros/abalarmobil_mensaxeria.pdf";
    public static final String ACCESIBILITY_URL = "https://espazoabalar.edu.zentetec.gal/abalarmobil/abalarmobil-accesibilidade";

    /**
     * Traker menus and fragments
     */
    public static final String TRACKER_LOGIN = "Login fragment";
    public static final String TRACKER_REGISTER_CODE = "Register code fragment";
    public static final String TRACKER_REGISTER_PHONE = "Register phone fragment";
    public static final String TRACKER_REGISTER_PASS = "Register pass fragment";

    public static final String TRACKER_CHANGE_PASS = "Change pass fragment";

    public static final String TRACKER_PROFILE_DETAIL = "Profile detail fragment";
    public static final String TRACKER_SETTINGS = "Settings fragment";
    public static final String TRACKER_CHILD_LIST = "NewChild list fragment";
    public static final String TRACKER_CHILD_LIST_NOTIFICATION = "NewChild list notification fragment";

    public static final String TRACKER_CALENDAR = "Calendar fragment";
    public static final String TRACKER_NOTIFICATIONS = "Notifications fragment";
    public static final String TRACKER_ABSENCE = "Absence fragment";
    public static final String TRACKER_JUSTIFICATION = "Justification fragment";
    public static final String TRACKER_NEW_TUTORING = "New Tutoring fragment 1";
    public static final String TRACKER_NEW_TUTORING_2 = "New Tutoring fragment 2";
    public static final String TRACKER_TUTORING_LIST = "Tutoring list fragment";
    public static final String TRACKER_TUTORING_DETAIL = "Tutoring detail fragment";
    public static final String TRACKER_TUTORING_CANCEL = "Tutoring cancel fragment";
    public static final String TRACKER_DOCUMENTS = "Documents fragment";
    public static final String TRACKER_DOCUMENT_VIEW = "Document view fragment";
    public static final String TRACKER_ABSENCE_BEHAVIOUR = "Absence and behaviour fragment";
    public static final String TRACKER_SCHEDULE = "Schedule fragment";
    public static final String TRACKER_BEHAVIOUR = "Behaviour fragment";
    public static final String TRACKER_BEHAVIOUR_DETAIL = "Behaviour detail fragment";
    public static final String TRACKER_GRADE = "Grade fragment";
    public static final String TRACKER_AVISOS_INCIDENCIAS = "Avisos incidencias fragment";
    /**
     * Holds the same text as TRACKER_SCHEDULE, so the two labels cannot be told apart by value.
     */
    public static final String TRACKER_DAY_FRAGMENT = "Schedule fragment";
    public static final String TRACKER_CHAT_USER_LIST = "Chat user list fragment" ;
    public static final String TRACKER_CHAT = "Chat fragment" ;
    public static final String TRACKER_CHAT_LIST = "Chat list fragment" ;
    public static final String TRACKER_QUALIFICATIONS = "Qualifications fragment" ;
    public static final String TRACKER_AVISOS_INCIDENCIAS_DETAIL = "Avisos  incidencias detail fragment";
    public static final String TRACKER_ADMISSION = "Admission fragment";
    public static final String TRACKER_INFO = "Info fragment";
    public static final String TRACKER_CENTER_INFO = "Center info fragment";
    public static final String TRACKER_TRANSPORT = "Transport records fragment";
    public static final String TRACKER_STOPS= "Stop list fragment";

    /**
     * Chat activity values
     */
    public static final String CODCHAT = "codChat";
    public static final String FEMALE = "F";

    /**
     * Absences order
     */

    public static final String ABSENCES = "Absences";
    /**
     * Two distinct sort codes, 1 and 2, for ordering absences.
     */
    public static final int ABSENCE_SORT_DAY = 1;
    public static final int ABSENCE_SORT_REGISTER = 2;

    /**
     * Student profile activities menu names
     */
    public static final String MENU_CHILD_DETAIL = "menu_child_detail";
    public static final String MENU_SCHOOL_CALENDAR = "menu_school_calendar";
    public static final String MENU_MESSAGING = "menu_messaging";
    public static final String MENU_SCHEDULE = "menu_schedule";
    public static final String MENU_REPORT = "menu_report";
    public static final String MENU_DOCUMENTS = "menu_documents";
    public static final String MENU_ABSENCES = "menu_absences";
    public static final String MENU_TUTORING = "menu_tutoring";
    public static final String MENU_WARNINGS = "menu_warnings";
    public static final String MENU_GRADES = "menu_grades";
    public static final String MENU_SCHOOL_DATA = "menu_school_data";
    public static final String MENU_SCHOOLING = "menu_schooling";
    public static final String MENU_BOOKING = "menu_booking";
    public static final String MENU_TRANSPORT = "menu_transport";

    /**
     * General constants
     */
    public static final int PROFILE_TYPE_CODE = 3;

    public static final int TIME_OUT_INTERVAL = 45000;

    /**
     * Key strings for chat data passed between screens.
     */
    public static final String CHATGROUP = "chatGroup";
    public static final String UPDATED_CHATGROUP = "updatedChatgroup";
    public static final String PERSOA_ID = "persoaId";

    /**
     * Key strings only; the flags stored under them are not held in this class.
     */
    public static final String MESSAGING_ON = "isMessagingOn";
    public static final String TRANSPORT_ON = "isTransportOn";
    public static final String IS_SECOND_LEVEL = "isSecondLevel";

    public static final String CHAT_TITLE = "chat_title";
    public static final String CHAT_INFO = "chat_info";
    public static final String NEW_CHAT_INFO = "new_chat_info";

    /**
     * MONTH_CALENDAR_RANGE counts months and CALENDAR_RANGE counts days, so the two are not
     * interchangeable; 1095 equals three times 365.
     */
    public static final int MONTH_CALENDAR_RANGE = 24; //number of months around current calendar month
    public static final int CALENDAR_RANGE = 1095; //number of days of calendar range

    /**
     * The String and int booking limits describe the same bounds: "08:00" with 8, "22:00" with 22
     * and "00:30" with 30, so a change to one form needs the same change to the other.
     */
    public static final String BOOKING_MIN_TIME = "08:00";
    public static final String BOOKING_MAX_TIME = "22:00";
    public static final String BOOKING_TIME_INTERVAL = "00:30";
    /**
     * Read as start, end and step, 8 to 22 hours is 14 hours, which gives 28 steps of 30 minutes.
     */
    public static final int BOOKING_MAX_HOUR = 22;
    public static final int BOOKING_MIN_HOUR = 8;
    public static final int BOOKING_MINUTE_INTERVAL = 30;


}
