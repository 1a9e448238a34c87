/*
 * Drives the app's messaging screens under Robolectric against SchoolServer, whose JSON data the
 * tests read and edit directly and whose request log is counted per service path. Each test calls
 * openChatList, which stores the menu activity in the field menu; the helpers chatList,
 * chatMessages and current all look views up in that activity, so they only work after it. The
 * tests then tap rows, buttons and dialogs and wait for fragments or adapter counts to change.
 * Server records changed before openChatList are already there when the list first loads; those
 * changed after it take effect on the next request.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.fragments.content.messaging.AdmissionFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatScreenFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatUserListFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import schoolserver.SchoolServer;

/** Messages: conversations, admission to groups, reading, sending, participants and quizzes. */
@RunWith(AppTestRunner.class)
public class MessagesTest {

    /**
     * Conversation titles exactly as the server data holds them; rowTitled and the row assertions
     * compare against these strings, so they must match character for character.
     */
    private static final String TUTORING = "Titoría 2º ESO B";
    private static final String FAMILIES = "Familias de 2º ESO B";
    private static final String ANNOUNCEMENTS = "Comunicados da dirección";

    /**
     * Set by openChatList in each test and null before it, so any helper that reads it must run
     * after that call.
     */
    private MenuActivity menu;


    // ------------------------------------------------------------------------------------------
    // Job 1: the conversations

    @Test
    public void theListShowsTheConversationsNewestFirstWithUnreadCountsAndALockOnInvitations() {
        // With no added records the server holds three conversations, and all three fit in the
        // first page.
        RecyclerView list = openChatList();

        assertEquals(3, list.getAdapter().getItemCount());
        View tutoring = row(list, 0);
        assertEquals(TUTORING, text(tutoring, R.id.row_chatgroup_tv_title));
        assertEquals("Foto da visita ao museo.", text(tutoring, R.id.row_chatgroup_tv_message));
        assertEquals("Xoán Rial Souto", text(tutoring, R.id.row_chatgroup_tv_emisor));
        // The drawer's total of 4 further down is this 1 plus the invitation's 2 plus 1 in the
        // announcements row; that row reads "2" after one more unread message arrives in the
        // paging test.
        assertEquals("1", text(tutoring, R.id.row_chatgroup_tv_unread));
        assertEquals(View.GONE, tutoring.findViewById(R.id.row_chatgroup_rl_lock).getVisibility());
        assertEquals(ANNOUNCEMENTS, text(row(list, 1), R.id.row_chatgroup_tv_title));
        View families = row(list, 2);
        assertEquals(FAMILIES, text(families, R.id.row_chatgroup_tv_title));
        assertEquals("2", text(families, R.id.row_chatgroup_tv_unread));
        // The invitation row is the only one showing the lock, because the group has not been
        // accepted yet.
        assertEquals(View.VISIBLE, families.findViewById(R.id.row_chatgroup_rl_lock).getVisibility());
        // The drawer's badge counts the unread messages of all of them.
        assertEquals("4", ((TextView) menu.findViewById(R.id.menu_options_tv_messages_number)).getText().toString());
    }

