/*
 * Shows the child's transport records grouped by day; StopsFragment's check button opens this
 * screen. onCreateView locks the drawer closed, enables the options menu so the toolbar home
 * button reaches onOptionsItemSelected, and binds llInfo and rvTransportDays. initView sets the
 * toolbar, finds the empty-state views and the shimmer, and getData always requests the records
 * from TransportServices. A successful reply replaces records, and handleSuccess either groups
 * them per day into StopsByDay rows for TransportDaysAdapter or shows the empty message; failures
 * go to MenuActivity.handleError.
 */
package com.quadevio.abalarmobile.fragments.content.transport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.StopsByDay;
import com.quadevio.abalarmobile.businessLayer.webServices.models.transport.TransportRecord;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.transport.TransportDaysAdapter;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportFragment extends BaseFragment {

    /**
     * TextView for 'No list' message
     */
    private TextView mNoListText;

    /**
     * ImageView for 'No list' message
     */
    private ImageView mNoListIcon;

    /**
     * ScrollView for 'No list' message
     */
    private ScrollView mNoListLayout;

    /**
     * The info block, shown only when at least one record exists.
     */
    @BindView(R.id.fragment_transport_ll_info)
    LinearLayout llInfo;

    /**
     * The current rootView
     */
    private View mRootView;

    /**
     * The day list, hidden while loading and on failure, and made visible by setRecordsRecycler.
     */
    @BindView(R.id.fragment_tansport_rv_days)
    RecyclerView rvTransportDays;

    /**
     * Interface to handle the navigation
     */
    private MenuListener menuListener;

    /**
     * Number of errors while calling service
     */
    private int contadorErrores = 0;

    //The currently selected child.
    private int mChildPosition;

    private ShimmerFrameLayout shimmerLoading;

    /**
     * Replaced on each successful fetch; getOrderedStops groups whatever this holds when the
     * adapter is built.
     */
    private List<TransportRecord> records = new ArrayList<>();

    /**
     * Default constructor
     */
    public TransportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = R.layout.transport_layout;

        // Required for onOptionsItemSelected to receive the toolbar home button.
        setHasOptionsMenu(true);
        DrawerLayout mDrawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locked closed so the drawer cannot be opened on this screen, unlike StopsFragment, which
        // unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mRootView = inflater.inflate(view, container, false);
        // Fills llInfo and rvTransportDays from mRootView; initView and the reply callbacks depend
        // on both.
        ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        //Cambia el título
        menuListener.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, activity.getString(R.string.menu_transport), null, null, null);
        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        shimmerLoading = mRootView.findViewById(R.id.transport_records_loading_skeleton);
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);
        getData();
    }

    private void getData() {
        NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        menuListener.showLoad(View.VISIBLE);
        shimmerLoading.setVisibility(View.VISIBLE);
        // The previous day list is hidden until a successful reply rebuilds it.
        rvTransportDays.setVisibility(View.GONE);
        // Obtenemos los datos
        TransportServices.getInstance(getContext()).getTransportRecords(newChild.getCallCode(), newChild.getStudentCode(), new IResponse() {
            @Override
            public void onSuccess(Object object) {
                // A null listener means the fragment has detached, so the reply is ignored.
                if (menuListener != null) {
                    menuListener.showLoad(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);
                    // The old list object is emptied before the field is pointed at the service
                    // result.
                    if (records != null) records.clear();
                    records = (List<TransportRecord>) object;
                    // A null result leaves the shimmer hidden and the day list hidden, with
                    // nothing else shown.
                    if (records != null) handleSuccess();
                }
            }

            @Override
            public void onFailed(Object object, String message) {
                if (menuListener != null) {
                    menuListener.showLoad(View.GONE);
                    // Keeps the day list hidden so that no earlier rows appear alongside the
                    // error.
                    rvTransportDays.setVisibility(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);
                    // The count is logged before it is incremented, so the first failure is logged
                    // with 0.
                    Utils.logError(object, contadorErrores, message);
                    contadorErrores++;
                    handleError(object);
                }
            }
        });
    }

    /**
     * Cuando se obtienen los resultados se maneja el listado y, si es necesario, el mensaje de lista
     * vacía
     */
    private void handleSuccess() {
        if (menuListener != null && records != null) {
            if (records.size() > 0) {
                llInfo.setVisibility(View.VISIBLE);
                setRecordsRecycler();
                mNoListLayout.setVisibility(View.GONE);
                shimmerLoading.setVisibility(View.GONE);
            } else {
                llInfo.setVisibility(View.GONE);
                shimmerLoading.setVisibility(View.GONE);
                rvTransportDays.setVisibility(View.GONE);
                mNoListLayout.setVisibility(View.VISIBLE);
                // The empty case reuses the same no-stops text that StopsFragment shows.
                mNoListText.setText(activity.getString(R.string.no_stops));
                mNoListIcon.setImageResource(R.drawable.no_results);
            }
        }
    }

    private void setRecordsRecycler() {
        rvTransportDays.setVisibility(View.VISIBLE);
        // Records are regrouped by day on every call and passed along with the child position and
        // this fragment.
        TransportDaysAdapter adapter = new TransportDaysAdapter(getOrderedStops(), getContext(), mChildPosition, this);
        RecyclerView.LayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        rvTransportDays.setLayoutManager(linearLayoutManager);
        rvTransportDays.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the day list, so it does not dispatch nested scroll
        // events to a scrolling ancestor.
        rvTransportDays.setNestedScrollingEnabled(false);
        rvTransportDays.setAdapter(adapter);
    }

    /**
     * Groups the transport records by day
     */
    private List<StopsByDay> getOrderedStops() {
        // Example: records whose days are A, B, A give A -> [first, third] and B -> [second], so
        // two StopsByDay rows; within a day the input order is kept, and no records give an empty
        // list.
        HashMap<String, List<TransportRecord>> stopsPerDay = new HashMap<>();
        for (TransportRecord record : records) {
            if (!stopsPerDay.containsKey(record.getDia())) {
                List<TransportRecord> list = new ArrayList<>();
                list.add(record);
                stopsPerDay.put(record.getDia(), list);
            } else {
               List<TransportRecord>  recordList = stopsPerDay.get(record.getDia());
                recordList.add(record);
            }
        }
        List<StopsByDay> stopsByDays = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of the day rows need not follow the
        // order in which the records arrived.
        for(Map.Entry<String, List<TransportRecord>> entry : stopsPerDay.entrySet()){
            stopsByDays.add(new StopsByDay(entry.getKey(), entry.getValue()));
        }
        return stopsByDays;
    }

    private void handleError(Object callbackError) {
        // Hides the activity's loader again before handing the error to MenuActivity together with
        // this fragment.
        menuListener.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(callbackError, this, false);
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
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Transport records fragment", null);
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
        // Reports the same navigation key as StopsFragment.
        menuListener.onSetNavigation("menu_transport");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button acts as back and hides the soft keyboard; returning true marks the
            // item as consumed.
            case android.R.id.home:
                activity.onBackPressed();
                Utils.hideKeyboard(activity);
                return true;
        }
        // Any other item is left unhandled by returning false.
        return false;
    }

}
