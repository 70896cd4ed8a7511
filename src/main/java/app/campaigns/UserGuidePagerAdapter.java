/*
 * Supplies the user guide pager with a fixed list of three image and text-array pairs, and turns
 * each pair into a UserGuidePageFragment carrying the two ids as arguments. The first page's image
 * depends on whether the point card manager reports that initialisation is required, while its
 * text array is the same either way.
 */
package app.campaigns;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;

public final class UserGuidePagerAdapter extends FragmentPagerAdapter {
  /**
   * Filled once in the constructor; getCount and getItem only read it, so its size fixes the page
   * count at three.
   */
  public final ArrayList<UserGuidePage> pages;

  /**
   * Pairs a drawable id with a string-array id for one guide page.
   */
  public static final class UserGuidePage {
    public final int imageResId;
    public final int textArrayResId;

    public UserGuidePage(int imageRedId, int textArrayRedId) {
      this.imageResId = imageRedId;
      this.textArrayResId = textArrayRedId;
    }
  }

  public UserGuidePagerAdapter(FragmentManager fm) {
    super(fm);

    pages = new ArrayList<>();

    // Decided once per adapter, so a change in the manager's state shows only in adapters created
    // afterwards.
    if (PointCardManager.instance.isInitRequired()) {
      pages.add(0, new UserGuidePage(R.drawable.rpcsdk_userguide_rpay_tutorial1,
          R.array.rpcsdk_userguide_text_page_1));
    } else {
      pages.add(0, new UserGuidePage(R.drawable.rpcsdk_userguide_tutorial1,
          R.array.rpcsdk_userguide_text_page_1));
    }
    pages.add(1, new UserGuidePage(R.drawable.rpcsdk_userguide_tutorial2,
        R.array.rpcsdk_userguide_text_page_2));
    pages.add(2, new UserGuidePage(R.drawable.rpcsdk_userguide_tutorial3,
        R.array.rpcsdk_userguide_text_page_3));
  }

  @Override
  public final int getCount() {
    return pages.size();
  }

  /**
   * Creates a new fragment on each call; position must lie between 0 and getCount() minus one, and
   * the bundle keys match those read in UserGuidePageFragment.onViewCreated.
   */
  @Override
  public final Fragment getItem(int position) {
    final ArrayList<UserGuidePage> frags = pages;
    int imageResId = frags.get(position).imageResId;
    int textArrayResId = frags.get(position).textArrayResId;
    Fragment fragment = new UserGuidePageFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("ImageId", imageResId);
    bundle.putInt("StringArrayId", textArrayResId);
    fragment.setArguments(bundle);
    return fragment;
  }
}