    /**
     * Twelve extra conversations make 15 in all. The first page holds 10: the three base ones plus
     * Conversa 1 to 7. The second page brings Conversa 8 to 12 into rows 10 to 14.
     */
    @Test
    public void moreConversationsPageInAtTheBottomAndAPullReloadsTheList() {
        for (int i = 1; i <= 12; i++) {
            // Codes run from 7101 to 7112, and the date label grows with i; the assertions below
            // show Conversa 12 placed last of all.
            addChat(7100 + i, "Conversa " + i, "d-" + (10 + i) + " 10:00", "Mensaxe " + i);
        }
        RecyclerView list = openChatList();
        // Only one list-messages request so far; this count is the baseline for the paging and
        // reload checks that follow.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(1, requests("list-messages"));

        // Reaching row 9, the last one loaded, is what asks for the next page.
        list.smoothScrollToPosition(9);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(2, requests("list-messages"));
        // Row 10 is the first of the second page, so it holds Conversa 8, the one after the seven
        // that fit beside the three base conversations.
        assertEquals("Conversa 8", text(row(list, 10), R.id.row_chatgroup_tv_title));
        assertEquals("Conversa 12", text(row(list, 14), R.id.row_chatgroup_tv_title));

        // A new message arrives in the announcements; pulling the list down shows it on top.
        JsonObject message = new JsonObject();
        // Unlike addMessage, this message has no "read" field, and the announcements row's count
        // goes from 1 to 2 after the reload.
        message.addProperty("idMessage", 500);
        message.addProperty("user", 94010);
        message.addProperty("userName", "Dirección do IES Camiño das Estrelas");
        message.addProperty("teacher", true);
        // This date label places the message newest of all, so after the reload its conversation
        // moves from row 1 to row 0.
        message.addProperty("date", "today 00:01");
        message.addProperty("message", "Mañá hai folga de transporte.");
        chat(7003).getAsJsonArray("messages").add(message);
        // The list is brought back to its top and laid out before the gesture, so the pull is
        // taken as a refresh rather than as a scroll of the list.
        list.scrollToPosition(0);
        AppTestSupport.idleMain();
        pullDown(menu.findViewById(R.id.fragment_chatlist_srl));
        // The third list-messages request is the reload, after the initial load and the second
        // page.
        AppTestSupport.waitFor(() -> requests("list-messages") == 3);
        AppTestSupport.waitFor(() -> ANNOUNCEMENTS.equals(text(row(list, 0), R.id.row_chatgroup_tv_title)));
        assertEquals("Mañá hai folga de transporte.", text(row(list, 0), R.id.row_chatgroup_tv_message));
        assertEquals("2", text(row(list, 0), R.id.row_chatgroup_tv_unread));
        // After the reload the list still holds all 15 rows, not just a first page of 10.
        assertEquals(15, list.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------------------------------
    // Job 2: joining a group

    @Test
    public void acceptingAnInvitationJoinsTheGroup() {
        // Row 2 is the invitation, so tapping it opens the admission screen instead of the
        // conversation.
        RecyclerView list = openChatList();
        row(list, 2).performClick();
        AppTestSupport.waitFor(() -> current() instanceof AdmissionFragment);
        assertEquals(FAMILIES, ((TextView) menu.findViewById(R.id.toolbar_textview_title)).getText().toString());

        // Accepting makes exactly one set-group-admission request, and the server record for 7002
        // (the families group) then has accepted set to true.
        menu.findViewById(R.id.fragment_admission_btn_accept).performClick();
        // The list fragment is replaced, so the wait also checks that its RecyclerView exists and
        // has an adapter before any row is read.
        AppTestSupport.waitFor(() -> current() instanceof ChatListFragment && chatList() != null
                && chatList().getAdapter() != null);
        assertEquals(1, requests("set-group-admission"));
        assertTrue(chat(7002).get("accepted").getAsBoolean());
        View families = rowTitled(chatList(), FAMILIES);
        assertEquals(View.GONE, families.findViewById(R.id.row_chatgroup_rl_lock).getVisibility());
        // Now a member, the group opens as a conversation.
        families.performClick();
        AppTestSupport.waitFor(() -> current() instanceof ChatScreenFragment);
    }

    /**
     * Declining goes through a confirmation dialog twice: first dismissed, which must change
     * nothing, and then confirmed.
     */
    @Test
    public void decliningAnInvitationAsksFirstThenRemovesTheGroup() {
        RecyclerView list = openChatList();
        row(list, 2).performClick();
        AppTestSupport.waitFor(() -> current() instanceof AdmissionFragment);

        menu.findViewById(R.id.fragment_admission_btn_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button_alert_chat).performClick();
        // The dialog's cancel button closes it without any request, and the admission screen stays
        // in place.
        AppTestSupport.settle();
        assertFalse(dialog.isShowing());
        assertEquals(0, requests("set-group-admission"));
        assertTrue(current() instanceof AdmissionFragment);

        menu.findViewById(R.id.fragment_admission_btn_cancel).performClick();
        // Confirming marks chat 7002 declined on the server, and the list drops from 3 to 2 rows,
        // keeping the other two in their order.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_button_alert_chat).performClick();
        AppTestSupport.waitFor(() -> current() instanceof ChatListFragment && chatList() != null
                && chatList().getAdapter() != null);
        assertTrue(chat(7002).get("declined").getAsBoolean());
        assertEquals(2, chatList().getAdapter().getItemCount());
        assertEquals(TUTORING, text(row(chatList(), 0), R.id.row_chatgroup_tv_title));
        assertEquals(ANNOUNCEMENTS, text(row(chatList(), 1), R.id.row_chatgroup_tv_title));
    }

    // ------------------------------------------------------------------------------------------
    // Job 3: reading a conversation

    @Test
    public void readingAConversationMarksItReadPreviewsItsLinkAndOpensItsImage() {
        openChatList();
        // The tutoring conversation has three messages: two received ones around one sent by this
        // family.
        RecyclerView messages = openChat(TUTORING, 3);

        View first = row(messages, 0);
        assertTrue(text(first, R.id.row_chatmessage_tv_received_message).startsWith("Boas tardes."));
        // The title of a received message is the sender's name followed by the localised professor
        // string in parentheses.
        assertEquals("Xoán Rial Souto (" + menu.getString(R.string.professor) + ")",
                text(first, R.id.row_chatmessage_tv_received_title));
        assertEquals("Grazas, mañá lévaa Lucía asinada.", text(row(messages, 1), R.id.row_chatmessage_tv_sent_message));
        assertEquals("Foto da visita ao museo.", text(row(messages, 2), R.id.row_chatmessage_tv_received_message));

        // The unread message is marked read on the server, and the counts follow.
        assertTrue(requests("setMessagePrivateGroupsRead") >= 1);
        // Message 3 of chat 7001 was the tutoring conversation's one unread message, so the drawer
        // total drops from 4 to 3.
        AppTestSupport.waitFor(() -> message(7001, 3).get("read").getAsBoolean());
        assertEquals("3", ((TextView) menu.findViewById(R.id.menu_options_tv_messages_number)).getText().toString());

        // The link in the first message shows the linked page's preview.
        AppTestSupport.waitFor(() -> !text(row(messages, 0), R.id.link_layout_tv_title_received).isEmpty());
        // The row view is looked up again rather than reusing first, so the checks read whatever
        // view holds position 0 now.
        View preview = row(messages, 0);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.row_chatmessage_rl_link_received).getVisibility());
        assertEquals("Excursión ao Courel", text(preview, R.id.link_layout_tv_title_received));
        assertEquals("Programa e autorización da saída de 2º ESO.", text(preview, R.id.link_layout_tv_subtitle_received));
        // The previewed page is served by the school server under /files/preview.html.
        assertTrue(text(preview, R.id.link_layout_tv_link_received).endsWith("/files/preview.html"));

        // Tapping the picture saves it and opens it in a viewer.
        row(messages, 2).findViewById(R.id.row_chatmessage_iv_image_received).performClick();
        // Saving the picture finishes before the viewer starts, so the test waits until a start is
        // recorded; getNextStartedActivity then consumes it.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(menu).peekNextStartedActivity() != null);
        Intent view = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        Uri image = view.getData();
        // The image is handed over as a content Uri whose authority matches the package of the R
        // class.
        assertEquals("es.zentetec.edu.abalarmobil", image.getAuthority());
        assertTrue(image.getPath().endsWith("museo.png"));

        // Back on the list, the conversation has no unread messages left.
        menu.onBackPressed();
        AppTestSupport.waitFor(() -> current() instanceof ChatListFragment && chatList() != null
                && chatList().getAdapter() != null);
        // Back on the list, the tutoring row hides its unread badge completely (GONE), not just
        // its number.
        assertEquals(View.GONE, rowTitled(chatList(), TUTORING).findViewById(R.id.row_chatgroup_rl_unread).getVisibility());
    }

