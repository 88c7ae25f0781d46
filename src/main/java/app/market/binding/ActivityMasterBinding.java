/*
 * Wraps the activity_master layout, exposing its root LinearLayout and bottom navigation bar. Both
 * inflate overloads lead into bind, which checks that the required views exist and fails at once
 * with the missing resource name.
 */
package app.market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.jalrilio.growtopiamarket.R;

public final class ActivityMasterBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public ActivityMasterBinding(LinearLayout rootView,
      BottomNavigationView bottomNavigation, FragmentContainerView root) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMasterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMasterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards; the one-argument overload passes a
    // null parent with attachToParent false, so addView is never reached on null.
    View root = inflater.inflate(R.layout.activity_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMasterBinding bind(View rootView) {
    int id;
    // Each missing view breaks out of the labeled block with id still holding the lookup that
    // failed, so a missing nav_host_fragment is reported by that name rather than bottom_nav_bar.
    missingId: {
      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMasterBinding((LinearLayout) rootView, bottomNavigation, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
