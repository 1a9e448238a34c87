/*
 * Shows the details of one justified absence in two chained requests: makeRequest fetches the
 * justification record, paintData fills the text fields from it, and retrieveImage then fetches
 * the attached file, which paintImage decodes and shows. Both requests look up the selected child
 * by mChildPosition, so loadData must have copied the activity's child index before the view is
 * built. Every network callback checks mCallBack first; onDetach clears it, so results that arrive
 * after the fragment leaves its activity are dropped. A failed detail request goes to the
 * activity's error handling, which is given this fragment and can call back into retryAction.
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.FileVoucher;
import com.quadevio.abalarmobile.businessLayer.webServices.models.voucher.VoucherAbsence;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FaultDetailLayoutBinding;

public class FaultDetailFragment extends BaseFragment {

    /**
     * Host activity seen as a menu listener; set in onAttach and set back to null in onDetach.
     */
    private MenuListener mCallBack;
    /**
     * Absence whose justification is shown; stays null when the no-argument constructor is used,
     * and then no request is made.
     */
    private Absence fault;
    /**
     * Index into the user's children list, copied from the activity in loadData; -1 until then.
     */
    private int mChildPosition = -1;
    private FaultDetailLayoutBinding binding;
    /**
     * Running count of failed detail requests, passed to the error log before each increment, so
     * the first failure is logged with 0, the next with 1, and so on.
     */
    private Integer contadorErrores = 0;

    private ShimmerFrameLayout shimmerLoading;

    public FaultDetailFragment() {

    }

    public FaultDetailFragment(Absence fault) {

        this.fault = fault;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FaultDetailLayoutBinding.inflate(inflater);

        // The side drawer is locked closed so that a swipe cannot open the menu over this detail
        // screen.
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        Utils.setBackButtonHardware(drawer, binding.getRoot(), this, activity);

        setHasOptionsMenu(true);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shimmerLoading = (ShimmerFrameLayout) view.findViewById(R.id.fault_detail_loading_skeleton);
        // Only a fragment built with an absence can load anything; without one the layout stays
        // empty.
        if (fault != null) {
            initView();
        }
    }

    private void initView() {
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.fault_detail), null, null, null, null);
        makeRequest();
    }


    private void makeRequest() {
        // Both the activity's loading indicator and the local shimmer skeleton are shown until the
        // detail request answers either way.
        mCallBack.showLoad(View.VISIBLE);
        shimmerLoading.setVisibility(View.VISIBLE);
        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        // The detail is looked up by the child's enrollment code together with the justification
        // code held by the absence.
        ListServices.getInstance(getContext()).getJustificationDetail(children.getEnrollmentCode(), fault.getCodXustificacion(), new IResponse() {
            @Override
            public void onSuccess(Object contesto) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);
                    // Text fields are filled first; paintData then starts the second request for
                    // the attached file.
                    paintData((VoucherAbsence) contesto);
                }
            }

            @Override
            public void onFailed(Object contesto, String error) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);
                    Utils.logError(contesto, contadorErrores, error);
                    contadorErrores++;
                    // The error goes to the activity together with this fragment, so the activity
                    // can use retryAction to send the same request again.
                    handleError(contesto);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void retryAction() {
        makeRequest();
    }

    @Override
    public void changeLanguage() {

    }


    private void handleError(Object err) {
        MenuActivity menuActivity = (MenuActivity) activity;
        menuActivity.handleError(err, FaultDetailFragment.this, true);
    }

    private void paintData(VoucherAbsence voucher) {
        binding.tvJustifyDate.setText(voucher.getDataXustificacion());
        binding.tvCause.setText(voucher.getCausaFalta());
        binding.tvState.setText(voucher.getEstado());
        binding.tvDate.setText(voucher.getDataFalta());
        binding.tvSubject.setText(voucher.getDescMateria());
        // Session is shown as start and end joined by a dash, for example "09:00 - 09:50".
        binding.tvSession.setText(voucher.getInicioSesion() + " - " + voucher.getFinSesion());

        retrieveImage(voucher);
    }

    /**
     * The attached file is requested by the child's enrollment code and the file path taken from
     * the detail record; a failure hides both the image and its caption instead of showing an
     * error.
     */
    private void retrieveImage(VoucherAbsence voucher) {
        mCallBack.showLoad(View.VISIBLE);
        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        ListServices.getInstance(getContext()).getJustificationFile(children.getEnrollmentCode(), voucher.getRutaFicheiro(), new IResponse() {
            @Override
            public void onSuccess(Object contesto) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    paintImage((FileVoucher) contesto);
                }
            }

            @Override
            public void onFailed(Object contesto, String error) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    binding.iv.setVisibility(View.GONE);
                    binding.tvImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The file content arrives as a Base64 string and is decoded into bytes and then into a
     * bitmap; if the bytes are not an image, decodeByteArray returns null and the view shows
     * nothing.
     */
    private void paintImage(FileVoucher filejustification) {
        String imageDataString = filejustification.getContido();
        byte[] imageAsBytes = Base64.decode(imageDataString, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        binding.iv.setImageBitmap(bitmap);
        binding.iv.setZoomable(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here makes the pending request callbacks skip all UI work.
        if (activity != null && mCallBack != null) {
            mCallBack = null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mCallBack = (MenuListener) context;
    }


    @Override
    public void onResume() {
        super.onResume();
        mCallBack.onSetNavigation("menu_absences");
        MenuActivity menuActivity = (MenuActivity) activity;
        Utils.showElevation(false, menuActivity.toolbar);
    }


    @Override
    protected void loadData(Bundle bundle) {
        super.loadData(bundle);
        // The child index comes from the activity rather than from the bundle.
        mChildPosition = ((MenuActivity)activity).childID;
    }

}