    /**
     * Twenty-five older messages plus the three base ones make 28. The first page of 20 holds the
     * base three and Mensaxe antiga 9 to 25. Scrolling up brings in antiga 1 to 8, so antiga 9
     * moves to row 8 and the museum photo ends at row 27.
     */
    @Test
    public void olderMessagesPageInAtTheTop() {
        for (int i = 1; i <= 25; i++) {
            // For i = 1 the label is d-39 and for i = 25 it is d-15; the assertions show antiga 1
            // placed first in the conversation.
            addMessage(7001, 600 + i, "d-" + (40 - i) + " 12:00", "Mensaxe antiga " + i);
        }
        openChatList();
        RecyclerView messages = openChat(TUTORING, 20);
        assertEquals(1, requests("list-messages-chat"));

        // Scrolling up to the oldest of the first 20 asks for the ones before it.
        messages.smoothScrollToPosition(0);
        // The view is looked up again on each check, and the count must reach exactly 20 + 8 = 28.
        AppTestSupport.waitFor(() -> chatMessages() != null && chatMessages().getAdapter().getItemCount() == 28);
        assertEquals(2, requests("list-messages-chat"));
        RecyclerView all = chatMessages();
        assertEquals("Mensaxe antiga 1", text(row(all, 0), R.id.row_chatmessage_tv_received_message));
        assertEquals("Mensaxe antiga 8", text(row(all, 7), R.id.row_chatmessage_tv_received_message));
        assertEquals("Mensaxe antiga 9", text(row(all, 8), R.id.row_chatmessage_tv_received_message));
        assertEquals("Foto da visita ao museo.", text(row(all, 27), R.id.row_chatmessage_tv_received_message));
    }

