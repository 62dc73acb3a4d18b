/*
 * Handles first-run consent. onCreate checks the agreement flag stored through Preutils. Tapping
 * either underlined link opens a dialog holding the matching text layout. Only the start button
 * with the checkbox ticked writes the flag and opens DialogActivity. Otherwise a toast asks the
 * user to read and tick both documents.
 */
package com.daldevo.mnhszz.vivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Consent screen shown before the game. Agreement is stored under GlobalContants.AGREE, and later
 * launches skip straight to the splash qdyActivity.
 */
public class TermsActivity extends Activity {

    public TextView tv_terms;
    public TextView tv_privacy;
    public CheckBox CB_Terms;
    private Button Bt_startgame;


    private Button button_ok;
    public  TextView tv_termsText;
    public  TextView tv_privacyText;

    /**
     * Holds whichever text dialog was opened last. Each OK listener dismisses what this field
     * refers to when clicked. Because both dialogs are non-cancelable, only one is open at a time.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        // A returning user who has already agreed goes to the splash qdyActivity. The first agreement
        // instead leads to DialogActivity.
        if (Preutils.getboolean(getApplicationContext(), GlobalContants.AGREE, false)){
            Intent intent = new Intent(TermsActivity.this, qdyActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so the view lookups and listeners below still run on
            // the finishing activity. The layout must therefore always contain these views.
            finish();
        }


        tv_terms = findViewById(R.id.tv_Terms);
        CB_Terms = findViewById(R.id.CB_Terms);
        tv_privacy = findViewById(R.id.tv_privacy);
        Bt_startgame = findViewById(R.id.Bt_startgame);

        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding it to the existing flags.
        tv_terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Lets the terms text scroll inside its own view instead of being cut off.
        tv_terms.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TermsActivity.this);
                View inflate = View.inflate(TermsActivity.this, R.layout.privacy, null);
                button_ok = inflate.findViewById(R.id.button_ok);
                tv_privacyText = inflate.findViewById(R.id.tv_privacy);
                tv_privacyText.setMovementMethod(ScrollingMovementMethod.getInstance());

                builder.setView(inflate);
                dialog = builder.create();
                // With cancelling disabled, back presses and outside taps do nothing. The OK
                // listener set below is the only way to close the dialog.
                dialog.setCancelable(false);
                dialog.show();
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        tv_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TermsActivity.this);
                View inflate = View.inflate(TermsActivity.this, R.layout.terms, null);
                button_ok = inflate.findViewById(R.id.button_ok);
                tv_termsText = inflate.findViewById(R.id.tv_Terms);
                tv_termsText.setMovementMethod(ScrollingMovementMethod.getInstance());

                builder.setView(inflate);
                dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                button_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        Bt_startgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before leaving. Every later launch then passes the check at
                // the top of onCreate and skips this screen.
                if(CB_Terms.isChecked()){
                    Preutils.putboolean(TermsActivity.this,GlobalContants.AGREE,true);
                    Intent intent = new Intent(TermsActivity.this, DialogActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(TermsActivity.this, "请阅读并勾选同意《使用条款》和《隐私政策》!", Toast.LENGTH_LONG).show();
                }

            }
        });

    }
}
