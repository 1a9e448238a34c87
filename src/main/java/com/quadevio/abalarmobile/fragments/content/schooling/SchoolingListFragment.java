/*
 * Shows the enrollments of the child selected in MenuActivity, and opens a detail screen for the
 * enrollment the user taps. onAttach takes the hosting activity as a MenuListener, and loadData
 * copies the activity's childID into mChildPosition. onViewCreated then uses that position to put
 * the child's name in the toolbar and starts the enrollment request in initView. The reply either
 * fills the RecyclerView through handleSuccess or is passed to MenuActivity.handleError. Both
 * reply paths do nothing once onDetach has cleared mCallBack, and retryAction and changeLanguage
 * send the same request again.
 */
package com.quadevio.abalarmobile.fragments.content.schooling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.SchoolingServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schooling.EnrollmentData;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentSchoolingListBinding;

import java.util.ArrayList;
import java.util.List;

public class SchoolingListFragment extends BaseFragment {

    /**
     * Set in onCreateView, which the framework runs before onViewCreated, so initView and the
     * reply callbacks can reach every view through it.
     */
    private FragmentSchoolingListBinding binding;

    /**
     * Holds the last list returned by the enrollment service; when it is null or empty,
     * handleSuccess shows the no-results view instead of the list.
     */
    private List<EnrollmentData> enrollmentDataList;

    /**
     * Interface to handle the navigation
     */
    private MenuListener mCallBack;

    /**
     * Number of errors while calling service
     */
    private int contadorErrores = 0;

    /**
     * Default constructor
     */
    public SchoolingListFragment() {
    }

    //The currently selected child.
    private int mChildPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.binding = FragmentSchoolingListBinding.inflate(inflater);

        // The drawer is unlocked so it can be opened from this screen, while the transport records
        // screen locks it closed.
        final DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        Utils.setBackButtonHardware(drawerLayout, binding.getRoot(), this, activity);

        // Return the View for the fragment's UI
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title comes from a string resource and the subtitle is the selected child's name;
        // get throws if mChildPosition falls outside the child list.
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.schooling),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);
        initView();
    }

    private void initView() {
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // The body carries the user's current language and the child's student code as text, so a
        // code of 1234 is sent as "1234".
        EnrollmentBody body = new EnrollmentBody();
        body.setLanguage(NewUserInfo.getSingleton().getLanguage());
        body.setCodAlumno(String.valueOf(child.getStudentCode()));
        // The skeleton stays visible until one of the two callbacks hides it.
        binding.shimmerLoading.shimmerLoadingSchooling.setVisibility(View.VISIBLE);
        SchoolingServices.getInstance(getContext()).getEnrollments(body, new IResponse() {
            @Override
            public void onSuccess(Object object) {
                // The reply can arrive after onDetach; a null listener means the fragment is gone,
                // so the result is dropped without touching the views.
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    binding.shimmerLoading.shimmerLoadingSchooling.setVisibility(View.GONE);
                    enrollmentDataList = (ArrayList<EnrollmentData>) object;
                    handleSuccess();
                }
            }

            @Override
            public void onFailed(Object object, String message) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    binding.shimmerLoading.shimmerLoadingSchooling.setVisibility(View.GONE);
                    // The count is logged before it is incremented, so the first failure is logged
                    // with 0 and the second with 1.
                    Utils.logError(object, contadorErrores, message);
                    contadorErrores++;
                    handleError(object);
                }
            }
        });
    }

    @Override
    protected void loadData(Bundle bundle) {
        super.loadData(bundle);
        // The cast assumes the host is MenuActivity; onViewCreated and initView index the child
        // list with this value, so it must be set before they run.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    private void handleSuccess() {
        if (enrollmentDataList != null && enrollmentDataList.size() > 0) {
            // Tapping a row replaces this screen with a SchoolingFragment built from that row's
            // enrollment.
            binding.rvSchooling.setAdapter(new SchoolingListAdapter(enrollmentDataList, new SchoolingListAdapter.EnrollmentListener() {
                @Override
                public void onEnrollment(EnrollmentData enrollmentData) {
                    mCallBack.onChangeFragment(true,
                            new SchoolingFragment(enrollmentData), SchoolingFragment.class.getSimpleName());
                }
            }));
            binding.noResults.noResultsSv.setVisibility(View.GONE);
        } else {
            // Si no tiene enrollment data
            binding.noResults.noResultsSv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retryAction() {
        // Reissues the whole request with a freshly built body.
        initView();
    }

    @Override
    public void changeLanguage() {
        // The body is rebuilt, so the language now held by NewUserInfo is sent in the new request.
        initView();
    }

    public void handleError(Object object) {
        ((MenuActivity) activity).handleError(object, this, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that service replies arriving later see null and skip all UI work.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MenuListener; any other activity makes attaching fail with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's navigation key to the activity each time the fragment resumes.
        mCallBack.onSetNavigation("menu_schooling");
    }
}
