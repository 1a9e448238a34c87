/*
 * Lists the stop records of the child selected in MenuActivity, and offers a toolbar button that
 * opens TransportFragment. onCreateView inflates the layout named by the inherited view field and
 * binds rvStops through ButterKnife. onViewCreated then runs initView, which sets the toolbar,
 * finds the empty-state views and the shimmer, and calls getData. getData fetches from
 * TransportServices only while the "refreshTransport" preference is true and clears it after a
 * successful fetch; otherwise it redraws from stopInfoList as it stands. handleSuccess either
 * fills the list or shows the empty message, and failures go to MenuActivity.handleError.
 */
package com.quadevio.abalarmobile.fragments.content.transport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.TransportServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopInfo;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.transport.StopDayAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

public class StopsFragment extends BaseFragment {

    /** TextView for 'No list' message */
    private TextView mNoListText;

    /** ImageView for 'No list' message */
    private ImageView mNoListIcon;

    /** ScrollView for 'No list' message */
    private ScrollView mNoListLayout;

    /** The current rootView */
    private View mRootView;

    /**
     * Filled by ButterKnife.bind in onCreateView from fragment_stops_rv, and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.fragment_stops_rv)
    RecyclerView rvStops;

    /** Interface to handle the navigation
     */
    private MenuListener menuListener;

    /** Number of errors while calling service*/
    private int contadorErrores = 0;

    //The currently selected child.
    private int mChildPosition;

    /**
     * The skeleton placeholder is found in initView; getData shows it and every reply path hides
     * it again.
     */
    private ShimmerFrameLayout shimmerLoading;

    /**
     * Starts as an empty list and is replaced on each successful fetch; handleSuccess reads it to
     * choose between the list and the empty message.
     */
    private List<StopInfo> stopInfoList= new ArrayList<>();

    /**
     * Default constructor
     */
    public StopsFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // view is the inherited field that holds the layout resource id to inflate.
        view = R.layout.stops_layout;

        //Lockeo
        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        //Si va por la flecha de atrás para a la izquierdo nos vamos al fragment anterior
        mRootView = inflater.inflate(view, container, false);
        Utils.setBackButtonHardware(drawerLayout, mRootView, this, activity);
        // Binding must come after inflation because rvStops is looked up inside mRootView.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        //Cambia el título
        menuListener.onChangeToolbar(false, null, activity.getString(R.string.stops),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), R.drawable.ic_stops, null);
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // The check button lives in the activity's toolbar, so it is found through the activity
        // rather than through this fragment's root.
        Button buttonCheck = activity.findViewById(R.id.toolbar_check_button);
        shimmerLoading = mRootView.findViewById(R.id.stops_loading_skeleton);
        // Each run of initView sets a new listener that replaces the previous one; a click opens
        // TransportFragment.
        buttonCheck.setOnClickListener(view -> {
                    menuListener.onChangeFragment(true, new TransportFragment(),TransportFragment.class.getSimpleName());
                }
        );
        // Hidden when the child's transport flag is off; INVISIBLE keeps the button's space in the
        // toolbar.
        if(!child.getTransportOn()) {
           buttonCheck.setVisibility(View.INVISIBLE);
        }
        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        // The empty-state text starts as the checking message, and handleSuccess replaces it if
        // the list turns out empty.
        mNoListText.setText(activity.getString(R.string.checking_info));
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);

        getData();
    }

    private void getData() {

        // With the flag true, a fetch runs and a success sets the flag false, so later getData
        // calls skip the network until something sets it true again; a failure leaves it true, so
        // the next load tries again.
        if (PreferenceUtils.getRefreshOption("refreshTransport") == true){
            NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
            menuListener.showLoad(View.VISIBLE);
            shimmerLoading.setVisibility(View.VISIBLE);
            // Obtenemos los datos
            TransportServices.getInstance(getContext()).getStopRecords(newChild.getCallCode(), newChild.getStudentCode(), new IResponse() {
                @Override
                public void onSuccess(Object object) {
                    // A null listener means the fragment has detached, so the reply is ignored.
                    if (menuListener != null) {
                        menuListener.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        // The old list object is emptied before the field is pointed at the
                        // service result.
                        if (stopInfoList != null) stopInfoList.clear();
                        stopInfoList = (List<StopInfo>) object;
                        // A null result leaves the screen as the lines above set it, without
                        // updating the list or the empty message.
                        if (stopInfoList!= null) {
                            handleSuccess();
                        }
                        // The flag is cleared only on this success path.
                        PreferenceUtils.saveRefreshOption(false, "refreshTransport");
                    }
                }

                @Override
                public void onFailed(Object object, String message) {
                    if (menuListener != null) {
                        menuListener.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        // The count is logged before it is incremented, so the first failure is
                        // logged with 0.
                        Utils.logError(object, contadorErrores, message);
                        contadorErrores++;
                        handleError(object);
                    }
                }
            });
        }else {
            // Without a refresh, the screen is redrawn from stopInfoList as it stands in this
            // instance; an instance that never fetched holds the empty initial list and so shows
            // the no-stops message.
            menuListener.showLoad(View.INVISIBLE);
            shimmerLoading.setVisibility(View.GONE);
            handleSuccess();
        }
    }

    /**
     * Cuando se obtienen los resultados se maneja el listado y, si es necesario, el mensaje de lista vacía
     */
    private void handleSuccess(){
        // Skips all UI work after detach or when there is no list at all.
        if(menuListener != null && stopInfoList !=null){
            if(stopInfoList.size() > 0)
            {
                setStopsRecycler();
                mNoListLayout.setVisibility(View.INVISIBLE);
            }else{
                mNoListLayout.setVisibility(View.VISIBLE);
                mNoListText.setText(activity.getString(R.string.no_stops));
                mNoListIcon.setImageResource(R.drawable.no_results);
            }
        }
    }

    private void handleError(Object callbackError) {
        // Hides the activity's loader again before handing the error to MenuActivity together with
        // this fragment.
        menuListener.showLoad(View.INVISIBLE);
        ((MenuActivity)activity).handleError(callbackError, this, false);
    }

    private void setStopsRecycler(){
        // A new adapter, layout manager and animator are built on every call, replacing any
        // earlier ones; the adapter also gets the child position.
        StopDayAdapter adapter = new StopDayAdapter(stopInfoList, getContext(), mChildPosition);
        RecyclerView.LayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        rvStops.setLayoutManager(linearLayoutManager);
        rvStops.setItemAnimator(new DefaultItemAnimator());
        rvStops.setAdapter(adapter);
    }

    @Override
    public void retryAction() {
    }

    @Override
    public void changeLanguage() {
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // The screen name is recorded with Firebase Analytics only while the fragment is
            // attached to an activity.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Stop list fragment", null);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that replies arriving later are ignored by the null checks in getData and
        // handleSuccess.
        menuListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MenuListener, or attaching fails with a ClassCastException.
            menuListener = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports "menu_transport", the same key that TransportFragment reports.
        menuListener.onSetNavigation("menu_transport");
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to the activity, then hides the soft keyboard.
        activity.onBackPressed();
        Utils.hideKeyboard(activity);
    }
}
