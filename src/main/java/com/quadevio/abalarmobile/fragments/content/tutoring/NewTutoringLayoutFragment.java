/*
 * Lists the professors a student can book a tutoring appointment with, one row per professor, and
 * opens AppointmentFragment when a subscribed professor's row is tapped. The list comes in through
 * setProfessors before the view is built. It is saved to the Bundle as JSON and read back in
 * initView when the fragment is recreated. initView first shows a no-results message. Only when
 * professors exist does it hide that message, bind a MyArrayAdapter over a copy of the list, and
 * show the loader until a background thread sees the adapter report all items enabled. While its
 * view exists, the fragment observes the activity's TutoringPushNotifier and rebuilds the list on
 * each refresh notification.
 */
package com.quadevio.abalarmobile.fragments.content.tutoring;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.util.TutoringPushNotifier;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

public class NewTutoringLayoutFragment extends BaseFragment implements TutoringPushNotifier.TutoringRequestObserver {

    /**
     * Bundle keys shared by onSaveInstanceState and initView: the list is stored as a JSON string
     * under PROFESSOR_LIST and its count under TAM_PROFESSOR_LIST.
     */
    private static final String PROFESSOR_LIST = "professor_list";
    private static final String TAM_PROFESSOR_LIST = "tam_professor_list";

    // -------------------------------------------------------------------------
    // -- Attributes
    // -------------------------------------------------------------------------
    /**
     * Parent view
     */
    private View mRootView;


    /**
     * Professors shown in the list. initView reads its size, so it must be set by setProfessors or
     * restored from the Bundle before the view is built. Tapped rows also hand it to
     * AppointmentFragment.
     */
    private ArrayList<Professor> mProfessors;


    /**
     * Interface with the parent activity
     */
    private MenuListener mCallBack;

    private ListView mProfessorList;

    private TextView mSubtitle;
    private TextView tvNoResults;
    private ScrollView noResults;


    // -------------------------------------------------------------------------
    // -- Methods
    // -------------------------------------------------------------------------

