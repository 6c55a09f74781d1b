package com.zenronix.us.ui.selvelin;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenronix.us.R;
import com.zenronix.us.ui.main.MainActivity;

import app.storage.UserInfoStore;
import v7.AppUtilsKt;

/**
 * The hand scan that the graph's hand-scan actions lead to: its button marks the hand as scanned
 * and goes on to the hand analysis.
 */
public final class HandScanFragment extends Fragment {
    public HandScanFragment() {
        super(R.layout.fragment_hand_scan);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.handScanButton).setOnClickListener(button -> {
            new UserInfoStore(requireContext()).getPreferences().edit()
                    .putBoolean("PREF_PASSED_HAND_ANALYSIS_PROFILE", true).apply();
            MainActivity activity = AppUtilsKt.getMainActivity(this);
            if (activity != null) {
                activity.onSurveyCompleted();
            }
        });
    }
}
