/*
 * Shows the selected child's certificates in a RecyclerView, with a shimmer skeleton while they
 * load. initView either fetches the list from DocumentServices or reuses the one already held, and
 * setAdapter then shows it or an empty state. A failed fetch hides the shimmer and passes the
 * error to MenuActivity.handleError.
 */
package com.quadevio.abalarmobile.fragments.content.documents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.quadevio.abalarmobile.businessLayer.webServices.DocumentServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.CertificationList;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.DocumentsAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a child's certificates. They are fetched from the service while the refreshDocuments
 * preference is set or this instance holds none.
 */
public class DocumentsFragment extends BaseFragment {

	// Views
	@BindView(R.id.fragment_documents_rv)
	RecyclerView rvDocuments;
	/**
	 * Empty-state views; their text starts as checking_info and is replaced by no_documents only
	 * when the list is empty.
	 */
	private ScrollView mNoListLayout;
	private TextView mNoListText;
	private ImageView mNoListIcon;
	/**
	 * Non-null between onAttach and onDetach, and also handed to DocumentsAdapter.
	 */
	private MenuListener mCallBack;
	private ShimmerFrameLayout shimmerLoading;
	/**
	 * Index of the selected child in NewUserInfo's child list, copied from MenuActivity.childID.
	 */
	private Integer mChildPosition;
	/**
	 * The list starts empty and is filled only by a successful fetch. Without a pending refresh,
	 * setAdapter uses what this instance already holds when it is not empty.
	 */
	private List<CertificationList> certificationList = new ArrayList<>();

	public DocumentsFragment() {
		// Required empty public constructor
	}


	public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inherited view field holds the layout id that is inflated below.
		view = R.layout.documents_layout;

		DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
		// DocumentViewFragment locks the drawer closed, so this screen unlocks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

		View rootView = inflater.inflate(view, container, false);
		shimmerLoading = rootView.findViewById(R.id.documents_skeleton);
		mNoListLayout = rootView.findViewById(R.id.no_results_sv);
		mNoListText = rootView.findViewById(R.id.no_results_tv);
		mNoListText.setText(getString(R.string.checking_info));
		mNoListIcon = rootView.findViewById(R.id.no_results_iv);
		Utils.setBackButtonHardware(drawerLayout, rootView, this, activity);
		// Binds rvDocuments, which setAdapter needs.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		mChildPosition = ((MenuActivity) activity).childID;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActivity() != null) {
			FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Documents fragment", null);
		}
	}

	@Override
	public void onViewCreated(final View baseView, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(baseView, savedInstanceState);
		initView();
	}

	//region Initialisation methods

	/**
	 * Set the toolbar and load the certificate list, from the service when a refresh is pending
	 */
	private void initView() {
		//Toolbar config
		mCallBack.onChangeToolbar(false, null, getString(R.string.menu_download),
				NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null, null);

		// Example: a fetch that returns 3 items clears the flag, so a later view recreation on the
		// same instance reuses those 3 without a request. A fetch that returns 0 items leaves the
		// list empty, so the next initView fetches again.
		if (PreferenceUtils.getRefreshOption("refreshDocuments") || certificationList.isEmpty()) {
			long studentCode = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getStudentCode();

			shimmerLoading.setVisibility(View.VISIBLE);

			DocumentServices.getInstance(getContext()).getCertificateList(studentCode, new IResponse() {
				@Override
				public void onSuccess(Object object) {
					shimmerLoading.setVisibility(View.GONE);
					// Clearing the flag lets later view creations reuse the list until something
					// sets the preference again.
					PreferenceUtils.saveRefreshOption(false, "refreshDocuments");
					// Unchecked cast: the response is assumed to be a list of CertificationList,
					// and it replaces the held list.
					certificationList = (List<CertificationList>) object;
					setAdapter();
				}

				@Override
				public void onFailed(Object object, String tag) {
					// On failure the preference and the held list stay as they were, so the next
					// initView tries the fetch again if the flag is still set or the list is
					// empty.
					handleError(object);
				}
			});
		} else {
			setAdapter();
		}
	}

	private void handleError(Object object) {
		shimmerLoading.setVisibility(View.GONE);
		((MenuActivity) activity).handleError(object, this, true);
	}

	/**
	 * Init the RecyclerView adapter, or show the empty state when there are no documents
	 */
	private void setAdapter() {
		// An empty list never builds an adapter; it only shows the empty state.
		if (certificationList.size() > 0) {
			DocumentsAdapter adapter = new DocumentsAdapter(certificationList, getActivity(), mChildPosition, mCallBack);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			rvDocuments.setLayoutManager(layoutManager);
			rvDocuments.setItemAnimator(new DefaultItemAnimator());
			rvDocuments.setAdapter(adapter);
		} else {
			mNoListLayout.setVisibility(View.VISIBLE);
			// Replaces the checking_info placeholder set in onCreateView.
			mNoListText.setText(activity.getString(R.string.no_documents));
			mNoListIcon.setImageResource(R.drawable.no_results);
		}
	}


	/**
	 * Detach fragment and drop the activity listener
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mCallBack = null;
	}

	/**
	 * Attach the Activity and keep it as the menu listener
	 *
	 * @param activity: the parent activity
	 */
	@Override
	public void onAttach(@NonNull Context activity) {
		super.onAttach(activity);
		try {
			// The host must implement MenuListener, and any other host fails here.
			mCallBack = (MenuListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks..");
		}
	}

	//endregion

	@Override
	public void onResume() {
		super.onResume();
		// Marks the documents entry in the navigation on every resume.
		mCallBack.onSetNavigation("menu_documents");
	}

	@Override
	public void changeLanguage() {
	}

	@Override
	public void retryAction() {
	}

}
