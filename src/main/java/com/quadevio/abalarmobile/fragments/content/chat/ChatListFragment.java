/*
 * Lists the selected child's chat groups with the newest last message first, supports
 * pull-to-refresh, and loads more pages on scroll. getData fetches the first PAGE_SIZE groups, or
 * reuses chatGroupList when it already holds records. getDataRefresh fetches again from offset 0
 * with twice the page size. loadMore appends the next page, using the current list size as the
 * offset. The loading and isLastPage flags, together with the server's total_records, let only one
 * page request run at a time and stop paging at the end. setChatGroupRecycler rebuilds the adapter
 * and scroll listener each time the list is replaced, and the host must implement MenuListener.
 */
package com.quadevio.abalarmobile.fragments.content.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ChatServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroupList;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.chat.ChatListAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import es.zentetec.edu.abalarmobil.R;

import java.util.Collections;
import java.util.List;

public class ChatListFragment extends BaseFragment {
    /**
     * The first load asks for 10 records, a refresh for 20, and each loadMore for 10 more.
     */
    private static final int PAGE_SIZE = 10;
    RelativeLayout pbFooter;
    private View mRootView;
    private int mChildPosition = -1;
    private MenuListener mCallBack;
    private RecyclerView rvChats;
    private SwipyRefreshLayout swipeRefreshLayout;

    private TextView mNoListText;
    private LinearLayout mNoListLayout;
    private ImageView mNoListIcon;
    private ShimmerFrameLayout shimmerLoading;
    /**
     * Running failure count passed to Utils.logError and incremented after each logged error.
     */
    int contadorErrores = 0;
    ChatListAdapter chatListAdapter;
    private ChatGroupList chatGroupList;
    List<ChatGroup> chatGroups;
    /**
     * Total group count reported by the server on the last first load or refresh; loadMore
     * compares the accumulated list size against it.
     */
    Integer total_records;

    /**
     * Set by the scroll listener before loadMore and cleared when that request succeeds or fails,
     * or on detach, so reaching the bottom again does not start a second request.
     */
    boolean loading = false;
    /**
     * True once the server has no more groups to send, which keeps the scroll listener from
     * calling loadMore.
     */
    boolean isLastPage = false;

    /**
     * Read from the from_admission argument; when true, setChatGroupRecycler refreshes the badge
     * count.
     */
    private boolean fromAdmission;

    /**
     * Delays each loadMore request; onDetach removes all of its pending callbacks so a delayed
     * request does not start after the fragment is detached.
     */
    private final Handler loadMoreHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat list fragment", null);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The child position is saved under "ChildPosition" only while the fragment is visible.
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        // The child index comes from the host MenuActivity; from_admission defaults to false when
        // the argument is absent.
        mChildPosition = ((MenuActivity) activity).childID;

