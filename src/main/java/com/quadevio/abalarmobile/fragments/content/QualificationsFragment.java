/*
 * Shows a child's grades split by evaluation, with a horizontal header listing the evaluations and
 * a ViewPager holding one grade page per evaluation. initView reads the selected child from the
 * NewUserInfo singleton, and setHeaderRv seeds evaluationArrayListHashMap with a null slot per
 * evaluation. getData then requests every evaluation's grades at once, and each success fills its
 * slot. Only when no slot is null does populateHashMap hide the loading shimmer and build the
 * pager. Selecting a page moves the header indicator and marks that evaluation read on the server.
 */
package com.quadevio.abalarmobile.fragments.content;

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
import com.quadevio.abalarmobile.businessLayer.datastructure.Grade;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.components.SpanningLinearLayoutManager;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.GradePagerAdapter;
import com.quadevio.abalarmobile.fragments.adapter.GradeTitleAdapter;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QualificationsFragment extends BaseFragment {
    /**
     * Index of the child in NewUserInfo's children list, set by loadData from the activity's
     * childID. Every method that reads the child uses it, and with the default -1 ArrayList.get
     * would throw.
     */
    private int mChildPosition = -1;

    private View mRootView;
    private MenuListener menuListener;

    private GradeTitleAdapter gradeTitleAdapter;
    private ShimmerFrameLayout shimmerLoading;
    private RecyclerView rvEvaluations;
    private ViewPager viewPager;
    /**
     * Maps each evaluation index to its grades. A null value means that evaluation's request has
     * not yet succeeded, which is how populateHashMap tells when loading is complete.
     */
    private HashMap<Integer, ArrayList<Grade>> evaluationArrayListHashMap = new HashMap<>();
    private GradePagerAdapter gradePagerAdapter;
    /**
     * Count of failed requests so far, passed to Utils.logError before each increment.
     */
    private int contadorErrores = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.qualification_layout;
        // The cast requires the host layout to hold activity_menu_drawer_layout as a DrawerLayout.
        DrawerLayout drawerLay = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLay.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        //Guardamos la vista raiz del fragmento para añadir las vistas a mRootView
        mRootView = inflater.inflate(view, container, false);
        //Configuramos el comportamiento de la vista
        initView();
        //Cuando se pulsa la tecla back se ejecuta
        Utils.setBackButtonHardware(drawerLay, mRootView, this, activity);
        return mRootView;
    }

    private void initView() {
        ArrayList<NewChild> newChildrenList = NewUserInfo.getSingleton().getNewChildren();
        NewChild child = newChildrenList.get(mChildPosition);
        menuListener.onChangeToolbar(false, null, getString(R.string.grades_title), Utils.getFullGroupName((child)), null, null);
        shimmerLoading = mRootView.findViewById(R.id.item_skeleton_grade);
        rvEvaluations = mRootView.findViewById(R.id.fragment_grades_rv);
        viewPager = mRootView.findViewById(R.id.fragment_grades_vp);
        // setHeaderRv must run before getData. It fills the map with one null slot per evaluation,
        // and getData's loop runs over the map's size, so with an empty map no request would be
        // sent.
        setHeaderRv();
        getData();
        // Marks the first evaluation read straight away because it is the page shown first; later
        // pages go through the pager's page listener.
        callSetRead(0);
    }

    private void getData() {
        // The pager stays hidden until every evaluation's grades have arrived.
        viewPager.setVisibility(View.INVISIBLE);
        ArrayList<NewChild> newChildrenList = NewUserInfo.getSingleton().getNewChildren();
        NewChild child = newChildrenList.get(mChildPosition);

        for (int i = 0; i < evaluationArrayListHashMap.size(); i++) {

            // Captured so each callback stores its result under its own index, whatever order the
            // responses come back in.
            final int position = i;

            menuListener.showLoad(View.VISIBLE);
            shimmerLoading.setVisibility(View.VISIBLE);
            ListServices.getInstance(getContext()).getGradesList(NewUserInfo.getSingleton().getLanguage(), child.getEnrollmentCode(), child.getNewEvaluations().get(i).getEvaluationCode(), new IResponse() {
                @Override
                public void onSuccess(Object response) {
                    // menuListener becomes null in onDetach, so a response that arrives after the
                    // fragment is detached changes nothing.
                    if (menuListener != null) {
                        ArrayList<Grade> grades = (ArrayList<Grade>) response;
                        populateHashMap(position, grades);
                    }
                }

                @Override
                public void onFailed(Object error, String log) {
                    if (menuListener != null) {
                        menuListener.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        // Logs the counter's value from before this failure, then raises it.
                        Utils.logError(error, contadorErrores, log);
                        contadorErrores++;
                        // handleError casts the activity to MenuActivity, so it runs only while
                        // the fragment is still added to one.
                        if (getActivity() != null && isAdded()) {
                            handleError(error);
                        }
                    }
                }
            });
        }
    }

    /**
     * With three evaluations, the map starts as {0:null,1:null,2:null}. After the responses for 2
     * and 0 arrive, slot 1 is still null, so loading stays shown. The response for 1 completes the
     * map and the pager is built with three pages. A success whose response is null stores null,
     * leaving that slot unfinished.
     */
    private void populateHashMap(int position, ArrayList<Grade> grades) {
        evaluationArrayListHashMap.put(position, grades);
        Boolean areServicesFinished = true;
        for (Map.Entry<Integer, ArrayList<Grade>> item : evaluationArrayListHashMap.entrySet()) {
            ArrayList<Grade> value = item.getValue();
            if (value == null) {
                areServicesFinished = false;
            }
        }
        if (areServicesFinished) {
            menuListener.showLoad(View.INVISIBLE);
            shimmerLoading.setVisibility(View.GONE);
            setEvaluationVp();
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void setHeaderRv() {
        ArrayList<NewChild> newChildrenList = NewUserInfo.getSingleton().getNewChildren();
        NewChild child = newChildrenList.get(mChildPosition);

        for (int i = 0; i < child.getNewEvaluations().size(); i++) {
            evaluationArrayListHashMap.put(i, null);
        }

        // The click callback switches the pager to the tapped evaluation and redraws the header.
        // The pager is passed in before it has an adapter, which setEvaluationVp sets later.
        gradeTitleAdapter = new GradeTitleAdapter(child.getNewEvaluations(), getContext(), viewPager, (position) -> {
            viewPager.setCurrentItem(position);
            gradeTitleAdapter.notifyDataSetChanged();
        });
        RecyclerView.LayoutManager mLayoutManager = new SpanningLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvEvaluations.setLayoutManager(mLayoutManager);
        rvEvaluations.setItemAnimator(new DefaultItemAnimator());
        rvEvaluations.setAdapter(gradeTitleAdapter);
    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        // The cast assumes the host is MenuActivity, and the child index is read from its childID
        // field.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Qualifications fragment", null);
        }
    }

    private void handleError(Object error) {
        ((MenuActivity) activity).handleError(error, this, false);
    }

    private void setEvaluationVp() {
        // The pager adapter receives the map itself, keyed by evaluation index, so the page order
        // follows the evaluation order.
        gradePagerAdapter = new GradePagerAdapter(getChildFragmentManager(), evaluationArrayListHashMap);
        viewPager.setAdapter(gradePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                gradeTitleAdapter.setIndicatorVisibility(position);
                // Every page selection calls callSetRead, which sends nothing for evaluations
                // already flagged read.
                callSetRead(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void callSetRead(int position) {
        ArrayList<NewChild> newChildrenList = NewUserInfo.getSingleton().getNewChildren();
        NewChild child = newChildrenList.get(mChildPosition);
        // Sends the request only when the evaluation list is non-empty and the evaluation at
        // position has isRead explicitly false. A null flag is skipped, just like true.
        if (child.getNewEvaluations() != null && child.getNewEvaluations().size() > 0 && child.getNewEvaluations().get(position) != null && child.getNewEvaluations().get(position).isRead() != null && !child.getNewEvaluations().get(position).isRead()) {
            AbalarServices.getInstance(getContext()).setGradeRead(child.getStudentCode(), child.getNewEvaluations().get(position).getEvaluationCode(), child.getEnrollmentCode(), new IResponse() {
                @Override
                public void onSuccess(Object response) {
                    // Updates the cached evaluation in the singleton so that later selections of
                    // this page send no new request.
                    NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getNewEvaluations().get(position).setRead(true);
                }

                @Override
                public void onFailed(Object error, String log) {
                    Utils.logError(error, contadorErrores, log);
                    contadorErrores++;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        menuListener = null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a ClassCastException when the host does not implement MenuListener,
            // since the toolbar and the loading indicator go through it.
            menuListener = (MenuListener) activity;

        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the menu_grades key to the host's navigation each time the fragment resumes,
        // relying on menuListener having been set in onAttach.
        menuListener.onSetNavigation("menu_grades");
    }

}
