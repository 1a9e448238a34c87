/*
 * Shows a single warning or incidence that arrives as JSON in the fragment arguments, and marks it
 * as read on the server when it is unread. initView decodes the alert, sets the toolbar and
 * widgets, then takes the child index from the arguments or the saved state. The mark-read reply
 * lowers the in-memory counters of that child and of siblings at the same school, then asks
 * MenuActivity to refresh its menu badges. The drawer stays locked closed, and the toolbar's home
 * button navigates back. The host must be a MenuActivity implementing MenuListener.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlert;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

/**
 * Class used to manage the Warnings detail screen.
 */
public class NotificationAlertDetailFragment extends BaseFragment {

    /**
     * Starts at -1 until loadData or the arguments set it. It is kept across recreation under the
     * ChildPosition key.
     */
    private int mChildPosition = -1;

    private NotificationAlert mNotificationAlert;
    private TextView tvType;
    private TextView tvDate;
    private TextView tvTtitle;
    private TextView tvText;
    private ImageView imageView;
    private TextView tvAuthor;
    /**
     * Count of failed mark-read requests, logged before it is incremented.
     */
    private int contadorErrores = 0;

    private MenuListener mCallBack;

    public NotificationAlertDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        view = R.layout.notification_alert_detail_layout;

        // Needed so onOptionsItemSelected receives the toolbar's home button.
        setHasOptionsMenu(true);

        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locked closed so the drawer cannot be swiped open over the detail view; the toolbar
        // shows a back icon instead.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        View rootView = inflater.inflate(view, container, false);
        initView(savedInstanceState, rootView);

