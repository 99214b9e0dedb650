/*
 * Opens the Helpshift support conversation and finishes at once, so this activity only launches it
 * and has no screen of its own.
 */
package com.priritec.peldarel.ui.phone.p4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.helpshift.support.Support;

public class FeedbackHelpshiftActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Support.showConversation(this);
		finish();
	}
}
