/*
 * Connects the Unity game to the Android host. Unity reports button presses by name to shouBUT,
 * which maps each name to a numeric id and passes it to adkaiguankongzhi. That method reads a
 * level from SwitchNative.b() into the shared static lockNumber, then picks which gameActivity
 * call to make from the level and the id: shiping, chaping (through yuansheng) or destroyBanner
 * followed by myBanner. For some ids the call only happens on a random roll. Every gameActivity
 * call is posted to the UI thread of UnityPlayer.currentActivity, and he, se and jiangli let Unity
 * receive a message or poll the one-shot flag in jln.
 */
package com.daldevo.mnhszz.vivo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MyUtils {
    /**
     * Both the constructor and getInstance set this. Because the constructor always overwrites it,
     * the most recently constructed MyUtils is the one getInstance returns.
     */
    private static MyUtils instance = null;
    public gameActivity ggaa = null;
    public static Timer timer1 =  new Timer();
    public static Timer timer2 =  new Timer();
    public static TimerTask task1;
    public static TimerTask task2;

    public static String TAG = "I/Unitybutton";

    /**
     * jiangli returns true only while this holds 5, and then resets it to 0.
     */
    public static int jln =  0;
    /**
     * The starting value 3 only matters before the first adkaiguankongzhi call, which overwrites
     * this from SwitchNative.b() on every call.
     */
    public static int lockNumber =  3; //开关锁



    public MyUtils(){
        instance = this;
    }

    /**
     * The first refresh runs 1 s after the call and then every 60 s. Each call adds another task
     * to the same timer, so calling this twice refreshes twice per minute, and task1 keeps only
     * the newest task.
     */
    public void shoubanner() {  /*定时刷新banner*/

        task1 = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's own background thread, so the banner calls
                // are posted to the activity's UI thread.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameActivity.destroyBanner();
                        gameActivity.myBanner();
                    }
                });
            }
        };
        // schedule, unlike scheduleAtFixedRate, counts each 60000 ms period from when the previous
        // run actually started, so a late run pushes every later run back.
        timer1.schedule(task1, 1000,60000);
    }

    /**
     * adkaiguankongzhi calls this for id 4 at every level from 0 to 3.
     */
    public static void shiping () {  /*显示激励视频*/
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               gameActivity.shiping();
            }
        });
    }

    /**
     * Performs the same destroyBanner-then-myBanner pair as the timer task, but only once.
     * adkaiguankongzhi uses it for ids 5 and 6 at levels 1 to 3.
     */
    public static void bannershou () {  /*刷新banner*/
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.destroyBanner();
                gameActivity.myBanner();
            }
        });

    }

    /**
     * This is the call adkaiguankongzhi makes for most ids, and the only one made for ids 13 and
     * 14.
     */
    public static void yuansheng () {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.chaping();
            }
        });    }

    /**
     * The checks are separate ifs rather than an else chain, so one name can trigger several
     * actions. For example, "button_battle:main" is logged, calls he() and then
     * adkaiguankongzhi(6). A name that matches nothing is only logged, and a null name throws a
     * NullPointerException.
     */
    public static void shouBUT (String backname)//处理Unity按钮点击(传入按钮名)
    {
        Log.d(TAG, backname);
        if (backname.equals("button_battle:main")) {
            he();
        } else if (backname.equals("button_back:battle_bar")) {
            se();
        }

        if (backname.equals("button_ship:main") ) {

            MyUtils.adkaiguankongzhi(5);
        }

        if (backname.equals("button_battle:main") || backname.equals("button_back:battle_bar")) {
            MyUtils.adkaiguankongzhi(6);
        }
        if (backname.equals("button_config:state_bar") ) {
            MyUtils.adkaiguankongzhi(7);
        }
        if (backname.equals("button_quit:uibar") ) {
            MyUtils.adkaiguankongzhi(8);
        }
        if (backname.equals("button_Double:score") ) {
            MyUtils.adkaiguankongzhi(10);
        }
        if (backname.equals("button_next:score") ) {
            MyUtils.adkaiguankongzhi(12);
        }
        // Both the previous and next ship buttons map to id 13.
        if (backname.equals("button_pre:ship_bar") ) {
            MyUtils.adkaiguankongzhi(13);
        }
        if (backname.equals("button_next:ship_bar") ) {
            MyUtils.adkaiguankongzhi(13);
        }
        if (backname.equals("button_buy:ship_bar") ) {
            MyUtils.adkaiguankongzhi(14);
        }
        // These four sprite names share id 14 with the buy button.
        if (backname.equals("Sprite:damage")||backname.equals("Sprite:speed")||backname.equals("Sprite:armor")||backname.equals("Sprite:reload") ) {
            MyUtils.adkaiguankongzhi(14);
        }

    }
    
    /**
     * he and se send the same message, "hhe" with an empty argument, to the Unity GameObject
     * "MyTT". Unity therefore cannot tell the two buttons apart.
     */
    public static void he () {//返回UNITY调用的方法(无字符串返回值)
        Log.d(TAG, "he:]");
        UnityPlayer.UnitySendMessage("MyTT", "hhe", "");
    }

    public static void se () {//返回UNITY调用的方法(无字符串返回值)
        Log.d(TAG, "se: []");
        UnityPlayer.UnitySendMessage("MyTT", "hhe", "");
    }

    /**
     * Only forwards to se, so it sends the same "hhe" message.
     */
    public static void ob() {
        se();
    }

    public static void Openopposdk () {
    }

    public static void tuichu1 () {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Returns its argument unchanged.
     */
    public static String gps (String wouldgps)
    {
        return wouldgps;
    }

    //单例模式
    public static MyUtils getInstance() {
        // Creates the instance on the first call and reuses it after that. The println runs on
        // every call.
        if (instance == null) {
            instance = new MyUtils();

        }
        System.out.println("gameActivity222222   gameActivitygameActivitygameActivity()");
        return instance;
    }

    /**
     * Works as a one-shot flag. With jln at 5 the first call returns true and sets jln to 0, so
     * the next call returns false until jln is 5 again.
     */
    public static boolean jiangli(){
        Log.i(TAG, "给用户发放奖励" + jln);
        if(jln == 5){
            Log.i(TAG, "给用户发放奖励" + "11111 return true");

            jln = 0;
            return true;

        }else{
            return false;
        }

    }
    /**
     * Shows a notice dialog on the UI thread. Both buttons only log, and AlertDialog dismisses
     * itself after either button is pressed.
     */
    public static void shipingduihuak () {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("unity", "showInputDialog");

                // The builder needs an Activity context, so it uses Unity's current activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("提示");
                builder.setMessage("暂无广告视频广告");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("unity", "showInputDialog11");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Log.i("unity", "showInputDialog1222");
                    }
                });
                builder.show();

            }
        });

    }

    /**
     * Ids 1 to 14 are dispatched by level. At level 0, id 4 calls shiping and ids 8, 10 and 11
     * call yuansheng. At levels 1 to 3, id 4 calls shiping, ids 5 and 6 call bannershou, and ids 7
     * to 12 call yuansheng. Ids 13 and 14 are handled only by the random rolls. A level other than
     * 0 to 3 does nothing.
     */
    public static void adkaiguankongzhi (int showid){
        // The level is re-read on every call, so a change in what SwitchNative.b() returns takes
        // effect at the next button press.
        lockNumber = SwitchNative.b();
                Log.i("abc=",""+showid);
                Log.i("lockNumber=",""+lockNumber);
            if (lockNumber == 0){
                Log.i("000000","0000000");
                switch (showid) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        shiping();
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        yuansheng();
                        break;
                    case 9:
                        break;
                    case 10:
                        yuansheng();
                        break;
                    case 11:
                        yuansheng();
                        break;
                    case 12:
                        break;
                    case 13:
                        break;
                    case 14:
                        break;
                }
            }

            if (lockNumber ==1) {
                    switch (showid) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            shiping();
                            break;
                        case 5:
                            bannershou();
                            break;
                        case 6:
                            bannershou();
                            break;
                        case 7:
                            yuansheng();
                            break;
                        case 8:
                            yuansheng();
                            break;
                        case 9:
                            yuansheng();
                            break;
                        case 10:
                            yuansheng();
                            break;
                        case 11:
                            yuansheng();
                            break;
                        case 12:
                            yuansheng();
                            break;
                        case 13:
                            break;
                        case 14:
                            break;
                    }

                // Math.random() is in [0,1), so times 9 plus 1 lies in [1,10), and the int cast
                // gives 1 to 9 with equal chance. Three of the nine values pass, so id 13 reaches
                // yuansheng with a 1/3 chance.
                int i1 = (int) (Math.random() * 9 + 1);
                if (i1 == 3 || i1 == 4 || i1 == 5){
                    Log.i("1111111","1111111");
                    switch (showid) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        case 6:
                            break;
                        case 7:
                            break;
                        case 8:
                            break;
                        case 9:
                            break;
                        case 10:
                            break;
                        case 11:
                            break;
                        case 12:
                            break;
                        case 13:
                            yuansheng();
                            break;
                        case 14:
                            break;
                    }
                }

                // Only i2 == 3 passes, so id 14 reaches yuansheng with a 1/9 chance at this level.
                int i2 = (int) (Math.random() * 9 + 1);
                if (i2 == 3){
                    Log.i("1111111","1111111");
                    switch (showid) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        case 6:
                            break;
                        case 7:
                            break;
                        case 8:
                            break;
                        case 9:
                            break;
                        case 10:
                            break;
                        case 11:
                            break;
                        case 12:
                            break;
                        case 13:
                            break;
                        case 14:
                            yuansheng();
                            break;
                    }

                }
            }

        // Level 2 uses the same fixed table as level 1, and raises the odds for ids 13 and 14.
        if (lockNumber == 2) {
            switch (showid) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    shiping();
                    break;
                case 5:
                    bannershou();
                    break;
                case 6:
                    bannershou();
                    break;
                case 7:
                    yuansheng();
                    break;
                case 8:
                    yuansheng();
                    break;
                case 9:
                    yuansheng();
                    break;
                case 10:
                    yuansheng();
                    break;
                case 11:
                    yuansheng();
                    break;
                case 12:
                    yuansheng();
                    break;
                case 13:
                    break;
                case 14:
                    break;
            }

            int i1 = (int) (Math.random() * 9 + 1);
            // Values 1 to 6 pass, six of nine, so id 13 reaches yuansheng with a 2/3 chance.
            if (i1 == 3 || i1 == 4 || i1 == 5||i1 == 1 || i1 == 2 || i1 == 6){
                Log.i("22222222","222222222");
                switch (showid) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 12:
                        break;
                    case 13:
                        yuansheng();
                        break;
                    case 14:
                        break;
                }
            }

            int i2 = (int) (Math.random() * 9 + 1);
            // This test reuses i1 from the roll above. The chance for id 14 is 2/9 from i1, plus
            // 7/9 × 1/9 from i2, which gives 25/81, about 31%.
            if (i1 == 3 || i1 == 4 || i2 == 2){
                Log.i("222222","222222");
                switch (showid) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 12:
                        break;
                    case 13:
                        break;
                    case 14:
                        yuansheng();
                        break;
                }

            }
        }
        // Level 3 uses the same fixed table again, with the highest odds for ids 13 and 14.
        if (lockNumber == 3) {
            switch (showid) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    shiping();
                    break;
                case 5:
                    bannershou();
                    break;
                case 6:
                    bannershou();
                    break;
                case 7:
                    yuansheng();
                    break;
                case 8:
                    yuansheng();
                    break;
                case 9:
                    yuansheng();
                    break;
                case 10:
                    yuansheng();
                    break;
                case 11:
                    yuansheng();
                    break;
                case 12:
                    yuansheng();
                    break;
                case 13:
                    break;
                case 14:
                    break;
            }

            int i1 = (int) (Math.random() * 9 + 1);
            // Every value except 9 passes, so id 13 reaches yuansheng with an 8/9 chance.
            if (i1 == 3 || i1 == 4 || i1 == 5||i1 == 1 || i1 == 2 || i1 == 6||i1 == 7 || i1 == 8){
                Log.i("333333","333333");
                switch (showid) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 12:
                        break;
                    case 13:
                        yuansheng();
                        break;
                    case 14:
                        break;
                }
            }

            int i2 = (int) (Math.random() * 9 + 1);
            // i1 is reused here too. The chance for id 14 is 2/9 + 7/9 × 3/9, which gives 39/81,
            // about 48%.
            if (i1 == 3 || i1 == 4 || i2 == 2||i2 == 5||i2 == 1){
                Log.i("3333","33333");
                switch (showid) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    case 10:
                        break;
                    case 11:
                        break;
                    case 12:
                        break;
                    case 13:
                        break;
                    case 14:
                        yuansheng();
                        break;
                }

            }
        }
        }

        
}