    // ------------------------------------------------------------------------------------------
    // Job 4: sending

    @Test
    public void aMessageSentAppearsInTheConversationAndIsStored() {
        openChatList();
        RecyclerView messages = openChat(TUTORING, 3);
        EditText field = menu.findViewById(R.id.fragment_chat_screen_et_message);
        field.setText("Moitas grazas");
        // The counter shows typed characters against the 1000 limit; "Moitas grazas" is 6 + 1 + 6
        // = 13 characters.
        assertEquals("13/1000", text(menu.getWindow().getDecorView(), R.id.fragment_chat_screen_tv_counter));

        menu.findViewById(R.id.fragment_chat_screen_rl_send).performClick();
        // Sending adds a fourth row, clears the field and leaves the retry label INVISIBLE rather
        // than GONE.
        AppTestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("", field.getText().toString());
        View sent = row(messages, 3);
        assertEquals("Moitas grazas", text(sent, R.id.row_chatmessage_tv_sent_message));
        assertEquals(View.INVISIBLE, sent.findViewById(R.id.row_chatmessage_tv_sent_retry).getVisibility());
        JsonObject stored = lastMessage(7001);
        assertEquals("Moitas grazas", stored.get("message").getAsString());
        // The server stores the text as the chat's last message, with the family's persoaId as its
        // sender.
        assertEquals(SchoolServer.get().family().get("persoaId").getAsLong(), stored.get("user").getAsLong());
    }

