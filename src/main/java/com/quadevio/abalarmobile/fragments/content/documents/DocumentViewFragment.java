/*
 * Shows one certificate as a PDF and lets the user share it. The fragment only loads when it was
 * built with a CertificationList entry: initView sets the toolbar and share button, shows the
 * loading indicators and calls getEnrollmentCert. That method clears the child's saved file and
 * requests the certificate. On result code 200 it writes the Base64 content to that file and
 * renders the decoded bytes; other results go through MenuActivity.handleError. mCallBack is set
 * in onAttach and cleared in onDetach, and the response callbacks check it, so a response that
 * arrives after detach changes nothing on screen.
 */
package com.quadevio.abalarmobile.fragments.content.documents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.DocumentServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.CertificationList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.documents.DocumentCertificate;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.GenericFileProvider;
import com.quadevio.abalarmobile.util.PDFDownload;
import com.quadevio.abalarmobile.util.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;

public class DocumentViewFragment extends BaseFragment {

	/**
	 * Filled by ButterKnife.bind in onCreateView through the generated binding, and null before
	 * that call.
	 */
	@BindView(R.id.fragment_documents_viewer_pdfv)
	PDFView pdfView;

	// Private
	private static final String TAG = "DocumentViewFragment";
	/**
	 * Non-null only between onAttach and onDetach; the network callbacks test it before touching
	 * any view.
	 */
	private MenuListener mCallBack;
	/**
	 * Index into NewUserInfo's child list, copied from MenuActivity.childID; the toolbar subtitle
	 * and the saved file name both read the child at this index.
	 */
	private Integer mChildPosition;
	private ProgressBar pb;
	/**
	 * Passed to Utils.logError and then incremented once per failed request; nothing here resets
	 * it, so the first failure logs 0 and the second logs 1.
	 */
	private int contadorErrores = 0;
	/**
	 * Null when the no-argument constructor is used, and then onViewCreated loads nothing.
	 */
	private CertificationList certificateList;
	/**
	 * Set in getEnrollmentCert before the request is sent, but the file itself is written only on
	 * success, so shareDocument checks both that it is non-null and that it exists.
	 */
	private File file;

	public DocumentViewFragment() {
		// Required empty public constructor
	}

	public DocumentViewFragment(CertificationList certificateList) {
		this.certificateList = certificateList;
	}

	public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inherited view field holds a layout id, not a View; it is inflated just below.
		view = R.layout.documents_viewer_layout;

		// Needed so that onOptionsItemSelected receives the toolbar home item.
		setHasOptionsMenu(true);

		((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		View rootView = inflater.inflate(view, container, false);
		// Binds pdfView, which the success callback later uses to render the PDF.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		// The cast throws ClassCastException if the host activity is not a MenuActivity.
		mChildPosition = ((MenuActivity) activity).childID;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActivity() != null) {
			FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Document view fragment", null);
		}
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (certificateList != null) {
			initView();
		}
	}

