// Stand-in for androidx.fragment's Fragment (not served here): a page that knows its activity and
// whose view the FragmentManager creates through onCreateView. Only the members that are called.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** A pager reports the page that the user sees; the base class keeps nothing of it. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }
}