    public void setProfessors(ArrayList<Professor> professors){
        // Copies the caller's list, so later changes the caller makes to it don't reach this
        // field.
        mProfessors = new ArrayList<>(professors);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // BaseFragment's view field holds the layout id that is inflated below.
        this.view = R.layout.new_tutoring_layout_1;
        setHasOptionsMenu(true);
        // Hide the drawer menu
        DrawerLayout drawer = (DrawerLayout)activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locks the activity's drawer closed while this screen is shown, so it can't be swiped
        // open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        ((MenuActivity) activity).getTutoringPushNotifier().addObserver(this);

        // Setup the view
        mRootView = inflater.inflate(this.view, container, false);
        // initView runs after the notifier registration above, so refresh notifications from then
        // on rebuild this view.
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Send current screen value to Google Analytics
        if (getActivity() != null) {
            // Logs a screen-view event with no parameters, and only when the fragment has an
            // activity.
            FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Manage the click inside the action bar
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow pops this fragment off the back stack. Returning false
            // leaves any other item to other handlers.
            popCurrentFragment();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void retryAction(){
        //no retry yet
    }

    @Override
    public void changeLanguage(){
        // Rebuilds the list with the current language's strings, then sets the toolbar title
        // again.
        initView(null);
        mCallBack.onChangeToolbar(null, R.drawable.navigation_icon_backwhite, getString(R.string.new_tutoring), null, null, null);
        mSubtitle.setText(getString(R.string.select_professor));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no list was ever set, so initView has nothing to restore in that
        // case.
        if (mProfessors != null) {
            outState.putInt(TAM_PROFESSOR_LIST, mProfessors.size());
            outState.putString(PROFESSOR_LIST, new Gson().toJson(mProfessors));
        }
    }


    @Override
    public void onDestroyView(){
        // The observer registration made in onCreateView is removed here, so refresh calls stop
        // once the view is gone.
        super.onDestroyView();
        ((MenuActivity) activity).getTutoringPushNotifier().removeObserver(this);

        // Clearing the adapter empties its private copy, and setting it back leaves the ListView
        // with no rows.
        if (mProfessorList != null) {
            MyArrayAdapter adapter = (MyArrayAdapter) mProfessorList.getAdapter();
            if (adapter != null) {
                // ArrayAdapter clears the list it was built on, which is a copy of mProfessors,
                // so mProfessors keeps its professors for a later initView.
                adapter.clear();
                mProfessorList.setAdapter(adapter);
            }
        }
    }

    private void initView(Bundle savedInstanceState){
        // Restores from JSON only when no list was set directly, so a list from setProfessors wins
        // over saved state. A missing string gives Gson null, and the null check turns that into
        // an empty list.
        if (savedInstanceState != null && mProfessors == null) {
            savedInstanceState.getInt(TAM_PROFESSOR_LIST);
            mProfessors = new ArrayList<Professor>();
            List<Professor> saved = new Gson().fromJson(savedInstanceState.getString(PROFESSOR_LIST),
                    new TypeToken<List<Professor>>() {}.getType());
            if (saved != null) {
                mProfessors.addAll(saved);
            }
        }

        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, getString(R.string.new_tutoring), null, null, null);

        tvNoResults = (TextView) mRootView.findViewById(R.id.no_results_tv);

        noResults = (ScrollView) mRootView.findViewById(R.id.no_results_sv);
        // The no-results message starts visible and the loader hidden. Both flip only when there
        // is at least one professor, so an empty list leaves the message up.
        noResults.setVisibility(View.VISIBLE);
        tvNoResults.setText(getString(R.string.no_tutoring_list));

        mCallBack.showLoad(View.INVISIBLE);
        if (mProfessors.size() > 0) {
            noResults.setVisibility(View.INVISIBLE);
            mCallBack.showLoad(View.VISIBLE);

            mProfessorList = (ListView) mRootView.findViewById(R.id.professor_list);

            final MyArrayAdapter adapter = new MyArrayAdapter(activity, android.R.layout.simple_list_item_1, new ArrayList<>(mProfessors));

            mProfessorList.setAdapter(adapter);
            // Hide the loader once the adapter reports all items enabled
            new Thread(() -> {
                // Polls every millisecond off the UI thread. An interruption is only printed in
                // debug builds, and the loop keeps going. The loader is then hidden on the UI
                // thread, but only if the fragment is still attached, since onDetach clears
                // mCallBack.
                while (!adapter.areAllItemsEnabled()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        if (AbalarApplication.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                activity.runOnUiThread(()-> {
                    if(mCallBack != null) {
                        mCallBack.showLoad(View.INVISIBLE);
                    }
                });

            }).start();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the loader thread and later callbacks skip the detached activity.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity doesn't implement MenuListener.
        mCallBack = (MenuListener) context;
    }

    @Override
    public void onRefreshTutoringRequest() {
        // Called by TutoringPushNotifier. It rebuilds from mProfessors as it stands, not from
        // saved state.
        initView(null);
    }

    /**
     * Renders each Professor as a new_tutoring_row, reading from the same list that is handed to
     * ArrayAdapter.
     */
    private class MyArrayAdapter extends ArrayAdapter<Professor> {
        private final ArrayList<Professor> mData;
        private final Context mContext;

        public MyArrayAdapter(Context context, int textViewResourceId, ArrayList<Professor> objects) {
            super(context, textViewResourceId, objects);
            mData = objects;
            mContext = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has none to recycle. Every field below is set
            // on each call, so recycled rows show no stale data.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.new_tutoring_row, null);
            }

            final Professor professor = mData.get(position);

            TextView professorType = convertView.findViewById(R.id.professor_type_text_tutoring_1);
            String data;
            // Tutors and other professors get different label text and a different background
            // colour.
            if(professor.isTutor()){
                data = getString(R.string.tutor);
                professorType.setBackgroundColor(getResources().getColor(R.color.titor));
            } else {
                data = getString(R.string.professor);
                professorType.setBackgroundColor(getResources().getColor(R.color.green_subject));
            }
            professorType.setText(data);

            TextView fullName = convertView.findViewById(R.id.professor_name_tutoring_1);
            data = professor.getName() + " " + professor.getSurname1() + " " + professor.getSurname2();
            data = Utils.formatString(data);
            fullName.setText(data);

            TextView subjectList = convertView.findViewById(R.id.subject_tutoring_1);
            data = "";
            // Joins subject descriptions with newlines and no trailing one: subjects A and B give
            // A, a newline, then B. No subjects gives an empty string.
            for (int i=0; i< professor.getSubjects().size(); i++){
                data += professor.getSubjects().get(i).getDescription();

                if(i < professor.getSubjects().size() - 1){
                    data += "\n";
                }
            }
            subjectList.setText(data);

            LinearLayout lLayout = convertView.findViewById(R.id.fragment_new_tutoring_ll_container);

            // Unsubscribed professors are faded to 30% opacity and made non-clickable. For
            // subscribed ones, setOnClickListener makes the layout clickable again, undoing the
            // false left by a recycled unsubscribed row.
            if(!professor.isSubscripted()) {
                lLayout.setAlpha(0.3f);
                lLayout.setClickable(false);
                lLayout.setFocusable(false);
            } else {
                lLayout.setAlpha(1);
                lLayout.setFocusable(true);

                lLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the appointment screen for this professor, passing the whole list
                        // along, in place of this fragment in the activity's content container.
                        AppointmentFragment appointmentFragment = new AppointmentFragment();
                        appointmentFragment.setProfessor(professor);
                        appointmentFragment.setProfessors(mProfessors);
                        NewTutoringLayoutFragment.this.replaceTransaction(appointmentFragment, R.id.activity_menu_container);
                    }
                });
            }

            return convertView;

        }

    }

}
