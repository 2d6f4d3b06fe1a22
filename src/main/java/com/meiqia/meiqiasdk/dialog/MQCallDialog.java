/*
 * Confirmation dialog: OK starts a phone intent for a fixed number from the given Activity, and
 * cancel just closes the dialog.
 */
package com.meiqia.meiqiasdk.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.meiqia.meiqiasdk.R;

public class MQCallDialog extends Dialog {

    private TextView text_cancel;
    private TextView text_ok;

    public MQCallDialog(final Activity activity) {
        super(activity, R.style.MQDialog);
        setContentView(R.layout.layout_call);
        // Tapping outside or pressing back dismisses it, the same as cancel.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once without showing the dialer, so it is used only when
                // the CALL_PHONE permission is granted; otherwise the dialer opens.
                Intent intent = new Intent(ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
                // The tel: scheme routes the intent to a phone app.
                Uri data = Uri.parse("tel:" + "01000000000");
                intent.setData(data);
                activity.startActivity(intent);
                // Reached only if startActivity returns; with no app able to handle the tel: URI
                // it throws ActivityNotFoundException and the dialog stays open.
                dismiss();
            }
        });


    }
}
