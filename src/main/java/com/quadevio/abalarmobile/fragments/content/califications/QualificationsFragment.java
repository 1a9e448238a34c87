/*
 * Shows the grades of the child selected in the menu activity: a horizontal strip of evaluation
 * titles above a pager with one page per evaluation. setHeaderRv seeds a map with one null slot
 * per evaluation, getData sends one grade request per slot, and populateHashMap fills the slots as
 * responses arrive, building the pager only once no slot is null. Selecting a page, by swiping or
 * by tapping a title, updates the title indicator and marks that evaluation as read on the server.
 * initView needs both the child index from loadData and the listener from onAttach.
 */
package com.quadevio.abalarmobile.fragments.content.califications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.GradeListObservations;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.components.SpanningLinearLayoutManager;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment in charge of show all the qualifications.
 */

public class QualificationsFragment extends BaseFragment {

    private View mRootView;

    /**
     * Index into the user's children list, copied from the activity's childID in loadData; -1
     * until then.
     */
    private int mChildPosition = -1;
    /**
     * Activity callbacks for the toolbar, loading indicator and navigation; set in onAttach and
     * nulled in onDetach, which the grade callbacks check before touching the view.
     */
    private MenuListener menuListener;
    private RecyclerView rvEvaluations;
    private ViewPager viewPager;
    private GradeTitleAdapter gradeTitleAdapter;
    private GradePagerAdapter gradePagerAdapter;
    private ShimmerFrameLayout shimmerLoading;