    /**
     * Closing the conversation on the server after the screen is open makes the send fail. The
     * message still appears as a fourth row with a retry label, and the server keeps 3 messages.
     * Retrying after it reopens sends the same text without adding a row.
     */
    @Test
    public void aMessageTheServerDidNotTakeCanBeSentAgain() {
        openChatList();
        RecyclerView messages = openChat(TUTORING, 3);
        // The school closes the conversation to answers while the screen is open.
        chat(7001).addProperty("canAnswer", false);
        ((EditText) menu.findViewById(R.id.fragment_chat_screen_et_message)).setText("Chegará o luns");
        menu.findViewById(R.id.fragment_chat_screen_rl_send).performClick();
        AppTestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 4);
        View failed = row(messages, 3);
        assertEquals("Chegará o luns", text(failed, R.id.row_chatmessage_tv_sent_message));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.row_chatmessage_tv_sent_retry).getVisibility());
        assertEquals(menu.getString(R.string.retry), text(failed, R.id.row_chatmessage_tv_sent_retry));
        assertEquals(3, chat(7001).getAsJsonArray("messages").size());

        // It opens again; the retry sends the same text.
        chat(7001).addProperty("canAnswer", true);
        failed.findViewById(R.id.row_chatmessage_rl_sent_retry).performClick();
        AppTestSupport.waitFor(() -> row(messages, 3).findViewById(R.id.row_chatmessage_tv_sent_retry)
                .getVisibility() == View.INVISIBLE);
        // Two sendmessage requests: the refused one and the retry.
        assertEquals(2, requests("sendmessage"));
        assertEquals("Chegará o luns", lastMessage(7001).get("message").getAsString());
        assertEquals(4, messages.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrOverlongMessageIsNotSentAndAnAnnouncementHasNoAnswer() {
        openChatList();
        openChat(TUTORING, 3);
        // An empty field sends nothing; this shows as zero sendmessage requests after the looper
        // settles.
        menu.findViewById(R.id.fragment_chat_screen_rl_send).performClick();
        AppTestSupport.settle();
        assertEquals(0, requests("sendmessage"));

        // The field takes no more than 1000 characters.
        EditText field = menu.findViewById(R.id.fragment_chat_screen_et_message);
        // Setting 1001 characters keeps only 1000, and the counter reads 1000/1000.
        field.setText(String.join("", Collections.nCopies(1001, "a")));
        assertEquals(1000, field.getText().length());
        assertEquals("1000/1000", text(menu.getWindow().getDecorView(), R.id.fragment_chat_screen_tv_counter));

        menu.onBackPressed();
        AppTestSupport.waitFor(() -> current() instanceof ChatListFragment && chatList() != null
                && chatList().getAdapter() != null);
        // In the announcements conversation the footer with the field and send button is INVISIBLE
        // and the warning line is shown in its place.
        openChat(ANNOUNCEMENTS, 2);
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.fragment_chat_screen_ll_footer).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fragment_chat_screen_ll_warning).getVisibility());
        assertEquals("Canle informativa: non admite respostas",
                text(menu.getWindow().getDecorView(), R.id.fragment_chat_screen_tv_warning));
    }

    // ------------------------------------------------------------------------------------------
    // Job 5: participants

    @Test
    public void theParticipantsOfAGroupAreListedAndLeavingItRemovesIt() {
        // Accepting the group on the server before the list loads makes its row open the
        // conversation instead of the admission screen.
        chat(7002).addProperty("accepted", true);
        openChatList();
        openChat(FAMILIES, 2);

        // The toolbar's check button opens the participants screen for the open group.
        menu.findViewById(R.id.toolbar_check_button).performClick();
        AppTestSupport.waitFor(() -> current() instanceof ChatUserListFragment);
        RecyclerView users = menu.findViewById(R.id.chat_user_list_rv);
        AppTestSupport.waitFor(() -> users.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            names.add(text(row(users, i), R.id.row_chat_user_tv));
        }
        // Only the active members.
        assertEquals(java.util.Arrays.asList("Xoán Rial Souto", "Rosa Fernández Castro", "Paula Seoane Lago"), names);
        assertEquals(menu.getString(R.string.user_list), ((TextView) menu.findViewById(R.id.toolbar_textview_title)).getText().toString());

        // Leaving also asks for confirmation; once confirmed, the group is declined on the server
        // and disappears from the list, leaving 2 rows.
        menu.findViewById(R.id.chat_user_list_tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_button_alert_chat).performClick();
        AppTestSupport.waitFor(() -> current() instanceof ChatListFragment && chatList() != null
                && chatList().getAdapter() != null);
        assertTrue(chat(7002).get("declined").getAsBoolean());
        assertEquals(2, chatList().getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------------------------------
    // Job 6: quizzes

    @Test
    public void choosingAQuizAnswerMarksItAndSetsTheOthersAside() {
        // The group is accepted first so its messages can be opened; message row 1 of the families
        // conversation holds a quiz with two options.
        chat(7002).addProperty("accepted", true);
        openChatList();
        RecyclerView messages = openChat(FAMILIES, 2);
        RecyclerView quiz = row(messages, 1).findViewById(R.id.row_chatmessage_rv_quiz);
        assertNotNull(quiz.getAdapter());
        assertEquals(2, quiz.getAdapter().getItemCount());
        assertEquals("Martes ás 17:00", text(row(quiz, 0), R.id.row_quiz_tv_option));
        assertEquals(View.INVISIBLE, row(quiz, 0).findViewById(R.id.row_quiz_ll_option_selected).getVisibility());
        // Snapshot of the request log, taken once the screen has settled after opening.
        int before = SchoolServer.get().requests().size();

        // Tapping the second option shows its progress bar at once; the chosen mark appears only
        // after the wait.
        row(quiz, 1).findViewById(R.id.row_quiz_ll_option).performClick();
        assertEquals(View.VISIBLE, row(quiz, 1).findViewById(R.id.row_quiz_pb).getVisibility());
        AppTestSupport.waitFor(() -> row(quiz, 1).findViewById(R.id.row_quiz_ll_option_selected).getVisibility() == View.VISIBLE);
        View chosen = row(quiz, 1);
        // Once an answer is chosen, both rows hide their choosable layout: the chosen one shows
        // its selected text and the other one its unselected text.
        assertEquals(View.INVISIBLE, chosen.findViewById(R.id.row_quiz_ll_option).getVisibility());
        assertEquals("Xoves ás 17:00", text(chosen, R.id.row_quiz_tv_option_selected));
        View other = row(quiz, 0);
        assertEquals(View.INVISIBLE, other.findViewById(R.id.row_quiz_ll_option).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.row_quiz_tv_option_unselected).getVisibility());
        assertEquals("Martes ás 17:00", text(other, R.id.row_quiz_tv_option_unselected));
        // The answer stays on the device.
        assertEquals(before, SchoolServer.get().requests().size());
    }

    // ------------------------------------------------------------------------------------------

    /** Logs in, opens Lucía's menu and the messages entry of the drawer. */
    private RecyclerView openChatList() {
        // Each call starts from a fresh menu activity and replaces the field menu.
        menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_message).performClick();
        AppTestSupport.waitFor(() -> chatList() != null && chatList().getAdapter() != null);
        return chatList();
    }

    /** Taps the conversation with that title and waits for its messages. */
    private RecyclerView openChat(String title, int messages) {
        // rowTitled fails with an AssertionError when no row has that title, so a wrong title
        // stops the test here.
        rowTitled(chatList(), title).performClick();
        // Waiting for the exact count and at least one list-messages-chat request means the screen
        // has finished its own load; settle then lets the remaining posted work run.
        AppTestSupport.waitFor(() -> current() instanceof ChatScreenFragment && chatMessages() != null
                && chatMessages().getAdapter() != null && chatMessages().getAdapter().getItemCount() == messages
                && requests("list-messages-chat") > 0);
        AppTestSupport.settle();
        return chatMessages();
    }

    /**
     * findViewById returns null while the list fragment is not shown, which is why callers check
     * for null before using the result.
     */
    private RecyclerView chatList() {
        return menu.findViewById(R.id.fragment_chatlist_rv);
    }

    private RecyclerView chatMessages() {
        return menu.findViewById(R.id.fragment_chat_screen_rv_body_content);
    }

    /**
     * The fragment currently placed in the menu's container, used to tell which screen is showing.
     */
    private Fragment current() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    /**
     * Scans every adapter position, scrolling each into view through row, and returns the first
     * row whose title text matches exactly.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (title.equals(text(row, R.id.row_chatgroup_tv_title))) {
                return row;
            }
        }
        throw new AssertionError("no conversation " + title);
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A holder is null when its position is not laid out; scrolling there and idling the main
        // looper lays it out, so a second lookup can find it.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            AppTestSupport.idleMain();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // Still null after the scroll means the adapter has no such position or it could not be
        // laid out, and the test fails with the position in the message.
        if (holder == null) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder.itemView;
    }

    /**
     * Expects the id to be present under parent and to be a TextView; it returns the text as a
     * plain String.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drawn down the screen over the view. */
    private static void pullDown(View view) {
        // The gesture starts 10 px from the top at the view's horizontal centre. Ten moves of 60
        // px each, 10 ms apart, reach y = 10 + 10 × 60 = 610, and the finger lifts there at t +
        // 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        AppTestSupport.settle();
        // The layout tells its listener once its indicator's animation ends, which drawing reports
        // to the indicator view; nothing draws here, so the end is reported as drawing would.
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // The indicator child is found by its simple class name; when no child matches,
            // nothing is called.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    // A missing method or a failed call turns into an AssertionError, so the test
                    // stops here instead of waiting for a refresh that never ends.
                    java.lang.reflect.Method end = child.getClass().getMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Counts logged request paths ending in "/" plus the service, so "list-messages" does not
     * count paths ending in "/list-messages-chat".
     */
    private static int requests(String service) {
        int n = 0;
        for (String path : SchoolServer.get().requests()) {
            if (path.endsWith("/" + service)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The server's "chats" record with that codChat; the tests change server state by editing the
     * object returned here.
     */
    private static JsonObject chat(long codChat) {
        return AppTestSupport.serverRecord("chats", "codChat", codChat);
    }

    /**
     * Linear scan of the chat's messages; an unknown id fails the test instead of returning null.
     */
    private static JsonObject message(long codChat, long idMessage) {
        for (JsonElement m : chat(codChat).getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("idMessage").getAsLong() == idMessage) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + idMessage);
    }

    /**
     * The newest stored message by position in the array; an empty messages array makes the get
     * fail.
     */
    private static JsonObject lastMessage(long codChat) {
        JsonArray messages = chat(codChat).getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** A conversation of Lucía's with a teacher, with one read message. */
    private static void addChat(long codChat, String title, String date, String text) {
        // Accepted with answers allowed, so the new row shows no lock; its single message is
        // marked read, so it adds no unread count.
        JsonObject chat = new JsonObject();
        chat.addProperty("codChat", codChat);
        chat.addProperty("codAlumno", 310001);
        chat.addProperty("type", 1);
        chat.addProperty("title", title);
        chat.addProperty("codReceiver", 94001);
        chat.addProperty("codReceiverGroup", 6101);
        chat.addProperty("canAnswer", true);
        chat.addProperty("accepted", true);
        chat.add("members", new JsonArray());
        chat.add("messages", new JsonArray());
        // Appended to the server's chats array before the app asks for it, and only then given its
        // message through addMessage.
        SchoolServer.get().data().getAsJsonArray("chats").add(chat);
        // The message id is the chat code times ten, for example 7101 → 71010.
        addMessage(codChat, codChat * 10, date, text);
    }

    /**
     * Appends a read message from the same teacher; because it is read, unread counts and the
     * drawer total stay unchanged.
     */
    private static void addMessage(long codChat, long idMessage, String date, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("idMessage", idMessage);
        message.addProperty("user", 94001);
        message.addProperty("userName", "Xoán Rial Souto");
        message.addProperty("teacher", true);
        message.addProperty("date", date);
        message.addProperty("read", true);
        message.addProperty("message", text);
        chat(codChat).getAsJsonArray("messages").add(message);
    }
}
