/*
 * Lists the chat groups of the selected child, newest last message first, with swipe refresh and
 * paging as the user scrolls to the end. getData loads the first PAGE_SIZE groups, or reuses
 * chatGroupList when it already holds records, and getDataRefresh reloads from offset 0. Each
 * successful load stores the result in chatGroupList and total_records, sets isLastPage, and
 * setChatGroupRecycler builds a fresh adapter over the records. When the last row is visible,
 * loadMore waits 1.5 s, fetches the next page from offset chatGroups.size() and appends it to the
 * list the adapter holds; the loading flag allows one page request at a time.
 */
package com.quadevio.abalarmobile.fragments.content.messaging;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import java.util.Objects;

public class ChatListFragment extends BaseFragment {
    private MenuListener mCallBack;
    private View mRootView;
    private ImageView mNoListIcon;
    private ScrollView mNoListLayout;
    private TextView mNoListText;
    /**
     * Index of the selected child in NewUserInfo's list, copied from the host in loadData; every
     * request reads the child's codes through it.
     */
    private int mChildPosition = -1;
    private ShimmerFrameLayout shimmerLoading;
    private RecyclerView rvChats;
    private SwipyRefreshLayout swipeRefreshLayout;
    /**
     * Result of the last first-page or refresh load; when it still holds records, getData rebuilds
     * the list from it without calling the service.
     */
    private ChatGroupList chatGroupList;
    RelativeLayout pbFooter;
    List<ChatGroup> chatGroups;
    /**
     * Total group count reported by the last first-page or refresh response; loadMore compares the
     * growing list against it.
     */
    Integer total_records;
    ChatListAdapter chatListAdapter;
    /**
     * Running count of failed requests, passed to Utils.logError and then incremented.
     */
    int contadorErrores = 0;
    /**
     * True while a page request is scheduled or in flight, so further scroll events do not start
     * another.
     */
    boolean loading = false;
    boolean isLastPage = false;
    private static final int PAGE_SIZE = 10;
    /**
     * Read from the from_admission argument, which AdmissionFragment sets to true after an
     * accepted admission.
     */
    private boolean fromAdmission;
    /**
     * Bound to the looper of the thread that creates the fragment; onDestroyView clears its
     * pending callbacks.
     */
    private final Handler mLoadMoreHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null){
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat list fragment", null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // The child index is saved only while the fragment is visible.
        if (isVisible())
        {
            savedInstanceState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState)
    {
        super.loadData(savedInstanceState);
        // Casts the host to MenuActivity to read the selected child index.
        mChildPosition = ((MenuActivity) activity).childID;

        if(getArguments() != null) {
            fromAdmission = getArguments().getBoolean("from_admission", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        super.onCreateView(inflater, container, savedInstanceState);

        view = R.layout.chat_list_layout;

        // Desbloquear o menú deslizable
        DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        // Reopens the drawer that AdmissionFragment locks.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(view, container, false);

        initView();

        Utils.setBackButtonHardware(mDrawerLayout, mRootView, this, activity);
        return mRootView;
    }


    private void initView()
    {
        shimmerLoading = mRootView.findViewById(R.id.item_skeleton_messaging);
        rvChats = mRootView.findViewById(R.id.fragment_chatlist_rv);
        swipeRefreshLayout = mRootView.findViewById(R.id.fragment_chatlist_srl);

        // The toolbar shows the chat title, the child's name and a help icon; that icon's button
        // is looked up next on the activity.
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.chat), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), R.drawable.ic_faq, null);
        Button buttonFAQ = activity.findViewById(R.id.toolbar_check_button);
        buttonFAQ.setContentDescription(getString(R.string.info));
        buttonFAQ.setOnClickListener(n -> {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://espazoabalar.edu.zentetec.gal/sites/default/files/media/ficheiros/abalarmobil_mensaxeria.pdf"));
                // Opens the help document through a view intent; any failure, such as no app to
                // handle it, is only printed.
                Objects.requireNonNull(getActivity()).startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


       // The host's loading indicator stays on until the first load responds.
       mCallBack.showLoad(View.VISIBLE);
        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        // The empty-state text starts as a checking message and is replaced only if the load finds
        // no groups.
        mNoListText.setText(activity.getString(R.string.checking_info));
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);

        pbFooter = (RelativeLayout) mRootView.findViewById(R.id.fragment_chatlist_pb_footer);

        //swipe
        getData();
        // A refresh can start from either edge; the direction is ignored.
        swipeRefreshLayout.setOnRefreshListener(direction -> {
            getDataRefresh();
        });

    }

    /**
     * Reloads from offset 0 with a page of 20 and replaces chatGroupList. An empty result clears
     * the adapter and shows the empty state; otherwise the recycler is rebuilt, which also resets
     * its scroll listener.
     */
    private void getDataRefresh() {
        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(), children.getGroupCode(), children.getStudentCode(), children.getEnrollmentCode(), 0, 20, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // Ignores responses that arrive after onDetach.
                if (mCallBack == null) return;
                swipeRefreshLayout.setRefreshing(false);
                mCallBack.showLoad(View.GONE);

                chatGroupList = (ChatGroupList) response;
                total_records = chatGroupList.getTotal();

                if(total_records <= PAGE_SIZE)
                    isLastPage = true;
                else
                    isLastPage = false;


                if (chatGroupList.getRecords().isEmpty()) {
                    // Removes the old adapter so stale rows do not stay behind the empty state.
                    rvChats.setAdapter(null);
                    mNoListLayout.setVisibility(View.VISIBLE);
                    mNoListText.setText(activity.getString(R.string.no_messages));
                    mNoListIcon.setImageResource(R.drawable.no_results);
                } else {
                    setChatGroupRecycler();
                }
            }

            @Override
            public void onFailed(Object error, String raw) {
                if (mCallBack != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mCallBack.showLoad(View.INVISIBLE);
                    Utils.logError(error, contadorErrores, raw);
                    contadorErrores++;
                    // A failed refresh only shows a toast and keeps the current list, unlike
                    // getData.
                    Toast.makeText(getContext(), getString(R.string.cant_load_groups), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * If chatGroupList already holds records, it rebuilds the list at once and hides every loading
     * view; otherwise it shows the shimmer skeleton and requests the first PAGE_SIZE groups from
     * offset 0.
     */
    private void getData() {
        if(chatGroupList!=null && !chatGroupList.getRecords().isEmpty()){
            mCallBack.showLoad(View.GONE);
            // The activity's progress bar is hidden here too, since no request runs on this path
            // to hide it.
            Objects.requireNonNull(getActivity()).findViewById(R.id.activity_progressbar).setVisibility(View.GONE);
            mNoListLayout.setVisibility(View.GONE);
            shimmerLoading.setVisibility(View.GONE);
            setChatGroupRecycler();
        } else{
            shimmerLoading.setVisibility(View.VISIBLE);
            NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
            ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(), children.getGroupCode(), children.getStudentCode(), children.getEnrollmentCode(), 0, PAGE_SIZE, new IResponse() {
                @Override
                public void onSuccess(Object response) {
                    if (mCallBack == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    mCallBack.showLoad(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);

                    chatGroupList = (ChatGroupList) response;
                    total_records = chatGroupList.getTotal();

                    // A total of at most PAGE_SIZE means every group fits on the first page: a
                    // total of 7 stops paging, while 12 leaves it on.
                    if(total_records <= PAGE_SIZE)
                        isLastPage = true;
                    else
                        isLastPage = false;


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
                public void onFailed(Object error, String raw) {
                    if (mCallBack != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        mCallBack.showLoad(View.INVISIBLE);
                        shimmerLoading.setVisibility(View.GONE);
                        Utils.logError(error, contadorErrores, raw);
                        contadorErrores++;
                        // A failed first load goes to the activity's error handler, unlike the
                        // toast shown on a failed refresh.
                        handleError(error);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed loadMore so it cannot run against a destroyed view, and clears
        // loading so a new view can page again.
        mLoadMoreHandler.removeCallbacksAndMessages(null);
        loading = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach(){

        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try{
            mCallBack = (MenuListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void changeLanguage() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the messaging entry in the host's navigation each time the screen resumes.
        mCallBack.onSetNavigation("menu_messaging");
    }

    @Override
    public void retryAction() {

    }

    private void handleError(Object error)
    {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity)activity).handleError(error, this, false);
    }

    /**
     * Sorts the records in place, then builds a new adapter on that same list, so rows that
     * loadMore appends show after notifyDataSetChanged.
     */
    private void setChatGroupRecycler() {

        mNoListLayout.setVisibility(View.GONE);
        chatGroups = chatGroupList.getRecords();

        orderByDate(chatGroups);

        if(fromAdmission){
            // After an accepted admission, refreshes the child's message count from the loaded
            // groups.
            Utils.refreshMessageNumber(chatGroups, mChildPosition, (MenuActivity) activity);
        }

        chatListAdapter = new ChatListAdapter(chatGroups, activity, mChildPosition, this, chatGroupList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvChats.setLayoutManager(mLayoutManager);
        rvChats.setItemAnimator(new DefaultItemAnimator());
        rvChats.setAdapter(chatListAdapter);

        // Clearing first keeps a single paging listener after repeated rebuilds.
        rvChats.clearOnScrollListeners();
        rvChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page when the last item is visible
                if (mLayoutManager.findLastVisibleItemPosition() == chatListAdapter.getItemCount() - 1 && !loading && !isLastPage) {
                    // Set before loadMore so scroll-state changes during the 1.5 s delay do not
                    // queue a second request.
                    loading = true;
                    loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Sorts in place with a later last-message date before an earlier one; pages that loadMore
     * appends later are not sorted again.
     */
    private void orderByDate(List<ChatGroup>chatGroups){
        Collections.sort(chatGroups, Collections.reverseOrder(
                (o1, o2) -> o1.getLastMessage().getDate()
                        .compareTo(o2.getLastMessage().getDate())
        ));

    }

    /**
     * Shows the footer spinner, then after 1500 ms asks for PAGE_SIZE groups starting at the
     * current list size: with 10 rows loaded, the offset is 10. The child is read before the
     * delay, so the request uses the child selected when paging began.
     */
    private void loadMore(){
        pbFooter.setVisibility(View.VISIBLE);
        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        mLoadMoreHandler.postDelayed(() -> {
            ChatServices.getInstance(getContext()).getListGroups(PreferenceUtils.getMessaggingId(), children.getGroupCode(), children.getStudentCode(), children.getEnrollmentCode(), chatGroups.size(), PAGE_SIZE, new IResponse() {
                @Override
                public void onSuccess(Object response)
                {
                    pbFooter.setVisibility(View.GONE);

                    ChatGroupList chatGroupListPage = (ChatGroupList) response;

                    // Appends to the list the adapter was built on, so notifyDataSetChanged below
                    // shows the new rows.
                    chatGroups.addAll(chatGroupListPage.getRecords());

                    // total_records is an Integer compared with an int, so it is unboxed and
                    // compared by value. With a total of 25, pages of 10, 10 and 5 reach 25 and
                    // stop paging. An empty page or a count above the total also ends paging.
                    if(chatGroups.size() >= total_records || chatGroupListPage.getRecords().isEmpty())
                        isLastPage = true;
                    else
                        isLastPage = false;

                    chatListAdapter.notifyDataSetChanged();
                    // Cleared only after the list is updated, so the next scroll to the end can
                    // page again.
                    loading=false;

                }
                @Override
                public void onFailed(Object error, String raw)
                {
                    pbFooter.setVisibility(View.GONE);
                    Utils.logError(error, contadorErrores, raw);
                    contadorErrores++;
                    // Clears loading without changing isLastPage, so scrolling to the end again
                    // retries the same offset.
                    loading = false;
                }
            });

        }, 1500);



    }

}
