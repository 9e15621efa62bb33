/*
 * Lists Model items in a RecyclerView, and each cell shows the model's drawable and, optionally, a
 * favorite icon. ListAdapter diffs each submitted list with CALLBACK off the main thread.
 * onBindViewHolder hands the item, its position, the click listener and the showFavorites flag to
 * ViewHolder.bind, which sets all of the cell's state. Clicks go to the ItemClickListener given at
 * construction.
 */
package com.melvatec.minecraft.Squidskins.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melvatec.minecraft.Squidskins.R
import com.melvatec.minecraft.Squidskins.ktx.inflate
import com.melvatec.minecraft.Squidskins.manager.DiskManager
import com.melvatec.minecraft.Squidskins.manager.DrawableManager
import com.melvatec.minecraft.Squidskins.model.Model

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_model.view.*

class ModelAdapter(
    private val listener: ItemClickListener,
    val showFavorites: Boolean): ListAdapter<Model, ModelAdapter.ViewHolder>(CALLBACK) {

    interface ItemClickListener {
        fun onItemClick(item: Model, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_model))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position passed here is the bind-time position, and the click listener captures it.
        holder.bind(getItem(position), position, listener, showFavorites)
    }

    class ViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(
            item: Model,
            position: Int,
            listener: ItemClickListener,
            showFavorites: Boolean) {
            // Holders are recycled, so each bind replaces the listener left by the cell's previous
            // item.
            containerView.setOnClickListener { listener.onItemClick(item, position) }
            containerView.image.setImageDrawable(DrawableManager.drawable(containerView.context, item))
            // Both branches set visibility, so a recycled cell does not keep the other item's
            // button state.
            if (showFavorites) {
                containerView.btnFavorite.visibility = View.VISIBLE
                // DiskManager is queried on every bind, so the icon shows the stored state as of
                // that bind.
                if (DiskManager.isFavorite(item)) {
                    containerView.btnFavorite.setImageResource(R.drawable.ic_favorite_on)
                } else {
                    containerView.btnFavorite.setImageResource(R.drawable.ic_favorite_off)
                }
            } else {
                containerView.btnFavorite.visibility = View.GONE
            }
        }
    }

    companion object {
        private val CALLBACK = object : DiffUtil.ItemCallback<Model>() {
            override fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean {
                // Items match by name, so two models with the same name count as one item.
                return oldItem.name == newItem.name
            }

            // Identity comparison treats the same instance as unchanged even if its favorite state
            // changed. For example, resubmitting a list of the same Model objects triggers no
            // rebind.
            override fun areContentsTheSame(oldItem: Model, newItem: Model): Boolean {
                return oldItem === newItem
            }
        }
    }
}