        if(getArguments() != null) {
            fromAdmission = getArguments().getBoolean("from_admission",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.view = R.layout.chat_list_layout;

        DrawerLayout dl = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Unlocks the drawer that AdmissionFragment locks closed.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(view, container, false);
        initView();
        Utils.setBackButtonHardware(dl, mRootView, this, activity);

        return mRootView;
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    private void initView() {

        shimmerLoading = mRootView.findViewById(R.id.item_skeleton_messaging);

        rvChats = mRootView.findViewById(R.id.fragment_chatlist_rv);
        swipeRefreshLayout = mRootView.findViewById(R.id.fragment_chatlist_srl);
        mCallBack.onChangeToolbar(false, null,
                activity.getString(R.string.chat), null, R.drawable.ic_faq,null);
        // The check button lives in the activity toolbar; here it opens an info document through
        // ACTION_VIEW, and any exception from starting the activity, such as no app to handle it,
        // is only printed.
        final Button mCheckButton =activity.findViewById(R.id.toolbar_check_button);
        mCheckButton.setContentDescription(getString(R.string.info));
        mCheckButton.setOnClickListener(view -> {
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.edu.zentetec.gal/espazoAbalar/sites/espazoAbalar/files/abalarmobil_mensaxeria.pdf")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // The host loader stays shown until the first request answers.
        mCallBack.showLoad(View.VISIBLE);

        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_ll);
        // Placeholder text while loading; it is replaced by the no-messages text if the server
        // returns no groups.
        mNoListText.setText(activity.getString(R.string.checking_info));
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);

        pbFooter = mRootView.findViewById(R.id.fragment_chatlist_pb_footer);

        getData();

        // A swipe in either direction triggers a full refresh.
        swipeRefreshLayout.setOnRefreshListener(direction -> getDataRefresh());

    }

    /**
     * Reloads from offset 0 with PAGE_SIZE * 2 records and replaces chatGroupList, so groups
     * appended by loadMore are dropped and the list starts over.
     */
    private void getDataRefresh() {

        NewUserInfo user = NewUserInfo.getSingleton();

        NewChild mChild = (NewChild) user.getNewChildren().get(mChildPosition);

        ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(),
                mChild.getGroupCode(), mChild.getStudentCode(),
                mChild.getEnrollmentCode(), 0, PAGE_SIZE * 2, new IResponse() {
                    @Override
                    public void onSuccess(Object object) {

                        if (mCallBack == null)
                            return;

                        swipeRefreshLayout.setRefreshing(false);
                        mCallBack.showLoad(View.GONE);

                        chatGroupList = (ChatGroupList) object;
                        total_records = chatGroupList.getTotal();

                        //Controla si se ha llegado al final de la lista
                        if (total_records <= PAGE_SIZE) {
                            // With a total of 8, the first page holds everything, so isLastPage
                            // becomes true and scrolling to the bottom loads nothing. With a total
                            // of 25, paging stays open.
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }

                        if (chatGroupList.getRecords().isEmpty()) {
                            // Clearing the adapter removes the groups shown before the refresh
                            // when the server now returns none.
                            rvChats.setAdapter(null);
                            mNoListLayout.setVisibility(View.VISIBLE);
                            mNoListText.setText(activity.getString(R.string.no_messages));
                            mNoListIcon.setImageResource(R.drawable.no_results);

                        } else {

                            setChatGroupRecycler();
                        }
                    }

                    @Override
                    public void onFailed(Object object, String host) {

                        if (mCallBack == null)
                            return;

                        swipeRefreshLayout.setRefreshing(false);

                        mCallBack.showLoad(View.INVISIBLE);


                        Utils.logError(object, contadorErrores, host);
                        contadorErrores++;

                        // A failed refresh keeps the current list and only shows a toast, while a
                        // failed first load goes through handleError.
                        Toast.makeText(getContext(), getString(R.string.cant_load_groups), Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Requests the first page only when nothing is cached; when the view is rebuilt while this
     * instance still holds records, the cached list is shown without a request.
     */
    private void getData() {

        if (chatGroupList == null || chatGroupList.getRecords().isEmpty()) {

            // The shimmer skeleton is shown only for a network load and is hidden on both success
            // and failure.
            shimmerLoading.setVisibility(View.VISIBLE);
            NewUserInfo user = NewUserInfo.getSingleton();

            NewChild mChild = (NewChild) user.getNewChildren().get(mChildPosition);

            ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(),
                    mChild.getGroupCode(), mChild.getStudentCode(),
                    mChild.getEnrollmentCode(), 0, PAGE_SIZE, new IResponse() {
                        @Override
                        public void onSuccess(Object object) {
                            if (mCallBack == null)
                                return;
                            swipeRefreshLayout.setRefreshing(false);
                            mCallBack.showLoad(View.GONE);
                            shimmerLoading.setVisibility(View.GONE);

                            chatGroupList = (ChatGroupList) object;
                            total_records = chatGroupList.getTotal();

                            //Controla si se ha llegado al final de la lista
                            if (total_records <= PAGE_SIZE) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }

                            if (chatGroupList.getRecords().isEmpty()) {

                                mNoListLayout.setVisibility(View.VISIBLE);
                                mNoListText.setText(activity.getString(R.string.no_messages));
                                mNoListIcon.setImageResource(R.drawable.no_results);

                            } else {

                                mNoListLayout.setVisibility(View.GONE);

                                setChatGroupRecycler();
                            }

                        }

                        @Override
                        public void onFailed(Object object, String host) {

                            if (mCallBack == null)
                                return;

                            swipeRefreshLayout.setRefreshing(false);

                            mCallBack.showLoad(View.INVISIBLE);
                            shimmerLoading.setVisibility(View.GONE);

                            Utils.logError(object, contadorErrores, host);
                            contadorErrores++;

                            // Passes the failure to the activity's error handling together with
                            // this fragment.
                            handleError(object);
                        }
                    });
        } else {
            mCallBack.showLoad(View.GONE);
            // The activity-wide progress bar is hidden directly here, since no request will run to
            // hide it.
            getActivity().findViewById(R.id.activity_progressbar).setVisibility(View.GONE);
            mNoListLayout.setVisibility(View.GONE);
            shimmerLoading.setVisibility(View.GONE);
            setChatGroupRecycler();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loadMoreHandler.removeCallbacksAndMessages(null);
        loading = false;
        mCallBack = null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mCallBack = (MenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the messaging entry as the current one in the navigation each time the fragment
        // resumes.
        mCallBack.onSetNavigation("menu_messaging");
    }

    private void handleError(Object object) {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(object, this, false);
    }

    /**
     * Sorts the records and creates a new adapter over chatGroups, the same list that loadMore
     * appends to, so notifyDataSetChanged there shows the new rows without rebuilding the adapter.
     */
    private void setChatGroupRecycler() {

        mNoListLayout.setVisibility(View.GONE);
        chatGroups = chatGroupList.getRecords();
        orderByDate(chatGroups);

        // The badge count is refreshed only when the list was opened after accepting an
        // invitation.
        if(fromAdmission) {
            //Se actualiza contador de badge
            Utils.refreshMessageNumber(chatGroups, mChildPosition, (MenuActivity) activity);
        }

        chatListAdapter = new ChatListAdapter(
                chatGroups, activity, mChildPosition, this, chatGroupList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvChats.setLayoutManager(mLayoutManager);
        rvChats.setItemAnimator(new DefaultItemAnimator());
        rvChats.setAdapter(chatListAdapter);

        // Clearing first stops each rebuild from adding another listener that would call loadMore
        // again.
        rvChats.clearOnScrollListeners();
        rvChats.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                // Fires when the scroll state changes while the last adapter row is visible; with
                // 10 rows loaded, that is position 9.
                if (lastVisibleItemPosition == chatListAdapter.getItemCount() - 1) {
                    if (!loading && !isLastPage) {
                        loading = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Sorts the list in place in reverse natural order of the last message dates, so the group
     * with the latest date comes first.
     */
    private void orderByDate(List<ChatGroup> chatGroups) {

        Collections.sort(chatGroups, Collections.reverseOrder((o1, o2) ->
                o1.getLastMessage().getDate().compareTo(o2.getLastMessage().getDate())));
    }

    /**
     * Shows the footer spinner and, after 1500 ms, requests PAGE_SIZE records starting at offset
     * chatGroups.size(); with 10 rows shown, it asks for 10 more from offset 10. The new records
     * are appended in the order the server sends them.
     */
    private void loadMore() {
        pbFooter.setVisibility(View.VISIBLE);

        NewUserInfo user = NewUserInfo.getSingleton();
        // The child is resolved when the request is scheduled, before the delay.
        NewChild mChild = (NewChild) user.getNewChildren().get(mChildPosition);

        loadMoreHandler.postDelayed(() -> ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(),
                mChild.getGroupCode(), mChild.getStudentCode(),
                mChild.getEnrollmentCode(), chatGroups.size(), PAGE_SIZE, new IResponse() {
                    @Override
                    public void onSuccess(Object object) {


                        pbFooter.setVisibility(View.GONE);
                        ChatGroupList mChatGroupList = (ChatGroupList) object;

                        chatGroups.addAll(mChatGroupList.getRecords());

                        // With a total of 25, pages end at 10, 20 and 25, and only the last sets
                        // isLastPage. An empty page or a count above the total also ends paging.
                        if (chatGroups.size() >= total_records || mChatGroupList.getRecords().isEmpty()) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }

                        chatListAdapter.notifyDataSetChanged();

                        // Clearing the flag lets the next scroll to the bottom fetch another page.
                        loading = false;

                    }

                    @Override
                    public void onFailed(Object object, String host) {
                        pbFooter.setVisibility(View.GONE);
                        Utils.logError(object, contadorErrores, host);
                        contadorErrores++;

                        // isLastPage is left as it was, so scrolling to the end again retries the
                        // same offset.
                        loading = false;
                    }
                }), 1500);
    }
}
