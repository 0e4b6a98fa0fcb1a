/*
 * Binds the vehicle screen: a LinearLayout root with a NavigationBar, a ScrollView and an inner
 * LinearLayout, a ComposeView, and three included sections, each wrapped in its own binding. bind
 * finds each top-level child by id. For an included section, it first finds the included root view
 * and then passes it to that section's bind, so the whole nested tree is checked before
 * construction. The first missing id at any level aborts with a NullPointerException; a failure
 * inside a section comes from the inner bind and names the inner id.
 */
package com.cytanix.mygarage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytanix.mygarage.R;
import com.cytanix.uikit.toolbar.NavigationBar;

/**
 * A view binding class for the layout (R.layout.my_vehicle_fragment).
 *
 * <p>The following include tag aliases are found in this layout and their
 * corresponding Binding types are listed below:
 * <ul>
 *   <li> myVehicleDetail: {@link MyVehicleDetailsLayoutBinding}
 *   <li> myVehicleHeader: {@link MyVehicleHeaderLayoutBinding}
 *   <li> myVehicleInformationBanner: {@link MyVehicleBannerLayoutBinding}
 * </ul>
 */
public final class MyVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is held as a plain view reference; bind only checks that it exists.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * This wraps the included details layout; its own fields reach the views inside that include.
   */
  @NonNull
  public final MyVehicleDetailsLayoutBinding myVehicleDetail;

  @NonNull
  public final MyVehicleHeaderLayoutBinding myVehicleHeader;

  @NonNull
  public final MyVehicleBannerLayoutBinding myVehicleInformationBanner;

  @NonNull
  public final LinearLayout myVehicleMainView;

  @NonNull
  public final ScrollView myVehicleScrollView;

  @NonNull
  public final NavigationBar viewHeader;

  private MyVehicleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull MyVehicleDetailsLayoutBinding myVehicleDetail,
      @NonNull MyVehicleHeaderLayoutBinding myVehicleHeader,
      @NonNull MyVehicleBannerLayoutBinding myVehicleInformationBanner,
      @NonNull LinearLayout myVehicleMainView, @NonNull ScrollView myVehicleScrollView,
      @NonNull NavigationBar viewHeader) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.myVehicleDetail = myVehicleDetail;
    this.myVehicleHeader = myVehicleHeader;
    this.myVehicleInformationBanner = myVehicleInformationBanner;
    this.myVehicleMainView = myVehicleMainView;
    this.myVehicleScrollView = myVehicleScrollView;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.my_vehicle_detail;
      // The view is taken as a plain View because MyVehicleDetailsLayoutBinding.bind does the type
      // checks and child lookups on it.
      View myVehicleDetail = ViewBindings.findChildViewById(rootView, id);
      if (myVehicleDetail == null) {
        break missingId;
      }
      // This runs before the header and banner are looked up, so a view missing inside the details
      // section throws here with its own id and the later ids are never checked.
      MyVehicleDetailsLayoutBinding binding_myVehicleDetail = MyVehicleDetailsLayoutBinding.bind(myVehicleDetail);

      id = R.id.my_vehicle_header;
      View myVehicleHeader = ViewBindings.findChildViewById(rootView, id);
      if (myVehicleHeader == null) {
        break missingId;
      }
      MyVehicleHeaderLayoutBinding binding_myVehicleHeader = MyVehicleHeaderLayoutBinding.bind(myVehicleHeader);

      id = R.id.my_vehicle_information_banner;
      View myVehicleInformationBanner = ViewBindings.findChildViewById(rootView, id);
      if (myVehicleInformationBanner == null) {
        break missingId;
      }
      // The banner's bind casts this view to LinearLayout, so the include must keep that root
      // type.
      MyVehicleBannerLayoutBinding binding_myVehicleInformationBanner = MyVehicleBannerLayoutBinding.bind(myVehicleInformationBanner);

      id = R.id.my_vehicle_main_view;
      // This is found by id among descendants, so it is a different view from the root
      // LinearLayout.
      LinearLayout myVehicleMainView = ViewBindings.findChildViewById(rootView, id);
      if (myVehicleMainView == null) {
        break missingId;
      }

      id = R.id.my_vehicle_scroll_view;
      ScrollView myVehicleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myVehicleScrollView == null) {
        break missingId;
      }

      // MyGarageFragmentBinding also uses view_header; each search is limited to its own root, so
      // the shared id does not clash.
      id = R.id.view_header;
      NavigationBar viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast only here. A ViewGroup root of another type passes every lookup and then
      // throws ClassCastException.
      return new MyVehicleFragmentBinding((LinearLayout) rootView, composeView,
          binding_myVehicleDetail, binding_myVehicleHeader, binding_myVehicleInformationBanner,
          myVehicleMainView, myVehicleScrollView, viewHeader);
    }
    // Only failures at this level reach here. For example, a missing my_vehicle_scroll_view gives
    // a message ending in :id/my_vehicle_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
