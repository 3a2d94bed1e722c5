/*
 * Shows a spinner for a fixed delay, then opens MainActivity or Main2Activity depending on the
 * CSPerm Remote Config boolean. onCreate first compares the running package name with a name
 * joined from six string parts. It then sets up Remote Config and reads CSPerm once. The delayed
 * start sits in the Handler, and onDestroy clears it.
 */
package com.talsalio.fixed.betting.correctscore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class LaucherActivity extends AppCompatActivity {
    ProgressBar spinner;
    /**
     * Delay in milliseconds before the next screen opens, so 4000 is 4 seconds. The field is
     * static but not final, so a change applies to every later launch in the same process.
     */
    static int SPLASH_TIME_OUT = 4000;

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    private boolean csperm ;
    /**
     * Built while the activity is constructed on the main thread, so its posted Runnables run on
     * that thread.
     */
    Handler handler = new Handler();
    /**
     * The six parts are joined in order and compared with getPackageName in onCreate.
     */
    String packagePart1 = "co";
    String packagePart2 = "m.bes";
    String packagePart3 = "tore.fix";
    String packagePart4 = "ed.bett";
    String packagePart5 = "ing.corr";
    String packagePart6 = "ectscore";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laucher);

        // Crash on purpose when running under a different package name
        if(getPackageName().compareTo(packagePart1+packagePart2+packagePart3+packagePart4+packagePart5+packagePart6)!=0)
        {
            String packagecheck=null;
            byte[] byteArray = packagecheck.getBytes();
        }

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        long cacheExpiration = 0;
        // The fetch is asynchronous; activateFetched in the listener only affects reads made after
        // it completes.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();

                        }
                    }
                });
        // Read right after the fetch starts, so it returns a value activated earlier or the
        // default from remote_config_defaults, not the result of this fetch.
        csperm= mFirebaseRemoteConfig.getBoolean("CSPerm");
        // Both branches show the spinner and wait the same delay. Only the target differs: true
        // opens MainActivity, false opens Main2Activity.
        if(csperm) {
            spinner = findViewById(R.id.progressBar);
            spinner.setVisibility(View.VISIBLE);
            // A Handler created on the UI thread posts back to it. finish() removes the splash so
            // Back does not return to it; onDestroy drops the start if the user left before.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(LaucherActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }else{
            spinner = findViewById(R.id.progressBar);
            spinner.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(LaucherActivity.this, Main2Activity.class);
                    startActivity(i);
                    finish();
                }
            }, SPLASH_TIME_OUT);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this Handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
