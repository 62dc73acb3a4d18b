/*
 * Shows the activity_qdy layout as a splash screen, and 3 seconds later a delayed handler message
 * starts gameActivity. The splash then finishes itself, so Back does not return to it.
 */
package com.daldevo.mnhszz.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public class qdyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdy);
        mhandler.sendEmptyMessageDelayed(0,3000);

    }
    /**
     * Any message opens the game, whatever its what value; only the one sent from onCreate is ever
     * posted.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openGame();
        }
    };
    @Override
    protected void onDestroy() {
        // A splash left or recreated within the 3 s opens no game.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void openGame(){
        Intent mainIntent = new Intent(qdyActivity.this, gameActivity.class);
        startActivity(mainIntent);
        finish();
    }


}
