package com.quadevio.abalarmobile.fragments.content;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.common.NavigationDrawerFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.util.GenericFileProvider;
import com.quadevio.abalarmobile.util.ImageHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class ProfileDetailFragment extends BaseFragment {

    private MenuListener mCallBack;
    private static final String LOG_TAG = "NewChildDetail";
    public static final String CHILD_POSITION = "ChildPosition";
    public static final String SECTION = "section";
    private static final String IMAGE_URI = "ImageUri";
    private static final String CAMERA_START = "CameraIntentStarted";
    int mChildId = -1;// to prevent working with position 0 as child ID

    private View mRootView;
    private TextView tvName;
    private TextView tvExp;
    private TextView tvDni;
    private TextView tvBirth;
    private TextView tvAddress;
    private TextView tvPhone;
    private LinearLayout llMessage;
    private LinearLayout llAbsences;
    private LinearLayout llCalif;
    private LinearLayout llWarning;
    private ImageView ivAbsences;
    private Date mDateCameraIntentStarted;
    private Uri mImageUri;
    private CircleImageView mChildImageView;
    private float mRotateDegrees = 0;
    private Bitmap mBm;
    private NewChild child;
    private RelativeLayout rlAbsencesUnread;
    private RelativeLayout rlMessageUnread, rlCalifMessagingUnread, rlWarningUnread;
    private TextView tvMessagesUnread, tvCalifMessagingUnread, tvWarningsMessageUnread;
    private LinearLayout llPhone;
    private ProgressBar pb;

    private NavigationDrawerFragment navigationDrawerFragment;

    public ProfileDetailFragment(){

    }

    public ProfileDetailFragment(NavigationDrawerFragment navigationDrawerFragment){
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.view = R.layout.new_child_detail_layout;
        ((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout))
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(view, container, false);
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if(isVisible()) {
            bundle.putInt(CHILD_POSITION, mChildId);
        }
        if (mImageUri != null)
            bundle.putParcelable(IMAGE_URI, mImageUri);
        if (mDateCameraIntentStarted != null)
            bundle.putLong(CAMERA_START, mDateCameraIntentStarted.getTime());
    }

    @Override
    public void changeLanguage(){
        initView(null);
        mCallBack.onChangeToolbar(false, null, getString(R.string.profile), null, null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mBm != null) {
            mBm.recycle();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        mChildId = ((MenuActivity) activity).childID;
    }

    private void initView(Bundle savedInstanceState){

        NewUserInfo nui = NewUserInfo.getSingleton();
        mCallBack.onChangeToolbar(false, null, getString(R.string.profile), null, null, null);
            pb = ((ProgressBar)getActivity().findViewById(R.id.activity_progressbar));
            pb.setVisibility(View.GONE);

            tvName = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_name);
            tvExp = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_expedient);
            tvDni = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_dni);
            tvBirth = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_birthdate);
            tvAddress = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_address);
            tvPhone = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_phone);

            llMessage = (LinearLayout) mRootView.findViewById(R.id.fragment_new_child_ll_message);
            llAbsences = (LinearLayout) mRootView.findViewById(R.id.fragment_new_child_ll_absence);
            llCalif = (LinearLayout) mRootView.findViewById(R.id.fragment_new_child_ll_calif);
            llWarning = (LinearLayout) mRootView.findViewById(R.id.fragment_new_child_ll_warning);
            ivAbsences= (ImageView) mRootView.findViewById(R.id.fragment_new_child_iv_absences);

            rlAbsencesUnread = (RelativeLayout) mRootView.findViewById(R.id.fragment_new_child_rl_absences_unread);
            rlMessageUnread = (RelativeLayout) mRootView.findViewById(R.id.fragment_new_child_rl_message_unread);
            tvMessagesUnread = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_message_unread);
            rlCalifMessagingUnread = (RelativeLayout) mRootView.findViewById(R.id.fragment_new_child_rl_calif_messaging_unread);
            tvCalifMessagingUnread = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_calif_messaging_unread);
            rlWarningUnread = (RelativeLayout) mRootView.findViewById(R.id.fragment_new_child_rl_warning_unread);
            tvWarningsMessageUnread = (TextView) mRootView.findViewById(R.id.fragment_new_child_tv_warning_unread);
            llPhone = (LinearLayout) mRootView.findViewById(R.id.fragment_new_child_ll_phone);

            if(savedInstanceState != null && savedInstanceState.containsKey(CHILD_POSITION))
                mChildId = savedInstanceState.getInt(CHILD_POSITION);
            if(savedInstanceState != null && savedInstanceState.containsKey(IMAGE_URI))
                mImageUri = savedInstanceState.getParcelable(IMAGE_URI);
            if(savedInstanceState != null && savedInstanceState.containsKey(CAMERA_START))
                mDateCameraIntentStarted = new Date(savedInstanceState.getLong(CAMERA_START));

            if (mChildId != -1 && nui.getNewChildren().size() > mChildId) {
                child = nui.getNewChildren().get(mChildId);
                setUnread(child);
                mChildImageView = (CircleImageView) mRootView.findViewById(R.id.fragment_new_child_civ_profile);
                setImageForChild(mChildImageView, child);

                llMessage.setOnClickListener(view -> {
                    if (child.getMessagingOn()){
                        mCallBack.onChangeFragment(true, new ChatListFragment(), "");
                    } else {
                        PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
                        mCallBack.onChangeFragment(true,
                                new NotificationAlertFragment(() -> ((MenuActivity) activity).refreshMenuNotifications()), "");
                    }
                });

                llAbsences.setOnClickListener(view -> {
                    PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                    PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");

                    mCallBack.onChangeFragment(true, new AbsenceBehaviourFragment(), "");
                });

                llCalif.setOnClickListener(view -> mCallBack.onChangeFragment(true, new QualificationsFragment(),
                                QualificationsFragment.class.getSimpleName()));

                llWarning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
                        mCallBack.onChangeFragment(true,
                                new NotificationAlertFragment(() -> ((MenuActivity) activity).refreshMenuNotifications()),
                                NotificationAlertFragment.class.getSimpleName());
                    }
                });

                RelativeLayout rl = (RelativeLayout) mRootView.findViewById(R.id.fragment_new_child_rl_profile);
                rl.setClickable(true);

                rl.setOnClickListener(view -> {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || Build.VERSION.SDK_INT >= 33) {
                        String[] cnfItems = {
                                getResources().getString(R.string.PhotoOptions_Camera),
                                getResources().getString(R.string.PhotoOptions_Album),
                                getResources().getString(R.string.PhotoOptions_Remove)};

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.PhotoOptionsTitle);
                        builder.setItems(cnfItems, (dialogInterface, item) -> {
                            // Reset the rotate degrees
                            mRotateDegrees = 0;

                            switch (item) {
                                case 0:
                                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    try {
                                        mDateCameraIntentStarted = new Date();
                                        File photo = ImageHelper.createTemporaryFile("child", ".png", getContext());
                                        mImageUri = GenericFileProvider.getUriForFile(activity,"es.zentetec.edu.abalarmobil", photo);
                                        getContext().grantUriPermission("es.zentetec.edu.abalarmobil", mImageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        if (AbalarApplication.DEBUG)
                                            e.printStackTrace();
                                        Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    Intent intent2;
                                    intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent2.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent2.setType("image/*");
                                    startActivityForResult(intent2, 101);
                                    break;
                                case 2:
                                    // Remove the image file
                                    File f = new File(getActivity().getFilesDir(), getFileNameForChild());
                                    f.delete();

                                    // Recall setImageForChild
                                    setImageForChild(mChildImageView, child);
                                    if (navigationDrawerFragment != null)
                                        navigationDrawerFragment.setImageForChild(child);
                                    break;
                            }
                        });

                        builder.create().show();
                    }


                });
                populateViews();

                this.activity = (MenuActivity) getActivity();
                mCallBack.showLoad(View.GONE);
            } else {
                if (AbalarApplication.DEBUG)
                    Log.e(LOG_TAG, "NewChild to show is not found!! (".concat(String.valueOf(mChildId)).concat(")"));
            }

    }

    private void setUnread(NewChild child){
        NewUserInfo nui = NewUserInfo.getSingleton();
        int numAvisosInciden = child.getNumAvisos() + child.getNumIncidencias();
        int numAbsencesUnread = 0;

        if (!nui.isBehaviourChecked()){
            numAbsencesUnread += child.getNumFaltasConducta();
        }
        if (!nui.isAssistanceChecked()){
            numAbsencesUnread += child.getNumFaltasNovas();
        }

        if (child.getNumberMensaxes() == 0){
            rlMessageUnread.setVisibility(View.INVISIBLE);
        }else {
            rlMessageUnread.setVisibility(View.VISIBLE);
            tvMessagesUnread.setText(String.valueOf(child.getNumberMensaxes()));
        }
        if (child.getNumberFaltas()>0){
            ivAbsences.setColorFilter(requireContext().getResources().getColor(R.color.calendar_red));
        }
        if (numAbsencesUnread==0){
            rlAbsencesUnread.setVisibility(View.INVISIBLE);
        }else {
            rlAbsencesUnread.setVisibility(View.VISIBLE);
        }
        int unread = 0;
        for (NewEvaluation qualification : child.getNewEvaluations()){
            if (qualification.isRead()!= null) {
                if (qualification.isRead()) {

                } else {
                    unread ++;
                }
            }
        }
        if (unread==0){
            rlCalifMessagingUnread.setVisibility(View.INVISIBLE);
        }else if (unread>0){
            rlCalifMessagingUnread.setVisibility(View.VISIBLE);
            tvCalifMessagingUnread.setText(String.valueOf(unread));
        }

        if (numAvisosInciden<=0){
            rlWarningUnread.setVisibility(View.INVISIBLE);
        }else{
            rlWarningUnread.setVisibility(View.VISIBLE);
            tvWarningsMessageUnread.setText(String.valueOf(numAvisosInciden));
        }
    }

    private void populateViews(){
        NewUserInfo nui = NewUserInfo.getSingleton();

        NewChild child;
        child = nui.getNewChildren().get(mChildId);
        tvName.setText(child.getName()+" "+ child.getSurname1()+" "+child.getSurname2());
        tvExp.setText(String.valueOf(child.getExpedientNumber()));
        tvDni.setText(child.getDni());
        tvBirth.setText(child.getBirth());
        tvAddress.setText(child.getHome());
        if (child.getPhone()!=null && child.getPhone().length()>0){
            llPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(Utils.getFaxString(child.getPhone()));
        }else {
            llPhone.setVisibility(View.INVISIBLE);
        }
    }

    private void setPhoneListener() {
        String title = activity.getResources().getString(R.string.phone);
        String msg = activity.getResources().getString(R.string.call_question);

        CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), title, msg, true, () ->{
            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:" + child.getPhone()));
            try {
                startActivity(i);

            } catch (Exception e) {
                if (AbalarApplication.DEBUG)
                    e.printStackTrace();
            }
        });
        dialog.setPositiveText(activity.getResources().getString(R.string.call));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 100:
                    // Camera options
                    OnPhotoTaken(intent);
                    break;
                case 101:
                    // Album options
                    mImageUri = intent.getData();
                    if (mImageUri != null) {
                        OnPhotoAlbumSelected();
                    }
                    break;
                default:
                    break;
            }
        }

        if (AbalarApplication.DEBUG)
            Log.d(LOG_TAG, "Result code: ".concat(String.valueOf(resultCode)));
    }

    void CropImage(Bitmap b, Uri mImageCaptureUri) {
        if(b != null) {
            File f = null;
            try {
                File sd = getActivity().getFilesDir();
                String childImageFileName = String.valueOf(child.getSchoolCode()) + "_" + String.valueOf(child.getStudentCode()) + ".png";

                f = new File(sd, childImageFileName);

                GenericFileProvider.getUriForFile(getContext(), "es.zentetec.edu.abalarmobil", f);
                saveImageAndUpdateImageView(mChildImageView, b, child, mRotateDegrees, f);
            } catch (Exception e) {
                if (AbalarApplication.DEBUG)
                    e.printStackTrace();

                // Fall back to the selected child from the user info singleton
                NewUserInfo nui = NewUserInfo.getSingleton();
                NewChild child = nui.getNewChildren().get(mChildId);
                saveImageAndUpdateImageView(mChildImageView, b, child, mRotateDegrees, f);
            }
        }
    }

    /**
     * Executed when a picture gets taken. If everything is OK, we proceed to crop the image
     * to fit the imageview for the child picture
     * @param data The picture itself
     */
    void OnPhotoTaken(Intent data) {
        try {
            Pair<Uri, Integer> result = ImageHelper.getLastPhotoTaken(getActivity(), data, mDateCameraIntentStarted, mImageUri);
            if (result.first != null) {
                // Uri found
                mImageUri = result.first;
                mRotateDegrees = result.second;
            }

            Bitmap bm;
            bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
            if(bm != null)
                CropImage(bm, mImageUri);
        } catch (Exception e) {
            if (AbalarApplication.DEBUG)
                e.printStackTrace();
        }
    }

    void OnPhotoAlbumSelected() {
        Bitmap bm;
        try {
            bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
            if(bm != null)
                CropImage(bm, mImageUri);
        } catch (Exception e) {
            if (AbalarApplication.DEBUG)
                e.printStackTrace();
        }
    }

    /**
     * Loads the image at the given uri and places it as child image, by saving the image
     * and then recalling the setImageForChild method.
     * @param data Uri of the image to use.
     */
    void OnCropDone(Uri data) {
        Bitmap bm;
        try {
            bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data);
            NewUserInfo nui = NewUserInfo.getSingleton();
            NewChild child = nui.getNewChildren().get(mChildId);
            File f = new File(getActivity().getFilesDir(), String.valueOf(child.getSchoolCode()) +  "_" + String.valueOf(child.getStudentCode()) + ".png");
            saveImageAndUpdateImageView(mChildImageView, bm, child, mRotateDegrees, f);
        } catch (Exception e) {
            if (AbalarApplication.DEBUG)
                e.printStackTrace();
        }
    }

    /**
     * Sets the saved image of the student to the given imageview, or a default image
     * depending on the student's sex when no saved image can be loaded.
     * @param cImageView The view that shows the image.
     * @param student The student whose image is shown.
     */
    void setImageForChild(ImageView cImageView, NewChild student) {
        if(mBm != null)
            mBm.recycle();

        mBm = null;

        File d = getActivity().getFilesDir();
        String ImageFilename = "";

        ImageFilename = String.valueOf(student.getSchoolCode()) +  "_" + String.valueOf(student.getStudentCode()) + ".png";

        File f = new File(d, ImageFilename);
        if(f.exists()) {
            mBm = BitmapFactory.decodeFile(f.getAbsolutePath());
        }

        if (mBm == null) {
            Log.d("SEXO", student.getSex());
            // The image to set is not valid. Default to no image.
            if (student.getSex().equalsIgnoreCase("F")) {
                mBm = BitmapFactory.decodeResource(getResources(), R.drawable.datos_image_girl);
            }
            else {
                mBm = BitmapFactory.decodeResource(getResources(), R.drawable.datos_image_boy);
            }
        }

        if(mBm != null)
            cImageView.setImageBitmap(mBm);
    }

    /**
     * Rotates the bitmap, cropping it to the destination view size when it is larger,
     * saves it as PNG to the given file and shows it in the destination view.
     * @param cImageFile The file the image is saved to.
     */
    void saveImageAndUpdateImageView(ImageView destView, Bitmap cImageBitmap, NewChild student, float mRotateDegrees, File cImageFile) {
        if(cImageBitmap != null) {
            Bitmap mImageBitmap = null;

            if(cImageBitmap.getWidth() > destView.getWidth() || cImageBitmap.getHeight() > destView.getHeight()) {
                if (AbalarApplication.DEBUG)
                    Log.d(LOG_TAG,"Original Size: " + String.valueOf(cImageBitmap.getWidth()) + "x" + String.valueOf(cImageBitmap.getHeight()));

                mImageBitmap = ImageHelper.cropTo(cImageBitmap, (destView.getWidth() > destView.getHeight()) ? destView.getWidth() : destView.getHeight(), mRotateDegrees);

            } else {
                // The original image is smaller than the destination imageview
                Matrix matrix = new Matrix();
                matrix.postRotate(mRotateDegrees);
                mImageBitmap = Bitmap.createBitmap(cImageBitmap, 0, 0, cImageBitmap.getWidth(), cImageBitmap.getHeight(), matrix, true);
            }

            if (AbalarApplication.DEBUG)
                Log.d(LOG_TAG,"File: " + cImageFile.getAbsolutePath());

            try (FileOutputStream cImgOutputFile = new FileOutputStream(cImageFile)) {
                mImageBitmap.compress(Bitmap.CompressFormat.PNG, 90, cImgOutputFile);
                setImageForChild(destView, student);

            } catch (Exception e) {
                if (AbalarApplication.DEBUG)
                    e.printStackTrace();
            }
        }
        else {
            // Empty parameter. Specified image file does not exist.
            if (AbalarApplication.DEBUG)
                Log.d(LOG_TAG,"Error. NULL bitmap sent to put as child image!");
        }
        if (navigationDrawerFragment != null)
            navigationDrawerFragment.setChild(student);
    }

    private String getFileNameForChild() {
        String fileName = "";
        NewUserInfo nui = NewUserInfo.getSingleton();
        NewChild child = nui.getNewChildren().get(mChildId);
        fileName = String.valueOf(child.getSchoolCode()) + "_" + String.valueOf(child.getStudentCode()) + ".png";
        return fileName;
    }

    @Override
    public void retryAction() {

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
    public void onResume() {
        super.onResume();

        mCallBack.onSetNavigation("menu_child_detail");
        mCallBack.onChangeToolbar(false, null, getString(R.string.profile), null, null, null);
    }
}
