package com.talsalio.fixed.betting.correctscore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen the splash opens when the CSPerm remote flag is false.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }
}
