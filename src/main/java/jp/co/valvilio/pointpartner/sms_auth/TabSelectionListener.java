/*
 * Restyles the step tabs whenever one is selected, giving each tab view a background that depends
 * on its place relative to the selected tab. Reset is ignored, and each tab is disabled after
 * styling, so tapping a tab does not switch pages.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.view.ViewGroup;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;

class TabSelectionListener extends SmsAuthTabLayout.PagerTabListener {

  private SmsAuthActivity activity;

  TabSelectionListener(SmsAuthActivity activity, SmsAuthViewPager viewPager) {
    super(viewPager);
    this.activity = activity;
  }

  @Override
  public void onTabReset() {
    // Do nothing
  }

  @Override
  public void onTabSelected(SmsAuthTabLayout.Tab tab) { updateTabStyles(tab); }

  @Override
  public void updateTabStyles(SmsAuthTabLayout.Tab tab) {
    int selectedIndex = tab.position;

    // Tab views are the children of the tab layout's first child; with no such child yet, nothing
    // is styled.
    ViewGroup root = (ViewGroup) activity.tabLayout.getChildAt(0);

    if (root == null) return;

    for (int i = 0; i < root.getChildCount(); i++) {
      int drawableId;

      // With three tabs and index 1 selected: 0 gets active_prev, 1 active, 2 not_active_end;
      // selecting 2 instead gives not_active, active_prev, active_end.
      if (i == selectedIndex) {
        if (selectedIndex == root.getChildCount() - 1) {
          drawableId = R.drawable.sms_auth_tab_active_end;
        } else {
          drawableId = R.drawable.sms_auth_tab_active;
        }
      } else if (i == selectedIndex - 1) {
        drawableId = R.drawable.sms_auth_tab_active_prev;
      } else if (i == root.getChildCount() - 1) {
        drawableId = R.drawable.sms_auth_tab_not_active_end;
      } else {
        drawableId = R.drawable.sms_auth_tab_not_active;
      }

      root.getChildAt(i).setBackgroundResource(drawableId);
      root.getChildAt(i).setEnabled(false);
    }
  }
}
