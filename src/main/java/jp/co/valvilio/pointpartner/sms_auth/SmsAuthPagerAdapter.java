/*
 * Serves caller-assigned arrays of fragments and titles to a pager; the page count comes from
 * fragments alone, so titles must be at least as long.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class SmsAuthPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Empty by default, giving zero pages until the array is replaced.
   */
  public Fragment[] fragments = new Fragment[0];
  public String[] titles = new String[0];

  public SmsAuthPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    return fragments.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  @Override
  public Fragment getItem(int position) {
    return fragments[position];
  }

}
