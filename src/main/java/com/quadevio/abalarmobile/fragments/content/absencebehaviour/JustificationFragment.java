/*
 * Lets the user write a justification for one or more absences, optionally attach a photo from the
 * camera or gallery, and submit it. loadData reads the selected absences from a JSON bundle entry,
 * initView wires the layout and the activity's shared toolbar check button, and a text watcher
 * enables that button only for non-blank text. Pressing it calls makeRequest, which sends the
 * language, the child's codes, the text, the optional bitmap and the absence list in one call. On
 * success the child's absence count is lowered and the screen is replaced by the absence list; on
 * failure the activity's error handling may call retryAction. Image picking goes through
 * onActivityResult with request codes 100 (camera) and 101 (gallery).
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.GenericFileProvider;
import com.quadevio.abalarmobile.util.ImageHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JustificationFragment extends BaseFragment {

    private static final String LOG_TAG = "justify_absence";

    /**
     * Host activity as a menu listener; network callbacks do nothing once it is null.
     */
    private MenuListener mCallBack;

    private EditText mJustifyText = null;

    /**
     * Image sent with the justification; null means the request goes without an attachment.
     */
    private Bitmap mJustifyBitmap;
    /**
     * Check button that belongs to the activity's toolbar, not to this layout, so its state
     * outlives the fragment.
     */
    private Button checkButton;

    // Pressed Absences for justification
    private final ArrayList<Absence> mAbsences = new ArrayList<>();
    private LinearLayout llHeader;
    private RelativeLayout rlImage;
    private ImageView ivDelete;
    /**
     * Count of failed submissions, passed to the error log before each increment.
     */
    private int contadorErrores = 0;
    private int mChildPosition = -1;
    //Number of rows selected text
    private TextView mAbsencesNumber;
    private ProgressBar pb;
    private ImageView ivJustification;
    private ImageView ivAttach;
    private TextView tvCounter;
    /**
     * Where the camera writes its photo, or the content the gallery returned; it has to survive
     * until onActivityResult reads it.
     */
    private Uri mImageUri;
    /**
     * Time the camera was launched, passed to the helper that finds the photo just taken.
     */
    private Date mDateCameraIntentStarted;
    private float mRotateDegrees = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        // Layout id kept in the field inherited from BaseFragment before the layout is inflated.
        view = R.layout.justification_layout;
        setHasOptionsMenu(true);
        final DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        final View rootView = inflater.inflate(view, container, false);
        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.justification_detail), null, null, null, null);
        pb = activity.findViewById(R.id.activity_progressbar);

        checkButton = activity.findViewById(R.id.toolbar_check_button);
        checkButton.setText(activity.getString(R.string.accept));
        checkButton.setVisibility(View.VISIBLE);
        // Starts disabled because the text is empty; the text watcher below turns it on.
        checkButton.setEnabled(false);
        checkButton.setOnClickListener(v -> {

            // The keyboard is closed before sending so it does not cover the progress state.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mJustifyText.getWindowToken(), 0);

            makeRequest();
        });

        llHeader = rootView.findViewById(R.id.fragment_justification_el);
        ivAttach = rootView.findViewById(R.id.fragment_justification_iv_attach);
        rlImage = rootView.findViewById(R.id.fragment_justification_rl_image);
        ivJustification = rootView.findViewById(R.id.fragment_justification_iv_justification);
        ivDelete = rootView.findViewById(R.id.fragment_justification_iv_delete);
        mAbsencesNumber = rootView.findViewById(R.id.fragment_justification_tv_number);
        mJustifyText = rootView.findViewById(R.id.fragment_justification_et);
        tvCounter = rootView.findViewById(R.id.fragment_justification_tv_counter);

        setImagePicker();

        showAbsenceNumerText();

        // The counter starts at zero to match the empty text field.
        tvCounter.setText("0/1000");

        mJustifyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps the button disabled; otherwise the counter shows the
                // raw length including spaces, so "  hi " gives "5/1000".
                if (s.toString().trim().length() > 0) {
                    checkButton.setEnabled(true);
                    tvCounter.setText(s.toString().length() + "/1000");
                } else {
                    checkButton.setEnabled(false);
                    tvCounter.setText("0/1000");
                }
            }
        });

        MenuActivity menuActivity = (MenuActivity) activity;
        Utils.showElevation(false, menuActivity.toolbar);
    }

    private void setImagePicker() {

        ivAttach.setOnClickListener(view -> {
            // From Android 13 on the picker opens without this check; on older versions it opens
            // only when read-storage permission is already granted, and otherwise the tap does
            // nothing.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                final String[] options = {getResources().getString(R.string.PhotoOptions_Camera),
                        getResources().getString(R.string.PhotoOptions_Album)};
                // show dialog to select from camera or gallery
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.PhotoOptionsTitle);
                builder.setItems(options, (dialog, option) -> {

                    switch (option) {
                        case 0:
                            // Option 0 is the camera, option 1 the gallery, matching the order of
                            // the options array.
                            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            try {
                                mDateCameraIntentStarted = new Date();
                                // The camera is given a file URI through EXTRA_OUTPUT so that it
                                // saves the full photo there instead of returning only a thumbnail
                                // in the result intent.
                                File photoFile = ImageHelper.createTemporaryFile("justification", ".png", getContext());
                                mImageUri = GenericFileProvider.getUriForFile(activity, "es.zentetec.edu.abalarmobil", photoFile);
                                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                                startActivityForResult(pictureIntent, 100);
                            } catch (Exception ex) {

                                if (AbalarApplication.DEBUG) {
                                    ex.printStackTrace();
                                }
                                Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1:
                            // The gallery picker asks for any openable image; read access to the
                            // returned URI is requested with it.
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i.setType("image/*");
                            startActivityForResult(i, 101);
                            break;
                    }
                });
                builder.create().show();
            }

        });
    }

    private void showAbsenceNumerText() {
        // More than one absence gets the formatted count, exactly one gets the singular text, and
        // an empty list leaves the text as it is.
        if (mAbsences.size() > 1) {
            mAbsencesNumber.setText(String.format(getResources().getString(R.string.absences_number_text_1arg), mAbsences.size()));
        } else if (mAbsences.size() == 1) {
            mAbsencesNumber.setText(getResources().getString(R.string.absences_number_text_absences1));
        }
    }

    /*
     function to be called from activity to retry the failed Request.
    */
    @Override
    public void retryAction() {
        makeRequest();
    }

    /*
    Change language text
    */
    @Override
    public void changeLanguage() {
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.justification_detail), null, null, null, null);
        MenuActivity menuActivity = (MenuActivity) activity;
        Utils.showElevation(false, menuActivity.toolbar);
        showAbsenceNumerText();
    }

    /*
     Request Justification and its Response.
     */

    private void makeRequest() {
        // The button is normally enabled only for non-blank text; the toast covers an empty field
        // reached another way, for example through retryAction.
        if (mJustifyText.getText() != null && mJustifyText.getText().toString().length() > 0) {
            // Disabled while the request runs so the same justification cannot be sent twice.
            checkButton.setEnabled(false);
            mCallBack.showLoad(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);

            NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);

            AbalarServices.getInstance(getContext()).justifyAbsence(NewUserInfo.getSingleton().getLanguage(), children.getStudentCode(), children.getEnrollmentCode(), mJustifyText.getText().toString(), mJustifyBitmap, mAbsences, new IResponse() {
                @Override
                public void onSuccess(Object contesto) {
                    if (mCallBack != null) {

                        // Saved flag that tells the absence list to reload instead of showing
                        // cached data.
                        PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                        checkButton.setEnabled(true);
                        mCallBack.showLoad(View.GONE);
                        pb.setVisibility(View.GONE);
                        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
                        // The child's absence counter drops by the number just justified, so with
                        // 5 absences and 2 justified it becomes 3, and the menu badges are
                        // refreshed from it.
                        children.setNumberFaltas(children.getNumFaltas() - mAbsences.size());
                        MenuActivity menuActivity = (MenuActivity) activity;
                        menuActivity.refreshMenuNotifications();
                        AbsenceBehaviourFragment fragment = new AbsenceBehaviourFragment();
                        // The justification screen is replaced by a new absence list instead of
                        // going back to the old one.
                        mCallBack.onChangeFragment(false, fragment, "");

                    }
                }

                @Override
                public void onFailed(Object contesto, String error) {
                    if (mCallBack != null) {
                        checkButton.setEnabled(true);
                        mCallBack.showLoad(View.GONE);
                        pb.setVisibility(View.GONE);
                        Utils.logError(contesto, contadorErrores, error);
                        contadorErrores++;
                        handleError(contesto);
                    }

                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.absences_error_empty_justify, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleError(Object err) {
        MenuActivity menuActivity = (MenuActivity) activity;
        menuActivity.handleError(err, JustificationFragment.this, true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The shared toolbar button is re-enabled on detach, since it may have been left disabled
        // by a request in flight.
        if (activity != null && mCallBack != null) {
            if (checkButton != null) {
                mCallBack = null;
                checkButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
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
    public void onStop() {
        super.onStop();
        // Removes this screen's keyboard handling from the activity once it is no longer visible.
        activity.setKeyboardHandler(null);
    }

    @Override
    protected void loadData(Bundle bundle) {
        super.loadData(bundle);

        // Cleared first so that loading again replaces the list rather than appending duplicates.
        mAbsences.clear();

        Gson gson = new Gson();
        // load absences from bundle
        String json = bundle.getString("Absences");
        Type absenceListType = new TypeToken<List<Absence>>() {
        }.getType();
        // A missing "Absences" entry makes Gson return null, and the list then stays empty.
        ArrayList<Absence> arrayList = gson.fromJson(json, absenceListType);
        if (arrayList != null) {
            mAbsences.addAll(arrayList);
        }

        mChildPosition = ((MenuActivity)activity).childID;

    }

    /**
     * Saves the child position and the absences to the bundle while the fragment is visible.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Saves under the same "Absences" key that loadData reads, so a restored fragment gets the
        // same selection.
        if (isVisible()) {
            savedInstanceState.putInt("ChildPosition", mChildPosition);
            Gson gson = new Gson();
            String absencesJson = gson.toJson(mAbsences);
            savedInstanceState.putString("Absences", absencesJson);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than a cancel is handled, not just RESULT_OK.
        if (resultCode != Activity.RESULT_CANCELED) {

            if (requestCode == 100) {
                OnPhotoTaken(data);
            } else if (requestCode == 101) {
                // The gallery returns the chosen image URI in the result intent, while the camera
                // result is read from mImageUri set before launch.
                mImageUri = data.getData();
                if (mImageUri != null) {
                    OnPhotoAlbumSelected();
                }
            }
        }

        if (AbalarApplication.DEBUG) {
            Log.d(LOG_TAG, "Result code: " + String.valueOf(resultCode));
        }
    }


    void OnPhotoTaken(Intent data) {
        mRotateDegrees = 0;
        try {
            if (ImageHelper.getLastPhotoTaken(getActivity(), data, mDateCameraIntentStarted, mImageUri).first != null) {
                mRotateDegrees = 0;
            }
            // The camera photo is read back from mImageUri, where the helper samples it down and
            // rotates it before it is shown and kept for upload.
            Bitmap photoBitmap = Utils.handleSamplingAndRotationBitmap(activity, mImageUri);
            setImageForjustification(photoBitmap);
            mJustifyBitmap = photoBitmap;
        } catch (Exception ex) {

            if (AbalarApplication.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void OnPhotoAlbumSelected() {

        try {
            // Gallery images are loaded at full size through the content resolver, without the
            // sampling and rotation used for camera photos.
            Bitmap photoBitmap = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), mImageUri);
            setImageForjustification(photoBitmap);
            mJustifyBitmap = photoBitmap;
        } catch (Exception ex) {

            if (AbalarApplication.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the chosen image and turns the attach icon into a toggle that collapses or expands the
     * preview; the delete icon drops the bitmap and restores the picker listener through
     * setImagePicker.
     */
    private void setImageForjustification(Bitmap photoBitmap) {
        rlImage.setVisibility(View.VISIBLE);
        ivJustification.setImageBitmap(photoBitmap);
        // Arrow-down icon marks the preview as expanded; the toggle below swaps it with arrow-up
        // when collapsed.
        ivAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_menu));

        ivAttach.setOnClickListener(v -> {
            if (rlImage.getVisibility() == View.VISIBLE) {
                rlImage.setVisibility(View.GONE);
                ivAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_menu));
            } else {
                rlImage.setVisibility(View.VISIBLE);
                ivAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down_menu));
            }
        });

        ivDelete.setOnClickListener(v -> {
            mJustifyBitmap = null;
            ivJustification.setImageBitmap(null);
            rlImage.setVisibility(View.GONE);
            ivAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_attach_file));
            // Attaching again is possible only because the picker listener is set back here,
            // replacing the toggle.
            setImagePicker();
        });
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is closed before going back so it does not stay open over the previous
            // screen.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mJustifyText.getWindowToken(), 0);
            activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The progress bar belongs to the activity, so it is hidden here in case a request was
        // still running when the view went away.
        if(pb != null){
            pb.setVisibility(View.GONE);
        }
    }
}
