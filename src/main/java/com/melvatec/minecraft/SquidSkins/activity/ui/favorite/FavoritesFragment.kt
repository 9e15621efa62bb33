/*
 * Shows the saved favorite models in a two-column grid and opens a preview when one is tapped. The
 * view binding exists only from onCreateView to onDestroyView. onViewCreated builds the adapter
 * with favorite buttons hidden and submits the list from DataManager.favorites() once. After each
 * preview closes, it checks the ad counter and rebinds the grid.
 */
package com.melvatec.minecraft.Squidskins.activity.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.melvatec.minecraft.Squidskins.activity.ui.BaseFragment
import com.melvatec.minecraft.Squidskins.adapter.ModelAdapter
import com.melvatec.minecraft.Squidskins.databinding.FragmentFavoritesBinding
import com.melvatec.minecraft.Squidskins.manager.DataManager
import com.melvatec.minecraft.Squidskins.model.Model

class FavoritesFragment : BaseFragment() {

    private var _binding: FragmentFavoritesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showFavorites = false makes every cell hide its favorite button.
        val adapter = ModelAdapter(listener = object : ModelAdapter.ItemClickListener {
            override fun onItemClick(item: Model, position: Int) {
                openPreview(item) {
                    // показываем рекламу раз в три скина
                    checkToShowAds()

                    // This runs later, when the dialog closes, so binding is read at that moment
                    // and throws if onDestroyView has already cleared it.
                    with(binding.recyclerView) {
                        // This rebinds every cell against the list already submitted. The list is
                        // not fetched from DataManager again here.
                        this.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }, showFavorites = false)

        with(binding.recyclerView) {
            this.adapter = adapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        // The favorites are fetched once each time the view is created.
        adapter.submitList(DataManager.favorites())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        _binding = null
    }
}
