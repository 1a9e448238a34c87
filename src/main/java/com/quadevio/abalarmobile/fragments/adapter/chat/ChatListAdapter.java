package com.quadevio.abalarmobile.fragments.adapter.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.BaseFragmentActivity;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroupList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatMessage;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.AdmissionFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatScreenFragment;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.RowChatgroupListBinding;

import java.util.List;

/**
 * One row per chat group: type icon, title, sender and text of the last message, its date, the
 * unread count and a lock while the group still waits for admission. Tapping a row opens the
 * admission screen for a group not yet accepted, and the chat itself otherwise. Both screens get
 * the group as JSON under the "chatGroup" argument.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {

    private static final String ARG_CHAT_GROUP = "chatGroup";

    private List<ChatGroup> chatGroups;
    private BaseFragmentActivity mContext;
    private Integer mChildPosition;
    private BaseFragment myFragment;
    /**
     * The page holder the groups came from. Its records are the list the fragment reuses when it
     * is shown again, so updated groups are written there as well.
     */
    private ChatGroupList chatGroupList;

    /**
     * Told by the chat screen when a group changed there (messages read, a message sent), so the
     * row shows the new last message and unread count when the list is shown again.
     */
    public interface GroupUpdater {
        void onUpdateGroup(ChatGroup chatGroup);
    }

    private final GroupUpdater groupUpdater = this::updateGroup;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RowChatgroupListBinding binding;

        private MyViewHolder(RowChatgroupListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public ChatListAdapter(List<ChatGroup> chatGroups, BaseFragmentActivity mContext, int mChildPosition, BaseFragment myFragment, ChatGroupList chatGroupList) {
        this.chatGroups = chatGroups;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
        this.chatGroupList = chatGroupList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        RowChatgroupListBinding binding = RowChatgroupListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final ChatGroup chatGroup = chatGroups.get(position);
        RowChatgroupListBinding binding = holder.binding;

        binding.rowChatgroupIvType.setImageDrawable(Utils.getIcon(chatGroup.getType(), mContext));
        binding.rowChatgroupTvTitle.setText(chatGroup.getTitle());

        ChatMessage lastMessage = chatGroup.getLastMessage();
        if (lastMessage != null) {
            binding.rowChatgroupTvEmisor.setText(lastMessage.getTransmitter());
            // A deleted last message shows the deleted text instead of its content.
            if (lastMessage.getActive() != null && !lastMessage.getActive()) {
                binding.rowChatgroupTvMessage.setText(mContext.getString(R.string.deleted_message));
            } else {
                binding.rowChatgroupTvMessage.setText(lastMessage.getMessage());
            }
            binding.rowChatgroupTvDate.setText(Utils.getMessagingDate(lastMessage.getDate()));

            // The label names the warning type of a warning message and is hidden otherwise.
            if (lastMessage.getTipoApercibimentoDesc() != null && !lastMessage.getTipoApercibimentoDesc().isEmpty()) {
                binding.rowChatgroupTvLabel.setVisibility(View.VISIBLE);
                binding.rowChatgroupTvLabel.setText(lastMessage.getTipoApercibimentoDesc());
            } else {
                binding.rowChatgroupTvLabel.setVisibility(View.GONE);
            }
        } else {
            binding.rowChatgroupTvEmisor.setText("");
            binding.rowChatgroupTvMessage.setText("");
            binding.rowChatgroupTvDate.setText("");
            binding.rowChatgroupTvLabel.setVisibility(View.GONE);
        }

        // A missing unread count counts as none.
        if (chatGroup.getTotal_unread() != null && chatGroup.getTotal_unread() > 0) {
            binding.rowChatgroupRlUnread.setVisibility(View.VISIBLE);
            binding.rowChatgroupTvUnread.setText(String.valueOf(chatGroup.getTotal_unread()));
        } else {
            binding.rowChatgroupRlUnread.setVisibility(View.GONE);
        }

        // Only an explicit false means the group waits for admission; a missing flag counts as
        // accepted.
        final boolean awaitingAdmission = chatGroup.getAccepted() != null && !chatGroup.getAccepted();
        binding.rowChatgroupRlLock.setVisibility(awaitingAdmission ? View.VISIBLE : View.GONE);

        binding.rowChatgroupRlContainer.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putString(ARG_CHAT_GROUP, new Gson().toJson(chatGroup));

            BaseFragment fragment;
            if (awaitingAdmission) {
                fragment = new AdmissionFragment();
            } else {
                fragment = new ChatScreenFragment(groupUpdater);
            }
            myFragment.replaceTransaction(fragment, R.id.activity_menu_container, args);
        });
    }

    @Override
    public int getItemCount() {
        return chatGroups.size();
    }

    /**
     * The chat screen works on its own copy of the group, so the row is found by chat code and
     * replaced by the copy.
     */
    private void updateGroup(ChatGroup chatGroup) {
        if (chatGroup == null) {
            return;
        }
        replaceGroup(chatGroups, chatGroup);
        if (chatGroupList != null && chatGroupList.getRecords() != null && chatGroupList.getRecords() != chatGroups) {
            replaceGroup(chatGroupList.getRecords(), chatGroup);
        }
        notifyDataSetChanged();
    }

    private void replaceGroup(List<ChatGroup> groups, ChatGroup chatGroup) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getCodChat() != null && groups.get(i).getCodChat().equals(chatGroup.getCodChat())) {
                groups.set(i, chatGroup);
                return;
            }
        }
    }
}
