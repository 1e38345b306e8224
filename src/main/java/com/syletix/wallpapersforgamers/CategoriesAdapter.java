/*
 * Shows category cards in a RecyclerView and lets the user narrow them by text. The constructor
 * copies the starting list into a second list. Each filter pass reads from that copy and writes
 * its matches back into the displayed list, so clearing the query brings every category back.
 * Binding and item count read only the displayed list. A card tap looks up the item at the
 * holder's current adapter position and opens CategoryActivity with that item's intent string in
 * the "keyName" extra.
 */
package com.syletix.wallpapersforgamers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syletix.wallpapersforgamers.Online.CategoryActivity;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ExampleViewHolder> {
    /**
     * The list being shown. It is the same object the caller passed in, and publishResults clears
     * and refills it in place.
     */
    private ArrayList<CategoriesItem> mExampleList;
    /**
     * Copy taken once at construction. Every filter pass searches this list, never the shrinking
     * displayed one, so items added to the caller's list later are not part of it.
     */
    private ArrayList<CategoriesItem> mExampleListFull;
    private Context context;
    public static class ExampleViewHolder extends RecyclerView.ViewHolder {
        public CardView mLayout;
        public ImageView mImageView;
        public TextView mTextView;
        public TextView mCountView;

        public ExampleViewHolder(@NonNull View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.cardView);
            mImageView = itemView.findViewById(R.id.categoryImage);
            mTextView = itemView.findViewById(R.id.categoryText);
            mCountView = itemView.findViewById(R.id.categoryCount);
        }
    }

    public CategoriesAdapter(ArrayList<CategoriesItem> exampleList,Context context) {
        mExampleList = exampleList;
        mExampleListFull = new ArrayList<>(mExampleList);
        this.context=context;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_item, parent, false);
        final ExampleViewHolder evh = new ExampleViewHolder(v);
        // The listener is attached once per holder, not on each bind. It reads the position at tap
        // time, so it stays right after the holder is rebound or the list is filtered.
        evh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Between a filter pass and the next layout the position is unknown; the tap is ignored.
                if (evh.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent panel = new Intent(view.getContext(), CategoryActivity.class);
                panel.putExtra("keyName",mExampleList.get(evh.getAdapterPosition()).getIntent());
                view.getContext().startActivity(panel);
            }
        });
        return evh;
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {
        CategoriesItem currentItem = mExampleList.get(position);
        holder.mImageView.setImageResource(currentItem.getmImageResource());
        holder.mTextView.setText(currentItem.getText());
        // The count is stored as text, so "12" shows as "12 wallpapers".
        holder.mCountView.setText(currentItem.getCount()+" wallpapers");
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<CategoriesItem> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mExampleListFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CategoriesItem item : mExampleListFull) {
                    if (item.getText().toLowerCase().contains(filterPattern) || item.getText().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled in place, so the adapter keeps the same reference.
            // notifyDataSetChanged redraws every row because no per-item difference is computed.
            mExampleList.clear();
            mExampleList.addAll((ArrayList) results.values);
            notifyDataSetChanged();
        }
    };
}
