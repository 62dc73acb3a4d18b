package com.daldevo.mnhszz.vivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown once, after the first agreement: a non-cancelable dialog saying the agreement is recorded.
 * Its confirm opens the splash qdyActivity and finishes this screen.
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(DialogActivity.this)
                .setTitle(R.string.agreed_title)
                .setMessage(R.string.agreed_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(DialogActivity.this, qdyActivity.class));
                        finish();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