	private void initView() {
		// The progress bar belongs to the activity layout, not this fragment's view, so it
		// outlives the view; onDestroyView hides it for that reason.
		pb = activity.findViewById(R.id.activity_progressbar);
		//Toolbar config
		mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace,
				certificateList.getNomeCertificado(), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), R.drawable.ic_share, null);

		// A View holds one click listener, so this replaces any listener an earlier screen set on
		// the same toolbar button.
		Button btShare = activity.findViewById(R.id.toolbar_check_button);
		btShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDocument();
			}
		});

		// Both the callback's loading state and pb are shown here, and every result path below
		// hides both.
		mCallBack.showLoad(View.VISIBLE);
		this.pb.setVisibility(View.VISIBLE);
		getEnrollmentCert(certificateList.getCodigoMatricula(), certificateList.getCodigoCertificado());
	}

	private void getEnrollmentCert(Long enrollmentCode, String certCode) {
		NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
		// The name depends only on the child. For example, a child with name Ana and surnames
		// Pérez and López gives certificado_matricula_Ana_Pérez_López, so every certificate of one
		// child shares a single path.
		final String fileName = "certificado_matricula_" + child.getName() + "_" + child.getSurname1() + "_" + child.getSurname2();
		file = new File(PDFDownload.getReportPath(fileName, "pdf", requireContext()));

		// Because the path is shared, deleting it first keeps the previous certificate from being
		// shared while this one loads or if the request fails.
		if (file.exists()) {
			file.delete();
		}

		DocumentServices.getInstance(getContext()).getCertificate(enrollmentCode, certCode, new IResponse() {
			@Override
			public void onSuccess(Object object) {
				// Skips all UI work once the fragment is detached.
				if (mCallBack != null) {
					mCallBack.showLoad(View.INVISIBLE);
					pb.setVisibility(View.GONE);

					DocumentCertificate certificate = (DocumentCertificate) object;

					// Any code other than 200 is treated as a service-side error, and its
					// description is shown through setError.
					if (certificate.getCodigoResultadoOperacion() == 200) {

						// The same Base64 string is saved to disk for sharing and also decoded
						// separately in memory for display.
						PDFDownload.getFileFromBase64AndSaveInSDCard(certificate.getContido(), fileName, "pdf", requireContext());
						pdfView.fromBytes(Base64.decode(certificate.getContido(), Base64.DEFAULT)).load();

					} else {
						setError(certificate);
					}
				}
			}

			@Override
			public void onFailed(Object object, String tag) {
				if (mCallBack != null) {
					mCallBack.showLoad(View.INVISIBLE);
					pb.setVisibility(View.GONE);

					Utils.logError(object, contadorErrores, tag);
					contadorErrores++;
					handleError(object);
				}
			}
		});
	}

	private void renderPDf(File file) {
		pdfView.fromFile(file).load();
		mCallBack.showLoad(View.INVISIBLE);
		pb.setVisibility(View.GONE);
	}

	private void setError(DocumentCertificate certificate) {
		String error = certificate.getDescripcionResultadoOperacion();
		// Wraps the service's description in an AbalarError with the fixed code -1100, so it goes
		// through the same handleError path as request failures.
		AbalarError certificateError = new AbalarError(-1100, error);
		handleError(certificateError);
	}

	private void handleError(Object object) {
		mCallBack.showLoad(View.INVISIBLE);
		pb.setVisibility(View.GONE);
		((MenuActivity) activity).handleError(object, this, true);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home item acts as back; any other item returns false and is left to other
		// handlers.
		if (item.getItemId() == android.R.id.home) {
			activity.onBackPressed();
			return true;
		}
		return false;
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
			// The host must implement MenuListener, and any other host fails here with a rethrown
			// ClassCastException.
			mCallBack = (MenuListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks..");
		}
	}

	@Override
	public void retryAction() {
	}

	@Override
	public void changeLanguage() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks the documents entry in the navigation each time the fragment resumes.
		mCallBack.onSetNavigation("menu_documents");
	}

	private void shareDocument() {
		if (file != null && file.exists()) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The intent carries a content URI from GenericFileProvider under this authority, not
			// a raw file path.
			Uri uri = GenericFileProvider.getUriForFile(
					activity, "es.zentetec.edu.abalarmobil", file);
			shareIntent.setType("application/pdf");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				// Any exception from starting the chooser is swallowed, and its stack trace is
				// printed only when AbalarApplication.DEBUG is set.
				startActivity(Intent.createChooser(shareIntent, "Documento"));
			} catch (Exception e) {
				if (AbalarApplication.DEBUG)
					e.printStackTrace();
			}
		} else {
			// Reached while the certificate is still loading or after it failed, because the old
			// file was deleted first.
			Log.e(TAG, "File doesnt exist");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// pb stays null if initView never ran, which happens when no certificate was given.
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
	}
}
