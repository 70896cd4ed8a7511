/*
 * Renders one user-guide page: an image and three text lines, all chosen by resource ids passed in
 * the fragment's arguments.
 */
package app.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;

public class UserGuidePageFragment extends Fragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rpcsdk_fragment_userguide, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ImageView imageView =
        view.findViewById(R.id.rpcsdk_userguide_image);
    TextView line1 = view.findViewById(R.id.rpcsdk_userguide_line_1_text);
    TextView line2 = view.findViewById(R.id.rpcsdk_userguide_line_2_text);
    TextView line3 = view.findViewById(R.id.rpcsdk_userguide_line_3_text);

    // Requires arguments holding "ImageId" and "StringArrayId", as set by
    // UserGuidePagerAdapter.getItem; the string array must have at least three entries, because
    // indices 0 to 2 are read without a length check.
    Bundle bundle = getArguments();
    imageView.setImageResource(bundle.getInt("ImageId"));
    String[] lines = view.getResources().getStringArray(bundle.getInt("StringArrayId"));
    line1.setText(lines[0]);
    line2.setText(lines[1]);
    line3.setText(lines[2]);
  }
}
