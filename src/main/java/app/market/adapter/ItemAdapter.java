/*
 * Displays ItemData rows in a RecyclerView, inflating recyclerview_layout for each holder and
 * filling its labels in onBindViewHolder. The adapter keeps the caller's list reference rather
 * than a copy, so the row count and contents track that list directly. A tap on a row's card goes
 * through the holder to the ItemClickListener as the adapter position, which the caller maps back
 * to an entry in items.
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

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public Context context;
    public List<ItemData> items;
    public ItemClickListener listener;

    public ItemAdapter(Context context, List<ItemData> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The holder registers itself on the card view only, so taps outside the card never reach the
     * listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView worldLabel;
        public TextView itemLabel;
        public TextView priceLabel;
        public TextView descriptionLabel;
        public TextView dateLabel;
        public CardView cardView;
        public TextView noLabel;

        public ItemClickListener listener;

        public ItemViewHolder(View v, ItemClickListener listener) {
            super(v);
            worldLabel = v.findViewById(R.id.label_world);
            itemLabel = v.findViewById(R.id.label_item);
            priceLabel = v.findViewById(R.id.label_price);
            descriptionLabel = v.findViewById(R.id.label_description);
            dateLabel = v.findViewById(R.id.label_date);
            cardView = v.findViewById(R.id.rc_cardview);
            noLabel = v.findViewById(R.id.rc_label_no);

            this.listener = listener;
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_layout, parent, false);
        return new ItemViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The pattern gives 24-hour time followed by day/month/year, rendered in the device's
        // default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");

        ItemData item = items.get(position);

        Calendar cal = Calendar.getInstance();
        // date must be a string of epoch milliseconds. A null or non-numeric value throws
        // NumberFormatException during binding.
        cal.setTimeInMillis(Long.parseLong(item.date));
        // For example, a date of "1000" is one second after the epoch, shown as local time.
        String date = sdf.format(cal.getTime());

        holder.worldLabel.setText(item.world);
        holder.itemLabel.setText(item.item);
        holder.priceLabel.setText(item.price);
        holder.descriptionLabel.setText(item.description);
        holder.dateLabel.setText(date);
        // Row numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
        holder.noLabel.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
