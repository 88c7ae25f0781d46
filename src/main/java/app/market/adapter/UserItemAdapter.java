/*
 * Lists ItemData entries in a RecyclerView using recycler_store_user_layout, showing world, item,
 * price, description, status, a formatted date and a 1-based number. Holders are built in
 * onCreateViewHolder with the adapter's listener, and binding reads items at the given position.
 * The list passed in must therefore stay in step with what RecyclerView has been notified of.
 * Clicks on a card report the holder's adapter position to UserItemClickListener.
 */
package app.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.model.ItemData;
import id.jalrilio.growtopiamarket.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class UserItemAdapter extends RecyclerView.Adapter<UserItemAdapter.UserItemViewHolder>{
    public Context context;
    public List<ItemData> items;

    public UserItemClickListener listener;

    public UserItemAdapter(Context context, List<ItemData> items, UserItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    // clickable interface
    public interface UserItemClickListener {
        /**
         * Receives the tapped card's adapter position, which may be RecyclerView.NO_POSITION (-1)
         * while the row is being removed; nothing here checks it.
         */
        void onUserItemClick(int position);
    }

    public class UserItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView worldLabel;
        public TextView itemLabel;
        public TextView priceLabel;
        public TextView descriptionLabel;
        public TextView dateLabel;
        public CardView cardView;
        public TextView noLabel;

        public TextView statusLabel;

        public UserItemClickListener listener;

        public UserItemViewHolder(View v, UserItemClickListener listener) {
            super(v);
            worldLabel = v.findViewById(R.id.su_label_world);
            itemLabel = v.findViewById(R.id.su_label_item);
            priceLabel = v.findViewById(R.id.su_label_price);
            descriptionLabel = v.findViewById(R.id.su_label_description);
            statusLabel = v.findViewById(R.id.su_label_status);
            dateLabel = v.findViewById(R.id.user_label_date);
            cardView = v.findViewById(R.id.su_rc_cardview);
            noLabel = v.findViewById(R.id.su_rc_label_no);

            this.listener = listener;
            // Clicks are taken only from the card view, with the holder itself acting as handler
            // and forwarding to the stored listener.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onUserItemClick(getAdapterPosition());
        }
    }

    @Override
    public UserItemAdapter.UserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the returned view itself, and
        // inflating it already attached would fail.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_store_user_layout, parent, false);
        return new UserItemViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(UserItemAdapter.UserItemViewHolder holder, int position) {
        // A new formatter is built on each bind; the output puts the time first, then
        // day/month/year, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

        ItemData item = items.get(position);

        Calendar cal = Calendar.getInstance();
        // date must hold epoch milliseconds as text. Null or non-numeric input throws
        // NumberFormatException.
        cal.setTimeInMillis(Long.parseLong(item.date));
        String date = sdf.format(cal.getTime());

        holder.worldLabel.setText(item.world);
        holder.itemLabel.setText(item.item);
        holder.priceLabel.setText(item.price);
        holder.dateLabel.setText(date);
        holder.descriptionLabel.setText(item.description);
        holder.statusLabel.setText(item.status);
        // The number comes from the bound position, so it is 1-based and shifts when rows above
        // are inserted or removed and then rebound.
        holder.noLabel.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
