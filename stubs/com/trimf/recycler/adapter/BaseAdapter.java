// Stand-in for the com.trimf recycler library (not served on Maven Central): only what the app calls.
package com.trimf.recycler.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are the library's items.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
