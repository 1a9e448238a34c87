/*
 * Binds a list of ChatUser entries into rows of chat_user_list_row, each showing only the user's
 * full name from getNomeCompleto.
 */
package com.quadevio.abalarmobile.fragments.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatUser;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatUserListFragment;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * Keeps the caller's list by reference, so binding and counting see the caller's later changes
 * once the adapter is notified.
 */
public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.MyViewHolder> {


    private List<ChatUser> userList;
    private Context mContext;
    private Integer mChildPosition;
    private ChatUserListFragment myFragment;

    /**
     * Holds the single TextView that each row uses.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView user;

        private MyViewHolder(View view) {
            super(view);

            user = view.findViewById(R.id.row_chat_user_tv);

        }

    }

    public ChatUserAdapter(List<ChatUser> userList, Context mContext, Integer mChildPosition, ChatUserListFragment myFragment) {
        this.userList = userList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_user_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final ChatUser user = userList.get(position);

        // No click handling is attached, so each row is text only.
        holder.user.setText(user.getNomeCompleto());

    }

    @Override
    public int getItemCount() {
        // One row is shown per user, and an empty list yields no rows.
        return userList.size();
    }


}
