/*
 * Builds the history section header from its layout, which must contain a title text and a
 * table-header row, and binds it in a hidden state. VisibilityConsumer with kind 0 reveals or
 * hides both parts together.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitledContainerBinding;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class ClubHistoryHeaderHolder extends BindingViewHolder {

    public ClubHistoryHeaderHolder(RecyclerView parent) {
        super(createBinding(parent));
    }

    private static TitledContainerBinding createBinding(RecyclerView parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.club_detail_history_header, parent, false);
        // id tracks the lookup in progress so the thrown message names the missing child: the
        // title first, then the table header.
        int id = R.id.header_title_text;
        TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, R.id.header_title_text);
        if (headerTitle != null) {
            id = R.id.table_header_layout;
            LinearLayout tableHeader = (LinearLayout) ViewBindings.findChildViewById(view, R.id.table_header_layout);
            if (tableHeader != null) {
                return new TitledContainerBinding((LinearLayout) view, headerTitle, tableHeader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void bind(ViewBinding binding) {
        TitledContainerBinding headerBinding = (TitledContainerBinding) binding;
        // Both parts start GONE, so an unconfigured or recycled header takes no space.
        headerBinding.titleView.setVisibility(View.GONE);
        headerBinding.contentLayout.setVisibility(View.GONE);
    }
}
