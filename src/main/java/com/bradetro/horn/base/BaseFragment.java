package com.bradetro.horn.base;

import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: the host's screen orientation, a relayout hook for size changes
 * and a hook for the next user guide.
 */
public class BaseFragment extends Fragment {

    public int getScreenOrientation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SimpleBaseActivity) {
            return ((SimpleBaseActivity) activity).getScreenOrientation();
        }
        return Configuration.ORIENTATION_LANDSCAPE;
    }

    public void relayout(int orientation, int screenWidth, int screenHeight) {
    }

    public void nextUserGuide() {
    }
}
