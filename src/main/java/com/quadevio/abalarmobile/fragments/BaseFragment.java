package com.quadevio.abalarmobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quadevio.abalarmobile.activities.BaseFragmentActivity;

/**
 * Base fragment to be extend by others
 */
public abstract class BaseFragment extends Fragment {
	protected int view;
	
	private String language = "";
	protected ImageView transparency;
	protected ProgressBar progressBar;
	
	public BaseFragmentActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The cast requires the host activity to be a BaseFragmentActivity; any other host throws
		// ClassCastException here.
		activity = (BaseFragmentActivity) getActivity();

        // This initializes a new bundle with the activity intent values and the fragment arguments values.
        // If the bundle has information, loadData() method will be called to initialize the fragment using given values.
        Bundle newBundle = new Bundle();
        Bundle activityBundle = activity.getIntent().getExtras();
        Bundle fragmentBundle = getArguments();

        if (activityBundle != null && !activityBundle.isEmpty()) newBundle.putAll(activityBundle);
        // Fragment arguments go in after the activity extras, so on a shared key the fragment's
        // own argument wins.
        if (fragmentBundle != null && !fragmentBundle.isEmpty()) newBundle.putAll(fragmentBundle);

        // loadData runs every time the view is created, not once per instance, and only if at
        // least one bundle has values.
        if (!newBundle.isEmpty()) loadData(newBundle);

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Loads custom data into this fragment using given bundle
	 * @param data Bundle containing custom info to be used for initialization
	 */
	protected void loadData(Bundle data){
		// This method body may be left blank in case there is no data to be loaded
	}
	
	/**
	 * Lookup is by tag, and the transactions below tag each fragment with its full class name.
	 * Returns null when no such fragment is present.
	 */
	public BaseFragment getFragment(String className){
		return (BaseFragment) getFragmentManager().findFragmentByTag(className);
	}
	
	public abstract void retryAction();
	public abstract void changeLanguage();
	
	
	/**
	 * Does a replace transaction on fragment manager of current fragment
	 * @param f Fragment to be the new fragment of the transaction
	 * @param layout Rootcontainer of the view
	 * @param stackName Name of the new fragment
	 */
	private void replaceTransaction(Fragment f, int layout, String stackName) {
		// commit throws IllegalStateException once the activity state is saved. The retry builds a
		// new transaction and commits it anyway, so the change can be lost if the activity is
		// recreated.
		try {
	        FragmentTransaction t = getFragmentManager().beginTransaction();
	        t.addToBackStack(stackName);
	        t.replace(layout, f, f.getClass().getName()).commit();
        } catch (IllegalStateException e) {
        	FragmentTransaction t = getFragmentManager().beginTransaction();
	        t.addToBackStack(stackName);
	        t.replace(layout, f, f.getClass().getName()).commitAllowingStateLoss();
        }
	}
	
	/**
	 * Does a replace transaction on fragment manager of current fragment
	 * @param f Fragment to be the new fragment of the transaction
	 * @param layout Rootcontainer of the view
	 */
	public void replaceTransaction(Fragment f, int layout) {
		// The back stack entry is named with the same full class name used as the tag.
		replaceTransaction(f, layout, f.getClass().getName());
	}
	
	
	public void replaceTransaction(Fragment f, int layout, Bundle data) {
		f.setArguments(data);
		replaceTransaction(f, layout);
	}
	
	
	/**
	 * Replaces fragment without any backstack management
	 * @param f Fragment to be the new fragment of the transaction
	 * @param layout Rootcontainer of the view
	 */
	public void replaceTransactionWithoutBackStack (Fragment f, int layout) {
		try {
			getFragmentManager().beginTransaction().replace(layout, f, f.getClass().getName()).commit();
		} catch (IllegalStateException e) {			
			getFragmentManager().beginTransaction().replace(layout, f, f.getClass().getName()).commitAllowingStateLoss();
		}

	}
	
	/**
	 * Pops the current fragment
	 */
	public void popCurrentFragment(){
		activity.onBackPressed();
	}
	
	public void onBackPressed(){}
	
	/**
	 * Only INVISIBLE, GONE and VISIBLE are handled, and transparency always follows the progress
	 * bar. progressBar and transparency must be set before this is called.
	 */
	protected void showLoad (int visibility) {
        switch (visibility) {
            case View.INVISIBLE:
                progressBar.setVisibility(visibility);
                transparency.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                progressBar.setVisibility(visibility);
                transparency.setVisibility(View.GONE);
                break;
            case View.VISIBLE:
                progressBar.setVisibility(visibility);
                transparency.setVisibility(View.VISIBLE);
                break;
        }



    }
}