        return rootView;
    }

    /**
     * Method onSaveInstanceState saves class parameters.
     *
     * @param savedInstanceState refers to a Map containing the new instance's data.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
            // Keeps the child index, so a recreated fragment restores it in initView in place of
            // the argument value.
            savedInstanceState.putInt("ChildPosition", mChildPosition);
    }

    @Override
    public void changeLanguage() {
        mCallBack.onChangeToolbar(
                false,
                R.drawable.navigation_icon_backwhite,
                activity.getString(R.string.warning_incidence),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                null,
                null);
    }

    @Override
    public void retryAction() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {

            // Obtain the FirebaseAnalytics instance
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            // send event Change screen to Firebase.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Avisos  incidencias detail fragment", null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button is consumed. Any other item returns false, so other handlers can
        // still see it.
        boolean processed = true;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            activity.onBackPressed();

        } else {

            processed = false;

        }

        return processed;
    }

    @Override
    protected void loadData(Bundle args) {
        super.loadData(args);
        mChildPosition = ((MenuActivity) activity).childID;
    }

    private void initView(Bundle savedInstanceState, View v) {

        /*
        Get data from previous fragment
         */
        Bundle args = getArguments();
        // The arguments must carry the alert as JSON under NotificationAlertData; Gson rebuilds
        // the NotificationAlert from that string.
        String notificationAlertJson = args.getString("NotificationAlertData");
        Gson gson = new Gson();
        mNotificationAlert = gson.fromJson(notificationAlertJson, NotificationAlert.class);

        // The toolbar uses mChildPosition as it stands at this point, before the arguments and
        // saved state below overwrite it.
        mCallBack.onChangeToolbar(
                false,
                R.drawable.navigation_icon_backwhite,
                activity.getString(R.string.warning_incidence),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                null,
                null);

        // The toolbar background is recoloured to warnings_blue for this screen.
        activity.findViewById(R.id.activity_menu_toolbar).setBackgroundResource(R.color.warnings_blue);

        tvTtitle = v.findViewById(R.id.fragment_nfd_tv_title);
        tvDate = v.findViewById(R.id.fragment_nfd_tv_date);
        tvType = v.findViewById(R.id.fragment_nfd_tv_type);
        tvText = v.findViewById(R.id.fragment_nfd_tv_text);
        imageView = v.findViewById(R.id.fragment_nfd_iv);
        tvAuthor = v.findViewById(R.id.fragment_nfd_tv_author);

        /*
        Sets notification alert data in the views
         */
        tvTtitle.setText(mNotificationAlert.getTitle());

        // A null or zero end date shows only the begin date. Otherwise the text is "begin - end",
        // with both dates formatted by Utils.getWarningsDate.
        if (mNotificationAlert.getFechaFin() == null || mNotificationAlert.getFechaFin().equals(0L)) {
            tvDate.setText(Utils.getWarningsDate(mNotificationAlert.getBeginDate()));
        } else {
            tvDate.setText(Utils.getWarningsDate(mNotificationAlert.getBeginDate()) + " - " + Utils.getWarningsDate(mNotificationAlert.getFechaFin()));
        }

        String messageType = mNotificationAlert.getType();
        tvType.setText(messageType);

        // Only the type Incidencia, compared ignoring case, gets the incidence icon and dark blue.
        // Every other type gets the bell icon and notifications blue.
        if (messageType.equalsIgnoreCase("Incidencia")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_incidencias_small_sel));
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.warnings_dark_case_blue));
            tvType.setTextColor(ContextCompat.getColor(activity, R.color.warnings_dark_case_blue));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell_small_sel));
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.warnings_notifications_blue));
            tvType.setTextColor(ContextCompat.getColor(activity, R.color.warnings_notifications_blue));
        }

        // Newlines become <br/> because Html.fromHtml treats a plain newline as whitespace. The
        // movement method makes the link spans respond to taps.
        tvText.setText(Html.fromHtml(mNotificationAlert.getComent().replace("\n", "<br/>")));
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(tvText, Linkify.WEB_URLS);

        // The author row is made visible only when the author is non-empty, and the name is shown
        // after a leading space.
        if (mNotificationAlert.getAuthor() != null && !mNotificationAlert.getAuthor().isEmpty()) {
            ((LinearLayout) tvAuthor.getParent()).setVisibility(View.VISIBLE);
            tvAuthor.setText(" " + mNotificationAlert.getAuthor());
        }

        /*
        Get data from arguments
        */
        mChildPosition = args.getInt("ChildPosition");

        if (savedInstanceState != null) {
            mChildPosition = savedInstanceState.getInt("ChildPosition");
        }

        // An alert that is already read sends no request and leaves the counters unchanged.
        if (!mNotificationAlert.getRead()) {
            AbalarServices.getInstance(getContext()).setMarkRead(
                    NewUserInfo.getSingleton().getLanguage(),
                    mNotificationAlert.getCodMarkRead(),
                    new IResponse() {
                        @Override
                        public void onSuccess(Object data) {

                            if (AbalarApplication.DEBUG) {
                                Log.e("MarkRead", "Mark Read success");
                            }

                            /*
                            Save refresh data
                             */
                            PreferenceUtils.saveRefreshOption(true, "refreshAlerts");

                            /*
                            Decrease the current child's incidence counter
                             */
                            NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
                            // The test uses the combined count, but only incidencias is
                            // decremented. For example, a child with 0 avisos and 3 incidencias
                            // has a combined count of 3, which is above 0, so incidencias drops to
                            // 2.
                            if (newChild.getNumAvisos() + newChild.getNumIncidencias() > 0) {
                                newChild.setNumIncidencias(newChild.getNumIncidencias() - 1);

                                // Remove one from other children of the same school to keep sync
                                for (NewChild otherChild : NewUserInfo.getSingleton().getNewChildren()) {
                                    // Other children with a different student code but the same
                                    // school code and a positive combined count are decremented as well.
                                    if (newChild.getStudentCode() != otherChild.getStudentCode() && newChild.getSchoolCode() == otherChild.getSchoolCode() && otherChild.getNumAvisos() + otherChild.getNumIncidencias() > 0) {
                                        otherChild.setNumIncidencias(otherChild.getNumIncidencias() - 1);
                                    }
                                }
                            }

                            /*
                             Update the NotificationAlert counter
                             */
                            ((MenuActivity) activity).refreshMenuNotifications();
                        }

                        @Override
                        public void onFailed(Object data, String message) {
                            // A failed mark-read is only logged. The alert stays unread and the
                            // counters stay as they were.
                            Utils.logError(data, contadorErrores, message);
                            contadorErrores++;
                        }
                    });
        }

        // The loader is hidden at once, without waiting for the mark-read reply.
        mCallBack.showLoad(View.INVISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the warnings entry in the navigation menu on each resume.
        mCallBack.onSetNavigation("menu_warnings");
    }

}
