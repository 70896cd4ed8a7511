/*
 * Provides a header row holder that shows a club image, model and name, together with the club
 * category enum and a value class for header data. The binding is built by hand: the header layout
 * is inflated and each required child is located, and construction stops with an exception if any
 * child is absent. bind clears all three views so a reused row starts empty.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClubHeaderBinding;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class ClubHeaderHolder extends BindingViewHolder {

    public enum ClubType {
        driver, hybrid, iron, wedge, putter
    }

    public static final class ClubInfo {
        public final ClubType type;
        public final String model;
        public final String name;

        public ClubInfo(ClubType type, String model, String name) {
            this.type = type;
            this.model = model;
            this.name = name;
        }
    }

    public ClubHeaderHolder(RecyclerView parent) {
        super(createBinding(parent));
    }

    private static ClubHeaderBinding createBinding(RecyclerView parent) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.club_detail_header, parent, false);
        // id is updated before each lookup so the exception names the first child not found; for
        // example, if the image exists but the model text does not, the message names
        // club_model_text.
        int id = R.id.club_image;
        ImageView clubImage = (ImageView) ViewBindings.findChildViewById(view, R.id.club_image);
        if (clubImage != null) {
            id = R.id.club_model_text;
            TextView clubModel = (TextView) ViewBindings.findChildViewById(view, R.id.club_model_text);
            if (clubModel != null) {
                id = R.id.club_name_text;
                TextView clubName = (TextView) ViewBindings.findChildViewById(view, R.id.club_name_text);
                if (clubName != null) {
                    // The layout root must be a LinearLayout, or this cast throws.
                    return new ClubHeaderBinding((LinearLayout) view, clubImage, clubModel, clubName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void bind(ViewBinding binding) {
        ClubHeaderBinding headerBinding = (ClubHeaderBinding) binding;
        headerBinding.clubImageView.setImageDrawable(null);
        headerBinding.modelTextView.setText(null);
        headerBinding.nameTextView.setText(null);
    }
}
