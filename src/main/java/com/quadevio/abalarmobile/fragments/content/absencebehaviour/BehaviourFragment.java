/*
 * Lists one child's misbehaviour records in a paged RecyclerView. The child is chosen by
 * mChildPosition, an index into the NewUserInfo child list, taken from MenuActivity.childID in
 * loadData or from the saved "ChildPosition". getData either requests the first PAGE_SIZE records
 * from ListServices when the "refreshBehaviour" preference flag is set, or copies the list
 * ListServices already holds; handleSuccess then shows either the list or an empty-state panel. A
 * scroll listener calls loadMore when the last row is reached, which appends pages starting at the
 * current list size until total_records is reached. The loading flag keeps requests from
 * overlapping.
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Misbehavior;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.behavior.MisBehaviourList;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.BehaviourAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

public class BehaviourFragment extends BaseFragment {

    private MenuListener mCallBack;
    private ImageView mNoListIcon;
    private TextView mNoListText;
    private ScrollView mNoListLayout;
    private RecyclerView rvBehaviour;
    /**
     * Footer progress bar, shown only while loadMore is waiting for a page.
     */
    RelativeLayout pbFooter;
    private MisBehaviourList misBehaviourList;
    private View mRootView;
    private ShimmerFrameLayout shimmerLoading;
    BehaviourAdapter behaviourAdapter;
    /**
     * Kept so that rebuilding the adapter can remove the old listener first; otherwise two
     * listeners could each trigger loadMore.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Stays -1 until loadData or saved state sets it. It must be valid before initView, which
     * indexes the child list with it.
     */
    private int mChildPosition = -1;
    /**
     * Displayed records. loadMore appends to this list and then notifies the adapter built from
     * it.
     */
    ArrayList<Misbehavior> mBehaviourList;
    /**
     * Error count passed to Utils.logError and incremented after each failed request, whether a
     * first load or a later page.
     */
    Integer contadorErrores=0;
    ListServices listServices= ListServices.getInstance(getContext());
    /**
     * Records per request. The first page starts at offset 0, and each later page starts at the
     * current list size: 20, then 40, and so on.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * True from the start of loadMore until its response arrives; isLastPage stops further paging
     * once every record is loaded.
     */
    boolean loading = false;
    boolean isLastPage = false;
    /**
     * Total number of records reported by the server, or the cached total from ListServices.
     */
    Integer total_records;

    @Override
    public void changeLanguage() {
        PreferenceUtils.saveRefreshOption(true,"refreshBehaviour");
        getData();
    }
    /**
     * Reports the screen name to Firebase Analytics when an activity is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // OBTAIN AN INSTANCE OF THE FIREBASE ANALYTIC
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // SET CURRENT ACTIVITY SCREEN NAME TO SEND DATA TO ANALYTICS
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Behaviour fragment", null);
        }
    }
    /**
     * Unlocks the drawer, which the detail screen locks, then builds the view and registers
     * hardware back handling through Utils.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.behaviour_main_layout;
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(view, container, false);

        initView(savedInstanceState);

        Utils.setBackButtonHardware(drawer, mRootView, this, activity);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    /**
     * Views are looked up before getData, because handleSuccess and the callbacks use them. The
     * toolbar shows the selected child's name.
     */
    private void initView(Bundle savedInstanceState) {
        rvBehaviour=mRootView.findViewById(R.id.behaviour_fragment_rv);
        pbFooter = mRootView.findViewById(R.id.fragment_ab_pb_footer);
        shimmerLoading = mRootView.findViewById(R.id.behaviour_loading_skeleton);
        if (savedInstanceState != null && savedInstanceState.containsKey("ChildPosition"))
            mChildPosition = savedInstanceState.getInt("ChildPosition");

        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.absences_behaviour_title),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null, null);
        activity.findViewById(R.id.activity_menu_toolbar).setBackgroundResource(R.color.warnings_blue);

        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);

        getData();
    }

    private void getData(){
        //We put here the data to get the misbehavior list

        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);

        // The flag chooses between a network fetch and the list ListServices already holds.
        if(PreferenceUtils.getRefreshOption("refreshBehaviour")) {
            //We make the service request here to get all the data
            mCallBack.showLoad(View.VISIBLE);
            shimmerLoading.setVisibility(View.VISIBLE);
            ListServices.getInstance(getContext())
                    .getMisBehaviourList(NewUserInfo.getSingleton().getLanguage(), child.getStudentCode(),
                            child.getCallCode(), 0, PAGE_SIZE, false, new IResponse(){
                @Override
                public void onSuccess(Object response) {
                    // A null callback means the fragment was detached before the response arrived,
                    // so the UI updates are skipped.
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);

                        misBehaviourList = (MisBehaviourList) response;
                        // The records are read from ListServices.mMisbehaviours; the response
                        // object supplies only the total.
                        mBehaviourList = ListServices.getInstance(getContext()).mMisbehaviours;
                        total_records = misBehaviourList.getDt_total();

                        // With a total of 15, the single page is the last one; with 45, further
                        // pages remain.
                        if (total_records<=PAGE_SIZE){
                            isLastPage=true;
                        }else {
                            isLastPage=false;
                        }

                        handleSuccess();
                        // Clears the refresh flag so later calls reuse the cached list, and
                        // records in NewUserInfo that behaviour has been checked.
                        PreferenceUtils.saveRefreshOption(false, "refreshBehaviour");
                        NewUserInfo singleton = NewUserInfo.getSingleton();
                        singleton.setBehaviourChecked(true);
                        singleton.saveData();
                    }
                }

                @Override
                public void onFailed(Object response, String origen) {
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);

                        // Logs the failure with the running count, then hands the response to the
                        // activity's error handling.
                        Utils.logError(response, contadorErrores, origen);
                        contadorErrores++;
                        handleError(response);
                    }
                }
            });
        }else{
            // Copies the cached list into a new ArrayList, so appending pages does not change the
            // list held by ListServices.
            mBehaviourList=new ArrayList<>(listServices.totalChildMisbehaviours);
            total_records=listServices.getmTotalMisBehaviours();

            if (total_records<=PAGE_SIZE){
                isLastPage=true;
            }else {
                isLastPage=false;
            }

            //Use the preference list here and handle the success
            handleSuccess();
        }
    }

    /**
     * A non-empty list fills the recycler; an empty list shows the no-results panel with its text
     * and icon.
     */
    private void handleSuccess(){
        if(mBehaviourList.size()>0) {
            setRecyclerData(mBehaviourList);
            mNoListLayout.setVisibility(View.INVISIBLE);
        }else{
            mNoListLayout.setVisibility(View.VISIBLE);
            mNoListText.setText(activity.getString(R.string.no_misbehaviors_list));
            mNoListIcon.setImageResource(R.drawable.no_results);
        }
    }

    /**
     * Each call builds a new adapter and layout manager, and swaps the scroll listener.
     */
    private void setRecyclerData(ArrayList<Misbehavior> mBehaviourList){

        behaviourAdapter = new BehaviourAdapter(mBehaviourList,getContext(),mChildPosition, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvBehaviour.setLayoutManager(mLayoutManager);
        rvBehaviour.setItemAnimator(new DefaultItemAnimator());
        rvBehaviour.setAdapter(behaviourAdapter);
        if (mScrollListener != null) {
            rvBehaviour.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll-state change. For example, with 20 rows and the last visible
                // index at 19, which equals 20 − 1, it loads more unless a load is running or the
                // last page is already reached.
                if (mLayoutManager.findLastVisibleItemPosition() == behaviourAdapter.getItemCount() - 1) {
                    if (!loading && !isLastPage) {
                        loading = true;
                        loadMore();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        rvBehaviour.addOnScrollListener(mScrollListener);

    }

    /**
     * Shows the footer, waits 1500 ms through a Handler on the calling thread's looper, and then
     * requests the next page at offset mBehaviourList.size().
     */
    private void loadMore() {
        pbFooter.setVisibility(View.VISIBLE);
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        Handler handler = new Handler();
        handler.postDelayed(() -> ListServices.getInstance(getContext())
                .getMisBehaviourList(NewUserInfo.getSingleton().getLanguage(), child.getStudentCode(),
                child.getCallCode(), mBehaviourList.size(), PAGE_SIZE, true, new IResponse(){
            @Override
            public void onSuccess(Object response) {
                pbFooter.setVisibility(View.GONE);
                // New records come from listServices.mMisbehaviours and are appended to the
                // displayed list.
                mBehaviourList.addAll(listServices.mMisbehaviours);
                // With a total of 45, the last page is reached after 20 + 20 + 5 records; 40
                // leaves paging open.
                if (total_records==mBehaviourList.size()){
                    isLastPage=true;
                }else {
                    isLastPage=false;
                }
                behaviourAdapter.notifyDataSetChanged();
                // loading is reset on both success and failure, so a later scroll can request the
                // page again.
                loading = false;
            }

            @Override
            public void onFailed(Object response, String origen) {
                pbFooter.setVisibility(View.GONE);

                Utils.logError(response, contadorErrores, origen);
                contadorErrores++;

                loading = false;
            }
        }), 1500);
    }
    /**
     * Marks the absences entry as the active navigation item each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCallBack.onSetNavigation("menu_absences");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        mChildPosition = ((MenuActivity)activity).childID;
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
    public void retryAction() {
        // No retry action needed
    }

    /**
    * Passes an error response to the activity's error handling.
    *
    * @param response Value of the error.
    */
    public void handleError(Object response) {
        ((MenuActivity) activity).handleError(response, this, false);
    }
}