    /**
     * Maps each evaluation index to its loaded grades, with null meaning the response is still
     * pending. Its size also sets how many requests getData sends.
     */
    private HashMap<Integer, GradeListObservations> evaluationArrayListHashMap = new HashMap<>();
    /**
     * Failure count passed to Utils.logError and incremented after each failed request, shared by
     * grade loading and read marking.
     */
    private int contadorErrores = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inherited view field holds the layout resource id, which is inflated just below.
        view = R.layout.qualification_layout;
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        // Unlocks the navigation drawer while this screen is shown.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRootView = inflater.inflate(view, container, false);
        // Runs after mRootView is inflated, because it looks up views inside it.
        initView();
        Utils.setBackButtonHardware(drawerLayout, mRootView, this, activity);
        return mRootView;
    }

    /**
     * Initialize all the different variables inside this view.
     */
    private void initView() {
        // The toolbar subtitle joins the child's full group name and name with " - ".
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        menuListener.onChangeToolbar(false, null,
                getString(R.string.grades_title),
                Utils.getFullGroupName(child) + " - " + child.getName(), null, null);

        shimmerLoading = mRootView.findViewById(R.id.item_skeleton_grade);
        rvEvaluations = (RecyclerView) mRootView.findViewById(R.id.fragment_grades_rv);
        viewPager = (ViewPager) mRootView.findViewById(R.id.fragment_grades_vp);

        // Order matters: setHeaderRv fills the map with null slots, and getData sends one request
        // per slot, so calling getData first would send none.
        setHeaderRv();
        getData();
        // The first evaluation is marked read here because the page listener is added only later,
        // when the pager is built, and it reports page changes only.
        callSetRead(0);
    }

    /**
     * Get all the data for the qualification and populate rv.
     */
    private void getData() {
        // The pager stays invisible until every evaluation has loaded.
        viewPager.setVisibility(View.INVISIBLE);
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);

        for (int i = 0; i < evaluationArrayListHashMap.size(); i++) {
            menuListener.showLoad(View.VISIBLE);
            shimmerLoading.setVisibility(View.VISIBLE);
            // Copied to a final local so each callback stores its result under its own evaluation
            // index.
            final int position = i;
            ListServices.getInstance(getContext()).getGradesList(NewUserInfo.getSingleton().getLanguage(),
                    child.getEnrollmentCode(),
                    child.getNewEvaluations().get(i).getEvaluationCode(),
                    new IResponse() {
                        @Override
                        public void onSuccess(Object object) {
                            // A null listener means the fragment has detached, so the response is
                            // dropped.
                            if (menuListener != null) {
                                GradeListObservations gradeListObservations = (GradeListObservations) object;
                                // Responses may arrive in any order; the captured index keeps each
                                // in its own slot.
                                populateHashMap(position, gradeListObservations);
                            }
                        }

                        @Override
                        public void onFailed(Object object, String message) {
                            if (menuListener != null) {
                                menuListener.showLoad(View.INVISIBLE);
                                shimmerLoading.setVisibility(View.GONE);
                                Utils.logError(object, contadorErrores, message);
                                contadorErrores++;
                                // Errors go to the activity's handler only while the fragment is
                                // still attached.
                                if (getActivity() != null && isAdded()) {
                                    handleError(object);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Populate our data structure with all data coming from the server.
     *
     * @param position     position.
     * @param evaluationShow object with all evaluation data.
     */
    private void populateHashMap(int position, GradeListObservations evaluationShow) {

        //Sabemos si ya recibi todos o no estos datos
        Boolean enable = true;
        evaluationArrayListHashMap.put(position, evaluationShow);

        // Example: with three evaluations, results for 0 and 2 leave slot 1 null and nothing is
        // shown; when 1 arrives every slot is filled and the pager is built. A failed request
        // never fills its slot.
        for (Map.Entry<Integer, GradeListObservations> entry : evaluationArrayListHashMap.entrySet()) {
            if (entry.getValue() == null) {
                enable = false;
            }
        }
        if (enable) {
            menuListener.showLoad(View.INVISIBLE);
            shimmerLoading.setVisibility(View.GONE);
            setEvaluationVp();
            viewPager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Method to configure the RV header list.
     */
    private void setHeaderRv() {
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // One null slot per evaluation, marking each as not yet loaded.
        for (int i = 0; i < child.getNewEvaluations().size(); i++) {
            evaluationArrayListHashMap.put(i, null);
        }

        gradeTitleAdapter = new GradeTitleAdapter(child.getNewEvaluations(), getContext(),
                viewPager, selectedPosition -> {
            viewPager.setCurrentItem(selectedPosition);
            gradeTitleAdapter.notifyDataSetChanged();
        });

        // Lays the evaluation titles out in a single horizontal row.
        SpanningLinearLayoutManager spanningLinearLayoutManager = new SpanningLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        rvEvaluations.setLayoutManager(spanningLinearLayoutManager);
        rvEvaluations.setItemAnimator(new DefaultItemAnimator());
        rvEvaluations.setAdapter(gradeTitleAdapter);
    }

    @Override
    public void retryAction() {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Child index chosen in the menu activity; initView and the request callbacks use it to
        // pick the child from the user singleton.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Reports this screen name to analytics each time the fragment is created.
            FirebaseAnalytics.getInstance(getActivity())
                    .setCurrentScreen(getActivity(), "Qualifications fragment", null);
        }
    }

    /**
     * Handle error implementation from the MenuActivity.
     *
     * @param object         error to be handled.
     */
    private void handleError(Object object) {
        ((MenuActivity) activity).handleError(object, this, false);
    }

    /**
     * Populate the pager adapter to serve all the qualifications.
     */
    private void setEvaluationVp() {
        // Built only after every slot is filled, so the adapter receives a complete map; the child
        // fragment manager ties the pages to this fragment's lifecycle.
        gradePagerAdapter = new GradePagerAdapter(getChildFragmentManager(),
                evaluationArrayListHashMap);
        viewPager.setAdapter(gradePagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the title strip indicator in step with swipes.
                gradeTitleAdapter.setIndicatorVisibility(i);
                // We mark the grade as read when its page is selected:
                callSetRead(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Mark grade as read in the server.
     *
     * @param position grade position.
     */
    private void callSetRead(final int position) {
        final NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // The server is called only when the evaluation exists and its read flag is explicitly
        // false; a null flag is left alone.
        if (child.getNewEvaluations() != null && child.getNewEvaluations().size() > 0 &&
                child.getNewEvaluations().get(position) != null &&
                child.getNewEvaluations().get(position).isRead() != null &&
                !child.getNewEvaluations().get(position).isRead()) {
            AbalarServices.getInstance(getContext())
                    .setGradeRead(child.getStudentCode(),
                            child.getNewEvaluations().get(position).getEvaluationCode(),
                            child.getEnrollmentCode(),
                            new IResponse() {
                                @Override
                                public void onSuccess(Object object) {
                                    // Updates the cached flag in the user singleton so later
                                    // selections of this page skip the request.
                                    NewUserInfo.getSingleton().getNewChildren()
                                            .get(mChildPosition).getNewEvaluations().get(position).setRead(true);
                                }

                                @Override
                                public void onFailed(Object object, String message) {
                                    // Failures are only logged; the flag stays false, so the next
                                    // selection of this page sends the request again.
                                    Utils.logError(object, contadorErrores, message);
                                    contadorErrores++;
                                }
                            });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so pending grade callbacks can tell the fragment has detached.
        menuListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The hosting activity must implement MenuListener; otherwise attaching fails with a
            // ClassCastException.
            menuListener = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes "menu_grades" to the activity as the current navigation key on every resume.
        menuListener.onSetNavigation("menu_grades");
    }

    @Override
    public void changeLanguage() {

    }
}
