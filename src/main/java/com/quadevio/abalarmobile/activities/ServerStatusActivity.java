package com.quadevio.abalarmobile.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quadevio.abalarmobile.businessLayer.webServices.models.ServerStatus;
import com.quadevio.abalarmobile.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the SERVER_STATUS_LIST messages one at a time in a full-screen dialog, then finishes after
 * the last one.
 */
public class ServerStatusActivity extends BaseActivity {
    public static final String SERVER_STATUS_LIST = "server_status_list";

    private ImageView image;
    private TextView tvTitle, tvDesc;
    private ImageView ivClose;
    private AlertDialog alertDialog;
    int warningLength;
    List<ServerStatus> statuses;
    /**
     * This index is static and shared by every instance, so onCreate resets it on a fresh start.
     */
    private static int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getData();
        // Requires the SERVER_STATUS_LIST extra with at least one entry; statuses.get(currentIndex)
        // below depends on it.
        warningLength = statuses.size();

        // On a fresh start the first status is shown and counting starts from it; after
        // recreation the current status is shown again
        if (savedInstanceState == null) {
            currentIndex = 0;
        }
        ServerStatus statusFirstExecution = statuses.get(currentIndex);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.DialogFullScreenTheme);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.serverstatus_custom_toast, null);
        dialogBuilder.setView(layout);
        // The dialog cannot be cancelled, so only the close icon or a tap on the layout moves to
        // the next message.
        dialogBuilder.setCancelable(false);

        image = (ImageView) layout.findViewById(R.id.custom_toast_iv);
        tvTitle = (TextView) layout.findViewById(R.id.custom_toast_tv_title);
        tvDesc = (TextView) layout.findViewById(R.id.custom_toast_tv_description);
        ivClose = (ImageView) layout.findViewById(R.id.custom_toast_iv_close);
        RelativeLayout layoutCustomToast = (RelativeLayout) layout.findViewById(R.id.custom_toast_rl);

        tvTitle.setText(statusFirstExecution.getTituloMensaxe());
        // The message is parsed as HTML with clickable links. Later messages are set the same way
        // in closeMessage.
        tvDesc.setText(Html.fromHtml(statusFirstExecution.getDescricionMensaxe()));
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(tvDesc, Linkify.WEB_URLS);
        image.setImageResource(Utils.getDrawableForStatus(statusFirstExecution.getTipoMensaxe()));

        ivClose.setOnClickListener(v -> {
            closeMessage();
        });
        layoutCustomToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMessage();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    @Override
    protected void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    private void getData() {
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            if (extra.getString(SERVER_STATUS_LIST) != null){
                ArrayList<ServerStatus> statuses = new Gson().fromJson(extra.getString(SERVER_STATUS_LIST),new TypeToken<ArrayList<ServerStatus>>(){}.getType());
                this.statuses = statuses;

            }

        }
    }

    private void closeMessage() {
        // Example with 3 statuses: the first two closes move currentIndex from 0 to 1 to 2, and the
        // third close dismisses the dialog and finishes.
        if (currentIndex + 1 < warningLength) {
            if (statuses.get(currentIndex+1) != null) {
                ServerStatus status = statuses.get(currentIndex+1);

                tvTitle.setText(status.getTituloMensaxe());
                tvDesc.setText(Html.fromHtml(status.getDescricionMensaxe()));
                Linkify.addLinks(tvDesc, Linkify.WEB_URLS);
                image.setImageResource(Utils.getDrawableForStatus(status.getTipoMensaxe()));
                currentIndex++;
            }
        }else {
            alertDialog.dismiss();
            finish();
        }

    }
}
