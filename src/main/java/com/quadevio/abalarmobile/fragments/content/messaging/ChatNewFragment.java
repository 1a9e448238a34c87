/*
 * Shows a new-message screen with two vertical lists, one of receivers and one of teachers. Both
 * lists are built from a ReceiverGroup that arrives as JSON under "new_chat_info" in the fragment
 * arguments. onAttach keeps the host as a MenuListener. onCreateView locks the drawer closed,
 * inflates the layout and calls initView, which sets the toolbar through that listener, parses the
 * arguments and binds both lists. The child position that loadData copies from MenuActivity is
 * passed to both adapters.
 */
package com.quadevio.abalarmobile.fragments.content.messaging;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.webServices.models.ReceiverGroup;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.chat.NewChatAdapter;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

public class ChatNewFragment extends BaseFragment {

    private RecyclerView rvReceiver;
    private RecyclerView rvTeacher;

    private MenuListener mCallBack;
    /**
     * Stays -1 until loadData copies MenuActivity's childID into it.
     */
    private int mChildPosition = -1;
    private int contadorErrores = 0;

    private ReceiverGroup receiverGroup;

    private NewChatAdapter receiverAdapter;
    private NewChatAdapter teacherAdapter;

    private static final int PAGE_SIZE = 20;
    private boolean loading = false;
    private Integer total_records;
    private boolean isLastPage = false;

    private View mRootView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment that is not visible writes no "ChildPosition" key at all.
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // The host must be a MenuActivity; any other host makes this cast throw
        // ClassCastException.
        mChildPosition = ((MenuActivity)activity).childID;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inherited view field holds the layout resource id, which is inflated a few lines
        // below.
        view = R.layout.chat_new_layout;

        setHasOptionsMenu(true);
        ((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mRootView = inflater.inflate(view, container, false);
        // initView needs mRootView set first and mCallBack already assigned by onAttach, because
        // it looks up views and changes the toolbar.
        initView();

        return mRootView;
    }


    private void initView() {

        /// ASSOCIATE OBJECTS
        rvReceiver = mRootView.findViewById(R.id.fragment_newchat_listreceiver_rv);
        rvTeacher = mRootView.findViewById(R.id.fragment_newchat_teachers_rv);

        mCallBack.onChangeToolbar(false,
                R.drawable.ic_action_keyboard_backspace,
                getString(R.string.new_message),
                null,
                null,
                null);

        // Must run before setRecyclers, which reads receiverGroup.
        getReceivers();

        setRecyclers();
    }

    // GET ARGUMENTS
    private void getReceivers() {
        Bundle b = getArguments();
        // Gson returns null for a null string, so a missing key leaves receiverGroup null and
        // setRecyclers then fails on its first getter.
        receiverGroup =  new Gson().fromJson(b.getString("new_chat_info"), ReceiverGroup.class);
    }

    private void setRecyclers() {
        // RECEIVERS RECYCLER
        receiverAdapter = new NewChatAdapter(receiverGroup.getListReceivers(), mChildPosition, this);
        RecyclerView.LayoutManager recyclerLayoutManagerImages = new LinearLayoutManager(getContext());
        rvReceiver.setLayoutManager(recyclerLayoutManagerImages);
        rvReceiver.setItemAnimator(new DefaultItemAnimator());
        rvReceiver.setAdapter(receiverAdapter);

        // TEACHERS RECYCLER
        teacherAdapter = new NewChatAdapter(receiverGroup.getTeachers(), getContext(), mChildPosition, this);
        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        rvTeacher.setLayoutManager(recyclerLayoutManager);
        rvTeacher.setItemAnimator(new DefaultItemAnimator());
        rvTeacher.setAdapter(teacherAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The toolbar's back arrow is delivered as the home item and goes back through the
            // activity.
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that nothing calls into an activity the fragment has left.
        mCallBack = null;
    }

    // Container Activity must implement MenuListener
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mCallBack = (MenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void handleError(Object response){
        // Hides the loader before MenuActivity handles the error for this fragment with its flag
        // set to true.
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity)activity).handleError(response, this, true);
    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void retryAction() {

    }

}
